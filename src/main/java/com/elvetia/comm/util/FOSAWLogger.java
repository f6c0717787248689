/*
 * Writes debug and error messages to the Android log under one fixed tag; String.valueOf turns a
 * null message into "null" instead of failing.
 */
package com.elvetia.comm.util;

import android.util.Log;

public class FOSAWLogger {

    private static final String TAG = "elvetia";

    private FOSAWLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
