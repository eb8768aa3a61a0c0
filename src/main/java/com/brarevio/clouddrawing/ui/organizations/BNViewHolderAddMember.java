/*
 * Holds the add-member screen's views, each public field tied to the view id in its
 * BNViewHolderBinder annotation. Besides the title bar, these are entries for inviting contacts,
 * scanning a QR code and switching organization, plus the text that shows the chosen organization.
 */
package com.brarevio.clouddrawing.ui.organizations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderAddMember extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;

    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleBarName;

    @BNViewHolderBinder(resId = R.id.invite_contact)
    public View inviteContact;

    @BNViewHolderBinder(resId = R.id.scan_qrcode)
    public View scanQRCode;

    @BNViewHolderBinder(resId = R.id.switch_organization)
    public View pickOrganization;

    @BNViewHolderBinder(resId = R.id.text_switch_organization)
    public TextView selectedOrganization;
}
