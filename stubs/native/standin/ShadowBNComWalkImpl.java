package standin;

import com.brarevio.viewer.extensions.BNComWalkImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNComWalkImpl natives. */
@Implements(BNComWalkImpl.class)
public class ShadowBNComWalkImpl {
}
