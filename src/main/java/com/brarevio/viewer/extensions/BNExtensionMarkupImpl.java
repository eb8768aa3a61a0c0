/*
 * Manages markup drawing for a viewer through native code. The constructor restores the last tool
 * index from preferences and applies the stored color. start maps a tool index to a native drawing
 * mode, scales stroke widths by screen density and saves the index. setColor stores and applies a
 * color, and getColor reads it back. trackUIState wraps the caller's undo/redo tracker so
 * notifications are posted through the viewer. Undo, redo, show, remove and save go straight to
 * native code, and onTerminated drops the tracker and cancels the native operation.
 */
package com.brarevio.viewer.extensions;

import android.content.Context;

import com.brarevio.api.IBNTransactionTracker;
import com.brarevio.api.extensions.BNExtensionMarkup;
import com.brarevio.sdk.utils.BNPreferenceHelper;
import com.brarevio.viewer.BNViewer;
import com.brarevio.viewer.R;

public class BNExtensionMarkupImpl extends BNExtensionMarkup
{
    private Object mTracker;
    private BNViewer mViewer;
    private long mNativePtr;
    /**
     * Pixels per density-independent unit, read from a dimension resource; start multiplies every
     * stroke width and text size by it.
     */
    private float mUIDensity;
    /**
     * Last tool index started, restored from preferences so getLastTool survives restarts;
     * defaults to 0.
     */
    private int mActiveTool;
    private final String kLastSelected = "lastSelectedMarkup";

    public BNExtensionMarkupImpl(BNViewer viewer)
    {
        mViewer = viewer;
        mNativePtr = nativeGetComponent(viewer);
        mUIDensity = viewer.getResources().getDimension(R.dimen.ui_one_dp);
        mActiveTool = BNPreferenceHelper.getInstance(mViewer.getContext()).getInt(kLastSelected, 0);
        // Applies the stored color, or the default from getColor, at once, so markup drawn before
        // any setColor call uses it.
        nativeSetColor(getColor());
    }

    private static native long nativeGetComponent(Object viewer);

    private native void nativeSetColor(int color);

    private native void nativeStartFree(float thickness);
    private native void nativeStartEllipse(float thickness);
    private native void nativeStartRectangle(float thickness);
    private native void nativeStartLineWithArrow(float thickness);
    private native void nativeStartCloud(float thickness, float arc);
    private native void nativeStartText(float textSize);
    private native void nativeRemove();

    private native boolean nativeIsSupport();
    private native Object nativeTrackUIState(Object callback);
    private native void nativeHideAll();

    private native void nativeCancel();

    private native void nativeUndoMarkup();
    private native void nativeRedoMarkup();
    private native boolean nativeCanUndo();
    private native boolean nativeCanRedo();

    private native void nativeShowMarkups(String j);
    private native String nativeSave();

    @Override
    public boolean isSupport() {
        return nativeIsSupport();
    }

    @Override
    public void trackUIState(IBNTransactionTracker tracker)
    {
        // Native notifications pass through this wrapper, which posts them through the viewer
        // before the caller's tracker sees them.
        IBNTransactionTracker tran = (boolean undoEnabled, boolean redoEnabled) -> {
            mViewer.post(() -> tracker.onTransactionChanged(undoEnabled, redoEnabled));
        };
        mTracker = nativeTrackUIState(tran);
    }

    @Override
    public int getLastTool() {
        return mActiveTool;
    }

    @Override
    public void start(int tool, Context context)
    {
        switch (tool)
        {
            case 0:
                // Stroke width is 3 units scaled by density; with mUIDensity 2.0 the native stroke
                // is 6.0.
                nativeStartFree(3.0f * mUIDensity);
                break;
            case 1:
                nativeStartLineWithArrow(3.0f * mUIDensity);
                break;
            case 2:
                nativeStartRectangle(3.0f * mUIDensity);
                break;
            case 3:
                nativeStartEllipse(3.0f * mUIDensity);
                break;
            case 4:
                // The cloud also gets an arc size of 32 units; with mUIDensity 3.0 that is a 9.0
                // stroke and a 96.0 arc.
                nativeStartCloud(3.0f * mUIDensity, 32.0f * mUIDensity);
                break;
            case 5:
                // Text tool passes a text size instead of a stroke width: 16 units, so 32.0 at
                // density 2.0.
                nativeStartText(16.0f * mUIDensity);
                break;
            default:
                // Unknown indices return before saving, so mActiveTool and the stored preference
                // keep the previous tool.
                return;
        }
        mActiveTool = tool;
        // Saved only after a valid tool has started, so the stored index always names a tool that
        // start accepts.
        BNPreferenceHelper.getInstance(context).putInt(kLastSelected, mActiveTool);
    }

    @Override
    public void showMarkups(String json) {
        nativeShowMarkups(json);
    }

    @Override
    public void remove() {
        nativeRemove();
    }

    @Override
    public void onTerminated()
    {
        // Drops the tracker reference before native cancellation.
        mTracker = null;
        nativeCancel();
    }

    /**
     * Preference key for the markup color, written by setColor and read by getColor.
     */
    private final String kLastColor = "lastColor";

    @Override
    public void setColor(int color)
    {
        // The color is stored before it is applied, so getColor returns it even if the native call
        // does not take effect.
        BNPreferenceHelper.getInstance(null).putInt(kLastColor, color);
        nativeSetColor(color);
    }

    @Override
    public int getColor() {
        // Falls back to opaque red in ARGB when no color has been stored.
        return BNPreferenceHelper.getInstance(null).getInt(kLastColor, 0xFFFF0000);
    }

    @Override
    public void undoMarkup() {
        nativeUndoMarkup();
    }

    @Override
    public void redoMarkup() {
        nativeRedoMarkup();
    }

    @Override
    public boolean canUndo() {
        return nativeCanUndo();
    }

    @Override
    public boolean canRedo() {
        return nativeCanRedo();
    }

    @Override
    public String save() {
        return nativeSave();
    }
}
