package standin;

import com.brarevio.viewer.extensions.BNExtensionDocumentImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionDocumentImpl natives. */
@Implements(BNExtensionDocumentImpl.class)
public class ShadowBNExtensionDocumentImpl {
}
