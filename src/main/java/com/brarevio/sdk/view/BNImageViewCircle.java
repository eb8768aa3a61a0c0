/*
 * Draws its image clipped to a circle centered in the view, with a radius of half the shorter
 * side. The clip is set in onDraw before the normal image drawing runs, so everything the image
 * view paints stays inside the circle.
 */
package com.brarevio.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class BNImageViewCircle extends AppCompatImageView {
    private final Path mClipPath = new Path();

    public BNImageViewCircle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chains through the two-argument constructor to the three-argument one with defStyleAttr 0.
     */
    public BNImageViewCircle(@NonNull Context context) {
        this(context, null);
    }

    public BNImageViewCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float centerX = getWidth() * 0.5f;
        float centerY = getHeight() * 0.5f;
        // The smaller half-size is used. On a 200x100 view the radius is 50, so the circle fits
        // the short side.
        float radius = Math.min(centerX, centerY);
        // The path is reused across draws but reset each time, so a size change since the last
        // draw is picked up.
        mClipPath.reset();
        mClipPath.addCircle(centerX, centerY, radius, Path.Direction.CCW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
    }
}
