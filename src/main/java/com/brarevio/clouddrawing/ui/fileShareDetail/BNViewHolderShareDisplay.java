/*
 * Holder for the shared header of the share display screen: back button, title, creator avatar and
 * creator name.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNImageViewCircle;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

/**
 * Each field carries the layout id it stands for through BNViewHolderBinder.
 */
public class BNViewHolderShareDisplay extends BNViewHolder {

    //公共部分
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView back;
    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleName;
    @BNViewHolderBinder(resId = R.id.create_avatar)
    public BNImageViewCircle createAvatar;
    @BNViewHolderBinder(resId = R.id.create_name)
    public TextView createName;
}
