package standin;

import android.util.Log;

import com.brarevio.viewer.BNGLView;
import com.brarevio.viewer.BNTextureLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Stand-in for BNViewer's (the native renderer's) BNGLView natives: frames and touches (see Renderer). */
@Implements(BNGLView.class)
public class ShadowBNGLView extends ShadowGLSurface {
    @RealObject
    private BNGLView mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    /**
     * BNGLView.onSurfaceCreated, step for step, without its log of the EGL config: on the JVM the
     * javax EGL10 classes come from outside Robolectric, and EGLContext.getEGL() fails to link.
     */
    @Implementation
    protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i("brarevio", "BNGLView: new surface created (no EGL config here)");
        boolean[] stopped = ReflectionHelpers.getField(mReal, "mStopped");
        synchronized (stopped) {
            if (stopped[0]) {
                return;
            }
            if (!ReflectionHelpers.<Boolean>getField(mReal, "mViewerInitialized")) {
                ReflectionHelpers.callInstanceMethod(mReal, "nativeInit");
                Runnable task = ReflectionHelpers.getField(mReal, "mOnViewerInitializedTask");
                if (task != null) {
                    task.run();
                    ReflectionHelpers.setField(mReal, "mOnViewerInitializedTask", null);
                }
                ReflectionHelpers.setField(mReal, "mViewerInitialized", true);
            }
            BNTextureLoader.gl = gl;
            ReflectionHelpers.callInstanceMethod(mReal, "processQueuedEvents");
            ReflectionHelpers.callInstanceMethod(mReal, "nativeResume");
        }
    }

    @Implementation
    protected void nativeInit() {
        renderer().dirty();
    }

    @Implementation
    protected void nativeResume() {
        renderer().dirty();
    }

    @Implementation
    protected void nativeSuspend() {
    }

    @Implementation
    protected void nativeResize(int width, int height) {
        renderer().resize(width, height);
    }

    @Implementation
    protected boolean nativeUpdate(float time) {
        return renderer().update();
    }

    @Implementation
    protected void nativeRender() {
        renderer().render();
    }

    @Implementation
    protected void nativeBroadcastPreRenderEvent(float time) {
    }

    @Implementation
    protected void nativeTouchBegin(int pointerCount, float[] coords, int count) {
        renderer().touchBegin(pointerCount, coords, count);
    }

    @Implementation
    protected void nativeTouchMove(int pointerCount, float[] coords) {
        renderer().touchMove(pointerCount, coords);
    }

    @Implementation
    protected void nativeTouchEnd(int pointerCount) {
        renderer().touchEnd(pointerCount);
    }
}
