/*
 * Lets a row slide left to uncover buttons behind its right edge by scrolling the whole layout
 * horizontally. onMeasure sizes the row from its first child and totals the visible menu widths in
 * mMenuWidth, and onLayout places those menus just past the right edge. The touch methods turn
 * horizontal drags into a scrollX within 0..mMenuWidth. onInterceptTouchEvent takes a gesture from
 * the children once startDragIfNeeded sees a horizontal drag. On release the row animates through
 * the OverScroller, which computeScroll steps each frame.
 */
package com.brarevio.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Row that reveals menu buttons when swiped to the left. The first child is the content and fills
 * the row; the following children are the menu buttons, laid out side by side to its right at the
 * content's height (child margins are not applied). A swipe past half the menu width opens it,
 * otherwise it springs back; a tap on the content of an open row closes it.
 */
public class BNSwipeMenuLayout extends ViewGroup {
    private final int mTouchSlop;
    private final OverScroller mScroller;
    private boolean mEnableSwipe = true;
    /**
     * Total width of the visible menu children, set on each measure; it is the largest scrollX,
     * and 0 disables dragging.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public BNSwipeMenuLayout(Context context) {
        this(context, null);
    }

    public BNSwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BNSwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new OverScroller(context);
    }

    /**
     * Turns swiping on or off. The menu is closed either way, so a rebound row starts closed.
     */
    public void setEnableSwipe(boolean enable) {
        mEnableSwipe = enable;
        mScroller.abortAnimation();
        // The running spring is stopped first, or computeScroll would keep moving the row after
        // the jump.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();

        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // A menu's own layout width is honoured but capped by the row width, and its height is
            // forced to the content's height.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width,
                    MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, menuHeightSpec);
            mMenuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        // Menus start at the row's right edge, outside the visible area; a scrollX of s slides the
        // last s pixels of them into view.
        int left = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(left, 0, left + menu.getMeasuredWidth(), height);
            left += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                // Stopping the spring lets a down catch a moving row where it is. In view
                // coordinates the menu begins at width minus scrollX, so with width 400 and
                // scrollX 120, a down at x 200 is intercepted and its up then closes the row.
                mScroller.abortAnimation();
                // A tap on the content of an open row only closes the menu.
                return getScrollX() > 0 && mDownX < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Once a drag starts this returns true, so the touched child gets a cancel and
                // later moves come to onTouchEvent.
                return startDragIfNeeded(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDragIfNeeded(ev)) {
                    // The scroll follows the finger: moving 30 px left adds 30 to scrollX, and the
                    // value is then clamped to 0..mMenuWidth.
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, scrollX)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // With a 200 px menu, a release at 120 opens it fully and one at 90 closes it.
                    smoothScrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0);
                } else if (getScrollX() > 0) {
                    smoothScrollTo(0);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        if (!mEnableSwipe || mMenuWidth == 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A drag needs more horizontal than vertical travel, beyond the touch slop, so vertical
        // swipes stay with the parent list; after that the parent may no longer intercept.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // Measuring from here keeps the slop distance from making the row jump.
            mLastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each frame moves to the scroller's position and asks for another
        // frame until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
