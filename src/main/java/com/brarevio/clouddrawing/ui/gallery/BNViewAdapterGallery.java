/*
 * Pager adapter that turns each image path into a BNImageFragment, one page per path, with only
 * the current page resumed. Fragments are created on first request and cached by position, so
 * repeated getItem calls for one position, including BNGallery's swipe check, return the same
 * instance.
 */
package com.brarevio.clouddrawing.ui.gallery;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Objects;

public class BNViewAdapterGallery extends FragmentPagerAdapter {
    // Member Vars
    private String[] mItems;
    private HashMap<Integer, Fragment> mFragments = new HashMap<>();

    // Inits
    BNViewAdapterGallery(FragmentManager fragmentManager, String[] items) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        mItems = items;
    }

    // Delegates: FragmentPagerAdapter

    @Override
    public int getCount() {
        return mItems.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (!mFragments.containsKey(position)) {
            mFragments.put(position, BNImageFragment.newInstance(mItems[position]));
        }

        return Objects.requireNonNull(mFragments.get(position));
    }
}
