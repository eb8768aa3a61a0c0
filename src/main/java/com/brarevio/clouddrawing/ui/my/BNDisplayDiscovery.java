/*
 * Gives the profile page the user's name, description and avatar by reading them from the user
 * component on each call, so the values match the component at the moment of binding.
 */
package com.brarevio.clouddrawing.ui.my;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.brarevio.api.components.IBNComUser;

/**
 * User information for display.
 *
 */
class BNDisplayDiscovery {
    private IBNComUser mUser;

    BNDisplayDiscovery(@NonNull IBNComUser user) {
        mUser = user;
    }

    String getName() {
        return mUser.getName();
    }

    String getDescription() {
        return mUser.getDescription();
    }

    Drawable getAvatar() {
        return mUser.getAvatar();
    }
}
