package com.brarevio.sdk.view;

import android.view.View;

public class BNAnchorOptions {

    /**
     * Align the anchor horizontally
     */
    public final static int ALIGN_HORIZONTAL = 1;
    /**
     * Align the anchor vertically
     */
    public final static int ALIGN_VERTICAL = 0;
    /**
     * Align the center of the content below the anchor
     */
    public final static int ALIGN_CENTER = 1 << 1;
    /**
     * Align content below the anchor
     */
    public final static int ALIGN_BELOW = 1 << 2;
    /**
     * Align content on the bottom of the anchor
     */
    public final static int ALIGN_BOTTOM = 1 << 3;

    public View anchor = null;
    /**
     * Flags combine with |, for example ALIGN_HORIZONTAL | ALIGN_BELOW = 5. The default
     * ALIGN_CENTER has bit 0 clear, which is ALIGN_VERTICAL.
     */
    public int alignment = ALIGN_CENTER;
    public int duration = 500;
    /**
     * Unlimited unless the caller sets a cap.
     */
    public int maxViewHeight = Integer.MAX_VALUE;
    public CloseOption closeOption = CloseOption.Auto;

    public enum CloseOption {
        Auto,
        Show,
        Hide,
    }

    public BNAnchorOptions() {
    }

    public BNAnchorOptions(View v, int alignment) {
        anchor = v;
        this.alignment = alignment;
    }
}
