package standin;

import com.brarevio.clouddrawing.components.BNComFileSharingFilesImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFileSharingFilesImpl natives. */
@Implements(BNComFileSharingFilesImpl.class)
public class ShadowBNComFileSharingFilesImpl {
}
