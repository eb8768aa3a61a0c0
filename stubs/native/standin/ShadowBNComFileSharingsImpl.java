package standin;

import com.brarevio.clouddrawing.components.BNComFileSharingsImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFileSharingsImpl natives. */
@Implements(BNComFileSharingsImpl.class)
public class ShadowBNComFileSharingsImpl {
}
