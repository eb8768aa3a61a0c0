/*
 * Drives a zoom-rectangle command as an on/off toggle and reports its state as a color. toggle
 * flips a Java-side flag and starts or ends the native command. trackUIState registers a callback
 * through which native code clears the flag and pushes the new color to the tracker. isSupport
 * answers true without asking native code.
 */
package com.brarevio.viewer.extensions;

import com.brarevio.api.IBNCommandStateTracker;
import com.brarevio.api.IBNUIColorTracker;
import com.brarevio.api.extensions.BNComZoomRect;
import com.brarevio.sdk.R;
import com.brarevio.viewer.BNViewer;
import com.brarevio.viewer.helpers.BNAppSettings;

public class BNComZoomRectImpl extends BNComZoomRect
{
	/**
	 * Set only by toggle and cleared by the tracker callback; getStateColor derives its color from
	 * it.
	 */
	private boolean mIsCommandActive = false;
	private BNViewer mViewer;
	private Object mTracker;
	private long mNativePtr;
	
	public BNComZoomRectImpl(final BNViewer viewer)
	{
		mViewer = viewer;
		mNativePtr = nativeGetComponent(viewer);
	}

	private static native long nativeGetComponent(Object viewer);

	private native void nativeStart();
	private native void nativeEnd();
	private native Object nativeTrackCommandState(Object callback);

	@Override
	public boolean isSupport() {
		return true;
	}

	@Override
	public int getStateColor()
	{
		int colorActive = mViewer.getResources().getColor(R.color.blue_brarevio);
		int colorBar = BNAppSettings.getBarItemDefaultColor();
		int color = mIsCommandActive ? colorActive : colorBar;
		return color;
	}

	@Override
	public void onTerminated() {
	}

	@Override
	public void toggle()
	{
		// Flipped before the native call, so a toggle while active ends the command and a toggle
		// while inactive starts it.
		mIsCommandActive = !mIsCommandActive;
		if (mIsCommandActive) {
			nativeStart();
		} else {
			nativeEnd();
		}
	}

	@Override
	public void trackUIState(IBNUIColorTracker tracker)
	{
		IBNCommandStateTracker commandStateTracker = () -> {
			mIsCommandActive = false;
			// The flag is already false here, so the tracker always receives the default bar
			// color.
			tracker.onColorChanged(getStateColor());
		};
		// Keeps the returned object in a field so it stays reachable with this component.
		mTracker = nativeTrackCommandState(commandStateTracker);
	}
}
