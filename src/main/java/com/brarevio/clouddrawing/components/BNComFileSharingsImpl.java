/*
 * Wraps a native list of sharing records addressed by position; the count, per-item text and
 * actions all go to native calls on the handle fetched in the constructor. refresh and loadMore
 * fill the list. These, together with doSharingAction, copySharingLink and checkPermission, report
 * back through a wrapper listener that forwards the result via the app's runOnUIThread.
 * getCheckPermission reads a boolean synchronously from native, alongside the asynchronous
 * checkPermission. getStatus is the only method that builds its result in Java, turning status
 * text and colour into styled text.
 */
package com.brarevio.clouddrawing.components;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileSharings;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComFileSharingsImpl extends BNNativeHolder implements IBNComFileSharings {
    /**
     * Used only to repost asynchronous results through runOnUIThread.
     */
    private BNNativeApp mApp;

    public BNComFileSharingsImpl(BNNativeApp app) {
        // The handle comes from a static native lookup, because instance methods cannot be called
        // in the arguments to super.
        super(nativeGetComponent(app));
        mApp = app;
    }

    private static native long nativeGetComponent(@NonNull Object app);

    private native String nativeGetModuleName();

    private native void nativeRefresh(Object callback);

    private native void nativeLoadMore(Object callback);

    private native int nativeGetCount();

    private native String nativeGetCreatorName(int position);

    private native String nativeGetCreatorAvatar(int position);

    private native String nativeGetCreatedTime(int position);

    private native String nativeGetStatus(int position);

    private native int nativeGetStatusColor(int position);

    private native int nativeGetStatusType(int position);

    private native String nativeGetDescription(int position);

    private native String nativeGetPublicType(int position);

    private native String nativeGetSharingActionName(int position);

    private native void nativeDoSharingAction(int position, Object callback);

    private native String nativeGetCopyLink();

    private native void nativeCopySharingLink(int position, Object callback);

    private native void nativeCheckPermission(Object callback);

    private native boolean nativeGetCheckPermission();

    private native void nativeOpen(int position);

    private native void nativeOpenReceiverSharing(String receiverGroupId);

    private native void nativeCloseReceiverSharing();

    @NonNull
    @Override
    public String getModuleName() {
        return nativeGetModuleName();
    }

    @Override
    public void refresh(@NonNull IBNDataRefreshListener listener) {
        // The cast gives the lambda its functional type, since nativeRefresh takes Object. Native
        // code calls this lambda, which reposts the result through mApp.runOnUIThread before the
        // caller's listener sees it.
        nativeRefresh((IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public void loadMore(@NonNull IBNDataRefreshListener listener) {
        nativeLoadMore((IBNDataRefreshListener) result -> {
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
    public String getCreatorName(int position) {
        return nativeGetCreatorName(position);
    }

    @Override
    public String getCreatorAvatar(int position) {
        return nativeGetCreatorAvatar(position);
    }

    @Override
    public String getCreatedTime(int position) {
        return nativeGetCreatedTime(position);
    }

    /**
     * 获取状态和状态对应的颜色
     */
    @Override
    public SpannableString getStatus(int position) {
        // Builds "●" followed by the native status text, for example "●Closed". Both spans below
        // cover only index 0 to 1, so only the dot gets the native colour and size, and the status
        // text keeps the view's own style. The text and the colour come from two separate native
        // calls for the same position.
        SpannableString spannableString = new SpannableString("●" + nativeGetStatus(position));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(nativeGetStatusColor(position));
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The argument true makes 12 a size in device-independent pixels rather than raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public String getType(int position) {
        // Returns the native public type text; getTitle below returns the native description.
        return nativeGetPublicType(position);
    }

    @Override
    public void open(int position) {
        nativeOpen(position);
    }

    @Override
    public String getTitle(int position) {
        return nativeGetDescription(position);
    }

    @NonNull
    @Override
    public String getSharingActionName(int position) {
        return nativeGetSharingActionName(position);
    }

    @Override
    public boolean isCancelShare(int position) {
        // Returns false for every position without asking the native side.
        return false;
    }

    @Override
    public void doSharingAction(int position, @NonNull IBNDataRefreshListener listener) {
        nativeDoSharingAction(position, (IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public String getLink() {
        // Takes no position, so the link is a single value read from the component rather than one
        // per item; copySharingLink is the per-position asynchronous call.
        return nativeGetCopyLink();
    }

    @Override
    public void copySharingLink(int position, @NonNull IBNDataRefreshListener listener) {
        // Uses the same wrapper as refresh, so the copy result reaches the listener through
        // runOnUIThread.
        nativeCopySharingLink(position, (IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    /**
     * 检测角色和权限
     */
    @Override
    public void checkPermission(@NonNull IBNDataRefreshListener listener) {
        nativeCheckPermission((IBNDataRefreshListener) result -> {
            mApp.runOnUIThread(() -> {
                listener.onRefreshed(result);
            });
        });
    }

    @Override
    public boolean getCheckPermission() {
        return nativeGetCheckPermission();
    }

    @Override
    public void openReceiverSharing(@NonNull String sharingId) {
        // The sharing id is passed as the receiverGroupId the native call takes;
        // closeReceiverSharing takes no argument.
        nativeOpenReceiverSharing(sharingId);
    }

    @Override
    public void closeReceiverSharing() {
        nativeCloseReceiverSharing();
    }

    @Override
    public int getStatusType(int position) {
        return nativeGetStatusType(position);
    }
}
