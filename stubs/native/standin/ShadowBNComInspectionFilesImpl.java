package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComInspectionFilesImpl;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** Stand-in for BNAppCommon's BNComInspectionFilesImpl natives. */
@Implements(BNComInspectionFilesImpl.class)
public class ShadowBNComInspectionFilesImpl {
    private static InspectionBook book() {
        return InspectionBook.get();
    }

    @Implementation
    protected static long nativeGetComponent(Object app) {
        return Core.get().ptr;
    }

    @Implementation
    protected String nativeGetModuleName() {
        return Core.get().text(IBNErrorCodes.MODULE_TYPE_INSPECTIONFILE);
    }

    @Implementation
    protected void nativeRefresh(Object callback) {
        Core.done(callback, book().current != null);
    }

    @Implementation
    protected int nativeGetCount() {
        return book().files().length();
    }

    @Implementation
    protected int nativeGetDocType(int position) {
        return book().document(position).optInt("type");
    }

    @Implementation
    protected String nativeGetName(int position) {
        return book().document(position).optString("name");
    }

    @Implementation
    protected String nativeGetVersion(int position) {
        List<String> versions = CoreFiles.versions(book().document(position));
        return Core.get().text(IBNErrorCodes.INSPECTION_VERSION, versions.get(versions.size() - 1));
    }

    @Implementation
    protected String nativeGetIssueCount(int position) {
        int count = book().issueCount(book().fileEntry(position).optString("file"));
        return Core.get().text(IBNErrorCodes.INSPECTION_ISSUE_COUNT, String.valueOf(count));
    }

    @Implementation
    protected String nativeGetStatus(int position) {
        return book().fileStatusText(position);
    }

    /** The inspection's own status (0 draft, 1 under review, 2 passed, 3 rejected). */
    @Implementation
    protected int nativeGetInspectionStatus() {
        return book().current == null ? 0 : book().current.optInt("status");
    }

    @Implementation
    protected int nativeGetFailCount() {
        return book().countFiles(InspectionBook.FILE_FAIL);
    }

    @Implementation
    protected int nativeGetUncheckCount() {
        return book().countFiles(InspectionBook.FILE_UNCHECKED);
    }

    @Implementation
    protected boolean nativeSetStatus(int position, boolean pass) {
        return book().setFileStatus(position, pass);
    }

    /** Opens the file's latest version as the documents do: viewer, PDF viewer or another app. */
    @Implementation
    protected void nativeOpenView(int position) {
        JSONObject file = book().document(position);
        if (file.length() == 0) {
            Core.get().hud(IBNErrorCodes.FILE_BROKEN);
            return;
        }
        List<String> versions = CoreFiles.versions(file);
        CoreFiles.get().open(file, versions.get(versions.size() - 1));
    }

    @Implementation
    protected void nativeOpenIssueList(int position) {
    }

    @Implementation
    protected void nativeActiveProject(int position) {
    }

    @Implementation
    protected void nativeActiveInspection(int position) {
    }

    /** Back in the files tab: no document of the inspection is open any more. */
    @Implementation
    protected void nativeCloseView() {
        Core.get().openDocument = "";
    }

    @Implementation
    protected boolean nativeGetSwipeActions(int position) {
        return position >= 0 && position < book().files().length() && book().reviewing();
    }
}
