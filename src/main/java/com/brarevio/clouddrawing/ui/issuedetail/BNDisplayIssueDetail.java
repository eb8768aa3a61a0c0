/*
 * Wraps one issue-detail object as a recycler-view item for the issue detail screen. Each accessor
 * here forwards straight to the wrapped data held in mData by the base item class, so values are
 * read fresh on every call rather than copied at construction.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayIssueDetail extends BNRecyclerViewItem<IBNComIssueDetail>
{
    BNDisplayIssueDetail(IBNComIssueDetail data)
    {
        super(data);
    }

    String getCreatorName()
    {
        return mData.getCreatorName();
    }

    String getCreatorAvatar()
    {
        return mData.getCreatorAvatar();
    }

    String getCreatedTime()
    {
        return mData.getCreateTime();
    }

    SpannableString getStageState()
    {
        return mData.getStageState();
    }

    SpannableString getDescription()
    {
        return mData.getDescription();
    }

    String[] getAttachedItems()
    {
        return mData.getAttachedItems();
    }

    String[] getParticipantors()
    {
        return mData.getParticipantors();
    }

    /**
     * Tag names come from the data's categories, and getTagColors reads the category colors, so
     * the two arrays pair up by position.
     */
    String[] getTagNames()
    {
        return mData.getCategories();
    }

    String[] getTagColors()
    {
        return mData.getCategoryColors();
    }

    SpannableString getPriority()
    {
        return mData.getPriority();
    }

    SpannableString getAssociationView()
    {
        return mData.getAssociationView();
    }

    public String getExecutorAvatar(){
        return mData.getExecutorAvatar();
    }

    public String getExecutor(){
        return mData.getExecutor();
    }

    public boolean isDetailDone(){
        return mData.isDetailDone();
    }
}
