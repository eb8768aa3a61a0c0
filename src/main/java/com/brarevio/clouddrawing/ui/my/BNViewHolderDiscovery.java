/*
 * Binds the profile page's avatar, name, description, logout control and privacy tips text to
 * their layout ids through the annotation, so the fragment reaches each view by field.
 */
package com.brarevio.clouddrawing.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

/**
 * User information view holder.
 *
 */
public class BNViewHolderDiscovery extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.user_thumbnail)
    public ImageView avatar;
    @BNViewHolderBinder(resId = R.id.user_name)
    public TextView userName;
    @BNViewHolderBinder(resId = R.id.user_description)
    public TextView description;
    @BNViewHolderBinder(resId = R.id.logout)
    public View logout;
    @BNViewHolderBinder(resId = R.id.privacy_and_agreement_tips)
    public TextView privacyAndAgreementTips;
}
