/*
 * Reads the issue IssueBook shows and writes edits through set, which puts a key into IssueBook's
 * editing copy and flags a change only when that copy exists. Each chooser opens its page and, on
 * a choice, stores the result with set before reporting success through Core.done. Actions come
 * from IssueBook.actions for the current issue and are run by their position in that array, with
 * the delete action reported as type 1.
 */
package standin;

import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComIssueDetailImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for BNAppCommon's issuedetail: the opened or new issue, its editing, choosers and actions. */
@Implements(BNComIssueDetailImpl.class)
public class ShadowBNComIssueDetailImpl {
    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    /** The issue shown, or an empty one when there is none (so the getters stay non-null). */
    private static JSONObject shown() {
        JSONObject issue = IssueBook.get().shown();
        return issue == null ? new JSONObject() : issue;
    }

    private static String[] strings(JSONObject issue, String key) {
        return IssueBook.strings(IssueBook.list(issue.optJSONArray(key)));
    }

    @Implementation
    protected String nativeGetCreatorName() {
        return Core.get().userName(shown().optString("creator"));
    }

    @Implementation
    protected String nativeGetCreatorAvatar() {
        return Core.get().avatar(shown().optString("creator"));
    }

    @Implementation
    protected String nativeGetCreatedTime() {
        String created = shown().optString("created");
        return created.isEmpty() ? "" : Core.get().text(IBNErrorCodes.ISSUE_CREATE_TIME, created);
    }

    @Implementation
    protected String nativeGetStageState() {
        return Core.get().text(IssueBook.STAGES[shown().optInt("stage")]);
    }

    @Implementation
    protected int nativeGetStageColor() {
        return IssueBook.STAGE_COLORS[shown().optInt("stage")];
    }

    @Implementation
    protected String nativeGetDescription() {
        return shown().optString("description");
    }

    @Implementation
    protected String nativeGetNumber() {
        return shown().optString("number");
    }

    @Implementation
    protected String nativeGetPriorityDescription() {
        return Core.get().text(IssueBook.PRIORITIES[shown().optInt("priority", 1)]);
    }

    @Implementation
    protected int nativeGetPriorityColor() {
        return IssueBook.PRIORITY_COLORS[shown().optInt("priority", 1)];
    }

    @Implementation
    protected boolean nativeIsPublic() {
        return true;
    }

    @Implementation
    protected String[] nativeGetAttachedItems() {
        return IssueBook.get().shown() == null ? new String[0] : IssueBook.get().images(shown());
    }

    @Implementation
    protected String nativeGetExecutor() {
        String executor = shown().optString("executor");
        return executor.isEmpty() ? Core.get().text(IBNErrorCodes.DefaultIssueExecutor) : Core.get().userName(executor);
    }

    @Implementation
    protected String nativeGetExecutorAvatar() {
        return Core.get().avatar(shown().optString("executor"));
    }

    @Implementation
    protected String nativeGetExpiredTime() {
        String expire = shown().optString("expire");
        return expire.isEmpty() ? Core.get().text(IBNErrorCodes.DefaultIssueExpiredTime) : expire;
    }

    @Implementation
    protected String[] nativeGetCategories() {
        return strings(shown(), "tags");
    }

    /** The colour of each tag, from the project's tags. */
    @Implementation
    protected String[] nativeGetCategoryColors() {
        String[] names = strings(shown(), "tags");
        String[] colors = new String[names.length];
        JSONArray tags = Core.get().project == null ? new JSONArray() : Core.get().project.optJSONArray("tags");
        for (int i = 0; i < names.length; i++) {
            colors[i] = "#9E9E9E";
            for (int t = 0; t < tags.length(); t++) {
                if (names[i].equals(tags.optJSONObject(t).optString("name"))) {
                    colors[i] = tags.optJSONObject(t).optString("color", colors[i]);
                }
            }
        }
        return colors;
    }

    @Implementation
    protected String[] nativeGetParticipantors() {
        return IssueBook.strings(IssueBook.get().names(shown().optJSONArray("participants")));
    }

    @Implementation
    protected String nativeGetDocumentName() {
        JSONObject file = IssueBook.get().file(shown().optString("document"));
        return file == null ? "" : file.optString("name");
    }

    /** The issue's view of the document: its own, else the document's first layout. */
    @Implementation
    protected String nativeGetViewName() {
        JSONObject file = IssueBook.get().file(shown().optString("document"));
        JSONObject doc = file == null ? null : file.optJSONObject("doc");
        JSONArray layouts = doc == null ? null : doc.optJSONArray("layouts");
        return shown().optString("view", layouts == null ? "" : layouts.optString(0));
    }

    @Implementation
    protected void nativeGetDetail(Object listener) {
        Core.done(listener, IssueBook.get().shown() != null);
    }

    @Implementation
    protected void nativeShowImagePage(int index) {
        IssueBook book = IssueBook.get();
        String[] images = nativeGetAttachedItems();
        if (index < images.length) {
            ShadowBNImagePathListImp.show(book.core, images, book.imageNotes(shown()), index);
        }
    }

    // ---- editing an issue ----

    @Implementation
    protected void nativeCancelEdit() {
        IssueBook book = IssueBook.get();
        book.dropChooser();
        if (!book.creating) {
            book.edit = null;
        }
        book.changed(book.current != null);
    }

    @Implementation
    protected void nativeSaveEdit(Object listener) {
        IssueBook book = IssueBook.get();
        book.dropChooser();
        boolean saved = !book.creating && book.saveEdit();
        Core.done(listener, saved);
        if (saved) {
            book.changed(true);
        }
    }

    @Implementation
    protected void nativeTrackEditDataChanged(Object listener) {
        IssueBook.get().tracker = listener;
    }

    private static void set(String key, Object value) {
        IssueBook book = IssueBook.get();
        JSONObject issue = book.editing();
        if (issue != null) {
            try {
                issue.put(key, value);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            book.changed(true);
        }
    }

    @Implementation
    protected void nativeSetDescription(String description) {
        JSONObject issue = IssueBook.get().editing();
        // Only a change is an edit: the form sends its text on every save.
        if (issue != null && !issue.optString("description").equals(description)) {
            set("description", description);
        }
    }

    @Implementation
    protected void nativeSetMarkup(String markup) {
        set("markup", markup);
    }

    @Implementation
    protected void nativeSetViewPoint(String viewPoint) {
        set("viewpoint", viewPoint);
    }

    @Implementation
    protected void nativeAddAttachedItem(String path) {
        JSONObject issue = IssueBook.get().editing();
        if (issue != null) {
            issue.optJSONArray("images").put(path);
            IssueBook.get().changed(true);
        }
    }

    @Implementation
    protected void nativeUploadScreenshot(String path) {
        nativeAddAttachedItem(path);
    }

    // ---- creating an issue ----

    @Implementation
    protected boolean nativeCanCreate() {
        return IssueBook.get().creating;
    }

    /** Saves the new issue; outside the viewer its page closes onto the list. */
    @Implementation
    protected void nativeSaveCreateEdit() {
        IssueBook book = IssueBook.get();
        book.dropChooser();
        if (book.saveDraft() && !book.inViewer()) {
            book.core.dismissPage(IBNUIPageNavigation.IssueDetail);
        }
    }

    @Implementation
    protected void nativeCancelCreateEdit() {
        IssueBook book = IssueBook.get();
        book.dropChooser();
        if (book.creating) {
            book.dropDraft();
            if (!book.inViewer()) {
                book.core.dismissPage(IBNUIPageNavigation.IssueDetail);
            }
        }
    }

    @Implementation
    protected void nativeCancelCreateIssue() {
        nativeCancelCreateEdit();
    }

    /** Empties the draft's fields. */
    @Implementation
    protected void nativeClearData() {
        IssueBook book = IssueBook.get();
        if (book.creating) {
            for (String key : new String[]{"participants", "tags", "images"}) {
                set(key, new JSONArray());
            }
            set("description", "");
            set("executor", "");
            set("priority", 1);
        }
    }

    // ---- choosers ----

    /** Page 16: the chosen priority goes into the issue being edited. */
    @Implementation
    protected void nativeChoosePriority(Object listener, boolean isEdit) {
        JSONObject issue = IssueBook.get().editing();
        if (issue == null) {
            return;
        }
        Core core = Core.get();
        core.showPage(IBNUIPageNavigation.PriorityList, core.handle(new ShadowBNComPriorityChooseHandlerImpl.Choice(
                issue.optInt("priority", 1), index -> {
                    set("priority", index);
                    Core.done(listener, true);
                })));
    }

    private static void chooseMembers(Object listener, boolean single) {
        IssueBook book = IssueBook.get();
        JSONObject issue = book.editing();
        if (issue == null || book.core.project == null) {
            return;
        }
        book.dropChooser();
        List<String> selected = single ? new ArrayList<>() : IssueBook.list(issue.optJSONArray("participants"));
        if (single && !issue.optString("executor").isEmpty()) {
            selected.add(issue.optString("executor"));
        }
        new ShadowBNComMembersImpl.Choice(selected, single, ids -> {
            if (single) {
                set("executor", ids.isEmpty() ? "" : ids.get(0));
            } else {
                set("participants", new JSONArray(ids));
            }
            Core.done(listener, true);
        }).addUsers(book.core, IssueBook.list(book.core.project.optJSONArray("members")))
                .open(book.core, IBNUIPageNavigation.MemberList);
    }

    /** Page 17, single choice: the chosen member becomes the executor. */
    @Implementation
    protected void nativeChooseExecutor(Object listener, boolean isEdit) {
        chooseMembers(listener, true);
    }

    /** Page 17, multiple choice: the chosen members become the participants. */
    @Implementation
    protected void nativeChooseParticipants(Object listener, boolean isEdit) {
        chooseMembers(listener, false);
    }

    /** Page 29: the chosen tags replace the issue's. */
    @Implementation
    protected void nativeChooseTags(Object listener, boolean isEdit) {
        JSONObject issue = IssueBook.get().editing();
        if (issue == null) {
            return;
        }
        Core core = Core.get();
        new ShadowBNComTagsImpl.Choice(core, IssueBook.list(issue.optJSONArray("tags")), names -> {
            set("tags", new JSONArray(names));
            Core.done(listener, true);
        }).open(core);
    }

    // ---- actions ----

    @Implementation
    protected int nativeGetActionsCount() {
        IssueBook book = IssueBook.get();
        return book.actions(book.current).length;
    }

    @Implementation
    protected int nativeGetActionType(int index) {
        IssueBook book = IssueBook.get();
        return book.actions(book.current)[index] == IssueBook.DELETE ? 1 : 0;
    }

    @Implementation
    protected String nativeGetActionName(int index) {
        IssueBook book = IssueBook.get();
        return book.actionName(book.current, book.actions(book.current)[index]);
    }

    @Implementation
    protected void nativeRunAction(int index) {
        IssueBook book = IssueBook.get();
        int[] actions = book.actions(book.current);
        if (index < actions.length) {
            book.run(actions[index]);
        }
    }

    /** Moves the issue one stage on, when it can. */
    @Implementation
    protected void nativePassIssue() {
        IssueBook book = IssueBook.get();
        for (int action : book.actions(book.current)) {
            if (action == IssueBook.FORWARD) {
                book.run(action);
                return;
            }
        }
    }

    @Implementation
    protected void nativeDeleteIssue() {
        IssueBook.get().run(IssueBook.DELETE);
    }
}
