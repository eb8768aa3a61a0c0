/*
 * Holds the modules page's title text and module list, each field bound through the annotation to
 * the view with the given id.
 */
package com.brarevio.clouddrawing.ui.modules;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

/**
 * Modules view holder.
 *
 */
public class BNViewHolderModules extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleBarName;
    @BNViewHolderBinder(resId = R.id.module_recycler_view)
    public RecyclerView recyclerView;
}
