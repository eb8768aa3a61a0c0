/*
 * Holds the single recycler view of the inspection files screen, tagged with its view id through
 * BNViewHolderBinder.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInspectionFiles extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;
}
