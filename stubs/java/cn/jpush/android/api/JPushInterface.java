// Stand-in for the JPush push service: no network and no pushes. init() gives this install a
// registration id once (random, kept in SharedPreferences); getRegistrationID() returns it, or ""
// before init.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in", KEY = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY)) {
            prefs.edit().putString(KEY, Long.toHexString(new SecureRandom().nextLong() >>> 1)).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
