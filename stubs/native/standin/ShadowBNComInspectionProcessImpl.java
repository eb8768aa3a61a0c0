package standin;

import com.brarevio.clouddrawing.components.BNComInspectionProcessImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComInspectionProcessImpl natives. */
@Implements(BNComInspectionProcessImpl.class)
public class ShadowBNComInspectionProcessImpl {
}
