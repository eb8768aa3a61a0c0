package com.brarevio.viewer;

import com.brarevio.nativeinterface.BNNativeProxy;

/**
 * Java handle of the native application context that BNViewer.nativeInit creates.
 */
public class BNAppContext extends BNNativeProxy {

    public BNAppContext(long nativePtr) {
        super(nativePtr);
    }

    /**
     * Hands the native context over to the view that renders it.
     */
    public native void assignOwnership(BNGLView owner);
}
