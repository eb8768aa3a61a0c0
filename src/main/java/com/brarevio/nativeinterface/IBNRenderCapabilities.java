/*
 * Native-pointer proxy whose static create returns a BNRenderCapabilities for the given pointer,
 * typed as BNNativeProxy.
 */
package com.brarevio.nativeinterface;

import com.brarevio.viewer.BNRenderCapabilities;

public class IBNRenderCapabilities extends BNNativeProxy {
    public IBNRenderCapabilities(long nativePtr) {
        super(nativePtr);
    }

    public static BNNativeProxy create(long ptr) {
        return new BNRenderCapabilities(ptr);
    }
}
