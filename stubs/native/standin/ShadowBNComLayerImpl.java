package standin;

import com.brarevio.viewer.extensions.BNComLayerImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNComLayerImpl natives. */
@Implements(BNComLayerImpl.class)
public class ShadowBNComLayerImpl {
}
