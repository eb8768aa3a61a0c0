package standin;

import com.brarevio.api.IBNCommandStateTracker;
import com.brarevio.viewer.extensions.BNComZoomRectImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNComZoomRectImpl natives: zooming to a rectangle drawn by a touch (see Renderer). */
@Implements(BNComZoomRectImpl.class)
public class ShadowBNComZoomRectImpl {
    @RealObject
    private BNComZoomRectImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected static long nativeGetComponent(Object viewer) {
        return Renderer.of(viewer).handle;
    }

    @Implementation
    protected void nativeStart() {
        renderer().startZoom();
    }

    @Implementation
    protected void nativeEnd() {
        renderer().endZoom();
    }

    @Implementation
    protected Object nativeTrackCommandState(Object callback) {
        return renderer().trackZoom((IBNCommandStateTracker) callback);
    }
}
