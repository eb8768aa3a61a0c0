/*
 * Sets the spacing around each RecyclerView item in a grid or staggered grid. getItemOffsets picks
 * a helper by layout manager type. Each helper finds the item's column and whether it is in the
 * first row. Outer columns then get the left or right edge spacing, and inner sides get half the
 * between-item spacing. First-row items get a doubled top inset, except in a single-span staggered
 * grid, and every item gets half the vertical spacing below it.
 */
package com.brarevio.sdk.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Objects;

/**
 * ItemDecoration definition for Grid layout manager.
 */
public class BNGridItemDecoration extends RecyclerView.ItemDecoration {
    private int mLeft;
    private int mRight;
    private int mMiddleHorz;
    private int mMiddleVert;
    /**
     * Scratch value set on each call: twice mMiddleVert for first-row items, else 0, in which case
     * the top inset falls back to mMiddleVert.
     */
    private int mTopVert;

    public BNGridItemDecoration(int gridSpacingPx) {
        // Example: 8 px gives 8 px outer edges and a 16 px spacing that becomes 8 px on each side
        // of an item, so neighbouring columns and rows sit 16 px apart.
        this(gridSpacingPx, gridSpacingPx, (gridSpacingPx << 1));
    }

    public BNGridItemDecoration(int leftColumnSpacingPx, int rightColumnSpacingPx, int itemSpacingHorzPx) {
        this(leftColumnSpacingPx, rightColumnSpacingPx, itemSpacingHorzPx, itemSpacingHorzPx);
    }

    public BNGridItemDecoration(int leftColumnSpacingPx, int rightColumnSpacingPx, int itemSpacingHorzPx, int itemSpacingVertPx) {
        mLeft = leftColumnSpacingPx;
        mRight = rightColumnSpacingPx;
        // The shift rounds odd values down: 5 px becomes 2 px per side, so items end up 4 px
        // apart.
        mMiddleHorz = itemSpacingHorzPx >> 1;
        mMiddleVert = itemSpacingVertPx >> 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any other layout manager goes to the grid helper, whose cast throws ClassCastException
        // if the manager is not a GridLayoutManager.
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            updateRectForStaggeredGridLayout(outRect, view, parent);
        } else {
            updateRectForGridLayout(outRect, view, parent);
        }
    }

    /**
     * Updates the Rect for the StaggeredGridLayoutManager
     *
     * @param outRect The resulting Rect
     * @param view    The RecyclerView child view for which the offset must be calculated
     * @param parent  The RecyclerView for which items are decorated.
     */
    private void updateRectForStaggeredGridLayout(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) Objects.requireNonNull(
                parent.getLayoutManager()
        );
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildLayoutPosition(view);
        // With one span, every item gets both edge insets and half spacing above and below, with
        // no doubled top for the first item.
        if (spanCount == 1) {
            outRect.set(mLeft, mMiddleVert, mRight, mMiddleVert);
            return;
        }
        int maxPositionForFirstRow = spanCount - 1;
        if (position <= maxPositionForFirstRow) {
            mTopVert = mMiddleVert * 2;
        } else {
            mTopVert = 0;
        }

        // The column comes from the span index the layout assigned, while first-row detection uses
        // the adapter position; a column equal to spanCount - 1 is the right edge.
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % spanCount;
        if (column == 0) {
            outRect.set(mLeft, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
        } else if (column == maxPositionForFirstRow) {
            outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mRight, mMiddleVert);
        } else {
            outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
        }
    }

    /**
     * Updates the Rect for the GridLayoutManager
     *
     * @param outRect The resulting Rect
     * @param view    The RecyclerView child view for which the offset must be calculated
     * @param parent  The RecyclerView for which items are decorated.
     */
    private void updateRectForGridLayout(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent) {
        // A position of -1 (RecyclerView.NO_POSITION) counts as first row and, since -1 %
        // spanCount is -1, gets the inner-column insets.
        int position = parent.getChildLayoutPosition(view);
        int spanCount = ((GridLayoutManager) Objects.requireNonNull(parent.getLayoutManager())).getSpanCount();
        int maxPositionForFirstRow = spanCount - 1;
        if (position <= maxPositionForFirstRow) {
            mTopVert = mMiddleVert * 2;
        } else {
            mTopVert = 0;
        }

        if (spanCount == 1) {
            outRect.set(mLeft, mTopVert == 0 ? mMiddleVert : mTopVert, mRight, mMiddleVert);
        } else {
            // The column comes from the position alone, so it matches the layout only when every
            // item takes one span; for example, with 3 spans position 5 is column 2, the right
            // edge.
            int column = position % spanCount;
            if (column == 0) {
                outRect.set(mLeft, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
            } else if (column == maxPositionForFirstRow) {
                outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mRight, mMiddleVert);
            } else {
                outRect.set(mMiddleHorz, mTopVert == 0 ? mMiddleVert : mTopVert, mMiddleHorz, mMiddleVert);
            }
        }
    }
}
