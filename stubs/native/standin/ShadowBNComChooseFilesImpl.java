/*
 * Each native call looks up the CoreFiles chooser under this object's mNativePtr; with none, the
 * flags are false and the root is 0.
 */
package standin;

import com.brarevio.clouddrawing.components.BNComChooseFilesImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's file chooser of page 19 (see CoreFiles.choose). */
@Implements(BNComChooseFilesImpl.class)
public class ShadowBNComChooseFilesImpl {
    @RealObject
    private BNComChooseFilesImpl mReal;

    private CoreFiles.Chooser chooser() {
        long handle = ReflectionHelpers.getField(mReal, "mNativePtr");
        return CoreFiles.get().chooser(handle);
    }

    @Implementation
    protected boolean nativeIsSingleChoice() {
        CoreFiles.Chooser chooser = chooser();
        return chooser != null && chooser.single;
    }

    @Implementation
    protected boolean nativeIsFolderOnly() {
        CoreFiles.Chooser chooser = chooser();
        return chooser != null && chooser.folderOnly;
    }

    @Implementation
    protected void nativeCancelChoices() {
        CoreFiles.get().cancelChoices(chooser());
    }

    @Implementation
    protected void nativeSaveChoices() {
        CoreFiles.get().saveChoices(chooser());
    }

    @Implementation
    protected long nativeGetRootFolder() {
        CoreFiles.Chooser chooser = chooser();
        return chooser == null ? 0 : CoreFiles.get().handle(chooser.root);
    }
}
