package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.components.BNComFileSharingsImpl;

import org.json.JSONObject;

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
        SharingBook.get().receive(receiverGroupId);
    }

    @Implementation
    protected void nativeCloseReceiverSharing() {
        Core.get().dismissPage(IBNUIPageNavigation.ReceiverSharing);
    }

    @Implementation
    protected void nativeCheckPermission(Object listener) {
        SharingBook.get().checkPermission();
        Core.done(listener, true);
    }

    @Implementation
    protected boolean nativeGetCheckPermission() {
        return SharingBook.get().permitted;
    }

    // ---- the project's sharings ----

    private static JSONObject row(int i) {
        return SharingBook.get().rows.get(i);
    }

    @Implementation
    protected String nativeGetModuleName() {
        return "fileSharings";
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        SharingBook book = SharingBook.get();
        Core.answer(listener, true, book.rows, book.refresh());
    }

    @Implementation
    protected void nativeLoadMore(Object listener) {
        SharingBook book = SharingBook.get();
        Core.answer(listener, true, book.rows, book.loadMore());
    }

    @Implementation
    protected int nativeGetCount() {
        return SharingBook.get().rows.size();
    }

    @Implementation
    protected String nativeGetCreatorName(int i) {
        return Core.get().userName(row(i).optString("creator"));
    }

    @Implementation
    protected String nativeGetCreatorAvatar(int i) {
        return Core.get().avatar(row(i).optString("creator"));
    }

    @Implementation
    protected String nativeGetCreatedTime(int i) {
        return row(i).optString("created");
    }

    @Implementation
    protected String nativeGetStatus(int i) {
        return SharingBook.get().statusText(row(i));
    }

    @Implementation
    protected int nativeGetStatusColor(int i) {
        return SharingBook.statusColor(row(i));
    }

    @Implementation
    protected int nativeGetStatusType(int i) {
        return SharingBook.status(row(i));
    }

    @Implementation
    protected String nativeGetDescription(int i) {
        return row(i).optString("description");
    }

    @Implementation
    protected String nativeGetPublicType(int i) {
        return SharingBook.get().publicText(row(i));
    }

    @Implementation
    protected String nativeGetSharingActionName(int i) {
        return SharingBook.get().actionName(row(i));
    }

    @Implementation
    protected void nativeDoSharingAction(int i, Object listener) {
        SharingBook.get().doAction(row(i));
        Core.done(listener, true);
    }

    @Implementation
    protected void nativeCopySharingLink(int i, Object listener) {
        SharingBook.get().link(row(i));
        Core.done(listener, true);
    }

    @Implementation
    protected String nativeGetCopyLink() {
        return SharingBook.get().link;
    }

    /** Shows the sharing's management page (36). */
    @Implementation
    protected void nativeOpen(int i) {
        SharingBook book = SharingBook.get();
        book.current = row(i);
        book.edit = null;
        book.creating = false;
        Core.get().showPage(IBNUIPageNavigation.FileSharingDetail, 0);
    }
}
