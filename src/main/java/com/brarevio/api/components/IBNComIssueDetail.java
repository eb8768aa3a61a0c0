/*
 * Component of type "issuedetail" for one issue, used both to view an issue and to create one. It
 * exposes creator, description, stage, executor, participants, categories, priority and
 * attachments, and runs indexed actions. Tags, priority, participants and executor are picked
 * through choosers, and edits of an existing issue or of a new one are saved or cancelled.
 */
package com.brarevio.api.components;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComIssueDetail extends IBNComponent {
    String TYPE = "issuedetail";

    String getCreateTime();

    String getCreatorAvatar();

    String getCreatorName();

    SpannableString getDescription();

    String getDescriptionName();

    SpannableString getStageState();

    String getExecutor();

    String getExecutorAvatar();

    String[] getParticipantors();

    /**
     * The category and color arrays are returned separately for the same categories.
     */
    String[] getCategories();

    String[] getCategoryColors();

    String getExpiredTime();

    SpannableString getPriority();

    SpannableString getAssociationView();

    /**
     * getActionsCount bounds opt for getActionName, getActionType and runAction.
     */
    int getActionsCount();

    String getActionName(int opt);

    String[] getAttachedItems();

    /**
     * Loads the issue and reports through the listener.
     */
    void getDetail(IBNDataRefreshListener listener);

    void setDescription(final String description);

    void setMarkup(final String docID);

    void setViewPoint(final String viewPoint);

    void addAttachedItem(final String item);

    void clearData();

    void runAction(final int opt);

    void uploadScreenshot(final String path);

    void passIssue();

    boolean isPublic();

    /**
     * Chooser handles are returned as long values, not objects.
     */
    long getTagChooseHandler();

    long getPrioritySelectHandler();

    long getMemberChooseHandler();

    int getActionType(int opt);

    /**
     * isMarkup tells each chooser whether the pick is made in markup context.
     */
    void chooseTags(IBNDataRefreshListener listener, boolean isMarkup);

    void choosePriority(IBNDataRefreshListener listener, boolean isMarkup);

    void chooseParticipants(IBNDataRefreshListener listener, boolean isMarkup);

    void chooseExecutor(IBNDataRefreshListener listener, boolean isMarkup);

    void showWorkflow();

    void gotoAssociation();

    void showImagePage(int index);

    void cancelCreateIssue();

    void deleteIssue();

    boolean canCreate();

    /**
     * Edits of an existing issue are tracked through the listener and then finished with saveEdit
     * or cancelEdit.
     */
    void trackEditDataChanged(IBNDataRefreshListener listener);

    void saveEdit(IBNDataRefreshListener listener);

    void cancelEdit();

    /**
     * Creating a new issue has its own save and cancel pair, distinct from the existing-issue edit
     * pair above.
     */
    void saveCreateEdit();

    void cancelCreateEdit();

    boolean isDetailDone();
}
