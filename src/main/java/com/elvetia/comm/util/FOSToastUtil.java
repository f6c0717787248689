/*
 * Shows msg in a short toast; the call must run on a thread with a Looper, normally the main
 * thread.
 */
package com.elvetia.comm.util;

import android.content.Context;
import android.widget.Toast;

public class FOSToastUtil {

    private FOSToastUtil() {
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
