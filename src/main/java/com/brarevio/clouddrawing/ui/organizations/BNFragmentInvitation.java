/*
 * Shows the invitation page with a QR code for the organization's invite URL, with title and
 * captions taken from the organizations component. The view model publishes the invite data. Each
 * update renders a QR bitmap, passing the logo bitmap to the generator, stores it in a field and
 * enables the share button. Sharing writes that stored bitmap to a file in external storage and
 * shares it once storage permission is granted.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComOrganizations;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageUtil;
import com.brarevio.sdk.utils.BNPermissionChecker;
import com.brarevio.sdk.utils.BNQRCode;
import com.brarevio.sdk.utils.BNSharing;
import com.brarevio.sdk.view.BNView;

import java.io.File;

/**
 * Invite the personal QR code interface.
 */
public class BNFragmentInvitation extends BNView<BNViewHolderInvitation> {

    private BNViewModelInvitation mViewModel;
    /**
     * Latest rendered QR bitmap; sharing writes this instance, so the shared image matches the
     * most recent update.
     */
    private Bitmap qr;

    /**
     * Constructor.
     */
    public BNFragmentInvitation() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = create(inflater, container, savedInstanceState, R.layout.fragment_invitation, BNViewHolderInvitation.class);
        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        mViewHolder.QRCodeTitle.setText(com.getInviteQRTitle());
        mViewHolder.QRCodePrompt.setText(com.getInvitePrompt());

        mViewModel = (new ViewModelProvider(this)).get(BNViewModelInvitation.class);
        // Observed with the view lifecycle owner, so QR updates stop once the view is destroyed.
        mViewModel.getData().observe(getViewLifecycleOwner(), this::updateInvitation);

        mViewHolder.titleBarBack.setOnClickListener((v) -> onBack());

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        // The title bar text comes from the component rather than from a string resource.
        mViewHolder.titleBarName.setText(com.getInviteTitle());
    }

    private void onClickShareQRCode() {
        if (getView() == null) {
            return;
        }

        IBNComOrganizations com = (IBNComOrganizations) (BNApplication.getApp().getNative().getComponent("organizations"));
        // A fixed file name in the external storage root, so each share overwrites the previous
        // image.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "inviteQRCode.jpg";
        File file = new File(path);

        final Context context = getContext();
        // Writing and sharing run only when storage access is granted; the denial callback does
        // nothing.
        BNPermissionChecker.instance().checkExternalStorage(getContext(), () -> {
            // Creates the parent directory if it is missing, before the bitmap is written.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            BNImageUtil.writeTo(path, qr);
            BNSharing.shareImage(context, path);
        }, () -> {
        });
    }

    private void updateInvitation(BNDisplayInvitation data) {
        // Logo rasterized from the vector resource at 128 by 128.
        Bitmap logo = BNImageUtil.getBitmapFromVectorDrawable(getResources(), R.drawable.ic_logo, 128, 128);
        // The QR is rendered at size 500 from the invite URL and replaces any earlier bitmap.
        qr = BNQRCode.generate(data.getUrl(), 500, logo);
        Drawable qrDrawable = new BitmapDrawable(mViewHolder.QRCodeImage.getResources(), qr);
        mViewHolder.QRCodeImage.setImageDrawable(qrDrawable);
        // Share acts only while a QR bitmap exists, so qr is set before any share.
        mViewHolder.shareQRCode.setOnClickListener(qr == null ? null : (v) -> onClickShareQRCode());
    }
}
