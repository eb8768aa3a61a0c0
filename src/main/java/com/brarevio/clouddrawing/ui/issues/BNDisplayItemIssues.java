/*
 * Represents one row of the issues list. A data row reads every field from the issues component at
 * its stored index. A placeholder row carries only an item type. The getters query the component
 * on each call, so they return its current contents for that index.
 */
package com.brarevio.clouddrawing.ui.issues;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComIssues;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemIssues extends BNRecyclerViewItem<IBNComIssues>
{
    private int mIndex;

    BNDisplayItemIssues(IBNComIssues data, int index)
    {
        super(data);

        mIndex = index;
    }

    /**
     * The placeholder constructor leaves mIndex at 0. The adapter returns before reading fields
     * for rows that are not data rows.
     */
    BNDisplayItemIssues(int itemType)
    {
        super(itemType);
    }

    String getCreatorName()
    {
        return mData.getCreatorName(mIndex);
    }

    String getCreatorAvatar()
    {
        return mData.getCreatorAvatar(mIndex);
    }

    String getCreatedTime()
    {
        return mData.getCreatedTime(mIndex);
    }

    SpannableString getStageState()
    {
        return mData.getStageState(mIndex);
    }

    SpannableString getDescription()
    {
        return mData.getDescription(mIndex);
    }

    String[] getAttachedItems()
    {
        return mData.getAttachedItems(mIndex);
    }

    String getExpiredTime()
    {
        return mData.getExpiredTime(mIndex);
    }

    String getExecutor()
    {
        return mData.getExecutor(mIndex);
    }

    int getCommentCount()
    {
        return mData.getCommentCount(mIndex);
    }
}
