// Stand-in for SectionedRecyclerView (com.truizlop.sectionedrecyclerview), which Maven Central
// does not serve: a small working replacement on androidx RecyclerView, written from its callers.
// Each section is a header, its items, then an optional footer; positions are mapped to
// (section, index) whenever the adapter's data changes.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] mSectionForPosition = null;
    private int[] mPositionWithinSection = null;
    private boolean[] mIsHeader = null;
    private boolean[] mIsFooter = null;
    private int mCount = 0;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setupIndices();
    }

    @Override
    public int getItemCount() {
        if (mSectionForPosition == null) {
            setupIndices();
        }
        return mCount;
    }

    private void setupIndices() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mCount = count;
        mSectionForPosition = new int[count];
        mPositionWithinSection = new int[count];
        mIsHeader = new boolean[count];
        mIsFooter = new boolean[count];

        int position = 0;
        for (int s = 0; s < sections; s++) {
            setPrecomputedItem(position++, true, false, s, 0);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                setPrecomputedItem(position++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                setPrecomputedItem(position++, false, true, s, 0);
            }
        }
    }

    private void setPrecomputedItem(int position, boolean isHeader, boolean isFooter, int section, int index) {
        mIsHeader[position] = isHeader;
        mIsFooter[position] = isFooter;
        mSectionForPosition[position] = section;
        mPositionWithinSection[position] = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = mSectionForPosition[position];
        int index = mPositionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mSectionForPosition == null) {
            setupIndices();
        }
        int section = mSectionForPosition[position];
        int index = mPositionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            return getSectionHeaderViewType(section);
        } else if (isSectionFooterPosition(position)) {
            return getSectionFooterViewType(section);
        }
        return getSectionItemViewType(section, index);
    }

    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    public boolean isSectionHeaderPosition(int position) {
        if (mIsHeader == null) {
            setupIndices();
        }
        return mIsHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        if (mIsFooter == null) {
            setupIndices();
        }
        return mIsFooter[position];
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
