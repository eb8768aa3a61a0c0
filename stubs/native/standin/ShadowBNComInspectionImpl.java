package standin;

import com.brarevio.clouddrawing.components.BNComInspectionImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComInspectionImpl natives. */
@Implements(BNComInspectionImpl.class)
public class ShadowBNComInspectionImpl {
}
