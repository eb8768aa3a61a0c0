/*
 * Keeps the pointer passed to the constructor in mNativePtr and forwards save() to a native
 * method.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.components.IBNComMemberChooseHandler;

public class BNComMemberChooseHandlerImpl extends IBNComMemberChooseHandler {

    private long mNativePtr;

    public BNComMemberChooseHandlerImpl(long ptr) {
        mNativePtr = ptr;
    }

    @Override
    public void save() {
        nativeSave();
    }

    private native void nativeSave();

}
