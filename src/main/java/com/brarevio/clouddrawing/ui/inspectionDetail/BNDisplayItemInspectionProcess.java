/*
 * Wraps one process stage as a sectioned list item: the stage-level getters read the process
 * component at the stored stage index, and the getters that take an index address one operation
 * record inside that stage. The section holds as many child rows as getInfoCount reports for the
 * stage, and an expand flag kept on the item tracks whether it is open.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import com.brarevio.api.components.IBNComInspectionProcess;
import com.brarevio.sdk.view.BNRecyclerSectionedViewItem;

class BNDisplayItemInspectionProcess extends BNRecyclerSectionedViewItem<IBNComInspectionProcess> {

    private int mIndex;
    /**
     * Held only on this item, not in the component, so a newly built item starts collapsed.
     */
    private boolean isExpand = false;

    BNDisplayItemInspectionProcess(IBNComInspectionProcess nativeData, int index) {
        super(nativeData);
        mIndex = index;
    }

    public String getProcessName() {
        return mData.getProcessName(mIndex);
    }

    public String getProcessStatus() {
        return mData.getProcessStatus(mIndex);
    }

    public int getStatusIcon() {
        return mData.getStatusIcon(mIndex);
    }

    public String getProcessEndTime() {
        return mData.getProcessEndTime(mIndex);
    }

    public String getProcessDuration() {
        return mData.getProcessDuration(mIndex);
    }

    /**
     * index picks the operation within this stage and mIndex picks the stage, so both are passed
     * to the component.
     */
    public String getOperationUserName(int index) {

        return mData.getOperationUserName(mIndex,index);
    }

    public String getOperationType(int index) {
        return mData.getOperationType(mIndex,index);
    }

    public String getOpinion(int index) {
        return mData.getOpinion(mIndex,index);
    }

    public String getOperationTime(int index) {
        return mData.getOperationTime(mIndex,index);
    }

    public String[] getProcessCandidateAvatars() {
        return mData.getProcessCandidateAvatars(mIndex);
    }

    public String getTemplateName(){
        return mData.getTemplateName();
    }

    @Override
    public int getItemCountForSection() {
        return mData.getInfoCount(mIndex);
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean getIsExpand() {
        return isExpand;
    }
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public String[] getCompletedProcessNames() {
        return mData.getCompletedProcessNames();
    }
}
