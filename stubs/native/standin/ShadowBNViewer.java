package standin;

import android.content.Context;

import com.brarevio.nativeinterface.OnJNIEventListener;
import com.brarevio.viewer.BNAppContext;
import com.brarevio.viewer.BNViewer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNViewer natives: the viewer and its document (see Renderer). */
@Implements(BNViewer.class)
public class ShadowBNViewer extends ShadowBNGLView {
    @RealObject
    private BNViewer mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected BNAppContext nativeInit(Context context, String appDataPath, float screenDensity,
            OnJNIEventListener listener) {
        return new BNAppContext(new Renderer(listener, appDataPath, screenDensity).handle);
    }

    @Implementation
    protected void nativeDoEvents() {
        renderer().doEvents();
    }

    @Implementation
    protected void nativeShutdown() {
        renderer().stop();
    }

    @Implementation
    protected void nativeSetBackground(int topColor, int bottomColor) {
        renderer().setBackground(topColor, bottomColor);
    }

    @Implementation
    protected void nativeMarkAsDirty() {
        renderer().dirty();
    }

    @Implementation
    protected void nativeMemoryWarning(int warnCode) {
    }

    @Implementation
    protected boolean nativeLoadBmv(String docObj) {
        return renderer().load(docObj);
    }

    @Implementation
    protected long nativeGetDocument() {
        return renderer().handle;
    }

    @Implementation
    protected long nativeGetSection() {
        return renderer().handle;
    }

    @Implementation
    protected long nativeGetNativeSnapshot() {
        return renderer().handle;
    }

    @Implementation
    protected long nativeGetMeasure() {
        return renderer().handle;
    }
}
