package com.brarevio.nativeinterface;

/**
 * Keeps a native pointer in a protected field for subclasses and the package.
 */
public class BNNativeHolder {
    protected long mNativePtr;

    public BNNativeHolder(long nativePtr) {
        mNativePtr = nativePtr;
    }
}
