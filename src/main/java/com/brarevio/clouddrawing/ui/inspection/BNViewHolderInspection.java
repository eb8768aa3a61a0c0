/*
 * Holds the inspection screen's list and back button, each filled from the view id named in its
 * binder annotation.
 */
package com.brarevio.clouddrawing.ui.inspection;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInspection extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;
}
