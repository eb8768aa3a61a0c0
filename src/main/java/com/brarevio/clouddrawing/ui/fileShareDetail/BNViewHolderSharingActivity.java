/*
 * Holds one view reference, the RecyclerView with id content_recycler_view, paired with its field
 * through the @BNViewHolderBinder annotation.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderSharingActivity extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;

}
