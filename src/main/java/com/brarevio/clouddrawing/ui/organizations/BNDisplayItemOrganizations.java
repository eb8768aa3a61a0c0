package com.brarevio.clouddrawing.ui.organizations;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.sdk.view.BNRecyclerSectionedViewItem;

/**
 * Organization information for display.
 */
public class BNDisplayItemOrganizations extends BNRecyclerSectionedViewItem<IBNComOrganizations> {
    private int mIndex;

    /**
     * Section header for organization mIndex; member getters take an index within that
     * organization.
     */
    BNDisplayItemOrganizations(@NonNull IBNComOrganizations organizations, int index) {
        super(organizations);
        mIndex = index;
    }

    String getOrganizationName() {
        return mData.getOrganizationName(mIndex);
    }

    String getMemberName(int MemberIndex) {
        return mData.getMemberName(mIndex, MemberIndex);
    }

    String getMemberAvatar(int MemberIndex) {
        return mData.getMemberAvatar(mIndex, MemberIndex);
    }

    @Override
    public int getItemCountForSection() {
        return mData.getMemberCount(mIndex);
    }
}
