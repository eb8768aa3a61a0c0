package standin;

import com.brarevio.clouddrawing.components.BNComViewerAssist;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's viewer assist: the document object of page 4 (format: CoreFiles.documentObject). */
@Implements(BNComViewerAssist.class)
public class ShadowBNComViewerAssist {
    @RealObject
    private BNComViewerAssist mReal;

    @Implementation
    protected String nativeGetDocumentObject() {
        long handle = ReflectionHelpers.getField(mReal, "mNativePtr");
        Object doc = Core.get().resolve(handle);
        return doc instanceof String ? (String) doc : "{}";
    }
}
