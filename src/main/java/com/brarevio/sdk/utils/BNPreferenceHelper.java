/*
 * Singleton wrapper over the private SharedPreferences file "BNCache" with int and string getters
 * and setters; writes use apply(), so the in-memory value changes at once and the disk write
 * happens in the background.
 */
package com.brarevio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BNPreferenceHelper {
    private static BNPreferenceHelper sHelper = null;

    private SharedPreferences mSP;

    private Context mCachedContext = null;

    public static BNPreferenceHelper getInstance(Context context) {
        // A non-null context that differs by identity from the cached one replaces the instance; a
        // null context reuses it, so the first call needs a non-null context.
        if (sHelper == null || (context != null && sHelper.mCachedContext != context))
            sHelper = new BNPreferenceHelper(context);
        return sHelper;
    }

    public static void release() {
        sHelper = null;
    }

    private BNPreferenceHelper(Context context) {
        mCachedContext = context;
        mSP = context.getSharedPreferences("BNCache", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        mSP.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSP.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        mSP.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mSP.getString(key, defValue);
    }
}
