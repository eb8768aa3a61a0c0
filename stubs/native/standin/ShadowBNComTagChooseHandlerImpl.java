package standin;

import com.brarevio.clouddrawing.components.BNComTagChooseHandlerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's tag choose handler (page 29): save commits the tag choice. */
@Implements(BNComTagChooseHandlerImpl.class)
public class ShadowBNComTagChooseHandlerImpl {
    @RealObject
    private BNComTagChooseHandlerImpl mReal;

    private ShadowBNComTagsImpl.Choice choice() {
        return Core.get().resolve(ReflectionHelpers.<Long>getField(mReal, "mNativePtr"));
    }

    @Implementation
    protected void nativeSaveTagChoices() {
        if (choice() != null) {
            choice().save(Core.get());
        }
    }

    @Implementation
    protected void nativeSelectTag(int index) {
        if (choice() != null) {
            choice().selected.clear();
            choice().selected.add(choice().name(index));
        }
    }
}
