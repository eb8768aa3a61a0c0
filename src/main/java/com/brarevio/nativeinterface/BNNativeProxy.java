package com.brarevio.nativeinterface;

/**
 * Keeps a native pointer in a public field set at construction.
 */
public class BNNativeProxy {
    public long mNativePtr;

    public BNNativeProxy(long nativePtr) {
        mNativePtr = nativePtr;
    }
}
