package standin;

import com.brarevio.viewer.extensions.BNExtensionSnapshotImpl;

import org.robolectric.annotation.Implements;

/** Stand-in for BNViewer's (the native renderer's) BNExtensionSnapshotImpl natives. */
@Implements(BNExtensionSnapshotImpl.class)
public class ShadowBNExtensionSnapshotImpl {
}
