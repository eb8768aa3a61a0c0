/*
 * Gathers the view references for a screen that adds share receivers. These are a title bar with
 * done, cancel and back, a phone number input with an add icon, and rows for all members, project
 * members, organizations and groups, each row a ConstraintLayout with a label or count TextView.
 * Every field carries a @BNViewHolderBinder annotation naming the layout id it holds. The holder
 * has no logic, so the owning screen sets text, visibility and listeners.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;

public class BNViewHolderSharingAddMember extends BNViewHolder {
        @BNViewHolderBinder(resId = R.id.title_bar_name)
        public TextView titleName;
        @BNViewHolderBinder(resId = R.id.title_bar_done)
        public TextView done;
        @BNViewHolderBinder(resId = R.id.title_bar_cancel)
        public TextView cancel;
        @BNViewHolderBinder(resId = R.id.title_bar_back)
        public ImageView back;
        @BNViewHolderBinder(resId = R.id.receiver_phone_layout)
        public ConstraintLayout phoneMemberLayout;
        @BNViewHolderBinder(resId = R.id.all_members_layout)
        public ConstraintLayout AllMemberLayout;
        @BNViewHolderBinder(resId = R.id.projects_members_layout)
        public ConstraintLayout projectMemberLayout;
        @BNViewHolderBinder(resId = R.id.phone_number_sharing)
        public TextView phoneMember;
        @BNViewHolderBinder(resId = R.id.projects_members_sharing)
        public TextView projectMember;

        /**
         * Input for a receiver's phone number; nothing in this holder reads or checks its text, so
         * that is left to the screen that owns it.
         */
        @BNViewHolderBinder(resId = R.id.receiver_phone_input)
        public EditText phoneInput;
        @BNViewHolderBinder(resId = R.id.receiver_phone_add_icon)
        public ImageView phoneAddIcon;
        @BNViewHolderBinder(resId = R.id.all_members_num)
        public TextView AllMemberNum;

        /**
         * Member list view; its adapter and layout manager are not set here and must come from the
         * code using the holder.
         */
        @BNViewHolderBinder(resId = R.id.members_recyclerview)
        public RecyclerView membersRecyclerview;
        @BNViewHolderBinder(resId = R.id.organization_layout)
        public ConstraintLayout organizationLayout;
        @BNViewHolderBinder(resId = R.id.organization_num)
        public TextView organizationNum;
        @BNViewHolderBinder(resId = R.id.group_layout)
        public ConstraintLayout groupLayout;
        @BNViewHolderBinder(resId = R.id.group_num)
        public TextView groupNum;
}
