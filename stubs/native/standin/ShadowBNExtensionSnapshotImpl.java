package standin;

import com.brarevio.viewer.extensions.BNExtensionSnapshotImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionSnapshotImpl natives: capturing the frame (see Renderer). */
@Implements(BNExtensionSnapshotImpl.class)
public class ShadowBNExtensionSnapshotImpl {
    @RealObject
    private BNExtensionSnapshotImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected void nativeCapture(int width, int height) {
        renderer().capture(width, height);
    }

    @Implementation
    protected String nativeGetCachePath(int type) {
        return renderer().cachePath();
    }
}
