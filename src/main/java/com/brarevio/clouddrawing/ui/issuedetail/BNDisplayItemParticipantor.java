/*
 * Represents one participant in an issue's participant list, read by index from the shared issue
 * data.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayItemParticipantor extends BNRecyclerViewItem<IBNComIssueDetail>
{
    private int mIndex;
    private boolean mEditingIssue;

    BNDisplayItemParticipantor(IBNComIssueDetail issueDetail, int index, boolean editingIssue)
    {
        super(issueDetail);
        mIndex = index;
        mEditingIssue = editingIssue;
    }

    BNDisplayItemParticipantor(int viewType)
    {
        super(viewType);
    }

    /**
     * Indexes the participant array directly, so mIndex must be below the array's length at call
     * time.
     */
    String getParticipantor()
    {
        return mData.getParticipantors()[mIndex];
    }
}
