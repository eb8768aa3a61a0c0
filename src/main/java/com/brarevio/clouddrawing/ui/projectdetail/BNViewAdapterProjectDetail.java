package com.brarevio.clouddrawing.ui.projectdetail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brarevio.clouddrawing.ui.files.BNFragmentFiles;

import java.util.ArrayList;

/**
 * Page count and the fragments' arguments come from the list given to the constructor, held by
 * reference. A null list fails on getItemCount.
 */
public class BNViewAdapterProjectDetail extends FragmentStateAdapter {
    private ArrayList<BNDisplayItemProjectDetail> mItems;

    BNViewAdapterProjectDetail(@NonNull final Fragment fragment,
                               final ArrayList<BNDisplayItemProjectDetail> items) {
        super(fragment);
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment with the stored one's arguments: the pager may add a page's fragment again
        // after removing it, and a new view of the screen makes a new adapter over the same list.
        Fragment fragment = new BNFragmentFiles();
        fragment.setArguments(mItems.get(position).getData().getArguments());
        return fragment;
    }
}
