package standin;

import com.brarevio.viewer.BNViewer;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNViewer natives. */
@Implements(BNViewer.class)
public class ShadowBNViewer {
}
