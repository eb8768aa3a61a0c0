package standin;

import com.brarevio.clouddrawing.components.BNComPriorityChooseHandlerImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComPriorityChooseHandlerImpl natives. */
@Implements(BNComPriorityChooseHandlerImpl.class)
public class ShadowBNComPriorityChooseHandlerImpl {
}
