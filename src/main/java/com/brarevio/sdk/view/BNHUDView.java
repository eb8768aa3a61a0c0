package com.brarevio.sdk.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevio.sdk.R;

import java.lang.ref.WeakReference;

/**
 * Shows a short text tip in a PopupWindow. Each show() dismisses any earlier popup and builds a
 * new one.
 */
public class BNHUDView {
    private PopupWindow mPopup = null;
    private int mAnimationStyle = 0;
    private Runnable mDismissListener = null;

    public static final int DURATION_SHORT = 500;
    public static final int DURATION_LONG = 2000;


    public BNHUDView(int animationStyle, Runnable dismissListener) {
        mAnimationStyle = animationStyle;
        mDismissListener = dismissListener;
    }

    public void show(View parent, BNAnchorOptions option, String text, boolean touchDelete) {
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_hud_view, null);

        TextView textView = view.findViewById(R.id.tip_content);
        textView.setText(text);

        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ACTION_OUTSIDE reaches this interceptor only when outside touch is enabled, so
        // touchDelete decides whether a tap outside closes the tip.
        mPopup.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        mPopup.setAnimationStyle(mAnimationStyle);
        mPopup.setOutsideTouchable(touchDelete);
        Drawable drawable = parent.getResources().getDrawable(R.drawable.bg_blank);
        mPopup.setBackgroundDrawable(drawable);
        // This runs on every dismissal: explicit, outside touch or the auto timer.
        mPopup.setOnDismissListener(() -> {
            if (mDismissListener != null) {
                mDismissListener.run();
            }
        });

        // Shown centered at the bottom of the parent
        if (option.alignment == BNAnchorOptions.ALIGN_BOTTOM) {
            Resources resources = parent.getResources();
            int bottomMargin = resources.getDimensionPixelSize(R.dimen.hud_bottom_margin);
            mPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomMargin);
        } else {
            showAtLocation(option, parent);
        }

        // The duration is in milliseconds, so DURATION_SHORT is half a second.
        if (option.closeOption == BNAnchorOptions.CloseOption.Auto) {
            dismissAfter(option.duration, this);
        }
    }


    /**
     * Clearing mPopup makes repeat calls, late timer messages and pending layout retries do
     * nothing.
     */
    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
    }

    /**
     * Polls every 200 ms with no limit until the anchor has a height.
     */
    private void showAtLocation(BNAnchorOptions option, View parent) {
        // anchor not laid out yet, retry later
        if (option.anchor.getHeight() < 1) {
            option.anchor.postDelayed(() -> showAtLocation(option, parent), 200);
            return;
        }

        if (mPopup == null) {
            return;
        }

        int[] offsets = new int[2];
        option.anchor.getLocationInWindow(offsets);
        int length = parent.getResources().getDimensionPixelSize(R.dimen.hud_text_margin);
        // Any alignment other than ALIGN_BELOW or ALIGN_BOTTOM puts the tip at the top of the
        // parent. Example: anchor top 300, height 40, margin 16 gives y = 356.
        int y = 0;

        // Placed just below the anchor
        if (option.alignment == BNAnchorOptions.ALIGN_BELOW) {
            y = offsets[1] + option.anchor.getHeight() + length;
        }
        mPopup.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must run on a Looper thread such
     * as the UI thread.
     */
    private void dismissAfter(long delay, BNHUDView hudView) {
        @SuppressLint("HandlerLeak")
        BNAutoDismissHandler handler = new BNAutoDismissHandler(hudView);
        handler.sendMessageDelayed(handler.obtainMessage(0, hudView.mPopup), delay);
    }

    /**
     * The weak reference lets a pending message outlive the HUD. When it fires, it dismisses the
     * popup it was sent for, if that one is still current.
     */
    private static class BNAutoDismissHandler extends Handler {
        private final WeakReference<BNHUDView> mHUDView;

        BNAutoDismissHandler(BNHUDView view) {
            mHUDView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BNHUDView view = mHUDView.get();
            if (view != null && view.mPopup == msg.obj) {
                view.dismiss();
            }
        }
    }
}
