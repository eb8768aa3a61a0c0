/*
 * Holds the tag picker's views, bound by resource id through BNViewHolderBinder annotations: a
 * confirm button, a reset button and the list that shows the tags.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderTagChoose extends BNViewHolder
{
    @BNViewHolderBinder(resId = R.id.select_ok)
    public Button selectOK;
    @BNViewHolderBinder(resId = R.id.reset)
    public Button reset;
    @BNViewHolderBinder(resId = R.id.tag_recycler_view)
    public RecyclerView tagRecyclerView;
}
