package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Stand-in for BNAppCommon's inspection workspace, shared by its inspection, inspectionFiles and inspectionProcess. */
final class InspectionBook {
    // The active project's inspections ("status" 0 draft, 1 under review, 2 passed, 3 rejected to
    // its creator; "files" with "status" 0 unchecked, 1 pass, 2 no pass; "reviewers", the
    // candidates of the review step; "steps", the operations done, each with the "name" of its
    // step, "user", "time", "op" start / pass / reject and "opinion"), the rows the list shows, the
    // inspection the detail shows and the form of the publish, pass or reject page.

    static final String START = "开始";
    static final String END = "结束";
    static final int DRAFT = 0, REVIEW = 1, PASSED = 2, REJECTED = 3;
    static final int FILE_UNCHECKED = 0, FILE_PASS = 1, FILE_FAIL = 2;
    /** Action types as the popup draws them: commit, reject, delete. */
    static final int COMMIT = 0, REJECT = 1, DELETE = 2;
    private static final int[] STATUS_TEXTS = {IBNErrorCodes.INSPECTION_DRAFT, IBNErrorCodes.INSPECTION_WIP,
            IBNErrorCodes.INSPECTION_DONE, IBNErrorCodes.REJECT};
    private static final int[] STATUS_COLORS = {0xFF9E9E9E, 0xFFFF9800, 0xFF4CAF50, 0xFFF44336};
    private static final int[] FILE_TEXTS = {IBNErrorCodes.INSPECTION_NOINSPECTION, IBNErrorCodes.INSPECTION_PASS,
            IBNErrorCodes.INSPECTION_NOPASS};

    private static InspectionBook sBook;

    final Core core;
    /** The rows the list reads: those of the last fetch that answered. */
    final ArrayList<JSONObject> rows = new ArrayList<>();
    /** The inspection the detail shows. */
    JSONObject current;
    /** The publish form: target folders, members to notify, description; pass and reject forms. */
    JSONObject vault;
    JSONObject archive;
    final ArrayList<String> remark = new ArrayList<>();
    String description = "";
    String opinion = "";
    String rejectTo = "";
    String rejectOpinion = "";

    private InspectionBook(Core core) {
        this.core = core;
    }

    static InspectionBook get() {
        Core core = Core.get();
        if (sBook == null || sBook.core != core) {
            sBook = new InspectionBook(core);
        }
        return sBook;
    }

    String me() {
        return core.user == null ? "" : core.user.optString("phone");
    }

    JSONArray inspections() {
        JSONArray list = core.project == null ? null : core.project.optJSONArray("inspections");
        return list == null ? new JSONArray() : list;
    }

    /** Fetches the list (drafts show to their creator only): the rows it shows once the fetch answers. */
    ArrayList<JSONObject> refresh() {
        ArrayList<JSONObject> fetched = new ArrayList<>();
        JSONArray all = inspections();
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.optJSONObject(i);
            if (n.optInt("status") != DRAFT || n.optString("creator").equals(me())) {
                fetched.add(n);
            }
        }
        return fetched;
    }

    JSONObject row(int i) {
        return i >= 0 && i < rows.size() ? rows.get(i) : new JSONObject();
    }

    String statusText(JSONObject n) {
        return core.text(STATUS_TEXTS[n.optInt("status")]);
    }

    int statusColor(JSONObject n) {
        return STATUS_COLORS[n.optInt("status")];
    }

    void open(int i) {
        if (i < 0 || i >= rows.size()) {
            return;
        }
        current = rows.get(i);
        core.showPage(IBNUIPageNavigation.InspectionDetail, 0);
    }

    // ---- files ----

    JSONArray files() {
        JSONArray files = current == null ? null : current.optJSONArray("files");
        return files == null ? new JSONArray() : files;
    }

    JSONObject fileEntry(int i) {
        JSONObject entry = files().optJSONObject(i);
        return entry == null ? new JSONObject() : entry;
    }

    /** The document of the i-th file, or an empty entry when it is gone from the project. */
    JSONObject document(int i) {
        JSONObject file = CoreFiles.get().findFile(fileEntry(i).optString("file"));
        return file == null ? new JSONObject() : file;
    }

    String fileStatusText(int i) {
        return core.text(FILE_TEXTS[fileEntry(i).optInt("status")]);
    }

    int countFiles(int status) {
        int count = 0;
        for (int i = 0; i < files().length(); i++) {
            count += fileEntry(i).optInt("status") == status ? 1 : 0;
        }
        return count;
    }

    /** The project's issues on the file. */
    int issueCount(String fileId) {
        JSONArray issues = core.project == null ? null : core.project.optJSONArray("issues");
        int count = 0;
        for (int i = 0; issues != null && i < issues.length(); i++) {
            count += fileId.equals(issues.optJSONObject(i).optString("document")) ? 1 : 0;
        }
        return count;
    }

    /** The signed-in user reviews the inspection now. */
    boolean reviewing() {
        return current != null && current.optInt("status") == REVIEW
                && Core.contains(current.optJSONArray("reviewers"), me());
    }

    boolean setFileStatus(int i, boolean pass) {
        if (!reviewing() || files().optJSONObject(i) == null) {
            return false;
        }
        put(fileEntry(i), "status", pass ? FILE_PASS : FILE_FAIL);
        return true;
    }

    /** The prompt of the pass page, by the files' states: failed files first, then unchecked ones. */
    String passPrompt() {
        int failed = countFiles(FILE_FAIL);
        if (failed > 0) {
            return core.text(IBNErrorCodes.INSPECTION_PROCESS_PASS_PROMPT_FAIL, String.valueOf(failed));
        }
        int unchecked = countFiles(FILE_UNCHECKED);
        if (unchecked > 0) {
            return core.text(IBNErrorCodes.INSPECTION_PROCESS_PASS_PROMPT_UNCHECK, String.valueOf(unchecked));
        }
        return core.text(IBNErrorCodes.INSPECTION_PROCESS_PASS_PROMPT);
    }

    // ---- process ----

    /** The steps of the process: start, review, end. */
    String[] steps() {
        return new String[]{START, core.text(IBNErrorCodes.MODULE_TYPE_INSPECTION), END};
    }

    /** The step the inspection waits at. */
    int currentStep() {
        int status = current == null ? DRAFT : current.optInt("status");
        return status == REVIEW ? 1 : status == PASSED ? 2 : 0;
    }

    String stepStatus(int k) {
        boolean passed = current != null && current.optInt("status") == PASSED;
        return k < currentStep() || passed ? "COMPLETE" : k == currentStep() ? "PROCESSING" : "WAITING";
    }

    /** The operations done at the step, oldest first. */
    List<JSONObject> operations(int k) {
        ArrayList<JSONObject> ops = new ArrayList<>();
        JSONArray log = current == null ? null : current.optJSONArray("steps");
        String name = k >= 0 && k < steps().length ? steps()[k] : "";
        for (int i = 0; log != null && i < log.length(); i++) {
            if (name.equals(log.optJSONObject(i).optString("name"))) {
                ops.add(log.optJSONObject(i));
            }
        }
        return ops;
    }

    JSONObject operation(int k, int j) {
        List<JSONObject> ops = operations(k);
        return j >= 0 && j < ops.size() ? ops.get(j) : new JSONObject();
    }

    String operationType(JSONObject op) {
        switch (op.optString("op", START.equals(op.optString("name")) ? "start" : "")) {
            case "start":
                return core.text(IBNErrorCodes.INSPECTION_PROCESS_START);
            case "pass":
                return core.text(IBNErrorCodes.INSPECTION_PROCESS_PASS);
            case "reject":
                return core.text(START.equals(op.optString("to")) ? IBNErrorCodes.INSPECTION_PROCESS_REJECTSTART
                        : IBNErrorCodes.INSPECTION_PROCESS_REJECT);
            default:
                return op.length() == 0 ? "" : core.text(IBNErrorCodes.INSPECTION_PROCESS_UNKNOWN);
        }
    }

    /** Start: the creator; review: its candidates; end: nobody. */
    String[] candidateAvatars(int k) {
        ArrayList<String> avatars = new ArrayList<>();
        if (k == 0 && current != null) {
            avatars.add(core.avatar(current.optString("creator")));
        } else if (k == 1 && current != null) {
            for (String phone : IssueBook.list(current.optJSONArray("reviewers"))) {
                avatars.add(core.avatar(phone));
            }
        }
        return avatars.toArray(new String[0]);
    }

    /** A completed step after the start: the time from the previous step's last operation to its own. */
    String duration(int k) {
        if (k <= 0 || k >= steps().length - 1 || !"COMPLETE".equals(stepStatus(k))) {
            return "";
        }
        List<JSONObject> before = operations(k - 1), ops = operations(k);
        if (before.isEmpty() || ops.isEmpty()) {
            return "";
        }
        long minutes = (time(ops.get(ops.size() - 1)) - time(before.get(before.size() - 1))) / 60000;
        String span = minutes >= 1440 ? (minutes / 1440) + "天" + (minutes % 1440 / 60) + "小时"
                : (minutes / 60) + "小时" + (minutes % 60) + "分钟";
        return core.text(IBNErrorCodes.INSPECTION_PROCESS_DURATION, span);
    }

    static long time(JSONObject op) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(op.optString("time")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The names of the steps already done: where a reject may send the inspection. */
    String[] completedSteps() {
        ArrayList<String> names = new ArrayList<>();
        for (int k = 0; current != null && current.optInt("status") == REVIEW && k < currentStep(); k++) {
            names.add(steps()[k]);
        }
        return names.toArray(new String[0]);
    }

    // ---- actions ----

    /** Creator of a draft or a rejected one: commit, delete; a reviewer under review: pass, reject. */
    int[] actions() {
        if (current == null) {
            return new int[0];
        }
        int status = current.optInt("status");
        if ((status == DRAFT || status == REJECTED) && current.optString("creator").equals(me())) {
            return new int[]{COMMIT, DELETE};
        }
        return reviewing() ? new int[]{COMMIT, REJECT} : new int[0];
    }

    String actionName(int type) {
        if (type == DELETE) {
            return core.text(IBNErrorCodes.DELETE);
        }
        if (type == REJECT) {
            return core.text(IBNErrorCodes.REJECT);
        }
        return core.text(reviewing() ? IBNErrorCodes.INSPECTION_PASS : IBNErrorCodes.COMMIT);
    }

    void run(int index) {
        int[] actions = actions();
        if (index < 0 || index >= actions.length) {
            return;
        }
        opinion = "";
        rejectOpinion = "";
        rejectTo = "";
        if (actions[index] == DELETE) {
            JSONArray all = inspections();
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i) == current) {
                    all.remove(i);
                    break;
                }
            }
            rows.remove(current);
            current = null;
            core.dismissPage(IBNUIPageNavigation.InspectionDetail);
            core.hud(IBNErrorCodes.SI_Operation_Success);
        } else if (actions[index] == REJECT) {
            core.showPage(IBNUIPageNavigation.ProcessReject, 0);
        } else if (reviewing()) {
            core.showPage(IBNUIPageNavigation.ProcessPass, 0);
        } else {
            vault = category(2);
            archive = category(3);
            remark.clear();
            remark.addAll(IssueBook.list(current.optJSONArray("notify")));
            description = "";
            core.showPage(IBNUIPageNavigation.ProcessPublish, 0);
        }
    }

    // ---- publish, pass, reject ----

    /** The project's category root (1 files, 2 vault, 3 archive). */
    JSONObject category(int category) {
        for (JSONObject root : CoreFiles.get().categories()) {
            if (root.optInt("category") == category) {
                return root;
            }
        }
        return null;
    }

    /** The folder's path from its category root, as the user reads it. */
    String path(JSONObject folder) {
        CoreFiles files = CoreFiles.get();
        StringBuilder path = new StringBuilder();
        for (JSONObject f = folder; f != null && f != files.projectRoot(); f = files.parent(f)) {
            path.insert(0, (path.length() == 0 ? "" : "/")).insert(0, files.displayName(f));
        }
        return path.toString();
    }

    /** Page 19, folders only, one: the chosen folder becomes the vault or archive target. */
    void chooseFolder(boolean isVault, Object listener) {
        JSONObject root = category(isVault ? 2 : 3);
        CoreFiles.get().choose(root, true, true, chosen -> {
            if (chosen != null && !chosen.isEmpty()) {
                if (isVault) {
                    vault = chosen.get(0);
                } else {
                    archive = chosen.get(0);
                }
            }
            Core.done(listener, chosen != null);
        });
    }

    /** Page 17, multiple choice of the project's members: the members to notify. */
    void chooseMembers(Object listener) {
        new ShadowBNComMembersImpl.Choice(remark, false, ids -> {
            remark.clear();
            remark.addAll(ids);
            Core.done(listener, true);
        }).addUsers(core, IssueBook.list(core.project.optJSONArray("members")))
                .open(core, IBNUIPageNavigation.MemberList);
    }

    String[] remarkAvatars() {
        ArrayList<String> avatars = new ArrayList<>();
        for (String phone : remark) {
            avatars.add(core.avatar(phone));
        }
        return avatars.toArray(new String[0]);
    }

    /** The draft or rejected inspection goes to review, with its targets and members to notify. */
    void publish() {
        if (current == null || actions().length == 0 || reviewing()) {
            return;
        }
        put(current, "vault", path(vault));
        put(current, "archive", path(archive));
        put(current, "notify", new JSONArray(remark));
        put(current, "status", REVIEW);
        log(START, "start", description, "");
        core.dismissPage(IBNUIPageNavigation.ProcessPublish);
        core.hud(IBNErrorCodes.SI_Operation_Success);
    }

    void pass() {
        if (!reviewing()) {
            return;
        }
        put(current, "status", PASSED);
        log(steps()[1], "pass", opinion, "");
        core.dismissPage(IBNUIPageNavigation.ProcessPass);
        core.hud(IBNErrorCodes.SI_Operation_Success);
    }

    /** Back to the chosen done step (here the start: the creator has it again); a reason is needed. */
    void reject() {
        if (!reviewing()) {
            return;
        }
        if (rejectOpinion.trim().isEmpty()) {
            core.hud(IBNErrorCodes.SI_Description_Input);
            return;
        }
        String to = rejectTo.isEmpty() ? START : rejectTo;
        put(current, "status", START.equals(to) ? REJECTED : REVIEW);
        log(steps()[1], "reject", rejectOpinion, to);
        core.dismissPage(IBNUIPageNavigation.ProcessReject);
        core.hud(IBNErrorCodes.SI_Operation_Success);
    }

    private void log(String step, String op, String text, String to) {
        try {
            current.optJSONArray("steps").put(new JSONObject().put("name", step).put("user", me())
                    .put("time", IssueBook.now()).put("op", op).put("opinion", text).put("to", to));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
