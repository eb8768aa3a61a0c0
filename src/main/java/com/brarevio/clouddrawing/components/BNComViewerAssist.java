/*
 * Wraps a native handle and returns the document object string from native code; the constructor
 * is package-private, so only code in this package can create it.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.components.IBNComViewerAssist;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComViewerAssist extends BNNativeHolder implements IBNComViewerAssist {
    BNComViewerAssist(long ptr) {
        super(ptr);
    }

    @Override
    public String getDocumentObject() {
        return nativeGetDocumentObject();
    }

    private native String nativeGetDocumentObject();
}
