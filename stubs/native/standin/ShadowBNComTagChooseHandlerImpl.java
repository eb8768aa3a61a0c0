package standin;

import com.brarevio.clouddrawing.components.BNComTagChooseHandlerImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComTagChooseHandlerImpl natives. */
@Implements(BNComTagChooseHandlerImpl.class)
public class ShadowBNComTagChooseHandlerImpl {
}
