package standin;

import com.brarevio.clouddrawing.components.BNComFileSharingDetailImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFileSharingDetailImpl natives. */
@Implements(BNComFileSharingDetailImpl.class)
public class ShadowBNComFileSharingDetailImpl {
}
