package standin;

import com.brarevio.viewer.extensions.BNComZoomRectImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNComZoomRectImpl natives. */
@Implements(BNComZoomRectImpl.class)
public class ShadowBNComZoomRectImpl {
}
