package standin;

import com.brarevio.clouddrawing.components.BNComChooseFilesImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComChooseFilesImpl natives. */
@Implements(BNComChooseFilesImpl.class)
public class ShadowBNComChooseFilesImpl {
}
