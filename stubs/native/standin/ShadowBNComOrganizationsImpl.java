package standin;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComOrganizationsImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/** Stand-in for BNAppCommon's organizations: the user's organizations, members and invitations. */
@Implements(BNComOrganizationsImpl.class)
public class ShadowBNComOrganizationsImpl {
    /** The kinds of invitation, in the order of the invite menu (runInvite's index). */
    private static final int INVITE_MEMBER = 0;
    private static final int INVITE_ORGANIZATION = 1;
    private static final String INVITE_BASE = "https://apps.example/web/invite";

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    /** The role of the user decides what they may invite; it is read from the model on each call. */
    @Implementation
    protected void nativeGetRoleInfo(IBNDataRefreshListener listener) {
        Core.done(listener, Core.get().user != null);
    }

    /** 0: no organization, nothing to invite; 1: members only; 2: members and organizations (an admin). */
    @Implementation
    protected int nativeGetInviteCount() {
        ArrayList<JSONObject> mine = myOrganizations();
        if (mine.isEmpty()) {
            return 0;
        }
        return adminOrganizations(mine).isEmpty() ? 1 : 2;
    }

    /** The organizations the last refresh listed (narrowed by the filter). */
    private ArrayList<JSONObject> mOrganizations = new ArrayList<>();
    private String mFilter = "";
    private String mSelected = "";
    private IBNDataRefreshListener mPickTracker;
    private int mInviteKind = INVITE_MEMBER;
    private String mInviteURL = "";
    /** The phone's contacts as the app handed them over, in step by index. */
    private final ArrayList<String> mContactNames = new ArrayList<>();
    private final ArrayList<String> mContactPhones = new ArrayList<>();
    private final ArrayList<String> mContactAvatars = new ArrayList<>();
    private final ArrayList<Integer> mContactStates = new ArrayList<>();
    private String mContactFilter = "";

    // ---- the model ----

    private static ArrayList<JSONObject> myOrganizations() {
        Core core = Core.get();
        ArrayList<JSONObject> mine = new ArrayList<>();
        JSONArray all = core.data.optJSONArray("organizations");
        for (int i = 0; core.user != null && i < all.length(); i++) {
            JSONObject o = all.optJSONObject(i);
            if (Core.contains(o.optJSONArray("members"), core.user.optString("phone"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    private static ArrayList<JSONObject> adminOrganizations(ArrayList<JSONObject> mine) {
        ArrayList<JSONObject> admin = new ArrayList<>();
        for (JSONObject o : mine) {
            if (Core.contains(o.optJSONArray("admins"), Core.get().user.optString("phone"))) {
                admin.add(o);
            }
        }
        return admin;
    }

    private static boolean matches(String text, String filter) {
        return text.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT));
    }

    /** A member's name: the account's, else the name the member was invited under, else the phone. */
    private static String memberName(JSONObject organization, String phone) {
        JSONObject user = Core.get().findUser(phone);
        if (user != null) {
            return user.optString("name");
        }
        JSONArray invited = organization.optJSONArray("invited");
        for (int i = 0; invited != null && i < invited.length(); i++) {
            if (phone.equals(invited.optJSONObject(i).optString("phone"))) {
                return invited.optJSONObject(i).optString("name");
            }
        }
        return phone;
    }

    /**
     * The members of a listed organization, read from the model each time: all of them when the
     * organization's name matches the filter, else those whose names match.
     */
    private ArrayList<String> members(JSONObject o) {
        JSONArray phones = o.optJSONArray("members");
        boolean all = mFilter.isEmpty() || matches(o.optString("name"), mFilter);
        ArrayList<String> shown = new ArrayList<>();
        for (int i = 0; i < phones.length(); i++) {
            if (all || matches(memberName(o, phones.optString(i)), mFilter)) {
                shown.add(phones.optString(i));
            }
        }
        return shown;
    }

    private static JSONObject byName(ArrayList<JSONObject> organizations, String name) {
        for (JSONObject o : organizations) {
            if (o.optString("name").equals(name)) {
                return o;
            }
        }
        return null;
    }

    // ---- the organization list ----

    @Implementation
    protected void nativeRefresh(Object listener) {
        ArrayList<JSONObject> listed = new ArrayList<>();
        for (JSONObject o : myOrganizations()) {
            if (!members(o).isEmpty() || matches(o.optString("name"), mFilter)) {
                listed.add(o);
            }
        }
        mOrganizations = listed;
        Core.done(listener, Core.get().user != null);
    }

    @Implementation
    protected int nativeGetOrganizationCount() {
        return mOrganizations.size();
    }

    /** The header: the name with the organization's head count. */
    @Implementation
    protected String nativeGetOrganizationName(int index) {
        JSONObject o = mOrganizations.get(index);
        return Core.get().text(IBNErrorCodes.ORGANIZATION_NAME_COUNT, o.optString("name"),
                String.valueOf(o.optJSONArray("members").length()));
    }

    @Implementation
    protected int nativeGetMemberCount(int organizationIndex) {
        return members(mOrganizations.get(organizationIndex)).size();
    }

    @Implementation
    protected String nativeGetMemberName(int organizationIndex, int memberIndex) {
        JSONObject o = mOrganizations.get(organizationIndex);
        return memberName(o, members(o).get(memberIndex));
    }

    @Implementation
    protected String nativeGetMemberAvatar(int organizationIndex, int memberIndex) {
        return Core.get().avatar(members(mOrganizations.get(organizationIndex)).get(memberIndex));
    }

    @Implementation
    protected void nativeSetFilter(String filter) {
        mFilter = filter == null ? "" : filter.trim();
    }

    // ---- invitations ----

    @Implementation
    protected String nativeGetInviteName(int index) {
        return Core.get().text(index == INVITE_MEMBER ? IBNErrorCodes.INVITE_MEMBER : IBNErrorCodes.INVITE_ORGANIZATION);
    }

    @Implementation
    protected int nativeGetInviteType(int index) {
        return index;
    }

    /** Inviting a member starts on the add-member page; inviting an organization shows its QR code. */
    @Implementation
    protected void nativeRunInvite(int index) {
        if (index == INVITE_MEMBER) {
            Core.get().showPage(IBNUIPageNavigation.AddMembers, 0);
        } else {
            showInvitation(INVITE_ORGANIZATION);
        }
    }

    private void showInvitation(int kind) {
        mInviteKind = kind;
        mInviteURL = "";
        Core.get().showPage(IBNUIPageNavigation.Invitation, 0);
    }

    @Implementation
    protected String[] nativeGetOrganizationNames() {
        String[] names = new String[mOrganizations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mOrganizations.get(i).optString("name");
        }
        return names;
    }

    @Implementation
    protected void nativeSetSelectOrganizationName(String name) {
        String chosen = name == null ? "" : name;
        if (!chosen.equals(mSelected)) {
            mSelected = chosen;
            Core.done(mPickTracker, true);
        }
    }

    @Implementation
    protected String nativeGetSelectOrganizationName() {
        return mSelected;
    }

    @Implementation
    protected void nativeTrackPickOrganizationChange(IBNDataRefreshListener listener) {
        mPickTracker = listener;
    }

    /**
     * The organization an invitation is for: the chosen one; an organization invitation falls back
     * to the first one the user administers.
     */
    private JSONObject inviteOrganization() {
        ArrayList<JSONObject> mine = myOrganizations();
        JSONObject chosen = byName(mine, mSelected);
        if (mInviteKind == INVITE_ORGANIZATION) {
            ArrayList<JSONObject> admin = adminOrganizations(mine);
            return admin.contains(chosen) || admin.isEmpty() ? chosen : admin.get(0);
        }
        return chosen;
    }

    /** The cloud issues a link that lets whoever opens it join the organization. */
    @Implementation
    protected void nativeGenerateInviteLink(IBNDataRefreshListener listener) {
        Core core = Core.get();
        JSONObject o = core.user == null ? null : inviteOrganization();
        if (o == null) {
            mInviteURL = "";
            core.hud(IBNErrorCodes.ORGANIZATION_NONE);
            Core.done(listener, false);
            return;
        }
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String type = mInviteKind == INVITE_ORGANIZATION ? "organization" : "member";
        try {
            JSONObject link = new JSONObject().put("code", code).put("type", type)
                    .put("inviter", core.user.optString("phone"));
            if (!o.has("links")) {
                o.put("links", new JSONArray());
            }
            o.optJSONArray("links").put(link);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mInviteURL = INVITE_BASE + "?type=" + type + "&org=" + o.optString("id") + "&code=" + code;
        Core.done(listener, true);
    }

    @Implementation
    protected String nativeGetInviteURL() {
        return mInviteURL;
    }

    @Implementation
    protected String nativeGetInviteTitle() {
        return Core.get().text(mInviteKind == INVITE_ORGANIZATION
                ? IBNErrorCodes.INVITE_ORGANIZATION_TITLE : IBNErrorCodes.INVITE_MEMBER_TITLE);
    }

    @Implementation
    protected String nativeGetInviteQRTitle() {
        return Core.get().text(IBNErrorCodes.INVITE_ORGANIZATION_QRTITLE);
    }

    @Implementation
    protected String nativeGetInvitePrompt() {
        return Core.get().text(mInviteKind == INVITE_ORGANIZATION
                ? IBNErrorCodes.INVITE_ORGANIZATION_PROMPT : IBNErrorCodes.INVITE_MEMBER_PROMPT);
    }

    @Implementation
    protected void nativeShowInviteMember() {
        showInvitation(INVITE_MEMBER);
    }

    @Implementation
    protected void nativeShowInviteContact() {
        Core.get().showPage(IBNUIPageNavigation.InviteContacts, 0);
    }

    @Implementation
    protected void nativeShowPickOrganization() {
        Core.get().showPage(IBNUIPageNavigation.PickOrganization, 0);
    }

    // ---- the phone's contacts ----

    /** Indexes of the contacts that the contact filter lets through. */
    private ArrayList<Integer> contacts() {
        ArrayList<Integer> shown = new ArrayList<>();
        for (int i = 0; i < mContactNames.size(); i++) {
            if (mContactFilter.isEmpty() || matches(mContactNames.get(i), mContactFilter)
                    || matches(field(mContactPhones, i), mContactFilter)) {
                shown.add(i);
            }
        }
        return shown;
    }

    private static String field(ArrayList<String> list, int index) {
        return index < list.size() ? list.get(index) : "";
    }

    @Implementation
    protected int nativeGetContactCount() {
        return contacts().size();
    }

    @Implementation
    protected void nativeAddContactName(String str) {
        mContactNames.add(str == null ? "" : str);
    }

    @Implementation
    protected void nativeAddContactPhone(String str) {
        mContactPhones.add(str == null ? "" : str);
    }

    @Implementation
    protected void nativeAddContactAvatar(String str) {
        mContactAvatars.add(str == null ? "" : str);
    }

    @Implementation
    protected void nativeAddContactState(int state) {
        mContactStates.add(state);
    }

    @Implementation
    protected String nativeGetContactName(int index) {
        return mContactNames.get(contacts().get(index));
    }

    @Implementation
    protected String nativeGetContactPhone(int selectedIndex) {
        return field(mContactPhones, contacts().get(selectedIndex));
    }

    @Implementation
    protected String nativeGetContactAvatar(int selectedIndex) {
        return field(mContactAvatars, contacts().get(selectedIndex));
    }

    /** Added: invited here, or already a member of the chosen organization. */
    @Implementation
    protected boolean nativeGetContactState(int selectedIndex) {
        int i = contacts().get(selectedIndex);
        if (i < mContactStates.size() && mContactStates.get(i) != 0) {
            return true;
        }
        JSONObject o = byName(myOrganizations(), mSelected);
        return o != null && Core.contains(o.optJSONArray("members"), mobile(field(mContactPhones, i)));
    }

    @Implementation
    protected void nativeSetContactFilter(String filter) {
        mContactFilter = filter == null ? "" : filter.trim();
    }

    @Implementation
    protected void nativeClearContactData() {
        mContactNames.clear();
        mContactPhones.clear();
        mContactAvatars.clear();
        mContactStates.clear();
    }

    /** A phone number as the cloud keeps it: digits without the country code. */
    private static String mobile(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[\\s()-]", "");
        return digits.startsWith("+86") ? digits.substring(3) : digits;
    }

    /**
     * Invites the person (called with a contact's name and phone) into the chosen organization:
     * they are a member from now on, in the invited state until they sign up.
     */
    @Implementation
    protected void nativeInviteMembers(String name, String phone, IBNDataRefreshListener listener) {
        Core core = Core.get();
        JSONObject o = core.user == null ? null : byName(myOrganizations(), mSelected);
        String number = mobile(phone);
        if (o == null) {
            core.hud(IBNErrorCodes.ORGANIZATION_NONE);
            Core.done(listener, false);
            return;
        }
        if (!ShadowBNComLoginImpl.isPhone(number)) {
            core.hud(IBNErrorCodes.SI_Phone_Format_Error);
            Core.done(listener, false);
            return;
        }
        if (!Core.contains(o.optJSONArray("members"), number)) {
            try {
                o.optJSONArray("members").put(number);
                if (!o.has("invited")) {
                    o.put("invited", new JSONArray());
                }
                o.optJSONArray("invited").put(new JSONObject().put("phone", number).put("name", name)
                        .put("inviter", core.user.optString("phone")));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = 0; i < mContactPhones.size(); i++) {
            if (mobile(mContactPhones.get(i)).equals(number)) {
                while (mContactStates.size() <= i) {
                    mContactStates.add(0);
                }
                mContactStates.set(i, 1);
            }
        }
        core.hud(IBNErrorCodes.SI_Operation_Success);
        Core.done(listener, true);
    }
}
