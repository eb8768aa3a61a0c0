/*
 * Wraps a native task handle passed in by the caller and forwards cancel and runInBackground to
 * native methods, with no Java-side state or checks.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.components.IBNTask;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComTask extends BNNativeHolder implements IBNTask {

    public BNComTask(long nativePtr) {
        super(nativePtr);
    }

    @Override
    public void cancel() {
        nativeCancel();
    }

    @Override
    public void runInBackground() {
        nativeRunInBackground();
    }

    private native void nativeCancel();

    private native void nativeRunInBackground();
}
