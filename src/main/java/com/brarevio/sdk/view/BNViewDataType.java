/*
 * Integer item-type codes for list rows: header, data, and the empty, end-of-list, waiting and
 * not-logged-in states.
 */
package com.brarevio.sdk.view;

public class BNViewDataType {
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_NO_MORE = 3;
    public static final int TYPE_WAIT = 4;
    public static final int TYPE_NO_LOGIN = 5;
}
