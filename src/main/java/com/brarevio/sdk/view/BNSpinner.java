/*
 * Drop-down control that inflates bn_drop_down, shows text and an arrow, and opens a popup
 * supplied by an IBNDropDownHandler. A click toggles the view's selected state. Selecting it asks
 * the handler for the content view, wraps it in a BNPopupView, and lets the handler show it and
 * report a direction that decides which way the arrow turns. Deselecting it, or dismissing the
 * popup by any route, runs the dismiss listener, which rotates the arrow back to zero and clears
 * the selection. Without a handler the click only flips selection.
 */
package com.brarevio.sdk.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.sdk.R;

/**
 * Common design of drop-down control
 */
public class BNSpinner extends RelativeLayout {
    private ImageView mExpander;
    private TextView mDisplayText;
    /**
     * Degrees the arrow turns when opening; the XML attribute overrides the default of 90.
     */
    private int mArrowRotateAngle = 90;
    private IBNDropDownHandler mHandler;
    private BNPopupView mPopupWindow;

    public BNSpinner(Context context) {
        this(context, null);
    }

    public BNSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BNSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bn_drop_down, this, true);
        mExpander = findViewById(R.id.drop_down_button_expander);
        mDisplayText = findViewById(R.id.display_string);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BNSpinner,
                defStyleAttr, 0);
        // The value is read only when present, so the default survives when the attribute is
        // absent.
        if (a.hasValue(R.styleable.BNSpinner_expander_rotate_angle)) {
            mArrowRotateAngle = a.getInteger(R.styleable.BNSpinner_expander_rotate_angle,
                    mArrowRotateAngle);
        }
        // Returns the TypedArray to the framework; it must not be used afterwards.
        a.recycle();

        setBackgroundColor(Color.TRANSPARENT);
        setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            if (!view.isSelected()){
                dismiss();
            }else {
                if (null != mHandler) {
                    int direction = showDropDown(mHandler.dropDownView(), view);
                    expand(direction);
                }
            }
        });
    }

    /**
     * Set drop-down content (View and click event)
     */
    public void setDropDownHandler(IBNDropDownHandler handler) {
        mHandler = handler;
    }

    /**
     * Set text for showing
     */
    public void setDisplayText(String text) {
        mDisplayText.setText(text);
    }

    /**
     * Close drop-down
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private int showDropDown(View contentView, View anchorView) {
        // A new popup is built on each open. mPopupWindow keeps the latest one so dismiss can
        // close it.
        mPopupWindow = new BNPopupView(contentView, anchorView);
        mPopupWindow.setOnDismissListener(() -> {
            close();
            // Keeps the selected state in step when the popup closes without a click on the
            // spinner, so the next click opens again.
            anchorView.setSelected(false);
        });

        if (null != mHandler) {
            return mHandler.showDropDown(mPopupWindow, anchorView);
        }
        // -1 tells expand to skip the arrow animation.
        return -1;
    }

    private void expand(int direction) {
        if (-1 == direction){
            return;
        }
        int startAngle = 0;
        int rotateAngle = 0;
        // Directions 0 and 1 turn the arrow opposite ways
        if (direction == BNPopupView.PopupDirectionUp) {
            rotateAngle = -mArrowRotateAngle;

        } else if (direction == BNPopupView.PopupDirectionBottom) {
            rotateAngle = mArrowRotateAngle;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(mExpander, "rotation",
                startAngle, rotateAngle);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    private void close() {
        // Starting from the current rotation lets an unfinished expand reverse smoothly instead of
        // jumping.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mExpander, "rotation",
                mExpander.getRotation(), 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    public interface IBNDropDownHandler {
        /**
         * Returns the popup direction that expand reads, or -1 for no arrow animation.
         */
        int showDropDown(// Drop-down popup window
                         BNPopupView frame,
                         // Anchor
                         View anchorView);

        /**
         * Called on every open to get the view placed inside the new popup.
         */
        View dropDownView();
    }
}
