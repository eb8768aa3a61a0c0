/*
 * Returns a fixed placeholder user profile. getUserInfo never calls its listener, so these
 * constants are the only data ever offered.
 */
package com.brarevio.api.mock;

import android.graphics.drawable.Drawable;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComUser;

public class BNComUserMock implements IBNComUser {
    @Override
    public void getUserInfo(IBNDataRefreshListener listener) {

    }

    @Override
    public Drawable getAvatar() {
        // No avatar drawable, so a caller must handle null here.
        return null;
    }

    @Override
    public int getGender() {
        return 0;
    }

    @Override
    public String getBirthday() {
        // The birthday uses year-month-day order without zero padding.
        return "2000-1-1";
    }

    @Override
    public String getEmail() {
        return "mockuser@mail.example";
    }

    @Override
    public String getName() {
        return "MockUser";
    }

    @Override
    public String getMobile() {
        return "00000000000";
    }

    @Override
    public String getDescription() {
        return "Mock description";
    }
}
