/*
 * Exposes an issue list held by native code to the Java UI through IBNComIssues. The constructor
 * gets a native handle for the app and passes it to BNNativeHolder, and most methods forward their
 * arguments unchanged to a matching native call. The asynchronous operations refresh, loadMore and
 * create wrap the caller's listener so its onRefreshed result is delivered through
 * mApp.runOnUIThread. Two getters, getStageState and getDescription, also build styled text in
 * Java around the native strings.
 */
package com.brarevio.clouddrawing.components;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComIssues;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComIssuesImpl extends BNNativeHolder implements IBNComIssues {

    /**
     * App reference used in this class only to post listener callbacks with runOnUIThread.
     */
    private BNNativeApp mApp;

    public BNComIssuesImpl(BNNativeApp app){
        // nativeGetComponent is static because an instance method cannot be called inside the
        // super() argument; its long result is the handle BNNativeHolder receives.
        super(nativeGetComponent(app));
        mApp = app;
    }

    @Override
    public String getModuleName() {
        return nativeGetModuleName();
    }

    @Override
    public int getCount() {
        return nativeGetCount();
    }

    @Override
    public void refresh(final IBNDataRefreshListener listener) {
        // Native code calls this anonymous wrapper, not the caller's listener; the wrapper
        // forwards success through runOnUIThread instead of invoking the listener directly.
        nativeRefresh(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public void loadMore(final IBNDataRefreshListener listener) {
        // Same wrapping as refresh; only the native call differs.
        nativeLoadMore(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public String getCreatedTime(int index) {
        return nativeGetCreatedTime(index);
    }

    @Override
    public String getCreatorName(int index) {
        return nativeGetCreatorName(index);
    }

    @Override
    public String getCreatorAvatar(int index) {
        return nativeGetCreatorAvatar(index);
    }

    @Override
    public SpannableString getStageState(int index) {
        // Puts a ● marker in front of the stage text, e.g. stage "Open" becomes "●Open"; the span
        // range 0..1 below covers only that marker character.
        SpannableString spannableString = new SpannableString("●" + nativeGetStageState(index));
        // The int color from native code tints only the marker, so the stage text itself stays
        // unstyled.
        spannableString.setSpan(new ForegroundColorSpan(nativeGetStageColor(index)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan(12, true) sizes the marker at 12 dp, independent of the size of the
        // surrounding text.
        spannableString.setSpan(new AbsoluteSizeSpan(12,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public SpannableString getDescription(int index) {
        // Joins "▮", the number and the description with no separator, e.g. number "#7" and
        // description "Leak" give "▮#7Leak"; only index 0, the bar, gets styled.
        SpannableString spannableString = new SpannableString("▮" + nativeGetNumber(index) + nativeGetDescription(index));
        // The native priority color colors the bar, and the next span makes it bold italic.
        spannableString.setSpan(new ForegroundColorSpan(nativeGetPriorityColor(index)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public String[] getAttachedItems(int index) {
        return nativeGetAttachedItems(index);
    }

    @Override
    public String getExpiredTime(int index) {
        return nativeGetExpiredTime(index);
    }

    @Override
    public String getExecutor(int index) {
        return nativeGetExecutor(index);
    }

    @Override
    public int getCommentCount(int index) {
        return nativeGetCommentCount(index);
    }

    @Override
    public void showImagePage(int issueIndex, int attachmentIndex) {
        nativeShowImagePage(issueIndex, attachmentIndex);
    }

    @Override
    public void open(int index) {
        nativeOpen(index);
    }

    @Override
    public void create(final IBNDataRefreshListener listener) {
        // Uses the same UI-thread wrapping as refresh, so the caller learns success or failure
        // only through its listener, not through a return value.
        nativeCreate(new IBNDataRefreshListener() {
            @Override
            public void onRefreshed(final boolean success) {
                mApp.runOnUIThread(() -> listener.onRefreshed(success));
            }
        });
    }

    @Override
    public void createIssue() {
        // Unlike create, this takes no listener and gives no completion callback.
        nativeCreateIssue();
    }

    @Override
    public void showOnlyCurrentDocument(boolean checked) {
        nativeShowOnlyCurrentDocument(checked);
    }

    @Override
    public String getViewPoint(int index) {
        return nativeGetViewPoint(index);
    }

    @Override
    public String getMarkups(int index) {
        return nativeGetMarkups(index);
    }


    /**
     * Static so it can run in the constructor's super() argument; it receives the app as a plain
     * Object.
     */
    private static native long nativeGetComponent(Object app);
    private native String nativeGetModuleName();
    private native int nativeGetCount();
    /**
     * Listener parameters are typed Object; native code receives the wrapper built in refresh,
     * loadMore or create.
     */
    private native void nativeRefresh(Object listener);
    private native void nativeLoadMore(Object listener);
    private native String nativeGetCreatedTime(int index);
    private native String nativeGetCreatorName(int index);
    private native String nativeGetCreatorAvatar(int index);
    private native String nativeGetStageState(int index);
    private native int nativeGetStageColor(int index);
    private native String nativeGetNumber(int index);
    private native String nativeGetDescription(int index);
    private native int nativeGetPriorityColor(int index);
    private native String[] nativeGetAttachedItems(int index);
    private native String nativeGetExpiredTime(int index);
    private native String nativeGetExecutor(int index);
    private native int nativeGetCommentCount(int index);
    private native void nativeShowImagePage(int issueIndex, int attachmentIndex);
    private native void nativeOpen(int index);
    private native void nativeCreate(Object listener);
    private native void nativeCreateIssue();
    private native void nativeShowOnlyCurrentDocument(boolean checked);
    private native String nativeGetViewPoint(int index);
    private native String nativeGetMarkups(int index);

}
