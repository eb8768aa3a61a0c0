/*
 * Component of type "inspectionProcess" for an inspection's workflow. It exposes processes by
 * index, each with status, icon, duration, end time, candidates and a nested list of operation
 * records. It also lists runnable actions and holds the state for the pass, reject and publish
 * flows.
 */
package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComInspectionProcess extends IBNComponent {

    String TYPE = "inspectionProcess";

    boolean getSwipeActions();

    void runAction(int index);

    void refresh(IBNDataRefreshListener refreshListener);

    String getModuleName();

    String getTemplateName();

    int getProcessCount();

    String getProcessStatus(int index);

    int getStatusIcon(int index);

    String getProcessName(int index);

    /**
     * Process getters take processIndex, bounded by getProcessCount; operation getters also take
     * infoIndex, bounded by getInfoCount(processIndex).
     */
    String getProcessDuration(int processIndex);

    String getProcessEndTime(int processIndex);

    String[] getProcessCandidateAvatars(int processIndex);

    String getProcessArchiveDir();

    String getProcessVaultDir();

    int getInfoCount(int processIndex);

    String getOperationTime(int processIndex, int infoIndex);

    String getOperationUserName(int processIndex, int infoIndex);

    String getOperationType(int processIndex, int infoIndex);

    String getOpinion(int processIndex, int infoIndex);

    String[] getRemarkMemberAvatars();

    String[] getCompletedProcessNames();

    /**
     * getActionCount bounds the index for getActionName, getActionIcon and runAction.
     */
    int getActionCount();

    String getActionName(int index);

    int getActionIcon(int index);

    String getPassPrompt();

    /**
     * Pass flow: openPass starts it and it ends with either cancelPass or donePass.
     */
    void openPass();

    void cancelPass();

    void donePass();

    /**
     * Member and folder choices report completion through the listener; singleChoice limits folder
     * picking to one.
     */
    void chooseMembers(IBNDataRefreshListener refreshListener);

    void chooseTargetFolder(boolean singleChoice, IBNDataRefreshListener refreshListener);

    /**
     * Reject flow: setReject starts it, opinion and process name are set, and it ends with
     * doneReject or cancelReject.
     */
    void setReject();

    void doneReject();

    void setRejectOpinion(String opinion);

    void setRejectProcessName(String processName);

    void cancelReject();

    /**
     * Publish inputs are the description and opinion; it ends with donePublish or cancelPublish.
     */
    void setDescription(String desc);

    void donePublish();

    void setOpinion(String opinion);

    void cancelPublish();
}
