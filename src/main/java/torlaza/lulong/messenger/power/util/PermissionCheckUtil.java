/*
 * Holds the permission-name arrays that screens pass when asking for runtime permissions, plus a
 * check of the running API level.
 */
package torlaza.lulong.messenger.power.util;

import android.Manifest;
import android.os.Build;

/**
 * Runtime permission groups asked for by the screens. Runtime requests are only needed from
 * Android 6.0 (API 23) on.
 */
public class PermissionCheckUtil {
    public static final String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PHONE_STATE_PERMISSION = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] SCAN_PERMISSION = {Manifest.permission.CAMERA};
    /**
     * Camera plus both storage permissions, so one request covers taking a photo and picking one
     * from the album.
     */
    public static final String[] TAKE_PHOTO_AND_ALBUM_PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] VIDEO_PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CALL_PHONE_PERMISSION = {Manifest.permission.CALL_PHONE};

    /**
     * True from API 23 on; below that, permissions are granted at install time, so callers can
     * skip the runtime request.
     */
    public static boolean isSDK23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
