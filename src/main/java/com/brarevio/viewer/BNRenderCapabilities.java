package com.brarevio.viewer;

import com.brarevio.nativeinterface.IBNRenderCapabilities;

/**
 * Java handle of the native render capabilities.
 */
public class BNRenderCapabilities extends IBNRenderCapabilities {

    public BNRenderCapabilities(long nativePtr) {
        super(nativePtr);
    }
}
