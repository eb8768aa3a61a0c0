package standin;

import com.brarevio.clouddrawing.components.BNComMemberChooseHandlerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stand-in for BNAppCommon's member choose handler (pages 17, 25): save commits the choice. */
@Implements(BNComMemberChooseHandlerImpl.class)
public class ShadowBNComMemberChooseHandlerImpl {
    @RealObject
    private BNComMemberChooseHandlerImpl mReal;

    @Implementation
    protected void nativeSave() {
        Core core = Core.get();
        ShadowBNComMembersImpl.Choice choice = core.resolve(ReflectionHelpers.<Long>getField(mReal, "mNativePtr"));
        if (choice != null) {
            choice.save(core);
        }
    }
}
