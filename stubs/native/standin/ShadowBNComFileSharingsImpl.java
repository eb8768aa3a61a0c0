package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.components.BNComFileSharingsImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComFileSharingsImpl natives. */
@Implements(BNComFileSharingsImpl.class)
public class ShadowBNComFileSharingsImpl {
    // ---- a received sharing (offered by the project list for a link on the clipboard) ----

    /** The id of the received sharing opened last, or null. */
    public String receiverSharingId;

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected void nativeOpenReceiverSharing(String receiverGroupId) {
        receiverSharingId = receiverGroupId;
        Core.get().showPage(IBNUIPageNavigation.ReceiverSharing, 0);
    }
}
