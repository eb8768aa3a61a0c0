/*
 * Bridges a color-mode setting between the viewer's native component and stored preferences. The
 * constructor obtains a native component handle for the viewer. setMode queues the native change
 * on the viewer's event queue and records the mode under a preference key, and restore re-applies
 * the stored mode the same way. getMode reads the stored value and does not ask native code, so it
 * reports the last mode set, defaulting to 0.
 */
package com.brarevio.viewer.extensions;

import android.content.Context;

import com.brarevio.api.extensions.BNComColorMode;
import com.brarevio.sdk.utils.BNPreferenceHelper;
import com.brarevio.viewer.BNViewer;

public class BNComColorModeImpl extends BNComColorMode
{
    private long mNativePtr;
    private BNViewer mViewer;
    /**
     * Preference key shared by getMode, restore and setMode; changing it makes previously saved
     * modes unreachable.
     */
    private final String kLastMode = "lastColorMode";

    public BNComColorModeImpl(BNViewer viewer)
    {
        mViewer = viewer;
        mNativePtr = nativeGetComponent(mViewer);
    }

    private static native long nativeGetComponent(Object viewer);
    private native boolean nativeIsSupport();
    private native void nativeSetMode(int mode);

    @Override
    public boolean isSupport() {
        return nativeIsSupport();
    }

    @Override
    public int getMode()
    {
        return BNPreferenceHelper.getInstance(mViewer.getContext()).getInt(kLastMode, 0);
    }

    @Override
    public void restore() {
        int mode = BNPreferenceHelper.getInstance(mViewer.getContext()).getInt(kLastMode, 0);
        // Runs on the viewer's event queue, not the calling thread, the same way setMode does.
        mViewer.queueEvent(() -> nativeSetMode(mode));
    }

    @Override
    public void setMode(int mode, Context context)
    {
        mViewer.queueEvent(() -> nativeSetMode(mode));
        // The preference is written at once, possibly before the queued native call runs, so
        // getMode can report the new mode before native code applies it.
        BNPreferenceHelper.getInstance(context).putInt(kLastMode, mode);
    }
}
