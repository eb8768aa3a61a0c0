package standin;

import com.brarevio.api.IBNCommandStateTracker;
import com.brarevio.api.IBNUINotificationBool;
import com.brarevio.viewer.extensions.BNComWalkImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNComWalkImpl natives: walking through the model and the camera view point (see Renderer). */
@Implements(BNComWalkImpl.class)
public class ShadowBNComWalkImpl {
    @RealObject
    private BNComWalkImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected static long nativeGetComponent(Object viewer) {
        return Renderer.of(viewer).handle;
    }

    @Implementation
    protected Object nativeStart(Object trackerPrompt) {
        return renderer().startWalk((IBNUINotificationBool) trackerPrompt);
    }

    @Implementation
    protected void nativeEnd() {
        renderer().endWalk();
    }

    @Implementation
    protected Object nativeTrackCommandState(Object callback) {
        return renderer().trackWalk((IBNCommandStateTracker) callback);
    }

    @Implementation
    protected boolean nativeIsSupport() {
        return renderer().supports("walk");
    }

    @Implementation
    protected String nativeGetViewPoint() {
        return renderer().viewPoint();
    }

    @Implementation
    protected void nativeSetViewPoint(String viewPoint) {
        renderer().setViewPoint(viewPoint);
    }
}
