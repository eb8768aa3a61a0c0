/*
 * Holds the pick-organization screen's views, tied by BNViewHolderBinder ids: the title bar's back
 * arrow and name, and the RecyclerView that lists organizations.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderPickOrganization extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;

    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleBarName;

    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;
}
