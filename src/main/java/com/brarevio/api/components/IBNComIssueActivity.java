/*
 * Component of type "issueactivity" listing an issue's activity entries by index. Each entry has
 * an avatar, name, time, reply target and content, which may be an image attachment. Entries can
 * be removed and attachments opened, and new comments and attachments are committed.
 */
package com.brarevio.api.components;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComIssueActivity extends IBNComponent {
    String TYPE = "issueactivity";


    int getCount();

    String getAvatar(int index);

    String getName(int index);

    String getTime(int index);

    String getReplyName(int index);

    /**
     * Content is offered both as a SpannableString and as a SpannableStringBuilder for the same
     * index.
     */
    SpannableString getContent(int index);

    SpannableStringBuilder getContentValues(int index);

    /**
     * When true, getImageAttachment holds the entry's image instead of text content.
     */
    boolean isImageContent(int index);

    String getImageAttachment(int index);

    void setOnlyComment(boolean flag);

    void remove(int index);

    void onClickAttachment(int index);

    /**
     * Both commit methods take a backup string alongside the content.
     */
    void commitAttachment(String backup);

    void commitComment(String content, String backup);

    /**
     * Loads the activity list and reports the result through the listener.
     */
    void getActivity(IBNDataRefreshListener refreshListener);
}
