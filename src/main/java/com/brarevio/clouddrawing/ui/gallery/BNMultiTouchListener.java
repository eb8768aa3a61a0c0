/*
 * Pans and pinch-zooms an image by editing the ImageView's image matrix. A one-finger drag moves
 * the matrix saved at touch-down, clamped so an overflowing image's horizontal edges stay outside
 * the view. A two-finger pinch scales the saved matrix about the fingers' midpoint, never below
 * the fit scale, and on release pulls an edge back to the view's edge. A double tap and an
 * orientation change restore the fitted, centred layout. After each event it records whether the
 * image can still move horizontally, which the pager uses to decide whether to take the swipe.
 */
package com.brarevio.clouddrawing.ui.gallery;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class BNMultiTouchListener implements View.OnTouchListener {
    // modes
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    // Member Vars
    private GestureDetector mGD;
    private ImageView mImageView;
    /**
     * mNewMatrix is the matrix shown. mSavedMatrix is the gesture's base: each move rebuilds from
     * it using the total offset since touch-down, so offsets are not applied twice.
     */
    private Matrix mNewMatrix = new Matrix();
    private Matrix mSavedMatrix = new Matrix();
    private PointF mDownPoint = new PointF();
    private PointF mCenterPoint = new PointF();
    private RectF mTempRect = new RectF();
    /**
     * Finger spacing when the second pointer went down; the pinch scale is the current spacing
     * divided by it.
     */
    private float oldDist = 1f;
    /**
     * Negative until first computed; calcFitScale treats any value below 1e-6 as not yet known.
     */
    private float mFitScale = -1f;
    private int mode = NONE;
    private float mBmpWidth;
    private float mBmpHeight;
    /**
     * Whether the image can still move horizontally in the direction of the last drag; read by
     * canPanHorizontal.
     */
    private boolean mCanPanHorizontal = false;

    // Inits

    BNMultiTouchListener(ImageView view) {
        mImageView = view;

        addGestureSupport();
    }

    /**
     * Must precede fit2Screen; while both sizes are zero calcFitScale leaves the fit scale as it
     * was.
     */
    void setImageSize(int width, int height) {
        mBmpWidth = width;
        mBmpHeight = height;
    }

    // Supports

    private void addGestureSupport() {
        // onTouch feeds the detector every event and ignores its return value, so only the
        // double-tap callback has an effect: it restores the fitted layout.
        mGD = new GestureDetector(mImageView.getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        mGD.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                recoverMatrix(false);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    /**
     * Picks the scale that fits the whole bitmap in the view: width limits if the view is
     * relatively narrower than the bitmap, otherwise height. Example: a 1000x500 view with a
     * 4000x1000 bitmap has ratio 2 < 4, so the scale is 1000/4000 = 0.25 and the image is 250
     * tall. Without immediate, the scale is only computed while it is not yet known.
     */
    private void calcFitScale(boolean immediate) {
        if(immediate || mFitScale < 1e-6f) {
            if (mBmpWidth > 0 && mBmpHeight > 0) {
                int w = mImageView.getWidth();
                int h = mImageView.getHeight();

                if (1.0f * w / h < 1.0f * mBmpWidth / mBmpHeight) {
                    mFitScale = w * 1.0f / mBmpWidth;
                } else {
                    mFitScale = h * 1.0f / mBmpHeight;
                }
            }
        }
    }

    void fit2Screen() {
        calcFitScale(true);

        int w = mImageView.getWidth();
        int h = mImageView.getHeight();

        // Centres the scaled bitmap; in the example above dx = 0 and dy = (500 - 250) / 2 = 125.
        float dx = (w - mFitScale * mBmpWidth) * 0.5f;
        float dy = (h - mFitScale * mBmpHeight) * 0.5f;

        mNewMatrix.reset();
        mNewMatrix.postScale(mFitScale, mFitScale);
        mNewMatrix.postTranslate(dx, dy);

        mSavedMatrix.set(mNewMatrix);
        mImageView.setImageMatrix(mNewMatrix);
    }

    /**
     * Gives the same fitted, centred layout as fit2Screen, but recomputes the fit scale only when
     * immediate is true, so a double tap reuses the known scale.
     */
    private void recoverMatrix(boolean immediate) {
        calcFitScale(immediate);

        int w = mImageView.getWidth();
        int h = mImageView.getHeight();

        float dx = (w - mFitScale * mBmpWidth) * 0.5f;
        float dy = (h - mFitScale * mBmpHeight) * 0.5f;

        mNewMatrix.reset();
        mNewMatrix.postScale(mFitScale, mFitScale);
        mNewMatrix.postTranslate(dx, dy);

        mSavedMatrix.set(mNewMatrix);
        mImageView.setImageMatrix(mNewMatrix);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGD.onTouchEvent(event);

        ImageView view = (ImageView) v;
        // setImageMatrix only takes effect with the MATRIX scale type.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;

        // Horizontal offset from the last touch-down point, passed to updatePanFlag so it tests
        // the edge in the drag direction.
        float dx = event.getX() - mDownPoint.x;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts from the matrix currently shown, so a drag continues from wherever the
                // last gesture left the image.
                mNewMatrix.set(view.getImageMatrix());
                mSavedMatrix.set(mNewMatrix);
                mDownPoint.set(event.getX(), event.getY());
                mode = DRAG;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) {
                    oldDist = spacing(event);
                    // The zoom base is the matrix at the moment the second finger lands, including
                    // any drag already applied.
                    mSavedMatrix.set(mNewMatrix);
                    midPoint(mCenterPoint, event);
                    mode = ZOOM;
                }
                view.setImageMatrix(mNewMatrix);
                updatePanFlag(dx);
                return true;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // After a pinch, look along the axis that limited the fit (width when the view's
                // width-to-bitmap ratio is smaller). If either edge on that axis sits inside the
                // view, the image's left or top edge is moved to 0.
                if (mode == ZOOM) {
                    mTempRect.set(0, 0, mBmpWidth, mBmpHeight);
                    mNewMatrix.mapRect(mTempRect);

                    float dx2, dy2;
                    if (1.0f * mImageView.getWidth() / mBmpWidth < 1.0f * mImageView.getHeight() / mBmpHeight) {
                        if (mTempRect.left > 0 || mTempRect.right < mImageView.getWidth()) {
                            dx2 = -mTempRect.left;
                            mNewMatrix.postTranslate(dx2, 0);
                        }
                    } else {
                        if (mTempRect.top > 0 || mTempRect.bottom < mImageView.getHeight()) {
                            dy2 = -mTempRect.top;
                            mNewMatrix.postTranslate(0, dy2);
                        }
                    }
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    mTempRect.set(0, 0, mBmpWidth, mBmpHeight);
                    mNewMatrix.set(mSavedMatrix);
                    mNewMatrix.mapRect(mTempRect);

                    float dx2 = event.getX() - mDownPoint.x;
                    float dy2 = event.getY() - mDownPoint.y;
                    // keep the image edges from moving inside the view while it overflows it horizontally
                    if (mTempRect.left < 1e-6 || mTempRect.right > mImageView.getWidth()) {
                        dx2 = event.getX() - mDownPoint.x;
                        // Example: an image spanning 0..1500 in a 1000-wide view, dragged left by
                        // 700, would end with its right edge at 800. dx2 becomes 1000 - 1500 =
                        // -500, so the right edge stops at 1000.
                        if (dx2 < 0) {
                            if (mTempRect.right + dx2 < mImageView.getWidth()) {
                                dx2 = mImageView.getWidth() - mTempRect.right;
                            }
                        } else {
                            if (mTempRect.left + dx2 > 0) {
                                dx2 = -mTempRect.left;
                            }
                        }
                    }

                    mNewMatrix.postTranslate(dx2, dy2);
                    view.setImageMatrix(mNewMatrix);
                    updatePanFlag(dx);
                    return true;
                } else if (mode == ZOOM) {
                    if (event.getPointerCount() > 1) {
                        calcFitScale(false);

                        float newDist = spacing(event);
                        if (newDist > 8f) {
                            // Scale is relative to the saved matrix: fingers starting 200 px apart
                            // and now 300 px give 1.5. It is raised so the total never drops below
                            // the fit scale. For example, a saved scale of 0.5 with fit 0.25 and a
                            // pinch of 0.4 gives 0.2, so scale becomes 0.25 / 0.5 = 0.5.
                            scale = newDist / oldDist;
                            float[] ma = new float[9];
                            mSavedMatrix.getValues(ma);
                            if (scale * ma[Matrix.MSCALE_X] < mFitScale) {
                                scale = mFitScale / ma[Matrix.MSCALE_X];
                            }

                            mNewMatrix.set(mSavedMatrix);
                            mNewMatrix.postScale(scale, scale, mCenterPoint.x, mCenterPoint.y);
                            // The pinch also pans by the first pointer's movement since the
                            // initial touch-down.
                            float dx2 = event.getX() - mDownPoint.x;
                            float dy2 = event.getY() - mDownPoint.y;
                            mNewMatrix.postTranslate(dx2, dy2);
                        }
                    }
                }
                view.setImageMatrix(mNewMatrix);
                updatePanFlag(dx);
                return true;
        }
        view.setImageMatrix(mNewMatrix);
        updatePanFlag(dx);
        return true;
    }

    private float spacing(MotionEvent event) {
        // Reads pointer indexes 0 and 1, so at least two pointers must be present.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * When moving right (dx > 0), the image can still pan if its left edge is off-screen.
     * Otherwise it can pan if its right edge extends past the view. With dx 0 the right edge is
     * tested.
     */
    private void updatePanFlag(float dx) {
        mTempRect.set(0, 0, mBmpWidth, mBmpHeight);
        mNewMatrix.mapRect(mTempRect);
        if(dx > 0) {
            mCanPanHorizontal = mTempRect.left < 0;
        }
        else {
            mCanPanHorizontal = mTempRect.right > mImageView.getWidth();
        }
    }

    void updateForOrientationChanged() {
        recoverMatrix(true);
    }

    boolean canPanHorizontal() {
        return mCanPanHorizontal;
    }
}
