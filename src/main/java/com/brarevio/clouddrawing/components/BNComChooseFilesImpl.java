/*
 * Forwards each of the file chooser's queries and commands to one private native method, and each
 * of those takes no arguments, so the native side works from the Java object it is called on.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.components.IBNComChooseFiles;

public class BNComChooseFilesImpl extends IBNComChooseFiles {
    private long mNativePtr;

    public BNComChooseFilesImpl(long nativePtr) {
        mNativePtr = nativePtr;
    }

    @Override
    public boolean isSingleChoice() {
        return nativeIsSingleChoice();
    }

    @Override
    public boolean isFolderOnly() {
        return nativeIsFolderOnly();
    }

    @Override
    public void cancelChoices() {
        nativeCancelChoices();
    }

    @Override
    public void saveChoices() {
        nativeSaveChoices();
    }

    @Override
    public long getRootFolder() {
        // Returns the root folder as a raw long from native code, not as a wrapper object.
        return nativeGetRootFolder();
    }

    private native boolean nativeIsSingleChoice();
    private native boolean nativeIsFolderOnly();
    private native void nativeCancelChoices();
    private native void nativeSaveChoices();
    private native long nativeGetRootFolder();
}
