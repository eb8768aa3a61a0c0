/*
 * Wraps a native measurement component handle. setMeasureType starts a distance, angle or area
 * measurement, measureType reads the type back from native code, and onOkButtonClicked forwards
 * the confirm action. setOnSubmitEnabled registers a callback with native code and keeps the
 * returned object until onTerminated clears it and ends the native measurement.
 */
package com.brarevio.viewer.extensions;

import com.brarevio.api.extensions.BNExtensionMeasure;

public class BNExtensionMeasureImpl extends BNExtensionMeasure
{
	/**
	 * Holds the object returned when the submit callback is registered, keeping it reachable until
	 * onTerminated clears it.
	 */
	private Object mOnSubmitEnabled;
	private long mNativePtr;
	
	public BNExtensionMeasureImpl(long nativePtr)
	{
		mNativePtr = nativePtr;
	}

	@Override
	public boolean isSupport() {
		return nativeIsSupport();
	}

    private native void nativeOnTerminated();

    @Override
    public void onTerminated() {
	    // The reference is cleared before native termination, so the registered callback is no
	    // longer held afterwards.
	    mOnSubmitEnabled = null;
        nativeOnTerminated();
    }

    private native void nativeOnLaunched();

	private native int nativeMeasureType();

	private native void nativeStartMeasureDistance();
	private native void nativeStartMeasureAngle();
	private native void nativeStartMeasureArea();

    private native Object nativeSetOnSubmitEnabled(Object callback);
    private native void nativeOnOkButtonClicked();
    private native boolean nativeIsSupport();

	/**
	 * Any type other than 0, 1 or 2 falls through the switch untouched, leaving the current native
	 * measurement as it was.
	 */
	@Override
	public void setMeasureType(int type)
	{
		// 0: distance, 1: angle, 2: area
		switch (type)
		{
            case 0:
                nativeStartMeasureDistance();
                break;

            case 1:
                nativeStartMeasureAngle();
                break;

            case 2:
                nativeStartMeasureArea();
                break;
		}
	}

	@Override
	public int measureType() {
		return nativeMeasureType();
	}

	@Override
	public void onOkButtonClicked() {
		nativeOnOkButtonClicked();
	}

	@Override
	public void setOnSubmitEnabled(IOnSubmitEnabled onSubmitEnabled)
	{
		// A second registration replaces the stored object, so only the latest one is kept
		// reachable.
		mOnSubmitEnabled = nativeSetOnSubmitEnabled(onSubmitEnabled);
	}
}
