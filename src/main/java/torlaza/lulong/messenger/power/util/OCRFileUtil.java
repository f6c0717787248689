package torlaza.lulong.messenger.power.util;

import android.content.Context;

import java.io.File;

/**
 * The folder the ID card photos are taken into.
 */
public class OCRFileUtil {
    /**
     * The app's "ocr" folder (external files dir, else internal), created if missing.
     */
    public static String getDefaultDownloadPath(Context context) {
        File dir = context.getExternalFilesDir("ocr");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "ocr");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static void deleteDir(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
