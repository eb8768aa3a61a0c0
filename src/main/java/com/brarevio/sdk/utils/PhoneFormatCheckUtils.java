package com.brarevio.sdk.utils;

import java.util.regex.Pattern;

public class PhoneFormatCheckUtils {
    // 11 digits: 1, then a second digit 3-9, then nine more digits.
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneFormatCheckUtils() {
    }

    /**
     * Checks a mainland China mobile number, e.g. 13812345678.
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }
}
