/*
 * Presents one contact from the organizations component's contact data as a recycler row, reading
 * avatar, name, phone and state by the stored index on each call.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.sdk.view.BNRecyclerViewItem;

/**
 * Contact information for display.
 */
public class BNDisplayItemInviteContacts extends BNRecyclerViewItem<IBNComOrganizations> {
    /**
     * Index into the component's contact data, fixed at construction.
     */
    private int mIndex;

    BNDisplayItemInviteContacts(@NonNull IBNComOrganizations org, int index) {
        super(org);
        mIndex = index;
    }

    String getContactAvatar() {
        return mData.getContactAvatar(mIndex);
    }

    String getContactName() {
        return mData.getContactName(mIndex);
    }

    String getContactPhone() {
        return mData.getContactPhone(mIndex);
    }

    boolean getContactState() {
        return mData.getContactState(mIndex);
    }
}
