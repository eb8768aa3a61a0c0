/*
 * Reads and writes boolean, string and int values, and removes keys, in one private preferences
 * file named "config". Every method opens that file lazily from the context it receives and caches
 * it in a static field, so only the first call's context is used to open it. Writes go through
 * commit(), which saves synchronously on the calling thread; its result is ignored.
 */
package com.brarevio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Shared by all methods; null until the first call.
     */
    private static SharedPreferences sharedPreferences = null;

    public static void putBoolean(Context context, String key, Boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * defaultValue is unboxed, so a null default throws NullPointerException.
     */
    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * Getters return the default when the key is missing, but a value stored under the key with
     * another type makes the read throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().remove(key).commit();
    }
}
