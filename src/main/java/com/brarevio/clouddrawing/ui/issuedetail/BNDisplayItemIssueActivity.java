/*
 * Represents one entry in an issue's activity list. Every field is read from the shared activity
 * data at the index fixed when the item was built, so many items can share one activity object.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.brarevio.api.components.IBNComIssueActivity;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemIssueActivity extends BNRecyclerViewItem<IBNComIssueActivity>
{
    private int mIndex;

    BNDisplayItemIssueActivity(IBNComIssueActivity activity, int index)
    {
        super(activity);
        mIndex = index;
    }

    /**
     * Takes only a view type and sets no index, so mIndex keeps its default of 0.
     */
    BNDisplayItemIssueActivity(int viewType)
    {
        super(viewType);
    }

    String getName()
    {
       return mData.getName(mIndex);
    }

    String getAvatar()
    {
        return mData.getAvatar(mIndex);
    }

    String getTime()
    {
        return mData.getTime(mIndex);
    }

    SpannableString getContent()
    {
        return mData.getContent(mIndex);
    }

    SpannableStringBuilder getContentValues()
    {
        return mData.getContentValues(mIndex);
    }

    /**
     * Reports whether the entry at this index holds image content; getImageAttachment reads the
     * attachment at the same index.
     */
    boolean isImageContent()
    {
        return mData.isImageContent(mIndex);
    }

    String getImageAttachment()
    {
        return mData.getImageAttachment(mIndex);
    }
}
