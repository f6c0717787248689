package torlaza.lulong.messenger.power.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * App-wide values and picture helpers.
 */
public class GlobalUtil {
    /**
     * The user's total points, set by the community home screen and shown on the mine screen.
     */
    public static String mCurrentPoints;
    public static int RE_LOGIN_STATUS;

    /**
     * Longest side, in pixels, that compressScale leaves a picture.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * JPEG bytes of the picture, quality 90.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        return baos.toByteArray();
    }

    /**
     * Scales the picture down so its longest side is at most MAX_SIDE pixels. A smaller picture
     * is returned as it is; null gives null.
     */
    public static Bitmap compressScale(Bitmap image) {
        if (image == null) {
            return null;
        }
        int longest = Math.max(image.getWidth(), image.getHeight());
        if (longest <= MAX_SIDE) {
            return image;
        }
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true);
    }

    /**
     * Returns the full path of the file "name.jpg" in the app's "screenshot" folder (external
     * files dir, else internal), creating the folder.
     */
    public static String createScreenshotDirectory(Context context, String name) {
        File dir = context.getExternalFilesDir("screenshot");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "screenshot");
        }
        dir.mkdirs();
        return new File(dir, name + ".jpg").getAbsolutePath();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
