package standin;

import com.brarevio.clouddrawing.components.BNComTagsImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComTagsImpl natives. */
@Implements(BNComTagsImpl.class)
public class ShadowBNComTagsImpl {
}
