/*
 * Wraps a native layout component for a viewer: it lists layout names, reports the active index
 * and activates one by index. Each call goes straight to native code on the calling thread,
 * without going through the viewer's event queue.
 */
package com.brarevio.viewer.extensions;

import com.brarevio.api.extensions.BNComLayout;
import com.brarevio.viewer.BNViewer;

public class BNComLayoutImpl extends BNComLayout
{
	private long mNativePtr;

	public BNComLayoutImpl(final BNViewer viewer)
	{
		mNativePtr = nativeGetComponent(viewer);
	}

	private static native long nativeGetComponent(Object viewer);

	private native String[] nativeGetLayouts();
	private native int nativeGetActive();
	private native void nativeActivate(int index);
	private native boolean nativeIsSupport();

	@Override
	public String[] getLayouts() {
		return nativeGetLayouts();
	}

	@Override
	public void activate(int index) {
		nativeActivate(index);
	}

	@Override
	public int getActiveItem() {
		return nativeGetActive();
	}

	@Override
	public boolean isSupport() {
		return nativeIsSupport();
	}
}
