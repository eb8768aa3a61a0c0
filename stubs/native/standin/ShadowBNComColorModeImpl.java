/*
 * Sends support and mode calls to the Renderer behind the viewer's handle.
 */
package standin;

import com.brarevio.viewer.extensions.BNComColorModeImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNComColorModeImpl natives: the colour mode of the drawing (see Renderer). */
@Implements(BNComColorModeImpl.class)
public class ShadowBNComColorModeImpl {
    @RealObject
    private BNComColorModeImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected static long nativeGetComponent(Object viewer) {
        return Renderer.of(viewer).handle;
    }

    @Implementation
    protected boolean nativeIsSupport() {
        return renderer().supports("setting");
    }

    @Implementation
    protected void nativeSetMode(int mode) {
        renderer().setMode(mode);
    }
}
