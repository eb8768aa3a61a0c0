package standin;

import com.brarevio.viewer.extensions.BNExtensionMarkupImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionMarkupImpl natives. */
@Implements(BNExtensionMarkupImpl.class)
public class ShadowBNExtensionMarkupImpl {
}
