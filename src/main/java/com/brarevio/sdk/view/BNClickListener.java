package com.brarevio.sdk.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells single from double taps on the same view. onTouch consumes every event, so the view's own
 * click listeners never fire.
 */
public abstract class BNClickListener implements View.OnTouchListener {
    private final static int sMaxDelay = 1000;
    private final static int sThreshold = 500;
    private int mCount = 0;
    private long mClickFirst = 0;
    private Runnable mPendingClick = null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            mCount ++;
            if (mCount == 1){
                mClickFirst = System.currentTimeMillis();
            }
        } else if (MotionEvent.ACTION_UP == event.getAction()){
            if (1 == mCount) {
                //Postpone click action to wait for a possible second click
                mPendingClick = () -> {
                    onClick(v);
                    mCount = 0;
                };
                v.postDelayed(mPendingClick, sThreshold);

            } else if (mCount == 2) {
                long timeDiff = System.currentTimeMillis() - mClickFirst;
                if (timeDiff < sThreshold) {
                    /*
                    On double click remove the pending single click.
                    */
                    v.removeCallbacks(mPendingClick);
                    onDoubleClick(v);
                    // The counter stays at 2 or more until one second after the first tap, so
                    // extra taps are ignored. A double tap at 300 ms resets after 700 ms.
                    v.postDelayed(() -> {
                        mCount = 0;
                    }, sMaxDelay - timeDiff);
                }
            }
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()){
            // Reset the counter when the gesture is cancelled
            mCount = 0;
        }
        return true;
    }

    /**
     * User defined callback interface for code executed when view is clicked once.
     */
    protected void onClick(View v) {

    }

    /**
     * User defined callback interface for code executed when view is double clicked.
     */
    protected void onDoubleClick(View v) {

    }
}
