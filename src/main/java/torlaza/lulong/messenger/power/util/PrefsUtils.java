/*
 * Reads and writes string and boolean settings by key in the private SharedPreferences file named
 * "config"; every call reopens that file through prefs(), so callers keep no state of their own.
 */
package torlaza.lulong.messenger.power.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (token, user, password, ...) in one SharedPreferences file.
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCfg(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Reading a key that was saved as a string through this boolean getter throws
     * ClassCastException.
     */
    public static boolean getCfg(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveCfg(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read right after the save already sees
        // the new value in memory.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveCfg(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every saved value, e.g. on logout.
     */
    public static void clearCfg(Context context) {
        prefs(context).edit().clear().apply();
    }
}
