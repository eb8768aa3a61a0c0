/*
 * Draws a round avatar: while a name initial is set, onDraw paints it in white, centred on a
 * filled circle, and otherwise leaves drawing to the parent image view. setText stores the initial
 * and redraws. A non-null drawable passed to setImageDrawable clears the initial so the image
 * shows again. The circle colour comes from a colour resource and the text size follows the view's
 * size.
 */
package com.brarevio.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarevio.sdk.R;

/**
 * Round avatar that shows either an image (set through the ImageView methods, e.g. by
 * BNImageLoader) or, after setText, the first character of a name on a coloured circle. Setting
 * an image clears the text.
 */
public class BNCharAvatarView extends BNImageViewCircle {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public BNCharAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public BNCharAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BNCharAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setColor(ContextCompat.getColor(context, R.color.blue_brarevio));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // Keeps only the first character of the trimmed text, upper-cased, so "  ada" becomes "A";
        // null or blank text gives null, which makes onDraw show the image instead.
        mText = (text == null || text.trim().isEmpty()) ? null : text.trim().substring(0, 1).toUpperCase();
        invalidate();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            mText = null;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (mText == null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() * 0.5f;
        float cy = getHeight() * 0.5f;
        // The radius is half the smaller side, so a 100x80 view gets radius 40 and text size 40.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        mTextPaint.setTextSize(radius);
        // Baseline that centres the glyphs vertically.
        float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, cx, baseline, mTextPaint);
    }
}
