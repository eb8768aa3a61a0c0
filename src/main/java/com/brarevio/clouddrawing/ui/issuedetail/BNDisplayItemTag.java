/*
 * Represents one tag chip of an issue. The name and color come from the categories and category
 * colors arrays at the same index, so both arrays must be at least as long as the index.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayItemTag extends BNRecyclerViewItem<IBNComIssueDetail>
{
    private int mIndex;

    BNDisplayItemTag(IBNComIssueDetail issueDetail, int index)
    {
        super(issueDetail);
        mIndex = index;
    }

    BNDisplayItemTag(int viewType)
    {
        super(viewType);
    }

    String getTag()
    {
        return mData.getCategories()[mIndex];
    }

    String getTagColor()
    {
        return mData.getCategoryColors()[mIndex];
    }
}
