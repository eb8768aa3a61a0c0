/*
 * Holds the invitation screen's views, each field tied to the id in its BNViewHolderBinder
 * annotation. They are the shared title bar, a QR code image with its title and prompt text, and a
 * control for sharing the code.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderInvitation extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;

    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleBarName;

    @BNViewHolderBinder(resId = R.id.qrcode_prompt)
    public TextView QRCodePrompt;

    @BNViewHolderBinder(resId = R.id.qrcode_title)
    public TextView QRCodeTitle;

    @BNViewHolderBinder(resId = R.id.image_qrcode)
    public ImageView QRCodeImage;

    @BNViewHolderBinder(resId = R.id.share_qrcode)
    public View shareQRCode;
}
