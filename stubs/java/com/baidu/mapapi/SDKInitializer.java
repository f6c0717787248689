// Stand-in for the Baidu map SDK's initialiser: it only keeps the application context, which the
// geocoder stand-in needs for Android's Geocoder.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Stand-in plumbing (not called by the app): the context given to initialize, or null. */
    public static Context getContext() {
        return context;
    }
}
