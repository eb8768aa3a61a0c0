/*
 * Forwards each call to the Renderer that Renderer.of finds for the wrapped object, or for the
 * given viewer in nativeGetComponent.
 */
package standin;

import com.brarevio.viewer.extensions.BNComLayerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNComLayerImpl natives: the layers of the document, their visibility and colours (see Renderer). */
@Implements(BNComLayerImpl.class)
public class ShadowBNComLayerImpl {
    @RealObject
    private BNComLayerImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected static long nativeGetComponent(Object viewer) {
        return Renderer.of(viewer).handle;
    }

    @Implementation
    protected boolean nativeIsSupport() {
        return renderer().supports("layer");
    }

    @Implementation
    protected int nativeGetCount() {
        return renderer().layerCount();
    }

    @Implementation
    protected int nativeGetVisibleColorAt(int index) {
        return renderer().layerColor(index);
    }

    @Implementation
    protected int nativeGetAllHiddenColor() {
        return renderer().allHiddenColor();
    }

    @Implementation
    protected String nativeGetLabelAt(int index) {
        return renderer().label(index);
    }

    @Implementation
    protected void nativeToggleVisibility(int index) {
        renderer().toggleLayer(index);
    }

    @Implementation
    protected void nativeToggleAll() {
        renderer().toggleAll();
    }

    @Implementation
    protected void nativeSelect(int index) {
        renderer().selectLayer(index);
    }
}
