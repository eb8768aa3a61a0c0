/*
 * Presents an issue activity feed that is always empty: the count is 0, and every per-index getter
 * returns null or false. Commit, remove and load calls do nothing. No state is kept, so
 * setOnlyComment or commitComment leave the reported count at 0.
 */
package com.brarevio.api.mock;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComIssueActivity;

public class BNComIssueActivityMock implements IBNComIssueActivity {

    BNComIssueActivityMock(IBNUIPageNavigation navigation) {
    }

    /**
     * Returns without calling the listener, so a caller waiting on it receives no callback.
     */
    @Override
    public void getActivity(IBNDataRefreshListener listener) {

    }

    @Override
    public int getCount() {
        // Zero entries, so a list driven by this count never requests the index-based getters
        // below.
        return 0;
    }

    @Override
    public String getAvatar(int index) {
        return null;
    }

    @Override
    public String getName(int index) {
        return null;
    }

    @Override
    public String getTime(int index) {
        return null;
    }

    @Override
    public boolean isImageContent(int index) {
        return false;
    }

    @Override
    public SpannableString getContent(int index) {
        return null;
    }

    @Override
    public void onClickAttachment(int activityIndex) {

    }

    @Override
    public String getImageAttachment(int activityIndex) {
        return null;
    }

    @Override
    public String getReplyName(int activityIndex) {
        return null;
    }

    @Override
    public void commitComment(String content, String uid) {

    }

    @Override
    public void commitAttachment(String uri) {

    }

    @Override
    public void setOnlyComment(boolean onlyComment) {

    }

    @Override
    public void remove(int activityIndex) {

    }

    @Override
    public SpannableStringBuilder getContentValues(int index) {
        return null;
    }
}
