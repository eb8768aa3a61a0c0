package standin;

import com.brarevio.viewer.BNAppContext;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNAppContext natives. */
@Implements(BNAppContext.class)
public class ShadowBNAppContext {
}
