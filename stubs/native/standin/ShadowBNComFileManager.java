package standin;

import com.brarevio.clouddrawing.components.BNComFileManager;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFileManager natives. */
@Implements(BNComFileManager.class)
public class ShadowBNComFileManager {
}
