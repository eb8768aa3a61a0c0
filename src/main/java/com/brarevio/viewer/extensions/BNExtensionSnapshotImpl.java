/*
 * Captures a snapshot of the viewer. capture stores the listener and cache choice, then queues
 * work that pauses viewer updates and starts a native capture. The result arrives later as a
 * screenshot-complete event through sendEvent, which resumes updates, wraps the native pixels in a
 * bitmap, optionally writes it to a native-supplied cache path and notifies the listener once.
 */
package com.brarevio.viewer.extensions;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.MotionEvent;

import com.brarevio.api.extensions.BNExtensionSnapshot;
import com.brarevio.sdk.utils.BNImageUtil;
import com.brarevio.viewer.BNUtilities;
import com.brarevio.viewer.BNViewer;
import com.brarevio.viewer.listener.BNViewerEventListener;

public class BNExtensionSnapshotImpl extends BNExtensionSnapshot implements BNViewerEventListener
{
	private long mNativePtr;
	private BNViewer mViewer;
	private IBNSnapshotReadyListener mListener;
	/**
	 * Choice of the latest capture call, read when the completion event arrives.
	 */
	private boolean mCacheToLocal;
	public BNExtensionSnapshotImpl(long nativePtr, BNViewer viewer)
	{
		mNativePtr = nativePtr;
		mViewer = viewer;
	}

	private native void nativeCapture(int width, int height);
	private native String nativeGetCachePath(int type);

	@Override
	public void capture(final int width, final int height, boolean cache2Local, IBNSnapshotReadyListener listener)
	{
		// Replaces any pending listener, so if two captures overlap only the later listener is
		// told of a result.
		mListener = listener;
		mCacheToLocal = cache2Local;
		mViewer.queueEvent(() -> {
			// Updates stay paused until the completion event re-enables them.
			mViewer.enableUpdate(false);
			nativeCapture(width, height);
		});
	}

	@Override
	public void sendEvent(int viewerEventType, MotionEvent event,
						  Object bitmapPointer, Object bitmapSize)
	{
		switch (viewerEventType)
		{
			// bitmap created
			case VIEW_SCREEN_SHOT_COMPLETE:
				// Updates resume before the listener check, so the viewer recovers even when no
				// one is waiting.
				mViewer.enableUpdate(true);
				if (mListener == null)
					return;
				Size size = (Size) bitmapSize;
				// Expects bitmapSize to be a Size and bitmapPointer a Long holding the native
				// pixel address; other types make the casts throw.
				Bitmap bitmap = BNUtilities.createBitmap(size.getWidth(), size.getHeight(), (Long) bitmapPointer);
				if (mCacheToLocal)
				{
					// The bitmap is written to the cache path before the listener is called, so
					// the listener can read that file right away.
					String cachePath = nativeGetCachePath(0);
					BNImageUtil.writeTo(cachePath, bitmap);
					mListener.onReady(bitmap, cachePath);
				}
				else
				{
					// Uncached results report an empty path.
					mListener.onReady(bitmap, "");
				}
				// Cleared so a later completion event without a new capture does not notify this
				// listener again.
				mListener = null;
				break;
			default:
				break;
		}
	}
}
