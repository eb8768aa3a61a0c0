package com.brarevio.clouddrawing.ui.projectdetail;

import androidx.fragment.app.Fragment;

import com.brarevio.sdk.view.BNRecyclerViewItem;

/**
 * One pager page: the tab title plus the fragment whose arguments its shown fragments take, stored
 * as the item data.
 */
class BNDisplayItemProjectDetail extends BNRecyclerViewItem<Fragment> {
    private String mTitle;

    BNDisplayItemProjectDetail(String title, Fragment fragment) {
        super(fragment);
        mTitle = title;
    }

    String getTitle() {
        return mTitle;
    }
}
