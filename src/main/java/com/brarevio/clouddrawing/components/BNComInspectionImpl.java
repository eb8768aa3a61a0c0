/*
 * Wraps a native list of inspection records addressed by position. refresh and loadMore fill the
 * list asynchronously and report through a wrapper listener reposted via the app's runOnUIThread,
 * while the getters read per-item values straight from native. getNumber and getStatus build
 * styled text in Java: getNumber greys the item number in front of its title, and getStatus
 * colours a dot in front of the status. open hands the chosen position to native.
 */
package com.brarevio.clouddrawing.components;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComInspection;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;

public class BNComInspectionImpl extends BNNativeHolder implements IBNComInspection {
    /**
     * Used only to repost refresh and loadMore results through runOnUIThread.
     */
    private BNNativeApp mApp;

    public BNComInspectionImpl(BNNativeApp app) {
        // The handle comes from a static lookup, because instance calls cannot appear in the
        // arguments to super.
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

    private native String nativeGetNumber(int position);

    private native String nativeGetTitle(int position);

    private native String nativeGetStatus(int position);

    private native int nativeGetStatusColor(int position);

    private native String nativeGetType(int position);

    private native void nativeOpen(int position);

    @NonNull
    @Override
    public String getModuleName() {
        return nativeGetModuleName();
    }

    @Override
    public void refresh(@NonNull IBNDataRefreshListener listener) {
        // The cast gives the lambda its functional type, since nativeRefresh takes Object.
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

    @Override
    public SpannableString getNumber(int position) {
        // The number and title are joined with no separator, so "A-07" and "Leak" become
        // "A-07Leak".
        SpannableString spannableString = new SpannableString(nativeGetNumber(position) + nativeGetTitle(position));
        // The number gets a fixed grey, while the status dot in getStatus takes its colour from
        // native for each item.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#949494"));
        // The span ends at the end of the number, so a 4-character number greys characters 0 to 3
        // and an empty one greys nothing.
        // nativeGetNumber is called twice, so both calls must return the same text.
        spannableString.setSpan(foregroundColorSpan, 0, nativeGetNumber(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public SpannableString getStatus(int position) {
        // Only the dot at index 0 to 1 gets the native colour and the 12 dip size; the status text
        // after it keeps the view's own style.
        SpannableString spannableString = new SpannableString("●" + nativeGetStatus(position));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(nativeGetStatusColor(position));
        spannableString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public String getType(int position) {
        return nativeGetType(position);
    }

    @Override
    public void open(int position) {
        nativeOpen(position);
    }
}
