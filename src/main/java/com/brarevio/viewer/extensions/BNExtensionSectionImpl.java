/*
 * Wraps a native section component handle for the viewer. start maps a tool index to one of six
 * section directions and saves the index in preferences. The constructor restores that index, so
 * getLastTool reports the last direction across restarts. A separate show flag lives only in Java
 * and starts true. The sim-plane visibility toggle and query, support check and cancellation go
 * straight to native code.
 */
package com.brarevio.viewer.extensions;

import android.content.Context;

import com.brarevio.api.extensions.BNExtensionSection;
import com.brarevio.sdk.utils.BNPreferenceHelper;

public class BNExtensionSectionImpl extends BNExtensionSection
{
	private long mNativePtr;
	private int mActiveTool;
	/**
	 * Preference key for the last section direction, shared by the constructor and start.
	 */
	private final String kLastSelected = "lastSelectedSection";
	/**
	 * Show flag kept only in Java: getLastState and setLastState read and write it, and no native
	 * call uses it.
	 */
	private boolean mLastState;

	public BNExtensionSectionImpl(long nativePtr, Context context)
	{
		mNativePtr = nativePtr;
		// Restores the saved direction index, defaulting to 0, which start maps to the up section.
		mActiveTool = BNPreferenceHelper.getInstance(context).getInt(kLastSelected, 0);
		mLastState = true;
	}
	
	@Override
	public boolean isSupport() {
		return nativeIsSupport();
	}

    private native boolean nativeIsSupport();
    private native void nativeActivateSectionUp();
    private native void nativeActivateSectionDown();
    private native void nativeActivateSectionLeft();
    private native void nativeActivateSectionRight();
    private native void nativeActivateSectionFront();
    private native void nativeActivateSectionBack();
    private native void nativeCancel();
    private native void nativeToggleSimPlaneVisible();
    private native boolean nativeIsSimPlaneVisible();

	@Override
	public int getLastTool() {
		return mActiveTool;
	}

	@Override
	public boolean getLastState() {
		return mLastState;
	}

	@Override
	public void setLastState(boolean show) {
		mLastState = show;
	}

	@Override
	public void start(int tool, Context context)
	{
		switch (tool)
		{
			case 0:
				nativeActivateSectionUp();
				break;
			case 1:
				nativeActivateSectionDown();
				break;
			case 2:
				// Index 2 maps to right and 3 to left; callers building a direction menu must
				// follow this order.
				nativeActivateSectionRight();
				break;
			case 3:
				nativeActivateSectionLeft();
				break;
			case 4:
				nativeActivateSectionFront();
				break;
			case 5:
				nativeActivateSectionBack();
				break;
			default:
				// Unknown indices return before saving, so the stored direction and mActiveTool
				// stay unchanged.
				return;
		}
		mActiveTool = tool;
		// Saved only after a valid direction has been activated.
		BNPreferenceHelper.getInstance(context).putInt(kLastSelected, mActiveTool);
	}

	@Override
	public void onTerminated() {
		// Cancels the native section but leaves mActiveTool and mLastState as they were, so a
		// later start or getLastTool still sees them.
		nativeCancel();
	}

	@Override
	public void toggleSimPlaneVisible() {
		nativeToggleSimPlaneVisible();
	}

	@Override
	public boolean isSimPlaneVisible() {
		return nativeIsSimPlaneVisible();
	}
}
