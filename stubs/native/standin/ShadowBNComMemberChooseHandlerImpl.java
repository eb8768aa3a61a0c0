package standin;

import com.brarevio.clouddrawing.components.BNComMemberChooseHandlerImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComMemberChooseHandlerImpl natives. */
@Implements(BNComMemberChooseHandlerImpl.class)
public class ShadowBNComMemberChooseHandlerImpl {
}
