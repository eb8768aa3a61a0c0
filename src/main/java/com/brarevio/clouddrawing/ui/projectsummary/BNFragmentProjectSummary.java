/*
 * Shows one project's summary panel. Tapping outside the panel goes back through the navigation
 * component. Summary updates from BNViewModelProjectSummary go through updateProjectSummary. That
 * method loads the thumbnail and the manager avatar through BNImageLoader and copies each text
 * field into its view. The invites view model is also obtained here, which makes its constructor
 * run.
 */
package com.brarevio.clouddrawing.ui.projectsummary;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNView;
import com.brarevio.sdk.view.BNViewHolder;

public class BNFragmentProjectSummary extends BNView<BNViewHolderProjectSummary> {

    /**
     * Set from the inflated view in onCreateView, and read by updateProjectSummary when each
     * update arrives.
     */
    private BNViewHolderProjectSummary mViewHolder;
    private BNViewModelInvites mInviteViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_summary, container, false);
        mViewHolder = BNViewHolder.create(BNViewHolderProjectSummary.class, view);

        // A tap on the root area outside the panel goes back.
        view.setOnClickListener(v -> {
            IBNComGlobalNavigation nav = (IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav");
            nav.onClickBack();
        });
        // The panel consumes every touch so taps inside it never reach the root's back handler.
        view.findViewById(R.id.panel_container).setOnTouchListener((v, event) -> true);

        BNViewModelProjectSummary viewModel = new ViewModelProvider(this).get(BNViewModelProjectSummary.class);
        viewModel.getData().observe(getViewLifecycleOwner(), this::updateProjectSummary);

        mInviteViewModel = new ViewModelProvider(this).get(BNViewModelInvites.class);
        // Getting the invites view model runs its constructor, which posts the invite indices and
        // requests role info.
        mInviteViewModel.getData().getValue();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void updateProjectSummary(BNDisplayProjectSummary item) {
        // Corner radius in pixels from general_corner_radius, used for the center-cropped
        // thumbnail.
        int round = mViewHolder.thumbnail.getResources().getDimensionPixelSize(R.dimen.general_corner_radius);
        BNImageLoader.loadImageToCenterCropRoundView(mViewHolder.thumbnail, item.getThumbnail(), round);
        mViewHolder.name.setText(item.getName());
        mViewHolder.updateTime.setText(item.getUpdateTime());

        // The avatar loads as a circle and is placed left of the manager text. On failure the
        // ic_avatar drawable is used.
        BNImageLoader.loadImageToCircleTarget(mViewHolder.thumbnail.getContext(), new BNImageLoader.BNImageTarget() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                Drawable drawable = new BitmapDrawable(mViewHolder.managerInfo.getResources(), bitmap);
                // setCompoundDrawables draws with the bounds as set, so without setBounds the
                // drawable would not be sized. Here it is 60 by 60 pixels.
                drawable.setBounds(0, 0, 60, 60);
                mViewHolder.managerInfo.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void onImageLoadFailed() {
                Drawable drawable = mViewHolder.managerInfo.getResources().getDrawable(R.drawable.ic_avatar);
                drawable.setBounds(0, 0, 60, 60);
                mViewHolder.managerInfo.setCompoundDrawables(drawable, null, null, null);
            }
        }, item.getManagerAvatar(), R.drawable.ic_avatar);
        // The manager name is set right away, and the avatar drawable arrives later through the
        // target callbacks.
        mViewHolder.managerInfo.setText(item.getManager());
        mViewHolder.group.setText(item.getGroup());
        mViewHolder.status.setText(item.getStatus());
        mViewHolder.time.setText(item.getStartEndTime());
        mViewHolder.scale.setText(item.getScale());
        mViewHolder.client.setText(item.getClient());
        mViewHolder.buildingHeight.setText(item.getBuildingHeight());
        mViewHolder.parcelNumber.setText(item.getParcelNumber());
        mViewHolder.planParking.setText(item.getPlanParking());
        mViewHolder.address.setText(item.getAddress());
    }
}
