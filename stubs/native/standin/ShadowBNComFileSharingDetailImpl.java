/*
 * Answers the sharing detail's native calls from the shared SharingBook, reading the sharing it
 * shows and writing edits through book().put. Edits of an existing sharing, but not of a new
 * draft, are reported to the listener set by nativeTrackEditDataChanged. nativeOpenFileSharing
 * turns the files ticked in CoreFiles, with folders expanded to their files, into a draft and
 * shows the create page. nativeCreateSharing completes that page's listener once the book accepts
 * the draft. Opening the receiver dialog copies the receivers, so that closing it without keep
 * restores them.
 */
package standin;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComFileSharingDetailImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for BNAppCommon's BNComFileSharingDetailImpl natives. */
@Implements(BNComFileSharingDetailImpl.class)
public class ShadowBNComFileSharingDetailImpl {

    private static SharingBook book() {
        return SharingBook.get();
    }

    private static JSONObject shown() {
        return book().shown();
    }

    private static String field(String key) {
        JSONObject s = shown();
        return s == null ? "" : s.optString(key);
    }

    /** An edit of an existing sharing tells the tracker. */
    private static void changed() {
        if (!book().creating) {
            Core.done(book().tracker, true);
        }
    }

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected String nativeGetCreatorName() {
        return field("creator").isEmpty() ? "" : Core.get().userName(field("creator"));
    }

    @Implementation
    protected String nativeGetCreatorAvatar() {
        return field("creator").isEmpty() ? "" : Core.get().avatar(field("creator"));
    }

    @Implementation
    protected String nativeGetCreateTime() {
        return field("created");
    }

    @Implementation
    protected String nativeGetUpdateTime() {
        return field("created");
    }

    @Implementation
    protected void nativeGetDetail(IBNDataRefreshListener listener) {
        Core.done(listener, shown() != null);
    }

    @Implementation
    protected String nativeGetStatusDescription() {
        return book().statusText(shown());
    }

    @Implementation
    protected int nativeGetStatusColor() {
        return SharingBook.statusColor(shown());
    }

    @Implementation
    protected int nativeGetStatusType() {
        return shown() == null ? 1 : SharingBook.status(shown());
    }

    @Implementation
    protected String nativeGetDescription() {
        return field("description");
    }

    @Implementation
    protected void nativeSetDescription(String des) {
        book().put("description", des == null ? "" : des);
        changed();
    }

    @Implementation
    protected String nativeGetPublicType() {
        return book().publicText(shown());
    }

    /** 1 private, 0 public (the form's private switch). */
    @Implementation
    protected void nativeSetPublicType(int type) {
        book().put("public", type != 1);
        changed();
    }

    @Implementation
    protected int nativeGetType() {
        return shown() == null || shown().optBoolean("public") ? 0 : 1;
    }

    @Implementation
    protected int nativeGetValidTime() {
        return shown() == null ? 0 : shown().optInt("validDays");
    }

    @Implementation
    protected void nativeSetValidTime(int days) {
        book().put("validDays", Math.max(0, days));
        changed();
    }

    @Implementation
    protected String nativeGetValidDate() {
        return book().validDate(shown());
    }

    // ---- a new sharing (page 23) ----

    /** Takes the files ticked in the documents' sharing mode; with none, refuses. */
    @Implementation
    protected void nativeOpenFileSharing(IBNDataRefreshListener listener) {
        ArrayList<String> files = new ArrayList<>();
        for (JSONObject entry : CoreFiles.get().choices()) {
            collect(entry, files);
        }
        if (files.isEmpty()) {
            Core.get().hud(IBNErrorCodes.SI_File_Needed);
            Core.done(listener, false);
            return;
        }
        SharingBook book = book();
        book.current = null;
        book.edit = book.newDraft(files);
        book.creating = true;
        book.createListener = listener;
        Core.get().showPage(IBNUIPageNavigation.CreateFileSharing, 0);
    }

    private static void collect(JSONObject entry, List<String> files) {
        if (!CoreFiles.isFolder(entry)) {
            if (!files.contains(entry.optString("id"))) {
                files.add(entry.optString("id"));
            }
            return;
        }
        JSONArray children = entry.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            collect(children.optJSONObject(i), files);
        }
    }

    @Implementation
    protected void nativeCloseFileSharing() {
        Core.get().dismissPage(IBNUIPageNavigation.CreateFileSharing);
    }

    @Implementation
    protected void nativeCreateSharing() {
        SharingBook book = book();
        if (!book.create()) {
            return;
        }
        Object listener = book.createListener;
        book.createListener = null;
        Core.get().dismissPage(IBNUIPageNavigation.CreateFileSharing);
        Core.done(listener, true);
    }

    // ---- receivers ----

    @Implementation
    protected String[] nativeGetSharingMemberNames() {
        return book().names("members");
    }

    @Implementation
    protected String[] nativeGetSharingGroupNames() {
        return book().names("groups");
    }

    @Implementation
    protected String[] nativeGetSharingOrganizationNames() {
        return book().names("organizations");
    }

    @Implementation
    protected String[] nativeGetSharingPhoneNames() {
        return book().names("phones");
    }

    @Implementation
    protected String[] nativeGetSharingMemberAvatars() {
        return book().avatars("members");
    }

    @Implementation
    protected String[] nativeGetSharingGroupAvatars() {
        return book().avatars("groups");
    }

    @Implementation
    protected String[] nativeGetSharingOrganizationAvatars() {
        return book().avatars("organizations");
    }

    @Implementation
    protected String[] nativeGetSharingMemberIds() {
        return book().receivers("members").toArray(new String[0]);
    }

    @Implementation
    protected String[] nativeGetSharingGroupIds() {
        return book().receivers("groups").toArray(new String[0]);
    }

    @Implementation
    protected String[] nativeGetSharingOrganizationIds() {
        return book().receivers("organizations").toArray(new String[0]);
    }

    @Implementation
    protected void nativeOpenAddSharingMember(IBNDataRefreshListener listener) {
        SharingBook book = book();
        JSONObject s = book.editing();
        if (s == null) {
            Core.done(listener, false);
            return;
        }
        book.savedReceivers = SharingBook.copy(s.optJSONObject("receivers"));
        book.addMemberListener = listener;
        Core.get().showPage(IBNUIPageNavigation.ADD_SHARING_MEMBER, 0);
    }

    @Implementation
    protected void nativeCloseAddSharingMember(boolean keep) {
        SharingBook book = book();
        Object listener = book.addMemberListener;
        book.addMemberListener = null;
        if (keep) {
            book.savedReceivers = null;
            changed();
        } else if (book.savedReceivers != null) {
            book.restoreReceivers();
        }
        Core.get().dismissPage(IBNUIPageNavigation.ADD_SHARING_MEMBER);
        Core.done(listener, keep);
    }

    private static ShadowBNComMembersImpl.Choice choice(String kind, Object listener) {
        return new ShadowBNComMembersImpl.Choice(book().receivers(kind), false, ids -> {
            book().setReceivers(kind, ids);
            Core.done(listener, true);
        });
    }

    /** The members of the project, but the user. */
    @Implementation
    protected void nativeOpenMemberChooser(IBNDataRefreshListener listener) {
        Core core = Core.get();
        ArrayList<String> phones = IssueBook.list(core.project == null ? null : core.project.optJSONArray("members"));
        phones.remove(book().me());
        choice("members", listener).addUsers(core, phones).open(core, IBNUIPageNavigation.CHOOSER);
    }

    @Implementation
    protected void nativeOpenGroupChooser(IBNDataRefreshListener listener) {
        openEntities("groups", listener);
    }

    @Implementation
    protected void nativeOpenOrganizationChooser(IBNDataRefreshListener listener) {
        openEntities("organizations", listener);
    }

    /** Groups or organizations, each with its members' names. */
    private static void openEntities(String kind, Object listener) {
        Core core = Core.get();
        ShadowBNComMembersImpl.Choice choice = choice(kind, listener);
        JSONArray all = core.data.optJSONArray(kind);
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject e = all.optJSONObject(i);
            ArrayList<String> names = new ArrayList<>();
            for (String phone : IssueBook.list(e.optJSONArray("members"))) {
                names.add(core.userName(phone));
            }
            choice.add(e.optString("id"), e.optString("name"), book().entityAvatar(kind, e.optString("id")),
                    IssueBook.join(names));
        }
        choice.open(core, IBNUIPageNavigation.CHOOSER);
    }

    @Implementation
    protected void nativeCloseChooser() {
        Core.get().dismissPage(IBNUIPageNavigation.CHOOSER);
    }

    /** Adds a phone receiver; an empty or malformed number is refused with the core's message. */
    @Implementation
    protected void nativeSetSharingPhoneNames(String phone) {
        String number = phone == null ? "" : phone.trim();
        if (number.isEmpty()) {
            Core.get().hud(IBNErrorCodes.SI_Phone_Empty);
            return;
        }
        if (!number.matches("1[3-9]\\d{9}")) {
            Core.get().hud(IBNErrorCodes.SI_Phone_Format_Error);
            return;
        }
        ArrayList<String> phones = book().receivers("phones");
        if (!phones.contains(number)) {
            phones.add(number);
            book().setReceivers("phones", phones);
        }
    }

    @Implementation
    protected String nativeGetReceiverResult() {
        return Core.get().text(IBNErrorCodes.SI_Receiver_Result, String.valueOf(book().people(shown()).size()));
    }

    @Implementation
    protected void nativeRemoveReceiver(String name, String avatar, String id) {
        book().remove(name, avatar, id);
    }

    // ---- an existing sharing (page 36) ----

    @Implementation
    protected void nativeSaveEdit(IBNDataRefreshListener listener) {
        book().saveEdit();
        Core.done(listener, true);
    }

    @Implementation
    protected void nativeCancelEdit() {
        book().edit = null;
        book().tracker = null;
    }

    @Implementation
    protected void nativeTrackEditDataChanged(IBNDataRefreshListener listener) {
        book().tracker = listener;
    }

    @Implementation
    protected String nativeGetPermissionContent() {
        return book().permissionContent();
    }

    @Implementation
    protected void nativeDoSharingAction() {
        if (book().current != null) {
            book().doAction(book().current);
        }
    }

    @Implementation
    protected void nativeCopySharingLink(Object listener) {
        JSONObject s = book().current;
        if (s != null) {
            book().link(s);
        }
        Core.done(listener, s != null);
    }

    @Implementation
    protected String nativeGetCopyLink() {
        return book().link;
    }

    @Implementation
    protected String nativeGetSharingActionName() {
        return book().actionName(book().current);
    }

    @Implementation
    protected void nativeClearSharingFlag() {
    }

    @Implementation
    protected String nativeGetSharingFlag() {
        return "";
    }
}
