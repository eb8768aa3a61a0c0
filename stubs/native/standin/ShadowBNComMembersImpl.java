package standin;

import com.brarevio.clouddrawing.components.BNComMembersImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComMembersImpl natives. */
@Implements(BNComMembersImpl.class)
public class ShadowBNComMembersImpl {
}
