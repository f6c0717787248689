/*
 * Each getter accepts a null map and treats it the same as a missing key.
 */
package com.elvetia.comm.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Typed reads from the parameter maps, and the Authorization header.
 */
public class FOSCommons {

    private FOSCommons() {
    }

    public static boolean hasKey(Map<String, Object> map, String key) {
        return map != null && map.containsKey(key);
    }

    public static String getString(Map<String, Object> map, String key, String def) {
        Object value = map == null ? null : map.get(key);
        // A value of any type is turned into text, e.g. Integer 5 gives "5"; def is returned only
        // for a missing key or a null value.
        return value == null ? def : String.valueOf(value);
    }

    public static boolean getBoolean(Map<String, Object> map, String key, boolean def) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Other types are parsed from their text: "TRUE" gives true, while "yes" or the number 1
        // give false. def is not used for these cases.
        return value == null ? def : Boolean.parseBoolean(String.valueOf(value));
    }

    public static byte[] getBytes(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        // Only a real byte[] is returned; a String or any other type under the key gives null.
        return value instanceof byte[] ? (byte[]) value : null;
    }

    /**
     * Basic credentials of the app id and key.
     */
    public static String getHeader(String appId, String appKey) {
        // E.g. appId "a" and appKey "b" encode the text "a:b". NO_WRAP keeps the Base64 on one
        // line with no trailing newline, which a header value needs.
        byte[] pair = (appId + ":" + appKey).getBytes(Charset.forName("UTF-8"));
        return "Basic " + Base64.encodeToString(pair, Base64.NO_WRAP);
    }
}
