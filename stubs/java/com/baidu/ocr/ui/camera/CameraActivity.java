// Stand-in for the Baidu OCR SDK's camera screen. It shows no UI: the "shot" is the picture named by
// the "sourceFilePath" extra, else the newest picture in MediaStore. It is copied (with the text
// file beside it, see IDCardResult) to KEY_OUTPUT_FILE_PATH and the screen returns RESULT_OK with
// KEY_CONTENT_TYPE; with no readable picture it returns RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String source = in.getStringExtra("sourceFilePath");
        if (source == null) source = newestPicture();
        String output = in.getStringExtra(KEY_OUTPUT_FILE_PATH);
        try {
            if (source == null || output == null) throw new IOException("no picture");
            copy(new File(source), new File(output));
            File text = new File(source + ".txt");
            if (text.isFile()) copy(text, new File(output + ".txt"));
            setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, in.getStringExtra(KEY_CONTENT_TYPE)));
        } catch (IOException | SecurityException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String newestPicture() {
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null) dir.mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
