package standin;

import com.brarevio.viewer.extensions.BNComColorModeImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNComColorModeImpl natives. */
@Implements(BNComColorModeImpl.class)
public class ShadowBNComColorModeImpl {
}
