package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Stand-in for BNAppCommon's issue workspace, shared by its issues, issuedetail and issueactivity. */
final class IssueBook {
    // The active project's issues (stage 0 draft, 1 new, 2 wip, 3 done; priority 0 high to 3
    // suggestion), the rows the list has loaded, the issue that issuedetail shows, its edit copy or
    // the new draft, and the listener that follows their changes. One book per core start.

    /** Rows a refresh or a loadMore fetches. */
    static final int PAGE = 3;
    static final int[] STAGES = {IBNErrorCodes.ISSUE_STAGE_DRAFT, IBNErrorCodes.ISSUE_STAGE_NEW,
            IBNErrorCodes.ISSUE_STAGE_WIP, IBNErrorCodes.ISSUE_STAGE_DONE};
    static final int[] STAGE_COLORS = {0xFF9E9E9E, 0xFFFF9800, 0xFF2196F3, 0xFF4CAF50};
    static final int[] PRIORITIES = {IBNErrorCodes.PRIORITY_HIGH, IBNErrorCodes.PRIORITY_NORMAL,
            IBNErrorCodes.PRIORITY_MINOR, IBNErrorCodes.PRIORITY_SUGGESTION};
    static final int[] PRIORITY_COLORS = {0xFFFF0000, 0xFFFF7F00, 0xFF0000FF, 0xFF00FF00};
    /** Actions: forward one stage, back one stage, delete. */
    static final int FORWARD = 0, BACK = 1, DELETE = 2;

    private static IssueBook sBook;

    final Core core;
    /** "issues".showOnlyCurrentDocument: the list keeps the issues of the viewer's document. */
    boolean onlyCurrentDocument = true;
    /** The rows the list reads: those of the last fetch that answered. */
    final ArrayList<JSONObject> rows = new ArrayList<>();
    /** The issue that issuedetail shows; null while a new one is created. */
    JSONObject current;
    /** The edit copy of current, or the new draft; null while nothing is edited. */
    JSONObject edit;
    boolean creating;
    /** issuedetail.trackEditDataChanged's listener. */
    Object tracker;
    private int mNextId = 1;

    private IssueBook(Core core) {
        this.core = core;
    }

    static IssueBook get() {
        Core core = Core.get();
        if (sBook == null || sBook.core != core) {
            sBook = new IssueBook(core);
        }
        return sBook;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    String me() {
        return core.user == null ? "" : core.user.optString("phone");
    }

    JSONArray issues() {
        JSONArray issues = core.project == null ? null : core.project.optJSONArray("issues");
        return issues == null ? new JSONArray() : issues;
    }

    /** The viewer shows a document and the list keeps to it. */
    boolean inViewer() {
        return onlyCurrentDocument && core.openDocument != null && !core.openDocument.isEmpty();
    }

    /** The issues the list may show: drafts only to their creator, the viewer's document only. */
    ArrayList<JSONObject> visible() {
        ArrayList<JSONObject> list = new ArrayList<>();
        JSONArray issues = issues();
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.optJSONObject(i);
            if (issue.optInt("stage") == 0 && !issue.optString("creator").equals(me())) {
                continue;
            }
            if (inViewer() && !core.openDocument.equals(issue.optString("document"))) {
                continue;
            }
            list.add(issue);
        }
        return list;
    }

    /** Fetches the first page: the rows that the list shows once the fetch answers. */
    ArrayList<JSONObject> refresh() {
        List<JSONObject> all = visible();
        return new ArrayList<>(all.subList(0, Math.min(PAGE, all.size())));
    }

    /** Fetches the next page: the rows with it, or null when there is none. */
    ArrayList<JSONObject> loadMore() {
        List<JSONObject> all = visible();
        int from = rows.size();
        if (from >= all.size()) {
            return null;
        }
        return new ArrayList<>(all.subList(0, Math.min(from + PAGE, all.size())));
    }

    /** Selects the issue for issuedetail; the page shows unless the viewer's sheet shows it. */
    void open(JSONObject issue) {
        current = issue;
        edit = null;
        creating = false;
        if (!inViewer()) {
            core.showPage(IBNUIPageNavigation.IssueDetail, 0);
        }
    }

    /** Starts a new issue in issuedetail. */
    void create() {
        current = null;
        creating = true;
        edit = new JSONObject();
        try {
            edit.put("id", "").put("number", "").put("description", "").put("stage", 0).put("priority", 1)
                    .put("creator", me()).put("created", "").put("executor", "").put("expire", "")
                    .put("participants", new JSONArray()).put("tags", new JSONArray())
                    .put("images", new JSONArray()).put("document", inViewer() ? core.openDocument : "")
                    .put("markup", "").put("viewpoint", "").put("activity", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (!inViewer()) {
            core.showPage(IBNUIPageNavigation.IssueDetail, 0);
        }
    }

    /** What issuedetail shows: the edit copy or draft, else the issue. */
    JSONObject shown() {
        return edit != null ? edit : current;
    }

    /** What an edit changes: the draft, or the issue's edit copy (made at the first change). */
    JSONObject editing() {
        if (edit == null && current != null) {
            edit = copy(current);
        }
        return edit;
    }

    /** Tells issuedetail's tracker that the fields changed, or (false) that the issue is gone. */
    void changed(boolean exists) {
        Core.done(tracker, exists);
    }

    /** A choose dialog that the cancel button closed without telling the core leaves the stack. */
    void dropChooser() {
        if (core.isShowing(IBNUIPageNavigation.MemberList)) {
            core.dismissPage(IBNUIPageNavigation.MemberList);
        }
    }

    /** Saves the draft as a new issue; false (and the reason shown) when its description is empty. */
    boolean saveDraft() {
        if (!creating || !described(edit)) {
            return false;
        }
        JSONObject issue = edit;
        try {
            issue.put("id", "n" + mNextId++).put("number", "#" + nextNumber() + " ")
                    .put("stage", 1).put("created", now());
            issue.put("activity", new JSONArray().put(entry(1, 2, core.text(IBNErrorCodes.ACTIVITY_SYSTEM_ADD))));
            // Newest first.
            JSONArray issues = issues();
            JSONArray sorted = new JSONArray().put(issue);
            for (int i = 0; i < issues.length(); i++) {
                sorted.put(issues.get(i));
            }
            core.project.put("issues", sorted);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        creating = false;
        edit = null;
        current = issue;
        return true;
    }

    void dropDraft() {
        creating = false;
        edit = null;
    }

    /** Applies the edit copy to the issue and records what changed in its activity. */
    boolean saveEdit() {
        if (edit == null || current == null) {
            return current != null;
        }
        if (!described(edit)) {
            return false;
        }
        JSONArray names = new JSONArray(), olds = new JSONArray(), news = new JSONArray();
        String[][] fields = {{"description", "描述"}, {"priority", "优先级"}, {"executor", "执行人"},
                {"participants", "参与人"}, {"tags", "标签"}};
        for (String[] field : fields) {
            String before = show(field[0], current), after = show(field[0], edit);
            if (!before.equals(after)) {
                names.put(field[1]);
                olds.put(before.isEmpty() ? " " : before);
                news.put(after.isEmpty() ? " " : after);
            }
        }
        try {
            JSONArray activity = current.optJSONArray("activity");
            if (names.length() > 0) {
                activity.put(entry(2, 1, core.text(IBNErrorCodes.ACTIVITY_SYSTEM_UPDATE, join(names)))
                        .put("fields", names).put("old", olds).put("new", news));
            }
            JSONArray images = edit.optJSONArray("images");
            for (int k = current.optJSONArray("images").length(); k < images.length(); k++) {
                activity.put(entry(1, 3, core.text(IBNErrorCodes.ACTIVITY_ATTACHMENT_ADD))
                        .put("image", images.getString(k)));
            }
            for (String key : new String[]{"description", "priority", "executor", "participants", "tags",
                    "images", "markup", "viewpoint"}) {
                current.put(key, edit.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        edit = null;
        return true;
    }

    private boolean described(JSONObject issue) {
        if (issue.optString("description").trim().isEmpty()) {
            core.hud(IBNErrorCodes.SI_Description_Input);
            return false;
        }
        return true;
    }

    /** A field as the activity shows it. */
    private String show(String key, JSONObject issue) {
        switch (key) {
            case "priority":
                return core.text(PRIORITIES[issue.optInt("priority")]);
            case "executor":
                return issue.optString("executor").isEmpty() ? "" : core.userName(issue.optString("executor"));
            case "participants":
                return join(names(issue.optJSONArray("participants")));
            case "tags":
                return join(issue.optJSONArray("tags"));
            default:
                return issue.optString(key);
        }
    }

    // ---- actions ----

    int[] actions(JSONObject issue) {
        if (issue == null || creating) {
            return new int[0];
        }
        switch (issue.optInt("stage")) {
            case 0:
            case 1:
                return new int[]{FORWARD, DELETE};
            case 2:
                return new int[]{FORWARD, BACK};
            default:
                return new int[]{BACK};
        }
    }

    String actionName(JSONObject issue, int action) {
        if (action == DELETE) {
            return core.text(IBNErrorCodes.DELETE);
        }
        if (action == BACK) {
            return core.text(IBNErrorCodes.REJECT);
        }
        return core.text(issue.optInt("stage") == 2 ? IBNErrorCodes.ISSUE_PASS : IBNErrorCodes.COMMIT);
    }

    /** Runs the action on the issue issuedetail shows. */
    void run(int action) {
        JSONObject issue = current;
        if (issue == null) {
            return;
        }
        if (action == DELETE) {
            JSONArray issues = issues();
            for (int i = 0; i < issues.length(); i++) {
                if (issues.optJSONObject(i) == issue) {
                    issues.remove(i);
                    break;
                }
            }
            rows.remove(issue);
            current = null;
            edit = null;
            changed(false);
            if (!inViewer()) {
                core.dismissPage(IBNUIPageNavigation.IssueDetail);
            }
            return;
        }
        int stage = Math.max(0, Math.min(3, issue.optInt("stage") + (action == FORWARD ? 1 : -1)));
        try {
            issue.put("stage", stage);
            issue.optJSONArray("activity").put(entry(2, 2,
                    core.text(IBNErrorCodes.ACTIVITY_SYSTEM_STATE_UPDATE, core.text(STAGES[stage]))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        changed(true);
    }

    // ---- activity ----

    /** A new activity entry of the signed-in user, now. */
    JSONObject entry(int action, int type, String content) throws JSONException {
        return new JSONObject().put("id", "a" + mNextId++).put("user", me())
                .put("time", now()).put("action", action).put("type", type).put("content", content);
    }

    // ---- values ----

    /** The issue's images as files in the home folder (the seed gives colours). */
    String[] images(JSONObject issue) {
        JSONArray images = issue.optJSONArray("images");
        String[] paths = new String[images.length()];
        for (int k = 0; k < paths.length; k++) {
            paths[k] = image(issue.optString("id") + "_" + k, images.optString(k));
        }
        return paths;
    }

    String image(String name, String value) {
        return value.startsWith("#") ? core.image("issues/" + name, value, false) : value;
    }

    /** A description for each image: the seed's note, else the issue's number and description. */
    String[] imageNotes(JSONObject issue) {
        JSONArray notes = issue.optJSONArray("imageNotes");
        String[] result = new String[issue.optJSONArray("images").length()];
        for (int k = 0; k < result.length; k++) {
            result[k] = issue.optString("number") + issue.optString("description")
                    + (notes != null && k < notes.length() ? " · " + notes.optString(k) : "");
        }
        return result;
    }

    ArrayList<String> names(JSONArray phones) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; phones != null && i < phones.length(); i++) {
            names.add(core.userName(phones.optString(i)));
        }
        return names;
    }

    static String join(Iterable<?> values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            text.append(text.length() == 0 ? "" : "、").append(value);
        }
        return text.toString();
    }

    static String join(JSONArray values) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; values != null && i < values.length(); i++) {
            list.add(values.opt(i));
        }
        return join(list);
    }

    static String[] strings(List<String> list) {
        return list.toArray(new String[0]);
    }

    static ArrayList<String> list(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** The project's file with the id, found through its folders, or null. */
    JSONObject file(String id) {
        return id.isEmpty() || core.project == null ? null : find(core.project.optJSONArray("folders"), id);
    }

    private static JSONObject find(JSONArray nodes, String id) {
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            JSONObject node = nodes.optJSONObject(i);
            if (id.equals(node.optString("id"))) {
                return node;
            }
            JSONObject found = find(node.optJSONArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int nextNumber() {
        int max = 0;
        JSONArray issues = issues();
        for (int i = 0; i < issues.length(); i++) {
            String number = issues.optJSONObject(i).optString("number").replaceAll("\\D", "");
            max = Math.max(max, number.isEmpty() ? 0 : Integer.parseInt(number));
        }
        return max + 1;
    }

    static JSONObject copy(JSONObject value) {
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String size(String path) {
        long bytes = new File(path).length();
        return bytes < 1024 ? bytes + " B" : (bytes / 1024) + " KB";
    }
}
