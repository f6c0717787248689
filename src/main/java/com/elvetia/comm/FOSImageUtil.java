/*
 * Decodes a raw resource into a Bitmap of RGB_565 pixels and always closes the resource stream,
 * whether decoding succeeds or throws.
 */
package com.elvetia.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class FOSImageUtil {

    private FOSImageUtil() {
    }

    /**
     * Decodes a drawable resource (a bitmap) with the lighter RGB_565 format.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, and keeps no alpha
        // channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // A failed close is swallowed here so it cannot replace the decoded bitmap, or an
            // exception from decodeStream, with an IOException.
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
