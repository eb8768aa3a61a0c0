/*
 * Shows a caller-supplied view in a full-width PopupWindow pinned to the bottom of the window that
 * holds attachView, and slides it up into place. The content fills the bn_frame container of a
 * wrapper layout. The popup is then shown and the slide animation starts on the wrapper. The
 * returned PopupWindow lets the caller dismiss it later, which then runs the optional callback.
 */
package com.brarevio.sdk.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brarevio.sdk.R;

public class BNBottomPopupView {
    public static PopupWindow popup(View attachView, View contentView, int contentHeight, boolean removeTopOffset, Runnable onDismissCallback) {
        View popupContent = View.inflate(attachView.getContext(), R.layout.layout_bottom_popup_view, null);
        FrameLayout frame = popupContent.findViewById(R.id.bn_frame);
        // bn_frame must sit in a RelativeLayout, because its layout params are cast to
        // RelativeLayout.LayoutParams; removing BELOW lets the frame start at the top of the
        // wrapper.
        if (removeTopOffset) {
            // Remove the rule demanding to be below the top menu
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            frame.setLayoutParams(layoutParams);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(contentView, params);

        // contentHeight becomes the popup height, so either a pixel value or a LayoutParams
        // constant such as WRAP_CONTENT can be passed.
        PopupWindow popupWindow = new PopupWindow(
                popupContent,
                ViewGroup.LayoutParams.MATCH_PARENT,
                contentHeight
        );
        // Slides Y from one parent height below to its laid-out position over 200 ms.
        TranslateAnimation inAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        inAnim.setInterpolator(new AccelerateInterpolator());
        inAnim.setDuration(200);
        popupWindow.setOutsideTouchable(true);
        // Show the PopupWindow at the bottom of the window
        popupWindow.showAtLocation(attachView, Gravity.BOTTOM, 0, 0);
        popupContent.startAnimation(inAnim);
        if (onDismissCallback != null) {
            popupWindow.setOnDismissListener(onDismissCallback::run);
        }
        return popupWindow;
    }
}
