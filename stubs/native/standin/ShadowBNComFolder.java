package standin;

import com.brarevio.clouddrawing.components.BNComFolder;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFolder natives. */
@Implements(BNComFolder.class)
public class ShadowBNComFolder {
}
