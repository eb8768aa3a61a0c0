package standin;

import com.brarevio.viewer.extensions.BNExtensionSectionImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionSectionImpl natives: the section planes (see Renderer). */
@Implements(BNExtensionSectionImpl.class)
public class ShadowBNExtensionSectionImpl {
    @RealObject
    private BNExtensionSectionImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected boolean nativeIsSupport() {
        return renderer().supports("section");
    }

    @Implementation
    protected void nativeActivateSectionUp() {
        renderer().section(0);
    }

    @Implementation
    protected void nativeActivateSectionDown() {
        renderer().section(1);
    }

    @Implementation
    protected void nativeActivateSectionLeft() {
        renderer().section(2);
    }

    @Implementation
    protected void nativeActivateSectionRight() {
        renderer().section(3);
    }

    @Implementation
    protected void nativeActivateSectionFront() {
        renderer().section(4);
    }

    @Implementation
    protected void nativeActivateSectionBack() {
        renderer().section(5);
    }

    @Implementation
    protected void nativeCancel() {
        renderer().section(-1);
    }

    @Implementation
    protected void nativeToggleSimPlaneVisible() {
        renderer().togglePlane();
    }

    @Implementation
    protected boolean nativeIsSimPlaneVisible() {
        return renderer().planeVisible();
    }
}
