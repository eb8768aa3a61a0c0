package com.brarevio.viewer.gesture;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects two taps made with two fingers. onTwoFingerDoubleTap gets the second tap's
 * ACTION_POINTER_DOWN and then the final ACTION_UP; onTouchEvent returns true for every event
 * from that pointer down to the final up, except a cancel.
 */
public abstract class BNTwoFingersDoubleTapDetector {
    private static final int TIMEOUT = ViewConfiguration.getDoubleTapTimeout() + 100;

    private long mFirstDownTime = 0;
    private int mTwoFingerTapCount = 0;
    private boolean mConsuming = false;

    public abstract void onTwoFingerDoubleTap(MotionEvent event);

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mConsuming = false;
                // A down outside the time window starts a new sequence.
                if (mFirstDownTime == 0 || event.getEventTime() - mFirstDownTime > TIMEOUT) {
                    reset(event.getDownTime());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && mTwoFingerTapCount == 1
                        && event.getEventTime() - mFirstDownTime <= TIMEOUT) {
                    mConsuming = true;
                    onTwoFingerDoubleTap(event);
                    return true;
                }
                if (event.getPointerCount() > 2) {
                    reset(0);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mConsuming) {
                    return true;
                }
                if (event.getPointerCount() == 2 && event.getEventTime() - mFirstDownTime <= TIMEOUT) {
                    ++mTwoFingerTapCount;
                } else {
                    reset(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mConsuming) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mConsuming) {
                    mConsuming = false;
                    onTwoFingerDoubleTap(event);
                    reset(0);
                    return true;
                }
                // A tap made with one finger ends the sequence.
                if (mTwoFingerTapCount == 0) {
                    reset(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Not consumed, so the view ends the touch itself.
                mConsuming = false;
                reset(0);
                break;
        }
        return false;
    }

    private void reset(long downTime) {
        mFirstDownTime = downTime;
        mTwoFingerTapCount = 0;
    }
}
