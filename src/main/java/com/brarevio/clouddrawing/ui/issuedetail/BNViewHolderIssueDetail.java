/*
 * Holds typed references to the views of the issue detail screen: the title bar, the issue fields,
 * the jump targets, the lists, the comment areas and the description editor. Each public field
 * names the view id it stands for through BNViewHolderBinder, and the class has no logic of its
 * own.
 */
package com.brarevio.clouddrawing.ui.issuedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNCharAvatarView;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BNViewHolderIssueDetail extends BNViewHolder {

    /**
     * The field name differs from the id: titleLayout stands for the view with id
     * constraintLayout.
     */
    @BNViewHolderBinder(resId = R.id.constraintLayout)
    public ConstraintLayout titleLayout;

    @BNViewHolderBinder(resId = R.id.title_bar_back)
    public ImageView titleBarBack;

    /**
     * Edit is an icon, while done and cancel below are text views.
     */
    @BNViewHolderBinder(resId = R.id.title_bar_edit)
    public ImageView titleBarEdit;

    @BNViewHolderBinder(resId = R.id.title_bar_done)
    public TextView titleBarDone;

    @BNViewHolderBinder(resId = R.id.title_bar_cancel)
    public TextView titleBarCancel;

    /**
     * Named state but bound to the stage_state id.
     */
    @BNViewHolderBinder(resId = R.id.stage_state)
    public TextView state;

    @BNViewHolderBinder(resId = R.id.related_view)
    public TextView relatedView;

    @BNViewHolderBinder(resId = R.id.related_text)
    public TextView relatedText;

    @BNViewHolderBinder(resId = R.id.icon_related_file)
    public ImageView relatedIcon;

    /**
     * Bound to number_description, not to the editable description field further down.
     */
    @BNViewHolderBinder(resId = R.id.number_description)
    public TextView description;

    @BNViewHolderBinder(resId = R.id.create_name)
    public TextView name;

    @BNViewHolderBinder(resId = R.id.create_time)
    public TextView time;

    /**
     * A plain ImageView, unlike the executor avatar, which is a BNCharAvatarView that can also
     * show text.
     */
    @BNViewHolderBinder(resId = R.id.create_avatar)
    public ImageView avatar;

    @BNViewHolderBinder(resId = R.id.priority_view)
    public TextView priorityView;

    /**
     * The jump fields are typed as plain View, so any widget in the layout fits them.
     */
    @BNViewHolderBinder(resId = R.id.jump_priority)
    public View jumpPriority;

    /**
     * The four RecyclerView fields are only bound here; this class sets no adapter or layout
     * manager on them.
     */
    @BNViewHolderBinder(resId = R.id.attached_recycler_view)
    public RecyclerView attachedRecyclerView;

    @BNViewHolderBinder(resId = R.id.executor_text)
    public TextView executorText;

    @BNViewHolderBinder(resId = R.id.executor_avatar)
    public BNCharAvatarView executorAvatar;

    @BNViewHolderBinder(resId = R.id.jump_executor)
    public View jumpExecutor;

    @BNViewHolderBinder(resId = R.id.participantor_text)
    public TextView participantorText;

    @BNViewHolderBinder(resId = R.id.jump_participant)
    public View jumpParticipant;

    @BNViewHolderBinder(resId = R.id.tag_text)
    public TextView tagText;

    @BNViewHolderBinder(resId = R.id.jump_tag)
    public View jumpTag;

    @BNViewHolderBinder(resId = R.id.participantor_recycler_view)
    public RecyclerView participantorRecyclerView;

    @BNViewHolderBinder(resId = R.id.tag_recycler_view)
    public RecyclerView tagRecyclerView;

    @BNViewHolderBinder(resId = R.id.activity_recycler_view_title)
    public TextView activityRecyclerViewTitle;

    @BNViewHolderBinder(resId = R.id.activity_recycler_view)
    public RecyclerView activityRecyclerView;

    /**
     * Three separate comment containers, for general, edit and deal comments.
     */
    @BNViewHolderBinder(resId = R.id.comment_layout)
    public LinearLayout commentLayout;

    @BNViewHolderBinder(resId = R.id.edit_comment_layout)
    public LinearLayout editCommentLayout;

    @BNViewHolderBinder(resId = R.id.deal_comment_layout)
    public LinearLayout dealCommentLayout;

    /**
     * Both description editing views are Material text input types: the edit text here and the
     * TextInputLayout below.
     */
    @BNViewHolderBinder(resId = R.id.description_edit)
    public TextInputEditText descriptionEdit;

    @BNViewHolderBinder(resId = R.id.edit_description_layout)
    public TextInputLayout descriptionLayout;

}
