/*
 * Formats millisecond epoch timestamps as localized date or date-and-time strings, building a new
 * DateFormat on every call.
 */
package com.brarevio.sdk.utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class BNTimeUtil {
    public static String formatDate(long dateStamp, int dateStyle) {
        DateFormat dateFormat = DateFormat.getDateInstance(dateStyle, Locale.getDefault());
        return dateFormat.format(new Date(dateStamp));
    }

    public static String formatDate(long dateStamp, int dateStyle, int timeStyle) {
        // No locale is passed here, so DateFormat falls back to its default format locale.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(dateStyle, timeStyle);
        return dateFormat.format(new Date(dateStamp));
    }
}
