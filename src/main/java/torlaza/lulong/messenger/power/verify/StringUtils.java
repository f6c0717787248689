/*
 * Static helpers that check a name and turn a URL, a stream or a Bitmap into a byte array; the
 * private constructor blocks instances.
 */
package torlaza.lulong.messenger.power.verify;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StringUtils {

    private StringUtils(){};

    public static boolean checkName(String input) {
        // Accepts 1 to 20 characters that are either all in U+4E00–U+9FA5 or all Latin letters,
        // dots and whitespace, never a mix; "Tom Lee" passes and "Tom李" fails.
        return input.matches("^([\\u4e00-\\u9fa5]{1,20}|[a-zA-Z\\.\\s]{1,20})$");
    }

    /**
     * Fetches the URL with GET and a 5-second connect timeout, returns null on any exception, and
     * always disconnects.
     */
    public static byte[] getFileStream(String urlPath){
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            try (InputStream inStream = conn.getInputStream()) {//通过输入流获取数据
                byte[] btImg = readInputStream(inStream);//得到二进制数据
                return btImg;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads to end of stream in 1024-byte chunks and then closes the stream itself.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception{
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Encodes as JPEG at quality 100 into a buffer presized to the bitmap's in-memory byte count.
     */
    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
