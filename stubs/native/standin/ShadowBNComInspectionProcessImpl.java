package standin;

import com.brarevio.clouddrawing.IBNErrorCodes;
import com.brarevio.clouddrawing.components.BNComInspectionProcessImpl;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for BNAppCommon's BNComInspectionProcessImpl natives. */
@Implements(BNComInspectionProcessImpl.class)
public class ShadowBNComInspectionProcessImpl {
    private static InspectionBook book() {
        return InspectionBook.get();
    }

    @Implementation
    protected static long nativeGetComponent(Object nativeApp) {
        return Core.get().ptr;
    }

    @Implementation
    protected String nativeGetModuleName() {
        return Core.get().text(IBNErrorCodes.MODULE_TYPE_INSPECTIONPROCESS);
    }

    @Implementation
    protected String nativeGetTemplateName() {
        JSONObject current = book().current;
        String template = current == null ? "" : current.optString("template");
        return template.isEmpty() ? Core.get().text(IBNErrorCodes.INSPECTION_GENERAL_REVIEW) : template;
    }

    @Implementation
    protected void nativeRefresh(Object listener) {
        Core.done(listener, book().current != null);
    }

    @Implementation
    protected int nativeGetProcessCount() {
        return book().current == null ? 0 : book().steps().length;
    }

    @Implementation
    protected String nativeGetProcessName(int index) {
        return book().steps()[index];
    }

    @Implementation
    protected String nativeGetProcessStatus(int index) {
        return book().stepStatus(index);
    }

    /** No step has a due date. */
    @Implementation
    protected long nativeGetProcessEndTime(int index) {
        return 0;
    }

    @Implementation
    protected String nativeGetProcessDuration(int index) {
        return book().duration(index);
    }

    @Implementation
    protected int nativeGetInfoCount(int index) {
        return book().operations(index).size();
    }

    @Implementation
    protected String nativeGetOperationUserName(int index, int subIndex) {
        String user = book().operation(index, subIndex).optString("user");
        return user.isEmpty() ? "" : Core.get().userName(user);
    }

    @Implementation
    protected String nativeGetOperationType(int index, int subIndex) {
        return book().operationType(book().operation(index, subIndex));
    }

    @Implementation
    protected String nativeGetOpinion(int index, int subIndex) {
        return book().operation(index, subIndex).optString("opinion");
    }

    @Implementation
    protected long nativeGetOperationTime(int index, int subIndex) {
        return InspectionBook.time(book().operation(index, subIndex));
    }

    @Implementation
    protected String[] nativeGetProcessCandidateAvatars(int index) {
        return book().candidateAvatars(index);
    }

    @Implementation
    protected int nativeGetActionsCount() {
        return book().actions().length;
    }

    @Implementation
    protected int nativeGetActionType(int index) {
        int[] actions = book().actions();
        return index >= 0 && index < actions.length ? actions[index] : InspectionBook.COMMIT;
    }

    @Implementation
    protected String nativeGetActionName(int index) {
        return book().actionName(nativeGetActionType(index));
    }

    @Implementation
    protected void nativeRunAction(int index) {
        book().run(index);
    }

    @Implementation
    protected void nativeSetRejectProcessName(String name) {
        book().rejectTo = name == null ? "" : name;
    }

    @Implementation
    protected void nativeSetReject() {
    }

    @Implementation
    protected void nativeSetRejectOpinion(String opinion) {
        book().rejectOpinion = opinion == null ? "" : opinion;
    }

    @Implementation
    protected void nativeDoneReject() {
        book().reject();
    }

    @Implementation
    protected void nativeChooseTargetFolder(boolean saveMode, Object listener) {
        book().chooseFolder(saveMode, listener);
    }

    @Implementation
    protected void nativeChooseMembers(Object listener) {
        book().chooseMembers(listener);
    }

    @Implementation
    protected void nativeSetOpinion(String opinion) {
        book().opinion = opinion == null ? "" : opinion;
    }

    @Implementation
    protected void nativeSetDescription(String description) {
        book().description = description == null ? "" : description;
    }

    @Implementation
    protected void nativeDonePublish() {
        book().publish();
    }

    @Implementation
    protected void nativeOpenPass() {
    }

    @Implementation
    protected void nativeCancelPublish() {
    }

    @Implementation
    protected void nativeCancelPass() {
    }

    @Implementation
    protected void nativeDonePass() {
        book().pass();
    }

    @Implementation
    protected void nativeCancelReject() {
    }

    @Implementation
    protected String[] nativeGetRemarkMemberAvatars() {
        return book().remarkAvatars();
    }

    @Implementation
    protected String nativeGetProcessVaultDir() {
        return book().path(book().vault);
    }

    @Implementation
    protected String nativeGetProcessArchiveDir() {
        return book().path(book().archive);
    }

    @Implementation
    protected String[] nativeGetCompletedProcessNames() {
        return book().completedSteps();
    }

    @Implementation
    protected boolean nativeGetSwipeActions() {
        return book().reviewing();
    }

    @Implementation
    protected String nativeGetPassPrompt() {
        return book().passPrompt();
    }
}
