package standin;

import com.brarevio.clouddrawing.components.BNComOutsideAppAssist;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComOutsideAppAssist natives. */
@Implements(BNComOutsideAppAssist.class)
public class ShadowBNComOutsideAppAssist {
}
