package standin;

import com.brarevio.viewer.BNAppContext;
import com.brarevio.viewer.BNGLView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNViewer's (the native renderer's) BNAppContext natives: binds the renderer to its view. */
@Implements(BNAppContext.class)
public class ShadowBNAppContext {
    @RealObject
    private BNAppContext mReal;

    @Implementation
    protected void assignOwnership(BNGLView owner) {
        ReflectionHelpers.setField(owner, "mNativePtr", mReal.mNativePtr);
        Renderer.of(mReal).own(owner);
    }
}
