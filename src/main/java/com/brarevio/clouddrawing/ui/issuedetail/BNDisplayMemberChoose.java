/*
 * Represents one row of the member picker, reading avatar, name, organization and selection state
 * from shared member data by index. Toggling writes back to that shared data. The row also carries
 * a sort key that BNFragmentMemberChoose assigns from the member name and then sorts rows by.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import com.brarevio.api.components.IBNComMembers;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayMemberChoose extends BNRecyclerViewItem<IBNComMembers> {
    private int mIndex;

    BNDisplayMemberChoose(IBNComMembers data, int index) {
        super(data);
        mIndex = index;
    }

    String getMemberAvatar() {
        return mData.getMemberAvatar(mIndex);
    }

    String getMemberName() {
        return mData.getMemberName(mIndex);
    }

    String getMemberOrganization() {
        return mData.getMemberOrganization(mIndex);
    }

    boolean isMemberSelected() {
        return mData.isMemberSelected(mIndex);
    }

    /**
     * Changes selection in the shared member data, so isMemberSelected on this and other rows
     * reflects it.
     */
    void toggleMemberSelection() {
        mData.toggleMemberSelection(mIndex);
    }

    public boolean getSingleChoiceMode() {
        return mData.getSingleChoiceMode();
    }
    /*
    成员名的首字母，用于排序和索引
     */
    private String firstLetter;

    /**
     * Null until setFirstLetter is called; the picker's comparator relies on it being set first.
     */
    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
