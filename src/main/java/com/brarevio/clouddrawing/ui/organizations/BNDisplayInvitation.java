/*
 * Wraps the organizations component to give the invitation page its invite URL, read fresh from
 * the component on each call.
 */
package com.brarevio.clouddrawing.ui.organizations;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComOrganizations;

/**
 * Invitation information for display.
 */
class BNDisplayInvitation {
    private IBNComOrganizations mOrg;

    BNDisplayInvitation(@NonNull IBNComOrganizations org) {
        mOrg = org;
    }

    String getUrl() {
        return mOrg.getInviteURL();
    }
}
