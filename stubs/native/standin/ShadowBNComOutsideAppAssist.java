package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComOutsideAppAssist;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's outside-app assist: the downloaded file of pages 11 and 26. */
@Implements(BNComOutsideAppAssist.class)
public class ShadowBNComOutsideAppAssist {
    @RealObject
    private BNComOutsideAppAssist mReal;

    private CoreFiles.Outside outside() {
        long handle = ReflectionHelpers.getField(mReal, "mNativePtr");
        CoreFiles.Outside outside = CoreFiles.get().outside(handle);
        return outside != null ? outside : new CoreFiles.Outside("", "", "");
    }

    @Implementation
    protected String nativeGetName() {
        return outside().name;
    }

    @Implementation
    protected String nativeGetMIME() {
        return outside().mime;
    }

    @Implementation
    protected String nativeGetPath() {
        return outside().path;
    }

    /** No app opens the file: the core says so. */
    @Implementation
    protected void nativeOnOpenFailure() {
        Core.get().hud(IBNErrorCodes.FILE_CANNOT_OPEN);
    }
}
