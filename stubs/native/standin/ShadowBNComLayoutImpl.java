package standin;

import com.brarevio.viewer.extensions.BNComLayoutImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNComLayoutImpl natives. */
@Implements(BNComLayoutImpl.class)
public class ShadowBNComLayoutImpl {
}
