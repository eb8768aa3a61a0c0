/*
 * One gallery page: an ImageView built in code, with a BNMultiTouchListener for pinch zoom and
 * drag, whose image is loaded from the path in its arguments. newInstance stores the path, and
 * onCreateView builds the view and the listener. onActivityCreated starts the load; when the
 * bitmap arrives, it passes the bitmap's size to the listener and fits it to the view. The
 * listener's state also answers the pager's swipe question and is reset to the fitted layout on a
 * configuration change.
 */
package com.brarevio.clouddrawing.ui.gallery;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarevio.sdk.utils.BNImageLoader;

public class BNImageFragment extends Fragment {
    // Member Vars
    private ImageView mImageView;
    private BNMultiTouchListener mMultiPointTouchListener = null;

    // Static Consts
    private static String kPath = "imagePath";

    // construct instance
    static BNImageFragment newInstance(String path) {
        BNImageFragment fragment = new BNImageFragment();
        Bundle args = new Bundle();
        args.putString(kPath, path);
        fragment.setArguments(args);
        return fragment;
    }

    // overrides

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener is created here, so canSwipeHorizontally and onConfigurationChanged depend
        // on onCreateView having run first.
        mImageView = new ImageView(container.getContext());

        mImageView.setBackgroundColor(Color.TRANSPARENT);

        mMultiPointTouchListener = new BNMultiTouchListener(mImageView);
        mImageView.setOnTouchListener(mMultiPointTouchListener);

        return mImageView;
    }

    boolean canSwipeHorizontally() {
        return !mMultiPointTouchListener.canPanHorizontal();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mMultiPointTouchListener.updateForOrientationChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            String path = getArguments().getString(kPath);

            BNImageLoader.loadImageTo(getActivity(), new BNImageLoader.BNImageTarget() {
                @Override
                public void onImageReady(Bitmap bitmap) {
                    mImageView.setImageDrawable(new BitmapDrawable(mImageView.getResources(), bitmap));

                    // The listener needs the bitmap dimensions before fit2Screen, which scales and
                    // centres them within the view.
                    mMultiPointTouchListener.setImageSize(bitmap.getWidth(), bitmap.getHeight());
                    mMultiPointTouchListener.fit2Screen();
                }

                @Override
                public void onImageLoadFailed() {

                }
            }, path);
        }

        // The hosting activity receives taps on the image only if it implements
        // View.OnClickListener.
        if(getActivity() instanceof View.OnClickListener) {
            mImageView.setOnClickListener((View.OnClickListener) getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(null != mImageView) {
            mImageView.setImageDrawable(null);
        }
    }
}
