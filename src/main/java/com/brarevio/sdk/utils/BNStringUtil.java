/*
 * Formats string resources with up to three String arguments, and tests strings for being null or
 * empty.
 */
package com.brarevio.sdk.utils;

import android.content.Context;

public class BNStringUtil {
    public static String format(Context c, int formatId, String[] args) {
        String msg = "";

        switch (args.length) {
            case 1:
                msg = c.getResources().getString(formatId, args[0]);
                break;
            case 2:
                msg = c.getResources().getString(formatId, args[0], args[1]);
                break;
            case 3:
                msg = c.getResources().getString(formatId, args[0], args[1], args[2]);
                break;
            // Zero arguments, or more than three, land here and return the resource text
            // unformatted, so with four arguments any placeholders stay in the result.
            default:
                msg = c.getResources().getString(formatId);
                break;
        }

        return msg;
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static boolean isNotEmpty(String str) {
        return str != null && !"".equals(str);
    }
}
