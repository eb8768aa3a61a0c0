package com.brarevio.viewer;

import android.graphics.Bitmap;

public class BNUtilities {

    /**
     * Builds an ARGB_8888 bitmap from a native pixel buffer of width*height pixels.
     */
    public static native Bitmap createBitmap(int width, int height, long pixels);

    /**
     * Delivers a string to the native callback identified by callbackId.
     */
    public static native void callWithString(long callbackId, String value);
}
