/*
 * Presents one organization as a section of a sectioned recycler list, with its members as the
 * section's rows. The member getters take a member index within this organization.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.sdk.view.BNRecyclerSectionedViewItem;

/**
 * Organization information for display.
 */
public class BNDisplayItemOrganizations extends BNRecyclerSectionedViewItem<IBNComOrganizations> {
    private int mIndex;

    BNDisplayItemOrganizations(@NonNull IBNComOrganizations organizations, int index) {
        super(organizations);
        mIndex = index;
    }

    String getOrganizationName() {
        return mData.getOrganizationName(mIndex);
    }

    String getMemberName(int memberIndex) {
        return mData.getMemberName(mIndex, memberIndex);
    }

    String getMemberAvatar(int memberIndex) {
        return mData.getMemberAvatar(mIndex, memberIndex);
    }

    /**
     * The section size is this organization's member count, read on each call so it tracks the
     * component's current data.
     */
    @Override
    public int getItemCountForSection() {
        return mData.getMemberCount(mIndex);
    }
}
