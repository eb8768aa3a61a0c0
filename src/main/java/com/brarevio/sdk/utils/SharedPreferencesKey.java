package com.brarevio.sdk.utils;

/**
 * Set of keys used to access the variables stored with SharedPreferencesUtil.
 */
public class SharedPreferencesKey {
    // Application settings
    public static String RV_LAYOUT_MANAGER_TYPE = "layout_manager_type";
}
