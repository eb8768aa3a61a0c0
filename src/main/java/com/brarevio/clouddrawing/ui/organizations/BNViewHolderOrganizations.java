/*
 * Holds the organizations screen's views, tied by BNViewHolderBinder ids: the title bar with back
 * arrow, name and invite button, the sectioned list, and the search box. The fragment hides the
 * invite button when there are no invites and reads filter text from the search box.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderOrganizations extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;

    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleBarName;

    @BNViewHolderBinder(resId = R.id.content_recycler_view)
    public RecyclerView recyclerView;

    @BNViewHolderBinder(resId = R.id.title_bar_invite)
    public ImageView titleBarInvite;

    @BNViewHolderBinder(resId = R.id.search_view)
    public SearchView searchView;
}
