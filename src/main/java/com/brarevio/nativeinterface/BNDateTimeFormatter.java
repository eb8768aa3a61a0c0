/*
 * Passes the UTC timestamp and format code unchanged to BNTimeUtil.formatDate.
 */
package com.brarevio.nativeinterface;

import com.brarevio.sdk.utils.BNTimeUtil;

public class BNDateTimeFormatter {

    public static String formatDate(long utc, int format) {
        return BNTimeUtil.formatDate(utc, format);
    }
}
