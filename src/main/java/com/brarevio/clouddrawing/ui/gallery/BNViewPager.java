/*
 * ViewPager whose swipe interception can be vetoed by an optional checker. When the checker
 * reports it cannot swipe, the pager does not intercept and touches stay with the child page;
 * otherwise paging behaves as usual.
 */
package com.brarevio.clouddrawing.ui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class BNViewPager extends ViewPager {
    public interface ISwipeChecker {
        boolean canSwipe();
    }

    private ISwipeChecker mSwipeChecker = null;

    public BNViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BNViewPager(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(mSwipeChecker != null && !mSwipeChecker.canSwipe()) {
            return false;
        }
        else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * Passing null restores normal paging.
     */
    public void setSwipeChecker(ISwipeChecker checker) {
        mSwipeChecker = checker;
    }
}
