/*
 * Serves the activity of IssueBook's current issue from its "activity" JSON array:
 * nativeGetActivity collects the matching entries (only those of type 0 while the only-comment
 * flag is set) and passes them, with mRows, to Core.answer, and every per-index getter reads mRows
 * through row. Replies are found by searching the array for the entry whose id equals "replied",
 * which gives an empty object when none matches. New comments and images are appended to the
 * array, and nativeRemove drops the identical entry object from both the array and mRows.
 */
package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComIssueActivityImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;

/** Stand-in for BNAppCommon's issueactivity: the activity and comments of the issue issuedetail shows. */
@Implements(BNComIssueActivityImpl.class)
public class ShadowBNComIssueActivityImpl {
    /** The entries the last getActivity fetched. */
    private final ArrayList<JSONObject> mRows = new ArrayList<>();
    private boolean mOnlyComment;

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    private static JSONArray activity() {
        JSONObject issue = IssueBook.get().current;
        return issue == null ? new JSONArray() : issue.optJSONArray("activity");
    }

    private JSONObject row(int index) {
        return mRows.get(index);
    }

    private static JSONObject byId(String id) {
        JSONArray activity = activity();
        for (int i = 0; !id.isEmpty() && i < activity.length(); i++) {
            if (id.equals(activity.optJSONObject(i).optString("id"))) {
                return activity.optJSONObject(i);
            }
        }
        return new JSONObject();
    }

    @Implementation
    protected int nativeGetCount() {
        return mRows.size();
    }

    @Implementation
    protected void nativeGetActivity(Object listener) {
        ArrayList<JSONObject> rows = new ArrayList<>();
        JSONArray activity = activity();
        for (int i = 0; i < activity.length(); i++) {
            if (!mOnlyComment || activity.optJSONObject(i).optInt("type") == 0) {
                rows.add(activity.optJSONObject(i));
            }
        }
        Core.answer(listener, IssueBook.get().current != null, mRows, rows);
    }

    @Implementation
    protected String nativeGetAvatar(int index) {
        return Core.get().avatar(row(index).optString("user"));
    }

    @Implementation
    protected String nativeGetName(int index) {
        return Core.get().userName(row(index).optString("user"));
    }

    @Implementation
    protected String nativeGetTime(int index) {
        return row(index).optString("time");
    }

    @Implementation
    protected String nativeGetContent(int index) {
        return row(index).optString("content");
    }

    @Implementation
    protected String nativeGetRepliedCommentId(int index) {
        return row(index).optString("replied");
    }

    @Implementation
    protected String nativeGetRepliedCommentCreatorName(int index) {
        return Core.get().userName(byId(row(index).optString("replied")).optString("user"));
    }

    @Implementation
    protected String nativeGetRepliedCommentText(int index) {
        return byId(row(index).optString("replied")).optString("content");
    }

    @Implementation
    protected String nativeGetResourceName(int index) {
        return new File(image(index)).getName();
    }

    @Implementation
    protected String nativeGetResourceSize(int index) {
        return IssueBook.size(image(index));
    }

    /** 0 comment, 1 add, 2 update, 3 delete. */
    @Implementation
    protected int nativeGetAction(int index) {
        JSONObject entry = row(index);
        return entry.optInt("action", entry.optInt("type") == 0 ? 0 : 2);
    }

    /** 0 comment, 1 property, 2 state, 3 attachment. */
    @Implementation
    protected int nativeGetType(int index) {
        return row(index).optInt("type");
    }

    @Implementation
    protected boolean nativeIsImageContent(int index) {
        return row(index).has("image");
    }

    @Implementation
    protected String nativeGetImageAttachment(int index) {
        return image(index);
    }

    private String image(int index) {
        JSONObject entry = row(index);
        return entry.has("image") ? IssueBook.get().image(entry.optString("id"), entry.optString("image")) : "";
    }

    @Implementation
    protected String[] nativeGetFieldNames(int index) {
        return IssueBook.strings(IssueBook.list(row(index).optJSONArray("fields")));
    }

    @Implementation
    protected String[] nativeGetOldValues(int index) {
        return IssueBook.strings(IssueBook.list(row(index).optJSONArray("old")));
    }

    @Implementation
    protected String[] nativeGetNewValues(int index) {
        return IssueBook.strings(IssueBook.list(row(index).optJSONArray("new")));
    }

    @Implementation
    protected String[] nativeGetFieldTypes(int index) {
        String[] types = new String[nativeGetFieldNames(index).length];
        java.util.Arrays.fill(types, "0");
        return types;
    }

    @Implementation
    protected void nativeSetOnlyComment(boolean onlyComment) {
        mOnlyComment = onlyComment;
    }

    /** Removes the signed-in user's own comment. */
    @Implementation
    protected void nativeRemove(int index) {
        JSONObject entry = row(index);
        JSONArray activity = activity();
        IssueBook book = IssueBook.get();
        if (entry.optInt("type") != 0 || !entry.optString("user").equals(book.me())) {
            return;
        }
        for (int i = 0; i < activity.length(); i++) {
            if (activity.optJSONObject(i) == entry) {
                activity.remove(i);
                break;
            }
        }
        mRows.remove(entry);
    }

    @Implementation
    protected void nativeCommitComment(String comment, String repliedId) {
        IssueBook book = IssueBook.get();
        if (book.current == null || comment == null || comment.trim().isEmpty()) {
            return;
        }
        try {
            book.current.optJSONArray("activity").put(book.entry(0, 0, comment.trim())
                    .put("replied", repliedId == null ? "" : repliedId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds an image to the issue, with its entry in the activity. */
    @Implementation
    protected void nativeCommitAttachment(String path) {
        IssueBook book = IssueBook.get();
        if (book.current == null) {
            return;
        }
        try {
            book.current.optJSONArray("images").put(path);
            book.current.optJSONArray("activity").put(book.entry(1, 3,
                    book.core.text(IBNErrorCodes.ACTIVITY_ATTACHMENT_ADD)).put("image", path));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        book.changed(true);
    }

    @Implementation
    protected String nativeGetReplyName(int index) {
        return Core.get().text(IBNErrorCodes.ISSUE_REPLY_NAME, nativeGetName(index));
    }

    /** An image entry opens the gallery on it. */
    @Implementation
    protected void nativeOnClickAttachment(int index) {
        if (nativeIsImageContent(index)) {
            ShadowBNImagePathListImp.show(Core.get(), new String[]{image(index)},
                    new String[]{row(index).optString("content")}, 0);
        }
    }
}
