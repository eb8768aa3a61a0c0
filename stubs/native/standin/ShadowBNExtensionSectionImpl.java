package standin;

import com.brarevio.viewer.extensions.BNExtensionSectionImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionSectionImpl natives. */
@Implements(BNExtensionSectionImpl.class)
public class ShadowBNExtensionSectionImpl {
}
