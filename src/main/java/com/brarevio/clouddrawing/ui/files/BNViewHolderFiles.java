/*
 * Holds the single RecyclerView, bound from the bn_recycler id, that a file list screen fills.
 */
package com.brarevio.clouddrawing.ui.files;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderFiles extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.bn_recycler)
    public RecyclerView recyclerView;
}
