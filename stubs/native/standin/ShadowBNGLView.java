package standin;

import com.brarevio.viewer.BNGLView;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNGLView natives. */
@Implements(BNGLView.class)
public class ShadowBNGLView {
}
