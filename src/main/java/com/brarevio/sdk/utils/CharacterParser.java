package com.brarevio.sdk.utils;

import java.nio.charset.Charset;

/**
 * Gives the pinyin initial of a name for A-Z sorting. Latin letters give themselves in upper case.
 * A Chinese character is looked up by its GB2312 code: the 3755 common characters of GB2312 level
 * one are stored in pinyin order, so the initial follows from the range the code falls in.
 * Anything else gives "#".
 */
public class CharacterParser {
    private static final Charset GB2312 = Charset.forName("GB2312");

    // First GB2312 area-position code (area * 100 + position) of each initial, in LETTERS order.
    private static final int[] AREA_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249};
    // End of level one (5589 is its last character).
    private static final int LEVEL_ONE_END = 5590;
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * The upper-case initial of the first character of str, or "#".
     */
    public String getSortKey(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "#";
        }
        char c = str.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        char initial = getInitial(c);
        return initial == 0 ? "#" : String.valueOf(initial);
    }

    private char getInitial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        if (code < AREA_CODES[0] || code >= LEVEL_ONE_END) {
            return 0;
        }
        for (int i = AREA_CODES.length - 1; i >= 0; i--) {
            if (code >= AREA_CODES[i]) {
                return LETTERS.charAt(i);
            }
        }
        return 0;
    }
}
