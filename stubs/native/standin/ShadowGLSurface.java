package standin;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL surface, GL thread and EGL that Robolectric does not have: a GLSurfaceView's
 * renderer runs on the main looper. Once the view is laid out in a window its surface is created
 * (onSurfaceCreated, onSurfaceChanged, a first frame); queued events and requested frames are
 * posted to the main looper. The GL is a no-op GL10 and there is no EGL config (null).
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurface extends ShadowGLSurfaceView {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (method.getName().equals("equals")) {
                    return proxy == args[0];
                }
                if (method.getName().equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                if (type == boolean.class) {
                    return false;
                }
                if (type == void.class || !type.isPrimitive()) {
                    return type == String.class ? "" : null;
                }
                return type == float.class ? (Object) 0f : type == long.class ? (Object) 0L : (Object) 0;
            });

    @RealObject
    private GLSurfaceView mView;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private GLSurfaceView.Renderer mRenderer;
    private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private boolean mCreated;
    private boolean mDrawPending;
    private int mWidth;
    private int mHeight;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        mRenderer = renderer;
        mView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> surfaceChanged(r - l, b - t));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The surface goes with the window; a new one is created when laid out again.
                mCreated = false;
                mWidth = 0;
                mHeight = 0;
            }
        });
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    @Implementation
    protected int getRenderMode() {
        return mRenderMode;
    }

    @Implementation
    protected void requestRender() {
        if (!mDrawPending) {
            mDrawPending = true;
            mMain.post(this::draw);
        }
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        mMain.post(r);
    }

    private void surfaceChanged(int w, int h) {
        if (w <= 0 || h <= 0 || !mView.isAttachedToWindow() || (mCreated && w == mWidth && h == mHeight)) {
            return;
        }
        mWidth = w;
        mHeight = h;
        mMain.post(() -> {
            if (!mCreated) {
                mCreated = true;
                mRenderer.onSurfaceCreated(GL, null);
            }
            mRenderer.onSurfaceChanged(GL, w, h);
            draw();
        });
    }

    private void draw() {
        mDrawPending = false;
        if (mCreated) {
            mRenderer.onDrawFrame(GL);
        }
    }
}
