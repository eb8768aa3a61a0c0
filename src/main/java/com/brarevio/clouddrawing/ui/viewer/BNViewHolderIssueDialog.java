/*
 * Holds the title-bar views of the issue dialog, each field naming its view's resource ID in a
 * BNViewHolderBinder annotation. The dialog fragment gets an instance from BNViewHolder.create
 * with its inflated layout, then reads these public fields to switch visibility and attach click
 * handlers.
 */
package com.brarevio.clouddrawing.ui.viewer;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderIssueDialog extends BNViewHolder {

    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView backImageView;
    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView cancelTextView;
    @BNViewHolderBinder(resId = R.id.title_bar_close)
    public ImageView closeImageView;
    @BNViewHolderBinder(resId = R.id.title_bar_done)
    public TextView doneTextView;
    @BNViewHolderBinder(resId = R.id.title_bar_edit)
    public ImageView editImageView;
    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView nameTextView;
    @BNViewHolderBinder(resId = R.id.title_bar_switch)
    public ImageView switchImageView;

}
