/*
 * Exposes a native-held project list and its modules to Java through IBNComProjects. The
 * constructor gets a native component handle from the app and hands it to BNNativeHolder. Most
 * getters pass an index to a matching native method and return its value unchanged. refresh routes
 * native results through the app's UI-thread runner, and a few methods turn native flags or type
 * codes into resource ids or prefix a localized label.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComProjects;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;
import com.brarevio.nativlogic.R;

public class BNComProjectsImpl extends BNNativeHolder implements IBNComProjects {

    private BNNativeApp mApp;

    public BNComProjectsImpl(BNNativeApp app) {
        // nativeGetComponent is static because no instance method can run inside the super(...)
        // argument; the handle it returns goes to BNNativeHolder.
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public void refresh(IBNDataRefreshListener listener) {
        // Native code gets this wrapper, not the caller's listener; each result it reports is
        // re-posted as listener.onRefreshed(result) through mApp.runOnUIThread.
        nativeRefresh((IBNDataRefreshListener) (result) -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public int getCount() {
        return nativeGetCount();
    }

    @Override
    public String getThumbnail(int projectIndex) {
        return nativeGetThumbnail(projectIndex);
    }

    @Override
    public String getName(int projectIndex) {
        return nativeGetName(projectIndex);
    }

    @Override
    public String getManager(int projectIndex) {
        // The manager value is read from the native owner field.
        return nativeGetOwner(projectIndex);
    }

    @Override
    public void open(int projectIndex) {
        nativeOpen(projectIndex);
    }

    @Override
    public String getActiveName() {
        return nativeGetActiveName();
    }

    @Override
    public String getLastUpdateTime(int projectIndex) {
        // The localized general_last_update string is joined straight to the native text with no
        // separator, so any spacing must live in the resource.
        return mApp.getString(R.string.general_last_update) + nativeGetLastUpdated(projectIndex);
    }

    @Override
    public String getArea(int projectIndex) {
        return nativeGetAddress(projectIndex);
    }

    @Override
    public String getManagerAvatar(int projectIndex) {
        return nativeGetManagerAvatar(projectIndex);
    }

    @Override
    public int getExpiredIcon(int projectIndex) {
        boolean isExpired = nativeIsExpired(projectIndex);
        // Expired projects get R.drawable.ic_lock; all others get R.drawable.ic_placeholder.
        return isExpired ? R.drawable.ic_lock : R.drawable.ic_placeholder;
    }

    @Override
    public int getModulesCount() {
        return nativeGetModulesCount();
    }

    @Override
    public int getModuleImage(int moduleIndex) {
        int moduleType = nativeGetModuleType(moduleIndex);
        // Type codes 0, 1 and 2 select the issue, inspection and file-share icons; any other code
        // returns 0, which Android treats as no resource, so callers must cope with a missing
        // image.
        switch (moduleType) {
            case 0:
                return R.drawable.ic_issue;
            case 1:
                return R.drawable.ic_inspection;
            case 2:
                return R.drawable.ic_file_share;
            default:
                return 0;
        }
    }

    @Override
    public String getModuleName(int moduleIndex) {
        return nativeGetModuleName(moduleIndex);
    }

    @Override
    public void runModule(int index) {
        nativeRunModule(index);
    }

    private native int nativeGetCount();

    private native String nativeGetThumbnail(int projectIndex);

    private native String nativeGetName(int projectIndex);

    private native String nativeGetOwner(int projectIndex);

    private native void nativeOpen(int projectIndex);

    private static native long nativeGetComponent(Object nativeApp);

    private native String nativeGetActiveName();

    private native void nativeRefresh(Object listener);

    private native String nativeGetLastUpdated(int projectIndex);

    private native String nativeGetAddress(int projectIndex);

    private native String nativeGetManagerAvatar(int projectIndex);

    private native boolean nativeIsExpired(int projectIndex);

    private native int nativeGetModulesCount();

    private native int nativeGetModuleType(int moduleIndex);

    private native String nativeGetModuleName(int moduleIndex);

    private native void nativeRunModule(int moduleIndex);
}
