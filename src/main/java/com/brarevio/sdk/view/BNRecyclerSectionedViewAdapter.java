/*
 * Adapts a list of section items to a sectioned RecyclerView adapter. Each list element is one
 * section with a header and getItemCountForSection rows, and no section has a footer. View types
 * map to layouts registered with addItemType, and holders are made by inflating those layouts.
 * Binding does nothing at this level. A collapsed flag per section hides its rows but keeps its
 * header. setOnClickListener(View, ...) tags a view with its section and position and attaches the
 * one listener stored earlier.
 */
package com.brarevio.sdk.view;

import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.sdk.R;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BNRecyclerSectionedViewAdapter<DisplayItem extends BNRecyclerSectionedViewItem>
        extends SectionedRecyclerViewAdapter<BNRecyclerItemViewHolder, BNRecyclerItemViewHolder, BNRecyclerItemViewHolder> {
    private List<DisplayItem> mData = new ArrayList<>();
    private View.OnClickListener mClickListener = null;
    /**
     * Maps a view type to a layout resource id. A type with no entry yields a holder built with a
     * null view.
     */
    private SparseIntArray mItemTypes = new SparseIntArray(3);
    /**
     * Sections with no entry read as false, so every section starts expanded.
     */
    private SparseBooleanArray mCollapsedStates = new SparseBooleanArray();

    public void setNewData(List<DisplayItem> data) {
        // The given list is kept as is. Collapse states are not reset, so they stay keyed by
        // section index across new data.
        mData = data;
        notifyDataSetChanged();
    }

    protected DisplayItem getItem(int position) {
        return mData.get(position);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }


    protected boolean isExpanded(int section) {
        return !mCollapsedStates.get(section);
    }

    /**
     * Returns the old collapsed flag, which is true exactly when the section has just been
     * expanded. Every toggle refreshes the whole list.
     */
    protected boolean toggleExpandState(int section) {
        boolean collapsed = mCollapsedStates.get(section);
        mCollapsedStates.put(section, !collapsed);
        notifyDataSetChanged();
        return collapsed;
    }

    /**
     * Maps a view type to a layout. The header type is TYPE_HEADER and the item type is TYPE_DATA.
     */
    protected void addItemType(int type, int layout) {
        mItemTypes.put(type, layout);
    }


    @Override
    protected int getSectionCount() {
        return mData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A collapsed section reports zero rows, so only its header is shown.
        if (mCollapsedStates.get(section)) {
            return 0;
        } else {
            return mData.get(section).getItemCountForSection();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With exactly one section, position 0 uses that item's own type when it is above
        // TYPE_DATA, so it cannot clash with the header or item types.
        if (position == 0 && mData.size() == 1) {
            // With one section, list index 0 is also that section.
            int viewType = mData.get(position).getItemType();
            if (viewType > BNViewDataType.TYPE_DATA) {
                return viewType;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    protected int getSectionItemViewType(int section, int position) {
        return BNViewDataType.TYPE_DATA;
    }

    @Override
    protected int getSectionHeaderViewType(int section) {
        return BNViewDataType.TYPE_HEADER;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected BNRecyclerItemViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // -1 is the fallback when no layout is registered for the type.
        int layout = mItemTypes.get(viewType, -1);
        if (layout != -1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(layout, parent, false);
            return new BNRecyclerItemViewHolder(view);
        }
        return new BNRecyclerItemViewHolder(null);
    }

    @Override
    protected BNRecyclerItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        int layout = mItemTypes.get(viewType, -1);
        if (layout != -1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(layout, parent, false);
            return new BNRecyclerItemViewHolder(view);
        }
        return new BNRecyclerItemViewHolder(null);
    }

    @Override
    protected BNRecyclerItemViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // hasFooterInSection is false for every section.
        return null;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(BNRecyclerItemViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(BNRecyclerItemViewHolder holder, int section, int position) {

    }

    @Override
    protected void onBindSectionFooterViewHolder(BNRecyclerItemViewHolder holder, int section) {

    }

    /**
     * The view gets section and position tags under the view_tag_section and view_tag_index keys,
     * so the shared listener can read back which row was clicked. A null view is ignored.
     */
    protected void setOnClickListener(View view, int section, int position) {
        if (view == null) {
            return;
        }

        view.setTag(R.id.view_tag_section, section);
        view.setTag(R.id.view_tag_index, position);
        view.setOnClickListener(mClickListener);
    }
}
