/*
 * Wraps a native list of inspection files addressed by position, forwarding each getter and action
 * to a native call on the handle fetched in the constructor. refresh is the only asynchronous
 * method; it hands native code a wrapper listener that passes the result on through the app's
 * runOnUIThread. Besides per-item data, the component exposes list-wide values that take no
 * position: the inspection status and the fail and unchecked counts.
 */
package com.brarevio.clouddrawing.components;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComInspectionFiles;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.clouddrawing.utils.BNResourceManager;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComInspectionFilesImpl extends BNNativeHolder implements IBNComInspectionFiles {
    /**
     * Held only so refresh results can be reposted through runOnUIThread.
     */
    private BNNativeApp mApp;

    public BNComInspectionFilesImpl(BNNativeApp app) {
        // The handle comes from a static lookup, because Java forbids instance calls in the
        // arguments to super.
        super(nativeGetComponent(app));
        mApp = app;
    }

    private static native long nativeGetComponent(@NonNull Object app);

    private native String nativeGetModuleName();

    private native void nativeRefresh(Object callback);

    private native int nativeGetCount();

    private native int nativeGetDocType(int position);

    private native String nativeGetName(int position);

    private native String nativeGetVersion(int position);

    private native String nativeGetIssueCount(int position);

    private native String nativeGetStatus(int position);

    private native int nativeGetInspectionStatus();

    private native int nativeGetFailCount();

    private native int nativeGetUncheckCount();

    private native boolean nativeSetStatus(int position, boolean needStatus);

    private native void nativeOpenView(int position);

    private native void nativeOpenIssueList(int position);

    private native void nativeActiveProject(int position);

    private native void nativeActiveInspection(int position);

    private native void nativeCloseView();

    private native boolean nativeGetSwipeActions(int position);

    @NonNull
    @Override
    public String getModuleName() {
        return nativeGetModuleName();
    }

    @Override
    public void refresh(@NonNull IBNDataRefreshListener listener) {
        // The cast gives the lambda its functional type, because nativeRefresh takes Object.
        nativeRefresh((IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @DrawableRes
    @Override
    public int getIcon(int position) {
        // getIcon and getDocType read the same native document type; this one maps it to a
        // drawable id through BNResourceManager.
        return BNResourceManager.resourceIDFromType(nativeGetDocType(position));
    }

    @Override
    public int getCount() {
        return nativeGetCount();
    }

    @Override
    public int getInspectionStatus() {
        return nativeGetInspectionStatus();
    }

    @Override
    public void activeProject(int position) {
        nativeActiveProject(position);
    }

    @Override
    public void activeInspection(int position) {
        nativeActiveInspection(position);
    }

    @Override
    public int getDocType(int position) {
        return nativeGetDocType(position);
    }

    @Override
    public String getName(int position) {
        return nativeGetName(position);
    }

    @Override
    public String getVersion(int position) {
        return nativeGetVersion(position);
    }

    @Override
    public String getIssueCount(int position) {
        // The issue count arrives as text rather than a number and is returned as native formats
        // it.
        return nativeGetIssueCount(position);
    }

    @Override
    public String getStatus(int position) {
        return nativeGetStatus(position);
    }

    @Override
    public int getFailCount() {
        return nativeGetFailCount();
    }

    @Override
    public int getUncheckCount() {
        return nativeGetUncheckCount();
    }

    @Override
    public boolean setStatus(int position, boolean status) {
        // The flag is passed to native as needStatus, and the native boolean is returned
        // unchanged.
        return nativeSetStatus(position, status);
    }

    @Override
    public void openView(int position) {
        nativeOpenView(position);
    }

    @Override
    public void openIssueList(int position) {
        nativeOpenIssueList(position);
    }

    @Override
    public void closeView() {
        nativeCloseView();
    }

    @Override
    public boolean getSwipeActions(int position) {
        return nativeGetSwipeActions(position);
    }

}
