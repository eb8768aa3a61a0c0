/*
 * Gives Java a native-held tag list through IBNComTags: tag names and colors, selection state, and
 * operations to select, toggle, reset and save. The constructor gets a native component handle
 * from the app and passes it to BNNativeHolder. Each method hands its index or call to a matching
 * native method. refresh wraps the caller's listener so native results reach the app's UI-thread
 * runner.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComTags;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComTagsImpl extends BNNativeHolder implements IBNComTags {

    private BNNativeApp mApp;

    public BNComTagsImpl(BNNativeApp app) {
        // The lookup is static because instance methods cannot run before super() returns.
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public void refresh(IBNDataRefreshListener listener) {
        // The wrapper, not the caller's listener, is given to native code; it re-posts each result
        // through mApp.runOnUIThread.
        nativeRefresh((IBNDataRefreshListener) (result) -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public int getTagCount() {
        return nativeGetTagCount();
    }

    @Override
    public String getTagName(int index) {
        return nativeGetTagName(index);
    }

    @Override
    public String getTagColor(int index) {
        return nativeGetTagColor(index);
    }

    @Override
    public boolean isTagSelected(int index) {
        return nativeIsTagSelected(index);
    }

    @Override
    public void resetSelection() {
        nativeResetSelection();
    }

    @Override
    public void save() {
        nativeSave();
    }

    @Override
    public void select(int index) {
        nativeSelect(index);
    }

    @Override
    public void toggleTagSelection(int index) {
        nativeToggleTagSelection(index);
    }

    private static native long nativeGetComponent(Object nativeApp);

    private native void nativeRefresh(Object listener);

    private native int nativeGetTagCount();

    private native String nativeGetTagName(int index);

    private native String nativeGetTagColor(int index);

    private native boolean nativeIsTagSelected(int index);

    private native void nativeResetSelection();

    private native void nativeSelect(int index);

    private native void nativeToggleTagSelection(int index);

    private native void nativeSave();
}
