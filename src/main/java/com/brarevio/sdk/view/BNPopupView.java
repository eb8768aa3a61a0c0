/*
 * Shows a content view as an in-window popup. It adds a full-size FrameLayout to a given parent
 * and places a white container inside it next to an anchor. showAtLocation measures the content,
 * picks above or below the anchor from the room in a target rectangle, sizes the container and
 * returns the chosen direction. The full-size root catches touches. Touches outside the container
 * dismiss the popup unless they land on the anchor view passed to the constructor. dismiss
 * detaches the views and clears mRootView, which isShowing reads.
 */
package com.brarevio.sdk.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class BNPopupView {
    /**
     * Direction values returned by showAtLocation.
     */
    static final int PopupDirectionUp = 0;
    static final int PopupDirectionBottom = 1;

    private ViewGroup mRootView;
    private View mContentView;
    private View mAnchorView;
    private ViewGroup mContentContainer;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public BNPopupView(View contentView, View anchorView) {
        mContentView = contentView;
        mAnchorView = anchorView;
    }


    /**
     * True after a showAtLocation and before the next dismiss, and only while the root is still
     * attached to its parent.
     */
    public boolean isShowing() {
        return mRootView != null && mRootView.getParent() != null;
    }


    /**
     * The listener fires on every call, even when nothing is showing. The content view leaves its
     * container, so the same popup can be shown again.
     */
    public void dismiss() {
        if (mRootView != null) {
            mContentContainer.removeView(mContentView);
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
            mRootView = null;
        }

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }


    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
    }


    /**
     * The relation view's bounds in window coordinates become the target rectangle.
     */
    public int showAtLocation(View parent, View anchor, View relation, boolean limitHeight) {
        int[] location = new int[2];
        relation.getLocationInWindow(location);
        Rect rect = new Rect(
                location[0], location[1],
                location[0] + relation.getWidth(), location[1] + relation.getHeight()
        );
        return showAtLocation(parent, anchor, rect, limitHeight);
    }


    public int showAtLocation(View parent, View anchor, Rect rect, boolean limitHeight) {
        // Both specs are 0, which encodes MeasureSpec.UNSPECIFIED, so the measured size is the
        // content's unconstrained natural size.
        mContentView.measure(0, 0);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int height = mContentView.getMeasuredHeight();
        // An empty-width rect means no target was given, so it is rebuilt below the anchor,
        // centered on it and widened by 12 on each side. Example: anchor x 100, width 80, content
        // width 60 gives left 98 and right 182. For a ListView the measured height is multiplied
        // by the adapter's item count.
        if (rect.width() == 0) {
            if (mContentView instanceof ListView) {
                ListView listView = (ListView) mContentView;
                height = height * listView.getAdapter().getCount();
            }

            rect.left = location[0] + (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2 - 12;
            rect.right = rect.left + mContentView.getMeasuredWidth() + 12 + 12;
            rect.top = location[1] + anchor.getHeight();
            rect.bottom = rect.top + height;
        }

        // upDistance is the room from the rect top to the anchor top, and downDistance is the room
        // from the anchor bottom to the rect bottom. The popup goes up only when there is more
        // room above and the room below is less than the content. Example: anchor top 500, height
        // 40, rect 100 to 700, content 300 gives up 400 and down 160, so it goes up.
        int upDistance = location[1] - rect.top;
        int downDistance = rect.bottom - (location[1] + anchor.getHeight());
        int direction = upDistance > downDistance && downDistance < height ? PopupDirectionUp : PopupDirectionBottom;

        int width = rect.width();
        int left;
        int top;
        int containerHeight;

        if (direction == PopupDirectionUp) {
            // limitHeight caps the container at the content height; otherwise it fills the
            // available room.
            containerHeight = limitHeight ? Math.min(upDistance, height) : upDistance;
            left = rect.left;
            // The container ends exactly at the anchor's top edge.
            top = location[1] - containerHeight;
        } else {
            containerHeight = limitHeight ? Math.min(downDistance, height) : downDistance;
            left = rect.left;
            top = location[1] + anchor.getHeight();
        }

        // The root fills the whole parent so that it receives every touch, including touches
        // outside the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // parent must be a ViewGroup, or the cast below throws.
        mRootView = new FrameLayout(parent.getContext());
        ((ViewGroup) parent).addView(mRootView, params);

        mContentContainer = new FrameLayout(parent.getContext());
        // The container's size and margins place it at the computed spot inside the full-size
        // root.
        params = new FrameLayout.LayoutParams(width, containerHeight);
        params.leftMargin = left;
        params.topMargin = top;
        mContentContainer.setBackgroundColor(Color.WHITE);
        mRootView.addView(mContentContainer, params);

        // dismiss removes the content from this container, so the same content view can be added
        // again later.
        mContentContainer.addView(mContentView);
        mRootView.setOnTouchListener((v, event) -> {
            Rect containerBounds = new Rect(
                    mContentContainer.getLeft(),
                    mContentContainer.getTop(),
                    mContentContainer.getRight(),
                    mContentContainer.getBottom()
            );

            // touches outside the content dismiss the popup unless they hit the anchor
            if (!containerBounds.contains((int) event.getX(), (int) event.getY())) {
                if (!isPointInsideView(event.getRawX(), event.getRawY(), mAnchorView)) {
                    dismiss();
                }
                // Returning false leaves outside touches unconsumed, while touches inside the
                // container are consumed.
                return false;
            }
            return true;
        });
        return direction;
    }


    /**
     * Raw event coordinates and getLocationOnScreen share screen space. The layout code uses
     * window positions instead.
     */
    private boolean isPointInsideView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return new Rect(left, top, right, bottom).contains((int) x, (int) y);
    }
}
