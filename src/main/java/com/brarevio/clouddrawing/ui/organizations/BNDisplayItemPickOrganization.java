/*
 * Presents one organization name in a picker list and passes a chosen name back to the
 * organizations component.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.sdk.view.BNRecyclerViewItem;

/**
 * Organization name for display.
 */
public class BNDisplayItemPickOrganization extends BNRecyclerViewItem<IBNComOrganizations> {
    private int mIndex;

    BNDisplayItemPickOrganization(@NonNull IBNComOrganizations organizations, int index) {
        super(organizations);
        mIndex = index;
    }

    String getOrganizationName() {
        // The names array is fetched again on each call and indexed by position, so the index must
        // be below its length.
        return mData.getOrganizationNames()[mIndex];
    }

    void setSelectOrganizationName(final String organizationName) {
        mData.setSelectOrganizationName(organizationName);
    }
}
