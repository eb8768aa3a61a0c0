/*
 * Represents one option in the priority picker. It returns the styled span at its index from the
 * handler's prioritySpans array, so that array must hold an entry for every option index.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.text.SpannableString;

import com.brarevio.api.components.IBNComPriorityChooseHandler;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayPriorityChoose extends BNRecyclerViewItem<IBNComPriorityChooseHandler>
{
    private int mIndex;

    BNDisplayPriorityChoose(IBNComPriorityChooseHandler data, int index)
    {
        super(data);
        mIndex = index;
    }

    SpannableString getPriority()
    {
        return mData.prioritySpans[mIndex];
    }
}
