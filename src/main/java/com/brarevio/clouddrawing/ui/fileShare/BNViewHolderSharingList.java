/*
 * Holds the sharing-list screen's views, each field bound to the view whose id its annotation
 * gives; the fragment uses the back button and recycler view.
 */
package com.brarevio.clouddrawing.ui.fileShare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderSharingList extends BNViewHolder {

    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public View titleBarBack;

    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public View titleBarName;

    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;
}
