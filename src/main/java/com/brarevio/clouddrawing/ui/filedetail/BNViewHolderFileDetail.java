/*
 * Holder for the RecyclerView found under the bn_recycler id. Both file fragments inflate that
 * layout.
 */
package com.brarevio.clouddrawing.ui.filedetail;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderFileDetail extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.bn_recycler)
    public RecyclerView recyclerView;

    public BNViewHolderFileDetail() {
    }
}
