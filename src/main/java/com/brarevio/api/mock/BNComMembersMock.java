/*
 * Reports an empty member directory with no groups and no members. Selection, filter and refresh
 * calls do nothing, so isMemberSelected stays false even after toggleMemberSelection.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComMembers;

public class BNComMembersMock implements IBNComMembers {
    @Override
    public void refresh(IBNDataRefreshListener listener) {

    }

    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public String getGroupName(int index) {
        return null;
    }

    @Override
    public int getAllMemberCount() {
        // Zero members, so a list bounded by this count never calls the per-index member getters.
        return 0;
    }

    @Override
    public String getMemberAvatar(int index) {
        return null;
    }

    @Override
    public String getMemberName(int index) {
        return null;
    }

    @Override
    public String getMemberOrganization(int index) {
        return null;
    }

    @Override
    public boolean getSingleChoiceMode() {
        return false;
    }

    @Override
    public boolean isMemberSelected(int index) {
        return false;
    }

    @Override
    public void toggleMemberSelection(int index) {

    }

    @Override
    public void resetSelection() {

    }

    @Override
    public void setFilter(String keyword) {

    }
}
