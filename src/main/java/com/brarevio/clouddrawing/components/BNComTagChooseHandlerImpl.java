/*
 * Forwards tag selection and the saving of tag choices to native code for a handle given by the
 * caller; selectTag passes its index straight through.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.components.IBNComTagChooseHandler;

public class BNComTagChooseHandlerImpl extends IBNComTagChooseHandler {

    private long mNativePtr;

    public BNComTagChooseHandlerImpl(long ptr) {
        mNativePtr = ptr;
    }

    @Override
    public void saveTagChoices() {
        nativeSaveTagChoices();
    }

    @Override
    public void selectTag(int index) {
        nativeSelectTag(index);
    }

    private native void nativeSaveTagChoices();

    private native void nativeSelectTag(int index);
}
