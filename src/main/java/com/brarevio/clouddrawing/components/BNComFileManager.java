/*
 * Fronts the native file-manager component: folder navigation, display and selection flags, and
 * sharing state are all forwarded to native methods. Folder IDs that come back from native are
 * turned into BNComFolder objects bound to the same app, which is how getDir produces readable
 * names. Listener registration keeps the returned native object in a field, so it lives as long as
 * this manager does.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.api.components.IBNComFolder;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComFileManager extends BNNativeHolder implements IBNComFileManager {
    private BNNativeApp mApp;
    private Object mObserver; // Reference to prevent the observer from being garbage collected.

    public BNComFileManager(BNNativeApp app) {
        super(nativeGetComponent(app));
        mApp = app;
    }

    private static native long nativeGetComponent(Object app);

    @Override
    public long[] getFolderCategories() {
        return nativeGetCategories();
    }

    private native long[] nativeGetCategories();

	@Override
    public String[] getDir() {
        // The native side returns the current path as folder IDs, and each one is wrapped and
        // asked for its name, so the result has the same length and order: two IDs give two names
        // with the first ID's name at index 0, and an empty path gives an empty array.
        long[] ids = nativeGetDir();
        final String[] dir = new String[ids.length];

		for (int i = 0; i < ids.length; i++) {
			dir[i] = getFolderByID(ids[i]).getName();
		}

		return dir;
    }

    private native long[] nativeGetDir();

    @Override
    public void observeActiveFolderChange(IBNDataRefreshListener listener)
    {
        // Unlike the listener methods of the other components here, this one passes the listener
        // to native unwrapped, so its callback runs on whatever thread the native side uses; a
        // second call overwrites mObserver and drops this class's reference to the earlier
        // observer.
        mObserver = nativeObserveActiveFolderChange(listener);
    }

    private native Object nativeObserveActiveFolderChange(IBNDataRefreshListener listener);

    @Override
    public IBNComFolder getFolderByID(long nativeID)
    {
        // Returns a new BNComFolder on every call, even for the same ID.
        return new BNComFolder(mApp, nativeID);
    }

    @Override
    public void goBackByIndex(int index)
    {
        // The index is forwarded unchecked, and any range handling is left to native code.
        nativeGoBackByIndex(index);
    }

    private native void nativeGoBackByIndex(int index);

    @Override
    public void setDisplayOptions(boolean isChooseMode, boolean isGridMode, boolean isUploadMode)
    {
        nativeSetDisplayOptions(isChooseMode, isGridMode, isUploadMode);
    }

    private native void nativeSetDisplayOptions(boolean isChooseMode, boolean isGridMode, boolean isUploadMode);

    @Override
    public void enableCategoryInFileBrowser(boolean isEnabled)
    {
        nativeEnableCategoryInFileBrowser(isEnabled);
    }

    private native void nativeEnableCategoryInFileBrowser(boolean isEnabled);

    @Override
    public void openFileSharing()
    {
        nativeOpenFileSharing();
    }

    private native void nativeOpenFileSharing();

    @Override
    public void setActiveIndex(int index)
    {
        nativeSetActiveIndex(index);
    }

    private native void nativeSetActiveIndex(int index);

    @Override
    public boolean getSharingState()
    {
        return nativeGetSharingState();
    }

    private native boolean nativeGetSharingState();

    @Override
    public void setSharingState(boolean state)
    {
        nativeSetSharingState(state);
    }

    private native void nativeSetSharingState(boolean state);

    @Override
    public boolean canContinueClick()
    {
        return nativeCanContinueClick();
    }

    private native boolean nativeCanContinueClick();

    @Override
    public void setContinueClick(boolean state)
    {
        nativeSetContinueClick(state);
    }

    private native void nativeSetContinueClick(boolean state);

    @Override
    public boolean canChooseState()
    {
        return nativeCanChooseState();
    }

    private native boolean nativeCanChooseState();

    @Override
    public void setChooseState(boolean state)
    {
        nativeSetChooseState(state);
    }

    private native void nativeSetChooseState(boolean state);

    @Override
    public void clearChoices()
    {
        nativeClearChoices();
    }

    private native void nativeClearChoices();

    @Override
    public void selectAllChoices()
    {
        nativeSelectAllChoices();
    }

    private native void nativeSelectAllChoices();

    @Override
    public void selectNoneChoices()
    {
        nativeSelectNoneChoices();
    }

    private native void nativeSelectNoneChoices();

}
