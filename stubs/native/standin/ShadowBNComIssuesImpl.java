/*
 * Reads the rows in IssueBook's rows list by index and turns their JSON fields into display text
 * through Core's strings. Refresh and load-more pass that list, with the result of book.refresh or
 * book.loadMore, to Core.answer, and opening and creating are handed to IssueBook.
 */
package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComIssuesImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's issues: the active project's issue list, paged, and its rows. */
@Implements(BNComIssuesImpl.class)
public class ShadowBNComIssuesImpl {
    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    private static JSONObject row(int index) {
        return IssueBook.get().rows.get(index);
    }

    @Implementation
    protected String nativeGetModuleName() {
        return Core.get().text(IBNErrorCodes.MODULE_TYPE_ISSUE);
    }

    @Implementation
    protected int nativeGetCount() {
        return IssueBook.get().rows.size();
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        IssueBook book = IssueBook.get();
        Core.answer(listener, Core.get().project != null, book.rows, book.refresh());
    }

    @Implementation
    protected void nativeLoadMore(Object listener) {
        IssueBook book = IssueBook.get();
        Core.answer(listener, true, book.rows, book.loadMore());
    }

    @Implementation
    protected String nativeGetCreatedTime(int index) {
        JSONObject issue = row(index);
        return Core.get().text(issue.optInt("stage") == 0 ? IBNErrorCodes.ISSUE_CREATE_TIME_DRAFT
                : IBNErrorCodes.ISSUE_CREATE_TIME, issue.optString("created"));
    }

    @Implementation
    protected String nativeGetCreatorName(int index) {
        return Core.get().userName(row(index).optString("creator"));
    }

    @Implementation
    protected String nativeGetCreatorAvatar(int index) {
        return Core.get().avatar(row(index).optString("creator"));
    }

    @Implementation
    protected String nativeGetStageState(int index) {
        return Core.get().text(IssueBook.STAGES[row(index).optInt("stage")]);
    }

    @Implementation
    protected int nativeGetStageColor(int index) {
        return IssueBook.STAGE_COLORS[row(index).optInt("stage")];
    }

    @Implementation
    protected String nativeGetNumber(int index) {
        return row(index).optString("number");
    }

    @Implementation
    protected String nativeGetDescription(int index) {
        return row(index).optString("description");
    }

    @Implementation
    protected int nativeGetPriorityColor(int index) {
        return IssueBook.PRIORITY_COLORS[row(index).optInt("priority")];
    }

    @Implementation
    protected String[] nativeGetAttachedItems(int index) {
        return IssueBook.get().images(row(index));
    }

    @Implementation
    protected String nativeGetExpiredTime(int index) {
        String expire = row(index).optString("expire");
        return expire.isEmpty() ? Core.get().text(IBNErrorCodes.DefaultIssueExpiredTime)
                : Core.get().text(IBNErrorCodes.ISSUE_EXPIRED_TIME, expire);
    }

    @Implementation
    protected String nativeGetExecutor(int index) {
        String executor = row(index).optString("executor");
        return executor.isEmpty() ? Core.get().text(IBNErrorCodes.DefaultIssueExecutor)
                : Core.get().text(IBNErrorCodes.ISSUE_EXECUTE, Core.get().userName(executor));
    }

    @Implementation
    protected int nativeGetCommentCount(int index) {
        JSONArray activity = row(index).optJSONArray("activity");
        int count = 0;
        for (int i = 0; i < activity.length(); i++) {
            count += activity.optJSONObject(i).optInt("type") == 0 ? 1 : 0;
        }
        return count;
    }

    /** The gallery at image k of row i's images. */
    @Implementation
    protected void nativeShowImagePage(int index, int image) {
        IssueBook book = IssueBook.get();
        JSONObject issue = row(index);
        String[] images = book.images(issue);
        if (image < images.length) {
            ShadowBNImagePathListImp.show(book.core, images, book.imageNotes(issue), image);
        }
    }

    @Implementation
    protected void nativeOpen(int index) {
        IssueBook.get().open(row(index));
    }

    @Implementation
    protected void nativeCreate(Object listener) {
        IssueBook.get().create();
        Core.done(listener, true);
    }

    @Implementation
    protected void nativeCreateIssue() {
        IssueBook.get().create();
    }

    @Implementation
    protected void nativeShowOnlyCurrentDocument(boolean checked) {
        IssueBook.get().onlyCurrentDocument = checked;
    }

    @Implementation
    protected String nativeGetViewPoint(int index) {
        return row(index).optString("viewpoint");
    }

    @Implementation
    protected String nativeGetMarkups(int index) {
        return row(index).optString("markup");
    }
}
