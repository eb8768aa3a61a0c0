/*
 * Hosts a native viewer on an OpenGL ES 2 surface, acting as its own renderer, config chooser and
 * gesture listener. Work is queued from any thread into mEventQueue, and processQueuedEvents posts
 * a pass to the GL thread that runs the batch and lets nativeUpdate decide whether a frame is due.
 * Rendering is on demand: onDrawFrame draws a prepared frame and then starts the next pass, so at
 * most one frame is pending. The mStopped monitor serialises the surface callbacks and each pass
 * with stop(), and attach must run once before anything renders.
 */
package com.brarevio.viewer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brarevio.nativeinterface.BNNativeProxy;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class BNGLView extends GLSurfaceView implements GLSurfaceView.Renderer, GLSurfaceView.EGLConfigChooser,
                                                       GestureDetector.OnGestureListener,
                                                       GestureDetector.OnDoubleTapListener
{
    static final String LOG_TAG = "brarevio";
    
    protected GestureDetector       mGestureDetector;
    
    protected BNNativeProxy          mAppContext;
    /**
     * Run once on the GL thread right after nativeInit, then cleared.
     */
    protected Runnable              mOnViewerInitializedTask;
    
    protected boolean               mAttached = false;
    /**
     * Set after nativeInit; until then passes do nothing and touches are dropped.
     */
    protected boolean               mViewerInitialized = false;
    /**
     * True from nativeUpdate reporting a change until nativeRender draws it; while set, passes
     * leave the queue alone so the prepared frame is not replaced.
     */
    protected boolean               mReadyToRender = false;
    /**
     * A one-element array, so the final reference can serve as the lock while its value changes.
     */
    protected final boolean[]       mStopped = { false };
    
    /**
     * Guarded by its own monitor; filled from any thread and emptied only by passes on the GL
     * thread.
     */
    protected final
    ArrayList<Runnable>             mEventQueue = new ArrayList<>();
    
    protected long          mTmStart = System.currentTimeMillis();
    protected long          mNativePtr = 0;
    
    public BNGLView(Context context, BNAppContext appContext, Runnable onViewerInitializedTask) {
        super(context);
        attach(appContext, onViewerInitializedTask);
    }
    
    /**
     * This constructor and the next leave the view unattached; attach must be called before
     * rendering can start.
     */
    public BNGLView(Context context) {
        super(context);
    }
    
    public BNGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void attach(BNAppContext appContext, Runnable onViewerInitializedTask) {
        if (mAttached)
            throw new AssertionError();
        mAttached = true;
        
        /* Take ownership of the application context. */
        appContext.assignOwnership(this);
        
        mAppContext = appContext;
        mOnViewerInitializedTask = onViewerInitializedTask;
        
        // GLSurfaceView requires the config chooser before setRenderer and setRenderMode after it;
        // RENDERMODE_WHEN_DIRTY draws only on requestRender.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(this); // We need different surface format
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        
        mGestureDetector = new GestureDetector(getContext(), this);
        mGestureDetector.setOnDoubleTapListener(this);
    }
    
    /**
     * Seconds since construction; 2500 ms elapsed gives 2.5.
     */
    protected float getCurrentTime()  {
        long tmElapsed = System.currentTimeMillis() - mTmStart;
        return (float)tmElapsed / 1000.f;
    }
    
    protected void doFrame(float time) {
        if (nativeUpdate(time)) {
            mReadyToRender = true;
            requestRender();
        }
    }
    
    /**
     * Does not post the event itself: it joins the batch and a pass is posted, so events run in
     * order on the GL thread. Several calls may post several passes; later ones find nothing to do
     * and return.
     */
    @Override
    public void queueEvent(Runnable event) {
        synchronized (mEventQueue) {
            mEventQueue.add(event);
        }
        processQueuedEvents();
    }
    
    protected void processQueuedEvents() {
        // The pass holds the mStopped lock throughout, so stop() waits for a running pass to
        // finish.
        super.queueEvent(() -> {
            synchronized (mStopped) {
                if (mStopped[0])
                    return;
                if (!mViewerInitialized)
                    return;
                
                /* If we already updated viewer state and prepared frame for rendering, wait
                 * until frame is rendered. Otherwise we have to repreare another frame for
                 * rendering, but previous frame will be thrown away. This will lead to scene
                 * flickering.
                */
                if (mReadyToRender)
                    return;

                /* If viewer has no pending events we should do nothing. Events will trigger
                 * process again, we don't need to setup recurrent processing.
                */
                float time = getCurrentTime();
                ArrayList<Runnable> events;
                synchronized (mEventQueue) {
                    events = new ArrayList<>(mEventQueue);
                    mEventQueue.clear();
    
                    // The pre-render broadcast runs with the queue lock held. Events it queues
                    // from this thread re-enter the lock and are appended after the ones already
                    // taken, while other threads wait. For example, two queued events plus one
                    // added during the broadcast run as three, in that order.
                    if (events.size() > 0) {
                        nativeBroadcastPreRenderEvent(time);
                        events.addAll(mEventQueue);
                        mEventQueue.clear();
                    }
                }
                if (events.size() > 0) {
                    for (Runnable r : events) {
                        r.run();
                        // An event may call stop() on this thread, so the flag is rechecked after
                        // each one and no frame is prepared once stopped.
                        if (mStopped[0])
                            break;
                    }
                    if (!mStopped[0])
                        doFrame(time);
                }
            }
        });
    }
    
    /**
     * Blocks until a running pass or surface callback releases the lock. onStopped goes through
     * the base queueEvent, bypassing the batch and the stop check, so it still runs on the GL
     * thread.
     */
    public void stop(Runnable onStopped) {
        synchronized (mStopped) {
            mStopped[0] = true;
        }
        if (onStopped != null) super.queueEvent(onStopped);
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returns true even while ignoring input, so the view keeps receiving the rest of the
        // gesture.
        if (!mViewerInitialized)
            return true;
        
        // The detector consumes an event only when a listener returns true, which here is the
        // second down of a double tap; that down reaches the viewer through onDoubleTapEvent
        // instead.
        if(!mGestureDetector.onTouchEvent(event)) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
    
            // Positions are flattened as x0, y0, x1, y1 and so on; two pointers give four floats.
            float[] coords = new float[event.getPointerCount() * 2];
            int i = 0, n = 0;
            while (i < event.getPointerCount()) {
                coords[n++] = event.getX(i);
                coords[n++] = event.getY(i);
                ++i;
            }
            
            // The action is masked, so secondary-pointer down and up events match no branch and
            // are not forwarded; the last argument is 1 here and 2 for a double tap.
            if (action == MotionEvent.ACTION_DOWN) {
                nativeTouchBegin(event.getPointerCount(), coords, 1);
            } else
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                nativeTouchEnd(event.getPointerCount());
            } else
            if (action == MotionEvent.ACTION_MOVE) {
                nativeTouchMove(event.getPointerCount(), coords);
            }
        }
        return true;
    }
    
    
    /**
     * Returning false from these callbacks leaves the events to the raw touch path in
     * onTouchEvent.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
    
    @Override
    public void onShowPress(MotionEvent e) {
    
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
    
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
    
    /**
     * Returning true makes the detector consume the second down, keeping it out of the raw touch
     * path.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }
    
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (!mViewerInitialized)
            return true;
        
        // Only the down of the double tap is forwarded; the detector still consumes it because
        // onDoubleTap returned true.
        int action = e.getAction();
    
        if (action == MotionEvent.ACTION_DOWN) {
            float[] coords = new float[e.getPointerCount() * 2];
            int i = 0, n = 0;
            while (i < e.getPointerCount()) {
                coords[n++] = e.getX(i);
                coords[n++] = e.getY(i);
                ++i;
            }
            
            nativeTouchBegin(e.getPointerCount(), coords, 2);
        }
        
        return false;
    }
    
    // Native interface
    
    protected native void nativeInit();
    protected native void nativeResume();
    protected native void nativeSuspend();
    protected native void nativeResize(int width, int height);
    protected native boolean nativeUpdate(float time);
    protected native void nativeRender();
    
    protected native void nativeBroadcastPreRenderEvent(float time);
    
    protected native void nativeTouchBegin(int pointerCount, float[] coords, int count);
    protected native void nativeTouchMove(int pointerCount, float[] coords);
    protected native void nativeTouchEnd(int pointerCount);
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        EGL10 egl = (EGL10)EGLContext.getEGL();
        Log.i(LOG_TAG, String.format("BNGLView: new surface created with config %s",
                                     getEGLConfigString(egl, egl.eglGetCurrentDisplay(), config)));
        
        synchronized (mStopped) {
            if (mStopped[0])
                return;
            // Surface creation recurs, for instance after the EGL context is lost, so nativeInit
            // and the startup task run only on the first call.
            if (!mViewerInitialized) {
                nativeInit();
                if (mOnViewerInitializedTask != null) {
                    mOnViewerInitializedTask.run();
                    mOnViewerInitializedTask = null;
                }
                mViewerInitialized = true;
            }
            
            BNTextureLoader.gl = gl;
            
            // This only posts a pass, which runs after the callback returns, so nativeResume is
            // called before any queued event.
            processQueuedEvents();
            nativeResume();
        }
    }
    
    
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        synchronized (mStopped) {
            if (mStopped[0])
                return;
            nativeResize(width, height);
        }
    }
    
    
    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (mStopped) {
            if (mStopped[0])
                return;
            
            // After drawing, a pass is posted to pick up events that arrived while passes were
            // returning early.
            if (mReadyToRender) {
                nativeRender();
                mReadyToRender = false;
                processQueuedEvents();
            } else {
                // With no frame prepared the surface is cleared to mid grey. The empty event then
                // makes the next pass non-empty, so that pass broadcasts, updates and may prepare
                // a frame.
                gl.glClearColor(.5f, .5f, .5f, 1.f);
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                
                /* Check if anything pending for rendering */
                queueEvent(() -> {});
            }
        }
    }
    
    
    @Override
    public void onPause() {
        super.onPause();
        // Sent through the base queueEvent, so it runs on the GL thread without the batch, the
        // initialisation check or the stop check.
        super.queueEvent(this::nativeSuspend);
    }
    
    
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eglDisplay) {
        // Depth/stencil bits in order of preference: 24/8, 16/8, 24/0, 16/0; the first one the
        // display supports wins.
        int[][] suitableConfigs = { { 24, 8 },
                                    { 16, 8 },
                                    { 24, 0 },
                                    { 16, 0 } };
        int i = 0;
        while(i < suitableConfigs.length) {
            int depthBufferSize = suitableConfigs[i][0];
            int stencilBufferSize = suitableConfigs[i][1];
            
            int[] cfg = new int[] { EGL10.EGL_RED_SIZE,     8,
                                    EGL10.EGL_GREEN_SIZE,   8,
                                    EGL10.EGL_BLUE_SIZE,    8,
                                    EGL10.EGL_ALPHA_SIZE,   8,
                                    EGL10.EGL_DEPTH_SIZE,   depthBufferSize,
                                    EGL10.EGL_STENCIL_SIZE, stencilBufferSize,
                                    EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                                    EGL10.EGL_NONE };
            int[] count = new int[1];
            // The first call only counts matches and the second fills the array. EGL treats the
            // sizes as minimums and sorts the matches, and the first match is returned; null if no
            // candidate matches.
            egl.eglChooseConfig(eglDisplay, cfg, null, 0, count);
            if (count[0] > 0) {
                EGLConfig[] configs = new EGLConfig[count[0]];
                egl.eglChooseConfig(eglDisplay, cfg, configs, count[0], count);
                Log.i(LOG_TAG, String.format("BNGLView: choosing render config %s",
                                             getEGLConfigString(egl, eglDisplay, configs[0])));
                return configs[0];
            }
            ++i;
        }
        return null;
    }
    
    
    protected int getEGLConfigAttribute(EGL10 egl, EGLDisplay display, EGLConfig config, int attr) {
        int[] value = { 0 };
        egl.eglGetConfigAttrib(display, config, attr, value);
        return value[0];
    }
    
    /**
     * Used only for logging, for example ID=5 R=8 G=8 B=8 A=8 Depth=24 Stencil=8.
     */
    protected String getEGLConfigString(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int id = getEGLConfigAttribute(egl, display, config, EGL10.EGL_CONFIG_ID);
        int r = getEGLConfigAttribute(egl, display, config, EGL10.EGL_RED_SIZE);
        int g = getEGLConfigAttribute(egl, display, config, EGL10.EGL_GREEN_SIZE);
        int b = getEGLConfigAttribute(egl, display, config, EGL10.EGL_BLUE_SIZE);
        int a = getEGLConfigAttribute(egl, display, config, EGL10.EGL_ALPHA_SIZE);
        int d = getEGLConfigAttribute(egl, display, config, EGL10.EGL_DEPTH_SIZE);
        int s = getEGLConfigAttribute(egl, display, config, EGL10.EGL_STENCIL_SIZE);
        return String.format("ID=%d R=%d G=%d B=%d A=%d Depth=%d Stencil=%d", id, r, g, b, a, d, s);
    }
    
}
