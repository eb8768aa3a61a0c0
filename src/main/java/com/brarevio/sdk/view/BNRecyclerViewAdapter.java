/*
 * Backs a RecyclerView with a list of typed items, maps each item type to a layout registered
 * through addItemType, and inflates a holder for it. setLoadMoreHandler attaches a scroll listener
 * that asks the handler for more data when the last visible position comes within five items of
 * the end. After it fires, the shared mIsDataLoading flag blocks further requests until setNewData
 * installs the next list. Subclasses call the protected listener helpers to tag views with their
 * position.
 */
package com.brarevio.sdk.view;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.sdk.R;
import com.brarevio.sdk.debug.BNDebug;

import java.util.ArrayList;
import java.util.List;

abstract public class BNRecyclerViewAdapter<DisplayItem extends BNRecyclerViewItem>
        extends RecyclerView.Adapter<BNRecyclerItemViewHolder> {
    /**
     * Backing list for the count, view types and getItem. It starts empty so the no-argument
     * constructor is usable before setNewData.
     */
    private List<DisplayItem> mData = new ArrayList<DisplayItem>();
    /**
     * Maps item type to layout resource id.
     */
    private SparseIntArray mItemTypes = new SparseIntArray(2);
    private View.OnClickListener mClickListener;
    private View.OnLongClickListener mLongClickListener;
    private IBNLoadMore mLoadMoreHandler = null;
    /**
     * Set when a load-more request goes out and cleared only by setNewData, so each threshold
     * crossing yields at most one request per data refresh.
     */
    private boolean mIsDataLoading = false;

    public BNRecyclerViewAdapter() { }

    public BNRecyclerViewAdapter(final List<DisplayItem> data) {
        // Keeps the caller's list reference, so later changes to that list show in getItemCount
        // without a copy.
        mData = data;
    }

    /**
     * The handler is stored even when the view or its layout manager is missing, but then no
     * scroll listener exists and loadMoreData is never called. Calling this twice adds a second
     * listener.
     */
    public void setLoadMoreHandler(RecyclerView recyclerView, final IBNLoadMore loadMoreHandler) {
        mLoadMoreHandler = loadMoreHandler;
        if (recyclerView == null){
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null){
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mTotalItemCount;
            private int mLastVisibleItem;
            // With total 20, a last visible position of 15 gives 20 <= 15 + 5, so loading starts.
            private int mVisibleThreshold = 5;
            private int[] mLastVisibleItems = null;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A single item of another type than TYPE_DATA stops loading more
                if (mData.size() == 1 &&
                        mData.get(0).getItemType() != BNViewDataType.TYPE_DATA) {
                    return;
                }

                mTotalItemCount = layoutManager.getItemCount();
                if (layoutManager instanceof GridLayoutManager) {
                    mLastVisibleItem = ((GridLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();

                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                    // The array is reused across scroll events and reallocated only when the span
                    // count changes.
                    if (mLastVisibleItems == null || mLastVisibleItems.length != spanCount){
                        mLastVisibleItems = new int[spanCount];
                    }
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(
                            mLastVisibleItems);

                    // Takes the largest position across all spans, since spans end at different
                    // items.
                    mLastVisibleItem = 0;
                    for (int nItem : mLastVisibleItems) {
                        if (mLastVisibleItem < nItem) {
                            mLastVisibleItem = nItem;
                        }
                    }

                } else if (layoutManager instanceof LinearLayoutManager) {
                    mLastVisibleItem = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                }else {
                    // Other layout managers are not handled, so no load is attempted.
                    BNDebug.triggerException();
                    return;
                }

                // A zero count is skipped so an empty list does not request data on its first
                // scroll event.
                if (!mIsDataLoading && mTotalItemCount > 0
                        && (mTotalItemCount <= (mLastVisibleItem + mVisibleThreshold))) {
                    if (null != mLoadMoreHandler) {
                        mLoadMoreHandler.loadMoreData(mTotalItemCount);
                    }
                    mIsDataLoading = true;
                }
            }
        });
    }

    public void setNewData(List<DisplayItem> data) {
        mData = data;
        // The flag is cleared after notifying, so the next scroll near the new end can request
        // another page.
        notifyDataSetChanged();
        mIsDataLoading = false;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public List<DisplayItem> getData() {
        return mData;
    }

    public DisplayItem getItem(int position) {
        return mData.get(position);
    }

    protected void addItemType(int type, int layout) {
        mItemTypes.put(type, layout);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public BNRecyclerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types not registered through addItemType read as -1 and skip inflation.
        int layout = mItemTypes.get(viewType, -1);
        if (layout != -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new BNRecyclerItemViewHolder(view);
        }

        return new BNRecyclerItemViewHolder(null);
    }

    protected void setOnClickListener(View view, int position) {
        if (null == view){
            return;
        }
        // Stores the position under view_tag_index so one shared listener can tell which item was
        // clicked.
        view.setTag(R.id.view_tag_index, position);
        view.setOnClickListener(mClickListener);
    }

    protected void setOnLongClickListener(View view, int position) {
        if (null == view){
            return;
        }
        view.setTag(R.id.view_tag_index, position);
        view.setOnLongClickListener(mLongClickListener);
    }
}
