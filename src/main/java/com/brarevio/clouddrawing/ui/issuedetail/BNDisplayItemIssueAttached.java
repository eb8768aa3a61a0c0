/*
 * Represents one slot in an issue's attachment list, which is either a real attachment or an extra
 * slot just past the last one.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayItemIssueAttached extends BNRecyclerViewItem<IBNComIssueDetail>
{
    private int mIndex;
    private boolean mEditingIssue;

    BNDisplayItemIssueAttached(IBNComIssueDetail issueDetail, int index, boolean editingIssue)
    {
        super(issueDetail);
        mIndex = index;
        mEditingIssue = editingIssue;
    }

    BNDisplayItemIssueAttached(int viewType)
    {
        super(viewType);
    }

    /**
     * Returns null for the slot one past the end when the issue is being edited or the data allows
     * creation; for example, with 3 attachments, index 3 yields null. Any other index reads the
     * array directly.
     */
    String getAttachedItem()
    {
        if (mEditingIssue && mIndex == mData.getAttachedItems().length) {
            return null;
        }

        if (mData.canCreate() && mIndex == mData.getAttachedItems().length) {
            return null;
        }

        return mData.getAttachedItems()[mIndex];
    }
}
