/*
 * Wraps one native file-sharing component in Java: the constructor obtains its native handle, and
 * each method forwards to a native call. Most calls are keyed by a string node id, but
 * chooseTargetFolder takes a list position. refresh, chooseTargetFolder and deleteByNodeId finish
 * later; each hands native code a wrapper listener that passes the result on through the app's
 * runOnUIThread. The icon and the folder check both come from the same native document type for a
 * node.
 */
package com.brarevio.clouddrawing.components;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileSharingFiles;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.clouddrawing.IBNResourceType;
import com.brarevio.clouddrawing.utils.BNResourceManager;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComFileSharingFilesImpl extends BNNativeHolder implements IBNComFileSharingFiles {
    /**
     * Kept only to route asynchronous results through runOnUIThread.
     */
    private BNNativeApp mApp;

    public BNComFileSharingFilesImpl(BNNativeApp app) {
        // The handle comes from a static native call because Java allows no instance method calls
        // in the arguments to super. mApp is set only after the superclass is built.
        super(nativeGetComponent(app));
        mApp = app;
    }

    private static native long nativeGetComponent(@NonNull Object app);

    private native String nativeGetModuleName();

    private native void nativeRefresh(@NonNull Object callback);

    private native int nativeGetCount();

    private native void nativeSetSharingFileType(int type);

    private native void nativeChooseTargetFolder(int position, IBNDataRefreshListener callback);

    private native void nativeDeleteFile(String nodeId, IBNDataRefreshListener callback);

    private native void nativeOpenView(String nodeId);

    private native String nativeGetNameByNodeId(@NonNull String nodeId);

    private native String[] nativeGetNodeIdByParent(@NonNull String nodeId);

    private native int nativeGetDocTypeByNodeId(@NonNull String nodeId);

    @NonNull
    @Override
    public String getModuleName() {
        return nativeGetModuleName();
    }

    @Override
    public void refresh(@NonNull IBNDataRefreshListener listener) {
        // The cast gives the lambda its functional type, since nativeRefresh declares its
        // parameter as Object. Native code calls this lambda with the result.
        nativeRefresh((IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public int getCount() {
        return nativeGetCount();
    }

    @DrawableRes
    @Override
    public int getIconByNodeId(@NonNull String nodeId) {
        // Maps the node's native document type to a drawable id through BNResourceManager, using
        // the same type value that isFolder compares.
        return BNResourceManager.resourceIDFromType(nativeGetDocTypeByNodeId(nodeId));
    }

    /**
     * 判断节点是否为文件夹
     */
    @Override
    public boolean isFolder(@NonNull String nodeId) {
        // A node counts as a folder only when its native document type equals
        // IBNResourceType.FOLDER.
        return nativeGetDocTypeByNodeId(nodeId) == IBNResourceType.FOLDER;
    }

    /**
     * 设置要分享的文件类型
     */
    @Override
    public void setSharingFileType(int type) {
        nativeSetSharingFileType(type);
    }

    /**
     * 选取目标文件夹
     */
    @Override
    public void chooseTargetFolder(int position, @NonNull IBNDataRefreshListener listener) {
        nativeChooseTargetFolder(position, (IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    /**
     * 删除文件
     */
    @Override
    public void deleteByNodeId(@NonNull String nodeId, @NonNull IBNDataRefreshListener listener) {
        nativeDeleteFile(nodeId, (IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    /**
     * 打开文件
     */
    @Override
    public void openView(@NonNull String nodeId) {
        nativeOpenView(nodeId);
    }

    @NonNull
    @Override
    public String getNameByNodeId(String nodeId) {
        return nativeGetNameByNodeId(nodeId);
    }

    @Override
    public String[] getNodeIdByParent(String nodeId) {
        return nativeGetNodeIdByParent(nodeId);
    }
}
