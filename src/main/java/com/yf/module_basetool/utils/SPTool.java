/*
 * Static wrappers over one private SharedPreferences file, opened from the given context on each
 * call.
 */
package com.yf.module_basetool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session keys. Without a default, a missing int reads 0 and a
 * missing string "".
 */
public class SPTool {
    private static final String FILE = "app_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * Reading a key that put stored as a string, for example from a Long, makes SharedPreferences
     * throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /**
     * Stores by runtime type: Integer and Boolean natively, anything else as its toString, so a
     * Long or Float must be read back with getString.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and disk in the background, so a read right after already
        // sees the value.
        editor.apply();
    }
}
