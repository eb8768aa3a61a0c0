/*
 * Exposes a file's detail data, arranged as categories that each hold indexed items, by forwarding
 * its calls to native methods on the component obtained for the given app. There are two pieces of
 * Java-side logic: icon lookup, which turns an item's native type into a resource id through
 * BNResourceManager, and refresh, which routes the native completion callback through the app
 * before it reaches the caller.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileDetail;
import com.brarevio.api.components.IBNComOutsideAppAssist;
import com.brarevio.api.components.IBNComViewerAssist;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.clouddrawing.utils.BNResourceManager;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComFileDetail extends BNNativeHolder implements IBNComFileDetail {
    private BNNativeApp mApp;

    public BNComFileDetail(BNNativeApp app) {
        // nativeGetComponent is static because it runs before the object exists; its result
        // becomes the handle that BNNativeHolder keeps.
        super(nativeGetComponent(app));
        mApp = app;
    }

    private static native long nativeGetComponent(Object app);

    @Override
    public void refresh(IBNDataRefreshListener listener) {
        // The caller's listener is wrapped rather than passed on, so the native callback is handed
        // to mApp.runOnUIThread and the listener runs from there; a null listener is dereferenced
        // only at that point, not during this call.
        nativeRefresh(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(boolean ret) {
                mApp.runOnUIThread(() -> listener.onRefreshed(ret));
            }
        });
    }

    private native void nativeRefresh(Object listener);

    @Override
    public int getCategoryCount() {
        return nativeGetCategoryCount();
    }

    private native int nativeGetCategoryCount();

    @Override
    public String getCategoryName(int category) {
        return nativeGetCategoryName(category);
    }

    private native String nativeGetCategoryName(int category);

    @Override
    public int getCount(int category) {
        return nativeGetCount(category);
    }

    private native int nativeGetCount(int category);

    @Override
    public int getIcon(int category, int item) {
        return BNResourceManager.resourceIDFromType(nativeGetType(category, item));
    }

    private native int nativeGetType(int category, int item);

    @Override
    public String getName(int category, int item) {
        return nativeGetName(category, item);
    }

    private native String nativeGetName(int category, int item);

    @Override
    public void open(int category, int item)
    {
        nativeOpen(category, item);
    }

    private native void nativeOpen(int category, int item);

    @Override
    public String getThumbnail(int category, int item)
    {
        return nativeGetThumbnail(category, item);
    }

    private native String nativeGetThumbnail(int category, int item);

    @Override
    public String getLastOpenURL() {
        return nativeGetLastOpenURL();
    }

    private native String nativeGetLastOpenURL();

    @Override
    public IBNComViewerAssist getViewerAssistByID(long nativeID) {
        // Each call builds a new wrapper around the given ID and nothing is cached;
        // getOutsideAppAssistByID works the same way.
        return new BNComViewerAssist(nativeID);
    }

    @Override
    public IBNComOutsideAppAssist getOutsideAppAssistByID(long nativeID) {
        return new BNComOutsideAppAssist(nativeID);
    }
}
