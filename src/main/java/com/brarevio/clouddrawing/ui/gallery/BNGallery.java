/*
 * Gallery fragment that pages through image paths passed in its arguments, showing a
 * "current/total" title and a per-page description. newBundle builds those arguments, and
 * onCreateView reads them and wires an adapter into the custom pager. It also installs a swipe
 * checker that asks the current image page whether it still needs horizontal touches, so a zoomed
 * image can be panned before the pager takes the swipe. The title and description are refreshed on
 * each page selection and once after setup.
 */
package com.brarevio.clouddrawing.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;

public class BNGallery extends Fragment {
    // Member Vars
    private BNViewPager mPager = null;

    private TextView mDescriptionView;
    private TextView mTitleView;

    private ImageView mBackImageView;

    // Static Consts
    private static String kImages       = "images";
    private static String kDescriptions = "descriptions";
    private static String kInitial      = "initialShow";

    // Static Creator
    public static Bundle newBundle(String[] images, String[] descriptions, int initialShow) {
        Bundle bundle = new Bundle();

        bundle.putStringArray(kImages, images);
        bundle.putStringArray(kDescriptions, descriptions);
        bundle.putInt(kInitial, initialShow);

        return bundle;
    }

    // Overrides: Fragment

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        mDescriptionView = view.findViewById(R.id.description);
        mTitleView = view.findViewById(R.id.title_bar_name);

        mBackImageView = view.findViewById(R.id.title_bar_back);
        mBackImageView.setOnClickListener(v -> ((IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav"))
                .onClickBack());
        
        // Without arguments the layout is returned with no adapter, and both update methods then
        // do nothing because mPager stays null.
        if (getArguments() != null) {
            // handle Bundles
            String[] images = getArguments().getStringArray(kImages);

            // start showing
            BNViewAdapterGallery adapter = new BNViewAdapterGallery(getChildFragmentManager(), images);
            mPager = view.findViewById(R.id.image_pager);
            mPager.setAdapter(adapter);
            mPager.setCurrentItem(getArguments().getInt(kInitial, 0));    // initial page to display

            // Observe
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // empty
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // empty
                }

                @Override
                public void onPageSelected(int position) {
                    updateTitle();
                    updateDescription();
                }
            });

            // BNViewPager consults this before intercepting a touch; returning false leaves the
            // gesture with the image page for panning. With no adapter swiping is always allowed.
            // getItem returns the fragment the adapter has cached for that position.
            mPager.setSwipeChecker(() -> {
               BNViewAdapterGallery adapterGallery = (BNViewAdapterGallery) mPager.getAdapter();

               if(adapterGallery == null) {
                   return true;
               }
               else {
                   int handlingIndex = mPager.getCurrentItem();
                   BNImageFragment fragment = (BNImageFragment) adapterGallery.getItem(handlingIndex);

                   return fragment.canSwipeHorizontally();
               }
            });

            // update first state
            updateTitle();
            updateDescription();
        }

        return view;
    }

    // Internal: Pageviewer Change States

    private void updateTitle() {
        if(null != mPager && null != mPager.getAdapter()) {
            // Positions are zero-based, so page 0 of 5 reads "1/5".
            mTitleView.setText(String.format("%d/%d", mPager.getCurrentItem() + 1, mPager.getAdapter().getCount()));
        }
    }

    private void updateDescription() {
        if(null != mPager && null != mPager.getAdapter()) {
            if(null == getArguments()) {
                return;
            }

            String[] descriptions = getArguments().getStringArray(kDescriptions);

            if(null != descriptions) {
                // A single description is shared by all pages; otherwise the array is indexed by
                // the current page, so it must have an entry for every image.
                if(descriptions.length == 1) {
                    mDescriptionView.setText(descriptions[0]);
                }
                else {
                    mDescriptionView.setText(descriptions[mPager.getCurrentItem()]);
                }
            }
        }
    }
}
