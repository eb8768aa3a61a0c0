/*
 * Adapter for the receiver grid. It reads three parallel lists indexed by position, names, avatars
 * and ids, and shows a delete button on each row while edit mode is on. Delete taps go to one
 * shared listener, which finds the row through a tag.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNCharAvatarView;

import java.util.ArrayList;
import java.util.List;

public class BNViewAdapterShareMember extends RecyclerView.Adapter<BNViewAdapterShareMember.VH> {

    /**
     * The three lists are parallel; position i in each describes the same receiver.
     */
    private List<String> receiverNames;
    private List<String> receiverAvatars;
    private List<String> receiverIds;
    private View.OnClickListener mClickListener;
    private boolean isEdit = false;

    public BNViewAdapterShareMember() {
        receiverNames = new ArrayList<>();
        receiverAvatars = new ArrayList<>();
        receiverIds = new ArrayList<>();
    }

    /**
     * Keeps the caller's lists as given, with no copy made.
     */
    public BNViewAdapterShareMember(List<String> receiverNames, List<String> receiverAvatars, List<String> receiverIds) {
        this.receiverNames = receiverNames;
        this.receiverAvatars = receiverAvatars;
        this.receiverIds = receiverIds;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Refreshes every row so the delete buttons appear or hide at once.
        notifyDataSetChanged();
    }

    /**
     * Replaces all three references and redraws; the lists must line up by position.
     */
    public void setData(List<String> receiverNames, List<String> receiverAvatars, List<String> receiverIds) {
        this.receiverNames = receiverNames;
        this.receiverAvatars = receiverAvatars;
        this.receiverIds = receiverIds;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sharing_member, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.title.setText(receiverNames.get(position));
        BNImageLoader.loadImageTo(holder.avatarView, receiverAvatars.get(position), R.drawable.ic_avatar);
        holder.deleteReceiver.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.deleteReceiver.setOnClickListener(mClickListener);
        // The row index is stored under view_tag_index so the shared listener knows which receiver
        // to delete.
        holder.deleteReceiver.setTag(R.id.view_tag_index, position);
    }

    /**
     * Rows already bound keep the old listener until they are bound again, since nothing is
     * redrawn here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the ids, so names and avatars need at least as many entries or
        // binding fails.
        return receiverIds.size();
    }

    /**
     * Looks up the name, avatar and delete views once per inflated row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView title;
        public BNCharAvatarView avatarView;
        public ImageView deleteReceiver;

        public VH(View view) {
            super(view);
            title = view.findViewById(R.id.sharing_member_name);
            avatarView = view.findViewById(R.id.sharing_member_avatar);
            deleteReceiver = view.findViewById(R.id.delete_receiver);
        }
    }
}
