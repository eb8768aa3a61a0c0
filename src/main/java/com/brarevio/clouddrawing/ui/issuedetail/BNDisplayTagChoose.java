/*
 * Represents one tag in a tag picker. Name, color and selected state are read from shared tag data
 * by index, and toggling writes back there. The highlighted flag lives only in this item and
 * starts false.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import com.brarevio.api.components.IBNComTags;
import com.brarevio.sdk.view.BNRecyclerViewItem;

public class BNDisplayTagChoose extends BNRecyclerViewItem<IBNComTags>
{
    private int mIndex;
    private boolean mHighlighted = false;

    BNDisplayTagChoose(IBNComTags data, int index)
    {
        super(data);
        mIndex = index;
    }

    String getTagName()
    {
        return mData.getTagName(mIndex);
    }

    String getTagColor()
    {
        return mData.getTagColor(mIndex);
    }

    boolean isTagSelected()
    {
        return mData.isTagSelected(mIndex);
    }

    void toggleTagSelection()
    {
        mData.toggleTagSelection(mIndex);
    }

    boolean isHighlighted(){
        return mHighlighted;
    }

    void setHighlighted(boolean highlighted){
        this.mHighlighted = highlighted;
    }
}
