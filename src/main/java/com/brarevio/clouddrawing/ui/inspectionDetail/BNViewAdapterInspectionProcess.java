/*
 * Binds an inspection workflow as an expandable sectioned list. Each section is one process stage:
 * its header shows the stage name, status icon and timing, and its rows list that stage's
 * operation records. Both bind methods fetch the same stage object by section index, and rows then
 * read per-record values by item index. Header visibility is set in several passes, and the
 * end-stage pass must stay last because it overrides the others. Tapping a header asks the base
 * adapter to toggle that section's expansion.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.utils.BNStringUtil;
import com.brarevio.sdk.view.BNRecyclerItemViewHolder;
import com.brarevio.sdk.view.BNRecyclerSectionedViewAdapter;
import com.brarevio.sdk.view.BNViewDataType;

import java.util.ArrayList;
import java.util.List;

public class BNViewAdapterInspectionProcess extends BNRecyclerSectionedViewAdapter<BNDisplayItemInspectionProcess> {
    /**
     * Registers one layout per view type: data rows, the empty and waiting placeholders, and
     * section headers.
     */
    BNViewAdapterInspectionProcess() {
        addItemType(BNViewDataType.TYPE_DATA, R.layout.list_item_inspection_process);
        addItemType(BNViewDataType.TYPE_EMPTY, R.layout.container_empty);
        addItemType(BNViewDataType.TYPE_WAIT, R.layout.container_waiting);

        addItemType(BNViewDataType.TYPE_HEADER, R.layout.list_item_inspection_header);
    }

    @Override
    public void onBindSectionHeaderViewHolder(final BNRecyclerItemViewHolder holder, final int sectionIndex) {
        BNDisplayItemInspectionProcess item = getItem(sectionIndex);
        ImageView generalIcon = holder.getView(R.id.process_header_general_icon);

        holder.setText(R.id.process_header_title, item.getProcessName());
        String[] candidateAvatars = item.getProcessCandidateAvatars();
        generalIcon.setImageResource(item.getStatusIcon());

        // The stage name is compared with the localized start label. Only the start stage shows
        // the creator block, whose avatar is the first candidate avatar with ic_avatar as the
        // placeholder.
        if (holder.getView(R.id.process_header_creator).getContext().getResources().getString(R.string.start).equals(item.getProcessName())) {
            holder.getView(R.id.process_header_creator).setVisibility(View.VISIBLE);
            // A null or empty avatar array leaves the creator avatar view as it was.
            if (candidateAvatars != null && candidateAvatars.length > 0) {
                BNImageLoader.loadImageTo(holder.getView(R.id.create_avatar), candidateAvatars[0], R.drawable.ic_avatar);
            }
        } else {
            holder.getView(R.id.process_header_creator).setVisibility(View.GONE);
        }
        // Candidates show only for sections strictly between the first and the last. With four
        // sections, indices 1 and 2 show them, while 0 and 3 hide them.
        if (sectionIndex > 0 && sectionIndex < getSectionCount() - 1) {
            holder.getView(R.id.process_header_candidates).setVisibility(View.VISIBLE);
            RecyclerView candidatesRecyclerView = holder.getView(R.id.header_candidates_icons);
            // A new horizontal layout manager and a new candidates adapter are attached on every
            // bind, so a recycled header does not keep the previous stage's icons.
            LinearLayoutManager candidatesManager = new LinearLayoutManager(candidatesRecyclerView.getContext());
            candidatesManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            candidatesRecyclerView.setLayoutManager(candidatesManager);
            List<BNDisplayItemCandidatesIcons> candidatesIcons = new ArrayList<>();
            // A null avatar array yields an empty list, so the row still gets an adapter. Each
            // icon carries this section's index.
            for (int i = 0; candidateAvatars != null && i < candidateAvatars.length; i++) {
                candidatesIcons.add(new BNDisplayItemCandidatesIcons(candidateAvatars[i], sectionIndex));
            }
            BNViewAdapterCandidatesIcons candidatesIconsAdapter = new BNViewAdapterCandidatesIcons();
            candidatesRecyclerView.setAdapter(candidatesIconsAdapter);
            candidatesIconsAdapter.setNewData(candidatesIcons);

        } else {
            holder.getView(R.id.process_header_candidates).setVisibility(View.GONE);
        }
        if (BNStringUtil.isNotEmpty(item.getProcessDuration())) {
            holder.getView(R.id.process_header_duration).setVisibility(View.VISIBLE);
            holder.setText(R.id.process_header_duration, item.getProcessDuration());
        } else {
            holder.getView(R.id.process_header_duration).setVisibility(View.GONE);
        }
        // Duration and due date exclude each other. The due date shows only when an end time
        // exists and the duration is empty.
        if (BNStringUtil.isNotEmpty(item.getProcessEndTime()) && BNStringUtil.isEmpty(item.getProcessDuration())) {
            holder.getView(R.id.process_header_due_date).setVisibility(View.VISIBLE);
            holder.setText(R.id.process_header_due_date, item.getProcessEndTime());
        } else {
            holder.getView(R.id.process_header_due_date).setVisibility(View.GONE);
        }
        // For the end stage every detail block is hidden again, overriding the choices above.
        // Moving this check earlier would let those blocks reappear.
        if (holder.getView(R.id.process_header_creator).getContext().getResources().getString(R.string.end).equals(item.getProcessName())) {
            holder.getView(R.id.process_header_creator).setVisibility(View.GONE);
            holder.getView(R.id.process_header_candidates).setVisibility(View.GONE);
            holder.getView(R.id.process_header_due_date).setVisibility(View.GONE);
            holder.getView(R.id.process_header_duration).setVisibility(View.GONE);
        }

        // The listener captures this bind's sectionIndex and is replaced on each rebind, so it
        // follows whichever stage the recycled header now shows.
        holder.getView(R.id.process_header_layout).setOnClickListener(v -> {
            toggleExpandState(sectionIndex);
        });
    }

    @Override
    public void onBindItemViewHolder(final BNRecyclerItemViewHolder holder, final int sectionIndex, final int itemIndex) {
        BNDisplayItemInspectionProcess item = getItem(sectionIndex);
        // Icon and name hide only when both the user name and the operation type are empty.
        // Otherwise the two strings are joined with no separator.
        if (!BNStringUtil.isNotEmpty(item.getOperationUserName(itemIndex)) && !BNStringUtil.isNotEmpty(item.getOperationType(itemIndex))) {
            holder.getView(R.id.process_icon).setVisibility(View.GONE);
            holder.getView(R.id.process_name).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.process_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.process_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.process_name, item.getOperationUserName(itemIndex) + item.getOperationType(itemIndex));
        }
        // The opinion and time views collapse when their value is empty, so records without them
        // take no space.
        if (BNStringUtil.isNotEmpty(item.getOpinion(itemIndex))) {
            holder.getView(R.id.process_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.process_content, item.getOpinion(itemIndex));
        } else {
            holder.getView(R.id.process_content).setVisibility(View.GONE);
        }
        if (BNStringUtil.isNotEmpty(item.getOperationTime(itemIndex))) {
            holder.getView(R.id.process_date).setVisibility(View.VISIBLE);
            holder.setText(R.id.process_date, item.getOperationTime(itemIndex));
        } else {
            holder.getView(R.id.process_date).setVisibility(View.GONE);
        }
    }
}
