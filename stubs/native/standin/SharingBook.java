package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/** Stand-in for BNAppCommon's file-sharing workspace, shared by its fileSharings, sharingDetail and fileSharingFiles. */
final class SharingBook {
    // A sharing of the seed (a project's "sharings"): "id", "description", "creator", "created",
    // "public", "password", "validDays" (0 permanent), "status" (0 sharing, 1 cancelled, 2 expired),
    // "files" (file ids of its project), "receivers" {"members", "groups", "organizations", "phones"}.
    // The book keeps the rows the list loaded, the sharing that sharingDetail and fileSharingFiles
    // show, its edit copy or the new draft, the received sharing and the password its link gave.

    static final String LINK = "https://cloud.brarevio.example/api/doc/distribution/v1.0/get/detail?id=";
    static final String[] KINDS = {"members", "groups", "organizations", "phones"};
    static final int[] STATUS_TEXTS = {IBNErrorCodes.SI_FileShare_Sharing, IBNErrorCodes.SI_FileShare_Cancel,
            IBNErrorCodes.SI_FileShare_Expired};
    static final int[] STATUS_COLORS = {0xFF4CAF50, 0xFF9E9E9E, 0xFFF44336};
    /** Rows a refresh or a loadMore fetches. */
    static final int PAGE = 10;

    private static SharingBook sBook;

    final Core core;
    final ArrayList<JSONObject> rows = new ArrayList<>();
    /** The sharing that sharingDetail and fileSharingFiles show (opened, or received); null for none. */
    JSONObject current;
    /** The edit copy of current, or the new draft; null while nothing is edited. */
    JSONObject edit;
    boolean creating;
    /** The receivers as they were when page 24 opened (restored on cancel). */
    JSONObject savedReceivers;
    /** trackEditDataChanged's listener. */
    Object tracker;
    /** Listeners of openFileSharing and openAddSharingMember. */
    Object createListener;
    Object addMemberListener;
    /** The received sharing's link password ("" for none) and the result of its permission check. */
    String linkPassword = "";
    boolean permitted;
    /** The link the last copy produced. */
    String link = "";
    /** fileSharingFiles: the area (0 File, 1 Vault, 2 Archive). */
    int fileType;
    private int mNextId = 1;
    private final Random mRandom = new Random();

    private SharingBook(Core core) {
        this.core = core;
        core.onDismiss(this::onDismiss);
    }

    static SharingBook get() {
        Core core = Core.get();
        if (sBook == null || sBook.core != core) {
            sBook = new SharingBook(core);
        }
        return sBook;
    }

    String me() {
        return core.user == null ? "" : core.user.optString("phone");
    }

    JSONArray sharings() {
        JSONArray list = core.project == null ? null : core.project.optJSONArray("sharings");
        return list == null ? new JSONArray() : list;
    }

    // ---- the list ----

    /** Fetches the first page: the rows that the list shows once the fetch answers. */
    ArrayList<JSONObject> refresh() {
        ArrayList<JSONObject> fetched = new ArrayList<>();
        JSONArray all = sharings();
        for (int i = 0; i < all.length() && i < PAGE; i++) {
            fetched.add(all.optJSONObject(i));
        }
        return fetched;
    }

    /** Fetches the next page: the rows with it, or null when there is none. */
    ArrayList<JSONObject> loadMore() {
        JSONArray all = sharings();
        if (rows.size() >= all.length()) {
            return null;
        }
        int to = Math.min(all.length(), rows.size() + PAGE);
        ArrayList<JSONObject> fetched = new ArrayList<>();
        for (int i = 0; i < to; i++) {
            fetched.add(all.optJSONObject(i));
        }
        return fetched;
    }

    // ---- a sharing's state ----

    static Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // Not yet dated: now.
        }
        return c;
    }

    /** 0 sharing, 1 cancelled, 2 expired (marked so, or its validity is over). */
    static int status(JSONObject s) {
        int status = s.optInt("status");
        if (status == 0 && s.optInt("validDays") > 0) {
            Calendar end = parse(s.optString("created"));
            end.add(Calendar.DAY_OF_MONTH, s.optInt("validDays"));
            if (end.before(Calendar.getInstance())) {
                return 2;
            }
        }
        return status;
    }

    String statusText(JSONObject s) {
        return s == null ? "" : core.text(STATUS_TEXTS[status(s)]);
    }

    static int statusColor(JSONObject s) {
        return s == null ? 0 : STATUS_COLORS[status(s)];
    }

    String publicText(JSONObject s) {
        return s == null ? "" : core.text(s.optBoolean("public")
                ? IBNErrorCodes.SI_FileShare_Public : IBNErrorCodes.SI_FileShare_Private);
    }

    String actionName(JSONObject s) {
        return s == null ? "" : core.text(status(s) == 0 ? IBNErrorCodes.SI_Cancel_Share : IBNErrorCodes.SI_Retry_Share);
    }

    /** Cancels a running sharing, or shares a cancelled or expired one again from now. */
    void doAction(JSONObject s) {
        try {
            if (status(s) == 0) {
                s.put("status", 1);
            } else {
                s.put("status", 0).put("created", IssueBook.now());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        core.hud(IBNErrorCodes.SI_Operation_Success);
    }

    /** The link; a private sharing's carries its password. */
    String link(JSONObject s) {
        link = LINK + s.optString("id") + (s.optBoolean("public") ? "" : "&pwd=" + s.optString("password"));
        return link;
    }

    String validDate(JSONObject s) {
        if (s == null) {
            return "";
        }
        if (s.optInt("validDays") == 0) {
            return core.text(IBNErrorCodes.SI_FileShare_Permanent_Valid);
        }
        Calendar end = parse(s.optString("created"));
        end.add(Calendar.DAY_OF_MONTH, s.optInt("validDays"));
        return core.text(IBNErrorCodes.SI_FileShare_Valid_Date,
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime()));
    }

    // ---- the detail, the draft, the edit copy ----

    /** What sharingDetail shows: the draft or edit copy, else the sharing. */
    JSONObject shown() {
        return edit != null ? edit : current;
    }

    /** What a change goes to: the draft, or the edit copy of the sharing (made at the first change). */
    JSONObject editing() {
        if (edit == null && current != null) {
            edit = copy(current);
        }
        return edit;
    }

    static JSONObject copy(JSONObject s) {
        try {
            return new JSONObject(s.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject newDraft(List<String> files) {
        JSONObject draft = new JSONObject();
        try {
            JSONObject receivers = new JSONObject();
            for (String kind : KINDS) {
                receivers.put(kind, new JSONArray());
            }
            draft.put("id", "").put("description", "").put("creator", me()).put("created", "")
                    .put("public", true).put("password", "").put("validDays", 0).put("status", 0)
                    .put("files", new JSONArray(files)).put("receivers", receivers);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return draft;
    }

    void put(String key, Object value) {
        JSONObject s = editing();
        if (s != null) {
            try {
                s.put(key, value);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates the draft in the project's sharings (newest first); false with the core's message. */
    boolean create() {
        JSONObject draft = edit;
        if (draft == null || draft.optJSONArray("files").length() == 0) {
            core.hud(IBNErrorCodes.SI_File_Needed);
            return false;
        }
        if (draft.optString("description").trim().isEmpty()) {
            core.hud(IBNErrorCodes.SI_Description_Input);
            return false;
        }
        try {
            String id;
            do {
                id = "s" + core.project.optString("id") + "-" + mNextId++;
            } while (find(id) != null);
            draft.put("id", id).put("created", IssueBook.now()).put("description", draft.optString("description").trim());
            if (!draft.optBoolean("public")) {
                draft.put("password", password());
            }
            JSONArray list = core.project.optJSONArray("sharings");
            if (list == null) {
                list = new JSONArray();
                core.project.put("sharings", list);
            }
            JSONArray sorted = new JSONArray().put(draft);
            for (int i = 0; i < list.length(); i++) {
                sorted.put(list.opt(i));
            }
            core.project.put("sharings", sorted);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        edit = null;
        creating = false;
        return true;
    }

    /** Commits the edit copy to the sharing; a sharing made private gets a password. */
    void saveEdit() {
        if (edit == null || current == null) {
            return;
        }
        try {
            for (String key : new String[]{"description", "public", "validDays", "receivers", "files"}) {
                current.put(key, edit.get(key));
            }
            if (!current.optBoolean("public") && current.optString("password").isEmpty()) {
                current.put("password", password());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        edit = null;
    }

    private String password() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder p = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            p.append(chars.charAt(mRandom.nextInt(chars.length())));
        }
        return p.toString();
    }

    /** The sharing with the id in any project, or null. */
    JSONObject find(String id) {
        JSONArray projects = core.data.optJSONArray("projects");
        for (int i = 0; i < projects.length(); i++) {
            JSONArray list = projects.optJSONObject(i).optJSONArray("sharings");
            for (int j = 0; list != null && j < list.length(); j++) {
                if (list.optJSONObject(j).optString("id").equals(id)) {
                    return list.optJSONObject(j);
                }
            }
        }
        return null;
    }

    /** The project whose sharings hold the sharing. */
    JSONObject projectOf(JSONObject s) {
        JSONArray projects = core.data.optJSONArray("projects");
        for (int i = 0; s != null && i < projects.length(); i++) {
            JSONArray list = projects.optJSONObject(i).optJSONArray("sharings");
            for (int j = 0; list != null && j < list.length(); j++) {
                if (list.optJSONObject(j) == s) {
                    return projects.optJSONObject(i);
                }
            }
        }
        return core.project;
    }

    // ---- receivers ----

    ArrayList<String> receivers(String kind) {
        JSONObject s = shown();
        return s == null ? new ArrayList<>() : IssueBook.list(s.optJSONObject("receivers").optJSONArray(kind));
    }

    void setReceivers(String kind, List<String> ids) {
        JSONObject s = editing();
        if (s == null) {
            return;
        }
        try {
            s.optJSONObject("receivers").put(kind, new JSONArray(ids));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A group's or organization's entry of the seed ("groups" or "organizations"). */
    JSONObject entity(String list, String id) {
        JSONArray all = core.data.optJSONArray(list);
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.optJSONObject(i).optString("id").equals(id)) {
                return all.optJSONObject(i);
            }
        }
        return null;
    }

    String[] names(String kind) {
        ArrayList<String> names = new ArrayList<>();
        for (String id : receivers(kind)) {
            if (kind.equals("members") || kind.equals("phones")) {
                names.add(kind.equals("members") ? core.userName(id) : id);
            } else {
                JSONObject e = entity(kind, id);
                names.add(e == null ? id : e.optString("name"));
            }
        }
        return names.toArray(new String[0]);
    }

    String[] avatars(String kind) {
        ArrayList<String> avatars = new ArrayList<>();
        for (String id : receivers(kind)) {
            avatars.add(kind.equals("members") ? core.avatar(id) : entityAvatar(kind, id));
        }
        return avatars.toArray(new String[0]);
    }

    String entityAvatar(String kind, String id) {
        return core.image(kind + "/" + id, kind.equals("groups") ? "#26A69A" : "#5C6BC0", true);
    }

    /** The people the sharing reaches: members, the members of its groups and organizations, phones. */
    LinkedHashSet<String> people(JSONObject s) {
        LinkedHashSet<String> people = new LinkedHashSet<>();
        JSONObject r = s == null ? null : s.optJSONObject("receivers");
        if (r == null) {
            return people;
        }
        people.addAll(IssueBook.list(r.optJSONArray("members")));
        for (String kind : new String[]{"groups", "organizations"}) {
            for (String id : IssueBook.list(r.optJSONArray(kind))) {
                JSONObject e = entity(kind, id);
                people.addAll(IssueBook.list(e == null ? null : e.optJSONArray("members")));
            }
        }
        people.addAll(IssueBook.list(r.optJSONArray("phones")));
        return people;
    }

    void remove(String name, String avatar, String id) {
        for (String kind : KINDS) {
            ArrayList<String> ids = receivers(kind);
            if (ids.remove(id)) {
                setReceivers(kind, ids);
                return;
            }
        }
    }

    // ---- pages ----

    private void onDismiss(int page) {
        if (page == IBNUIPageNavigation.CreateFileSharing && creating) {
            creating = false;
            edit = null;
            Object l = createListener;
            createListener = null;
            Core.done(l, false);
        } else if (page == IBNUIPageNavigation.ADD_SHARING_MEMBER && savedReceivers != null) {
            // Closed without done (back): the receivers go back to what they were.
            restoreReceivers();
            Object l = addMemberListener;
            addMemberListener = null;
            Core.done(l, false);
        } else if (page == IBNUIPageNavigation.FileSharingDetail) {
            edit = null;
        }
    }

    void restoreReceivers() {
        JSONObject s = editing();
        try {
            if (s != null) {
                s.put("receivers", savedReceivers);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        savedReceivers = null;
    }

    /** Opens the received sharing: "ID" or "ID&pwd=PASSWORD" from the link. */
    void receive(String idAndPassword) {
        String id = idAndPassword == null ? "" : idAndPassword;
        linkPassword = "";
        int amp = id.indexOf('&');
        if (amp >= 0) {
            String rest = id.substring(amp + 1);
            id = id.substring(0, amp);
            if (rest.startsWith("pwd=")) {
                linkPassword = rest.substring(4);
            }
        }
        current = find(id);
        edit = null;
        permitted = false;
        core.showPage(IBNUIPageNavigation.ReceiverSharing, 0);
    }

    /**
     * The receiver may see the files of a running sharing that is public, that reaches them or
     * that they made, or with the right password; a private one without it asks for the password.
     */
    void checkPermission() {
        JSONObject s = current;
        permitted = false;
        if (s == null || status(s) != 0) {
            return;
        }
        if (s.optBoolean("public") || me().equals(s.optString("creator")) || people(s).contains(me())) {
            permitted = true;
        } else if (linkPassword.isEmpty()) {
            core.hud(IBNErrorCodes.PASSWORD_EMPTY);
        } else if (linkPassword.equals(s.optString("password"))) {
            permitted = true;
        } else {
            core.hud(IBNErrorCodes.PASSWORD_ERROR);
        }
    }

    String permissionContent() {
        JSONObject s = current;
        if (s == null) {
            return core.text(IBNErrorCodes.SI_FileShare_Cancel);
        }
        if (status(s) != 0) {
            return statusText(s);
        }
        return core.text(permitted ? IBNErrorCodes.SI_FileShare_Permission_Content
                : IBNErrorCodes.SI_FileShare_Private_Visible);
    }
}
