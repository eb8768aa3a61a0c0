package standin;

import com.brarevio.viewer.BNUtilities;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNUtilities natives. */
@Implements(BNUtilities.class)
public class ShadowBNUtilities {
}
