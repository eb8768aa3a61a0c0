package standin;

import com.brarevio.viewer.extensions.BNExtensionDocumentImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionDocumentImpl natives: the document name and its versions (see Renderer). */
@Implements(BNExtensionDocumentImpl.class)
public class ShadowBNExtensionDocumentImpl {
    @RealObject
    private BNExtensionDocumentImpl mReal;

    private Renderer renderer() {
        return Renderer.of(mReal);
    }

    @Implementation
    protected String nativeGetName() {
        return renderer().name();
    }

    @Implementation
    protected String[] nativeGetVersions() {
        return renderer().versions();
    }

    @Implementation
    protected int nativeGetSelectedIndex() {
        return renderer().selectedVersion();
    }

    @Implementation
    protected void nativeSelectVersion(int index) {
        renderer().selectVersion(index);
    }
}
