package standin;

import com.brarevio.clouddrawing.components.BNComViewerAssist;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComViewerAssist natives. */
@Implements(BNComViewerAssist.class)
public class ShadowBNComViewerAssist {
}
