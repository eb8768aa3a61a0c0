/*
 * Drives a toggled viewer command and reports its on/off state as a color. toggle flips a
 * Java-side flag and starts or ends the native command, keeping the object nativeStart returns.
 * trackUIState registers a callback with native code that clears the flag and pushes the resulting
 * color to the tracker, so native code can end the command itself. View points pass through native
 * code as strings.
 */
package com.brarevio.viewer.extensions;

import com.brarevio.api.IBNCommandStateTracker;
import com.brarevio.api.IBNUIColorTracker;
import com.brarevio.api.IBNUINotificationBool;
import com.brarevio.api.extensions.BNComWalk;
import com.brarevio.sdk.R;
import com.brarevio.viewer.BNViewer;
import com.brarevio.viewer.helpers.BNAppSettings;

public class BNComWalkImpl extends BNComWalk
{
	/**
	 * Java-side record of whether the command runs; flipped by toggle and cleared by the tracker
	 * callback.
	 */
	private boolean mIsCommandActive = false;
	private BNViewer mViewer;
	private Object mPromptTracker;
	private Object mTracker;
	private long mNativePtr;
	
	public BNComWalkImpl(final BNViewer viewer)
	{
		mViewer = viewer;
		mNativePtr = nativeGetComponent(viewer);
	}

	private static native long nativeGetComponent(Object viewer);

	private native Object nativeStart(Object trackerPrompt);
	private native void nativeEnd();
	private native Object nativeTrackCommandState(Object callback);
	private native boolean nativeIsSupport();

	@Override
	public boolean isSupport() {
		return nativeIsSupport();
	}

	@Override
	public int getStateColor()
	{
		int colorActive = mViewer.getResources().getColor(R.color.blue_brarevio);
		int colorBar = BNAppSettings.getBarItemDefaultColor();
		// Active state uses the resource color; otherwise the default bar item color from app
		// settings.
		int color = mIsCommandActive ? colorActive : colorBar;
		return color;
	}

	@Override
	public void toggle(IBNUINotificationBool buttonPrompt)
	{
		// The flag is flipped without asking native code, so it only stays in step if native code
		// calls back when the command ends.
		mIsCommandActive = !mIsCommandActive;
		if (mIsCommandActive) {
			mPromptTracker = nativeStart(buttonPrompt);
		} else {
			nativeEnd();
		}
	}

	@Override
	public void trackUIState(IBNUIColorTracker tracker)
	{
		IBNCommandStateTracker commandStateTracker = () -> {
			mIsCommandActive = false;
			// The flag is cleared before getStateColor runs, so the tracker always receives the
			// inactive bar color.
			tracker.onColorChanged(getStateColor());
		};
		// The returned object is kept in a field, keeping it reachable for as long as this
		// component.
		mTracker = nativeTrackCommandState(commandStateTracker);
	}

	@Override
	public void onTerminated() {}

	public native String nativeGetViewPoint();
	public native void nativeSetViewPoint(String viewPoint);

	@Override
	public String getViewPoint() {
		return nativeGetViewPoint();
	}

	@Override
	public void setViewPoint(String viewPoint) {
		nativeSetViewPoint(viewPoint);
	}
}
