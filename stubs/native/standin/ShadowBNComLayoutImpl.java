/*
 * Forwards each call to the Renderer that Renderer.of finds for the wrapped object or the given
 * viewer.
 */
package standin;

import com.brarevio.viewer.extensions.BNComLayoutImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNComLayoutImpl natives: the layouts of the document and the active one (see Renderer). */
@Implements(BNComLayoutImpl.class)
public class ShadowBNComLayoutImpl {
    @RealObject
    private BNComLayoutImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected static long nativeGetComponent(Object viewer) {
        return Renderer.of(viewer).handle;
    }

    @Implementation
    protected String[] nativeGetLayouts() {
        return renderer().layouts();
    }

    @Implementation
    protected int nativeGetActive() {
        return renderer().activeLayout();
    }

    @Implementation
    protected void nativeActivate(int index) {
        renderer().activateLayout(index);
    }

    @Implementation
    protected boolean nativeIsSupport() {
        return renderer().supports("layout");
    }
}
