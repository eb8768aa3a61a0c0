/*
 * Exposes a layer list backed by native code. Count, visible colors, labels and the all-hidden
 * color are read directly on the calling thread. Visibility toggles and selection run on the
 * viewer's event queue and then post the caller's completion callback back through the viewer.
 * Indices pass unchanged to native code.
 */
package com.brarevio.viewer.extensions;

import com.brarevio.api.extensions.BNComLayer;
import com.brarevio.viewer.BNViewer;

public class BNComLayerImpl extends BNComLayer
{
	private long mNativePtr;
	private BNViewer mViewer;
	
	public BNComLayerImpl(final BNViewer viewer) {
		mNativePtr = nativeGetComponent(viewer);
		mViewer = viewer;
	}

	private static native long nativeGetComponent(Object viewer);
	private native boolean nativeIsSupport();

	@Override
	public boolean isSupport() {
		return nativeIsSupport();
	}

	private native int nativeGetCount();
	@Override
	public int getCount() {
		return nativeGetCount();
	}

	private native int nativeGetVisibleColorAt(int index);

	@Override
	public int getVisibleColorAt(int index) {
		return nativeGetVisibleColorAt(index);
	}

	private native int nativeGetAllHiddenColor();

	@Override
	public int getAllHiddenColor() {
		return nativeGetAllHiddenColor();
	}

	private native String nativeGetLabelAt(int index);

	@Override
	public String getLabelAt(int index) {
		return nativeGetLabelAt(index);
	}

	private native void nativeToggleVisibility(int index);

	@Override
	public void toggleVisibility(int index, final Runnable onCompleted) {
		// The native toggle runs later on the event queue, and onCompleted is posted only after
		// it, so the callback sees the changed state rather than running when this method returns.
		mViewer.queueEvent(()-> {
			nativeToggleVisibility(index);
			mViewer.post(onCompleted);
		});
	}

	private native void nativeToggleAll();

	@Override
	public void toggleAll(final Runnable onCompleted) {
		// Same queue-then-post ordering as toggleVisibility, so onCompleted follows the native
		// change.
		mViewer.queueEvent(()-> {
			nativeToggleAll();
			mViewer.post(onCompleted);
		});
	}

	private native void nativeSelect(int index);
	@Override
	public void select(int index, final Runnable onCompleted) {
		mViewer.queueEvent(()-> {
			// Selection also follows the queue-then-post order; the caller must not assume the
			// selection has changed until onCompleted runs.
			nativeSelect(index);
			mViewer.post(onCompleted);
		});
	}
}
