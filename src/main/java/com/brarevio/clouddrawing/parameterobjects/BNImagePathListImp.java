/*
 * Fills the inherited items, descriptions and defaultIndex of BNImagePathList from native code
 * once, in the constructor, after storing the native handle; the fields are a snapshot taken at
 * construction.
 */
package com.brarevio.clouddrawing.parameterobjects;

import com.brarevio.api.parameterobjects.BNImagePathList;

public class BNImagePathListImp extends BNImagePathList {
    private long mNativePtr;

    public BNImagePathListImp(long nativePtr) {
        mNativePtr = nativePtr;
        items = nativeGetItems();
        descriptions = nativeGetDescriptions();
        defaultIndex = nativeGetDefaultIndex();
    }

    private native String[] nativeGetItems();

    private native String[] nativeGetDescriptions();

    private native int nativeGetDefaultIndex();
}
