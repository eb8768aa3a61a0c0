/*
 * Represents one action row of an issue. The stored index picks which action's name and type to
 * read from the shared issue data, while getActionCount returns the same total for every row.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayItemIssueAction extends BNRecyclerViewItem<IBNComIssueDetail>
{
    private int mIndex;

    BNDisplayItemIssueAction(IBNComIssueDetail issueDetail, int index)
    {
        super(issueDetail);
        mIndex = index;
    }

    String getActionName()
    {
        return mData.getActionName(mIndex);
    }

    int getActionType()
    {
        return mData.getActionType(mIndex);
    }

    int getActionCount()
    {
        return mData.getActionsCount();
    }
}
