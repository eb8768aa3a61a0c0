package com.brarevio.clouddrawing.ui.projectdetail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Page count and fragments come from the list given to the constructor, held by reference. A null
 * list fails on getItemCount.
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
        // Returns the stored fragment instance for the position rather than building a new one.
        return mItems.get(position).getData();
    }
}
