package torlaza.lulong.messenger.power.util;

import android.os.Environment;

import java.io.File;

public class LatLngUtil {
    /**
     * The app's media folder on external storage (Android/media/<package>), created if missing.
     * Recorded videos are kept here.
     */
    public static String getDefaultStoragePath() {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/media/torlaza.lulong.messenger.power");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
