package com.brarevio.sdk.utils;

import java.util.regex.Pattern;

public class BNRegexUtils {
    private static final Pattern URL = Pattern.compile("^(https?|ftp|file)://\\S+$",
            Pattern.CASE_INSENSITIVE);

    private BNRegexUtils() {
    }

    /**
     * True for an http, https, ftp or file URL. Null and plain text (e.g. a name shown on an
     * avatar) are not URLs.
     */
    public static boolean isURL(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }
}
