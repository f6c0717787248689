/*
 * Gives a device id derived from build properties, and reads a manifest meta-data value as text.
 */
package com.elvetia.comm.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public class FOSAppUtil {

    private FOSAppUtil() {
    }

    /**
     * A stable id of this device model and build.
     */
    public static String getMachineId() {
        // The four build strings are joined without separators, so the same device and build
        // always yield the same input string.
        String device = Build.BRAND + Build.MODEL + Build.DEVICE + Build.FINGERPRINT;
        // nameUUIDFromBytes makes a version 3 (MD5-based) UUID, so identical input always gives
        // the identical id; getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }

    /**
     * A value of the application's meta-data in the manifest, or null.
     */
    public static String getAppMetaDataByKey(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Non-string meta-data such as an integer comes back as its text; a missing key or a
            // missing meta-data bundle gives null.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
