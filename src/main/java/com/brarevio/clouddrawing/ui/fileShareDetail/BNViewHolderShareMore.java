/*
 * Holder for the share details screen with more actions. It groups views for the title bar, the
 * share's file info and creator, the action area, and an inline description editor with a
 * character count and cancel and done buttons.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNImageViewCircle;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

/**
 * Each field is tied by BNViewHolderBinder to the layout id it stands for.
 */
public class BNViewHolderShareMore extends BNViewHolder {

    //公共部分
    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView back;
    @BNViewHolderBinder(resId = R.id.title_bar_name)
    public TextView titleName;

    //文件信息
    @BNViewHolderBinder(resId = R.id.share_title)
    public TextView shareTitle;
    @BNViewHolderBinder(resId = R.id.stage_state)
    public TextView state;
    @BNViewHolderBinder(resId = R.id.sharing_type)
    public TextView shareType;
    @BNViewHolderBinder(resId = R.id.create_avatar)
    public BNImageViewCircle createAvatar;
    @BNViewHolderBinder(resId = R.id.create_name)
    public TextView createName;
    @BNViewHolderBinder(resId = R.id.create_time)
    public TextView createTime;

    //更多
    @BNViewHolderBinder(resId = R.id.action_layout)
    public LinearLayout actionLayout;
    @BNViewHolderBinder(resId = R.id.title_bar_menu)
    public ImageView menu;
    /**
     * Container for the description editor, grouped with the count, cancel and done views below
     * it.
     */
    @BNViewHolderBinder(resId = R.id.edit_title_layout)
    public ConstraintLayout editTitleLayout;
    @BNViewHolderBinder(resId = R.id.sharing_info_text)
    public EditText shareDescription;
    @BNViewHolderBinder(resId = R.id.text_total_num)
    public TextView descriptionNum;
    @BNViewHolderBinder(resId = R.id.cancel_edit)
    public TextView cancelEdit;
    @BNViewHolderBinder(resId = R.id.ok_edit)
    public TextView doneBtn;
}
