/*
 * Hosts the native 3D viewer on a GL surface and turns its JNI callbacks into listener events
 * delivered on the UI thread through handleViewerEvent. start hands the native context to the base
 * view, and a Timer begun in resume queues nativeDoEvents on the GL thread about 30 times a second
 * until pause or destroy. Touches are ignored until the first rendered frame has been reported to
 * listeners. That report also sets up the two-finger double-tap detector. Native calls that change
 * state are queued to the GL thread with queueEvent; the mListeners list is changed and read
 * through the view's UI handler.
 */
package com.brarevio.viewer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Size;
import android.view.MotionEvent;

import com.brarevio.api.BNCallback;
import com.brarevio.nativeinterface.OnJNIEventListener;
import com.brarevio.viewer.gesture.BNTwoFingersDoubleTapDetector;
import com.brarevio.viewer.listener.BNKeyboardInputRequest;
import com.brarevio.viewer.listener.BNViewerEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class BNViewer extends BNGLView implements OnJNIEventListener {
    /**
     * Read by doFrame on the render thread and set by enableUpdate from other threads, so it is
     * atomic; false skips whole frames until a load or screenshot callback sets it back to true.
     */
    private AtomicBoolean mUpdateEnabled = new AtomicBoolean(true);
    /**
     * Set on the UI thread only after VIEW_FIRST_FRAME_RENDER reaches the listeners; until then
     * onTouchEvent returns false.
     */
    private boolean mUpdatedFirstly = false;
    private boolean mFirstFrameRendered = false;
    /**
     * Drives the native message loop; pause and resume are synchronized so that only one Timer
     * exists at a time.
     */
    protected Timer mTimer = null;
    /**
     * A copy of the latest touch, sent as the motion event with every event from handleViewerEvent
     * and with the first-frame event.
     */
    private MotionEvent lastTouchEvent;
    /**
     * Changed through addEventListener, which posts to the UI handler when the view has one, so it
     * is changed on the same thread where handleViewerEvent loops over it.
     */
    private ArrayList<BNViewerEventListener> mListeners = new ArrayList<>();
    /**
     * Built only after the first frame; onTouchEvent reaches it only once mUpdatedFirstly is true.
     */
    private BNTwoFingersDoubleTapDetector mTFDTapDetector = null;

    public BNViewer(Context context) {
        super(context);
    }

    public void start() {
        // init returns null when the app has no files directory; VIEWER_READY is then reported to
        // listeners through the completion callback given to attach.
        attach(init(getContext()), () -> handleViewerEvent(BNViewerEventListener.VIEWER_READY, null, null));
    }

    public void destroy() {
        // onDestroy runs as the completion callback of the base class stop, not straight away.
        super.stop(this::onDestroy);
    }

    public void addEventListener(BNViewerEventListener listener) {
        if (listener == null) {
            return;
        }
        // While attached, the add is posted so it cannot run during a listener loop on the UI
        // thread.
        if (getHandler() != null) {
            getHandler().post(() -> mListeners.add(listener));
        } else {
            mListeners.add(listener);
        }
    }

    /**
     * These getters return native addresses as long values; BNViewerImpl hands them to the
     * extensions it builds.
     */
    public long getNativeSnapshot() {
        return nativeGetNativeSnapshot();
    }

    public long getNativeMeasure() {
        return nativeGetMeasure();
    }

    public long getNativeSection(){ return nativeGetSection(); }

    public long getNativeDocument(){ return nativeGetDocument(); }

    public void enableUpdate(boolean enable) {
        mUpdateEnabled.set(enable);
    }

    public synchronized void pause() {
        // Safe to call twice: a second call finds no timer and returns.
        if (mTimer == null)
            return;
        mTimer.cancel();
        mTimer = null;
    }

    /**
     * The timer is created only when none exists, and the check is synchronized, so calling this
     * from both onSurfaceChanged and the fragment's onResume never runs two loops. A 33 ms period
     * gives about 30 ticks a second, and each tick queues nativeDoEvents on the GL thread.
     */
    public synchronized void resume() {
        nativeMarkAsDirty();
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                public void run() {
                    runMessageLoop();
                }
            }, 0, 33);
        }
    }

    public void setBackground(int topColor, int bottomColor) {
        // Queued so that the native call runs on the GL thread.
        queueEvent(() -> this.nativeSetBackground(topColor, bottomColor));
    }

    public void loadBmv(String docObj) {
        queueEvent(() -> {
            // A false result from the native loader is reported to listeners as a load failure
            // carrying code 1001.
            if (!nativeLoadBmv(docObj)) {
                onFileLoadFailed(1001);
            }
        });
    }

    public void onMemoryWarning(int warnCode) {
        queueEvent(() -> nativeMemoryWarning(warnCode));
    }

    private BNAppContext init(Context context) {
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return null;
        }
        // The pixel size of one dp, passed as the screen density; on a screen with density 3 this
        // is 3.0.
        final float dimension = context.getResources().getDimension(R.dimen.ui_one_dp);
        return nativeInit(context, filesDir.getAbsolutePath(), dimension, this);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        // Restarts the message loop each time the surface changes; resume does nothing more if a
        // timer is already running.
        resume();
    }

    protected void onDestroy() {
        // Listeners hear VIEWER_DESTROY before the list is cleared and before nativeShutdown, so
        // BNViewerImpl can drop its extensions while the viewer still exists.
        for (BNViewerEventListener listener : mListeners) {
            listener.sendEvent(BNViewerEventListener.VIEWER_DESTROY, null, null, null);
        }

        mListeners.clear();

        nativeShutdown();
        // Stops the timer so that no new nativeDoEvents calls are queued after shutdown.
        pause();
    }

    @Override
    protected void doFrame(float time) {
        if (!mUpdateEnabled.get()) {
            return;
        }

        super.doFrame(time);

        // Only the first rendered frame counts. mUpdatedFirstly flips later, on the UI thread, so
        // this flag of the GL thread keeps the next frames from counting again.
        if (!mFirstFrameRendered && mReadyToRender) {
            mFirstFrameRendered = true;
            doFirstRenderCompleted();
        }
    }

    private void doFirstRenderCompleted() {
        post(() -> mTFDTapDetector = new BNTwoFingersDoubleTapDetector() {
            @Override
            public void onTwoFingerDoubleTap(MotionEvent event) {
                // Coordinates are interleaved as x then y: with two pointers, coords becomes {x0,
                // y0, x1, y1}, because j advances once inside the loop body and once in the loop
                // header.
                float[] coords = new float[event.getPointerCount() * 2];

                for (int i = 0, j = 0; i < event.getPointerCount(); i++, j++) {
                    coords[j++] = event.getX(i);
                    coords[j] = event.getY(i);
                }

                // Only the second finger going down and the final finger lifting are passed to
                // native; any other action is ignored here.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        nativeTouchBegin(event.getPointerCount(), coords, 2);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        nativeTouchEnd(event.getPointerCount());
                        break;
                    }
                }
            }
        });

        // The hop through the GL queue means this second UI post is made after the detector post
        // above; with both on the same UI handler, mTFDTapDetector is set before mUpdatedFirstly
        // becomes true.
        queueEvent(() -> {
            Handler handler = getHandler();
            // Without a handler the first-frame event is not delivered and mUpdatedFirstly stays
            // false.
            if (handler == null) {
                return;
            }
            handler.post(() -> {
                if (mListeners.isEmpty()) {
                    return;
                }
                for (BNViewerEventListener listener : mListeners) {
                    listener.sendEvent(BNViewerEventListener.VIEW_FIRST_FRAME_RENDER, lastTouchEvent, null, null);
                }
                mUpdatedFirstly = true;
            });
        });
    }

    private void runMessageLoop() {
        // Runs on the Timer thread; it only queues the native call, so nativeDoEvents itself runs
        // on the GL thread.
        queueEvent(() -> nativeDoEvents());
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Delivered at once on the calling thread, not through handleViewerEvent, with the event
        // as both the motion event and param0.
        for (BNViewerEventListener listener : mListeners) {
            listener.sendEvent(BNViewerEventListener.VIEW_LONG_PRESS, event, event, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mUpdatedFirstly) {
            return false;
        }
        // A copy: the framework recycles the event once it is dispatched, before posted events
        // read it.
        lastTouchEvent = MotionEvent.obtain(event);
        // A two-finger double tap is consumed here and is not sent on to listeners or to the base
        // view.
        if (mTFDTapDetector.onTouchEvent(event)) {
            return true;
        }

        // Masks off the pointer index; a second finger down arrives as 0x0105 and becomes
        // ACTION_POINTER_DOWN (5).
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        for (BNViewerEventListener listener : mListeners) {
            listener.sendEvent(BNViewerEventListener.VIEW_TOUCH_EVENT, event, action, null);
        }
        return super.onTouchEvent(event);
    }

    private void handleViewerEvent(int eventId, Object param0, Object param1) {
        // Events raised while the view has no handler are dropped.
        if (getHandler() == null) {
            return;
        }
        getHandler().post(() -> {
            for (BNViewerEventListener listener : mListeners) {
                listener.sendEvent(eventId, lastTouchEvent, param0, param1);
            }
        });
    }

    /**
     * Each JNI callback below maps to one listener event id and goes through handleViewerEvent, so
     * listeners get them on the UI thread.
     */
    @Override
    public void onPreLoad(boolean isLoadingMess) {
        handleViewerEvent(BNViewerEventListener.FILE_PRE_LOAD, isLoadingMess, null);
    }

    @Override
    public void onFileLoadCompleted() {
        // Frame updates are switched back on once a file has loaded.
        enableUpdate(true);
        handleViewerEvent(BNViewerEventListener.FILE_LOAD_COMPLETE, null, null);
    }

    @Override
    public void onFileLoadFailed(long errCode) {
        handleViewerEvent(BNViewerEventListener.VIEW_FILE_LOAD_FAIL, errCode, null);
    }

    @Override
    public void onAnnotationClick(String markupIdentity) {
        handleViewerEvent(BNViewerEventListener.VIEW_ANNOTATION_SELECT, markupIdentity, null);
    }

    @Override
    public void onAnnotationDeselect(String markupIdentity) {
        handleViewerEvent(BNViewerEventListener.VIEW_ANNOTATION_DESELECT, markupIdentity, null);
    }

    @Override
    public void onScreenshotGenerated(long nativeSnapshot, int imageWidth, int imageHeight) {
        Size sz = new Size(imageWidth, imageHeight);
        // The native snapshot address and its image size go to listeners as param0 and param1.
        handleViewerEvent(BNViewerEventListener.VIEW_SCREEN_SHOT_COMPLETE, nativeSnapshot, sz);
        enableUpdate(true);
    }

    @Override
    public void onTouchEnd() {
        handleViewerEvent(BNViewerEventListener.VIEW_TOUCH_END_EVENT, null, null);
    }

    @Override
    public void onFieldOfViewInteractionEnd() {
        handleViewerEvent(BNViewerEventListener.VIEW_FOV_CHANGED, null, null);
    }

    @Override
    public void onFieldOfViewInteraction(float[] floatArray) {
        handleViewerEvent(BNViewerEventListener.VIEW_FOV_CHANGING, floatArray, null);
    }

    @Override
    public void onPopupNotification(long callbackId) {
        handleViewerEvent(BNViewerEventListener.VIEW_POP_NOTIFICATION, callbackId, null);
    }

    @Override
    public boolean onKeyboardInputStart(float[] rgba, float fontSize, long callbackId) {
        // Channels arrive as floats from 0 to 1 and are scaled and truncated; 0.5 becomes 127.
        int r = (int) (rgba[0] * 255.0f);
        int g = (int) (rgba[1] * 255.0f);
        int b = (int) (rgba[2] * 255.0f);
        int color = Color.argb((int) (rgba[3] * 255.0f), r, g, b);

        // Text typed by the user goes back to native through the callback id it was requested
        // with.
        BNCallback callback = new BNCallback() {
            @Override
            public void callWithString(String value) {
                BNUtilities.callWithString(callbackId, value);
            }
        };

        float oneDP = getResources().getDimension(R.dimen.ui_one_dp);

        // Font size is turned from pixels into dp; 42 px with one dp of 3 px gives 14.
        BNKeyboardInputRequest request = new BNKeyboardInputRequest(color, fontSize / oneDP, callback);

        handleViewerEvent(BNViewerEventListener.VIEW_KEYBOARD_INPUT_START, request, null);

        // Always reports the request as handled.
        return true;
    }

    @Override
    public boolean onKeyboardInputEnd(boolean b) {
        handleViewerEvent(BNViewerEventListener.VIEW_KEYBOARD_INPUT_END, b, null);
        return true;
    }

    @Override
    public void onViewChanged() {
        handleViewerEvent(BNViewerEventListener.VIEW_CAMERA_CHANGED, null, null);
    }

    @Override
    public void onClick() {
        handleViewerEvent(BNViewerEventListener.VIEW_TOUCH_CLICK, null, null);
    }

    @Override
    public void onDownload(long length) {
        handleViewerEvent(BNViewerEventListener.FILE_DOWNLOAD, length, null);
    }

    private native long nativeGetDocument();

    private native long nativeGetSection();

    private native long nativeGetNativeSnapshot();

    private native long nativeGetMeasure();

    /**
     * Receives this view as the JNI listener, which is how the callbacks above are reached.
     */
    private native BNAppContext nativeInit(Context context, String appDataPath, float screenDensity, OnJNIEventListener listener);

    private native void nativeDoEvents();

    private native void nativeShutdown();

    private native void nativeSetBackground(int topColor, int bottomColor);

    private native void nativeMarkAsDirty();

    private native void nativeMemoryWarning(int warnCode);

    private native boolean nativeLoadBmv(String docObj);
}
