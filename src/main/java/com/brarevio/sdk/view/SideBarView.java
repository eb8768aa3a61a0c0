/*
 * Draws 27 index labels in equal cells down the padded height and maps touches to those cells. A
 * touch down or move picks the cell under the finger, highlights it in bold with the accent colour
 * and reports its label to the listener. setCurrCharacter moves the highlight from outside without
 * reporting. mCurrent holds the highlighted index, -1 for none, and is shared by drawing, touch
 * handling and setCurrCharacter.
 */
package com.brarevio.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brarevio.sdk.R;

/**
 * Vertical A-Z index bar (plus "#" for names without a Latin or pinyin initial). Touching or
 * sliding over it reports each letter reached; setCurrCharacter highlights a letter.
 */
public class SideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor;
    private final int mCurrentColor;
    private final float mMaxTextSize;
    private int mCurrent = -1;
    private OnTouchingLetterChangedListener mListener;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = ContextCompat.getColor(context, R.color.general_info_text);
        mCurrentColor = ContextCompat.getColor(context, R.color.blue_brarevio);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * Highlights the letter that the first visible row starts with; an unknown or null letter
     * clears the highlight.
     */
    public void setCurrCharacter(String character) {
        int index = -1;
        if (character != null && !character.isEmpty()) {
            // Only the first character counts, upper-cased, so "bob" selects "B"; a character not
            // in LETTERS gives -1.
            String letter = character.substring(0, 1).toUpperCase();
            for (int i = 0; i < LETTERS.length; i++) {
                if (LETTERS[i].equals(letter)) {
                    index = i;
                    break;
                }
            }
        }
        // Redraws only when the highlight actually moves.
        if (index != mCurrent) {
            mCurrent = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 540 px between the paddings each cell is 20 px high, so the text size is the
        // smaller of 12sp and 16 px.
        float cellHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        mPaint.setTextSize(Math.min(mMaxTextSize, cellHeight * 0.8f));
        float x = getWidth() * 0.5f;
        // Shifts the baseline by half the glyph height so each label is centred in its cell.
        float offset = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mCurrent ? mCurrentColor : mNormalColor);
            mPaint.setFakeBoldText(i == mCurrent);
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2 + offset;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            if (height <= 0) {
                return true;
            }
            // With top padding 10 and a 540 px inner height, a touch at y 100 gives 90 / 540 * 27
            // = 4.5, so cell 4, "E"; the clamp maps touches in the padding or outside the view to
            // the first or last label.
            int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            // A move reports only on entering a new cell, while every down reports, even on the
            // letter already highlighted.
            if (index != mCurrent || action == MotionEvent.ACTION_DOWN) {
                mCurrent = index;
                invalidate();
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(LETTERS[index]);
                }
            }
            return true;
        }
        // Up and cancel are consumed and leave the last letter highlighted.
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || super.onTouchEvent(event);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
