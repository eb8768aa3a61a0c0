package standin;

import com.brarevio.viewer.extensions.BNExtensionMeasureImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionMeasureImpl natives. */
@Implements(BNExtensionMeasureImpl.class)
public class ShadowBNExtensionMeasureImpl {
}
