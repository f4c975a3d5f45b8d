/*
 * Adds pinch, double-tap, drag and fling zooming to an ImageView. Touch events go through onTouch
 * into a ScaleGestureDetector and a GestureDetector, whose callbacks change mSuppMatrix. Layout
 * and drawable changes rebuild mBaseMatrix from the scale type. Every change ends in
 * checkAndDisplayMatrix, which pulls the image back inside its limits, sets base-then-supp on the
 * view and tells the matrix listener. Flings and animated zooms run as runnables posted to the
 * view, one step per frame. Construction has a fixed order: both detectors exist before the view
 * is switched to MATRIX and the first update runs.
 */
package com.talsaza.yudoandroidapp.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Makes an ImageView zoomable: pinch to zoom, double tap to step through three zoom levels,
 * drag and fling to move a zoomed image. The view is switched to ScaleType.MATRIX; the scale type
 * given to setScaleType only decides how the image is fitted before any zoom (the base matrix).
 * Zoom and pan are kept in a second matrix on top of it, and the image is never moved further
 * than its edges allow.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener, OnGestureListener {

    /**
     * The three double-tap levels, relative to the base fit; pinching is capped near the max
     * level.
     */
    private static final float DEFAULT_MAX_SCALE = 3.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    /**
     * Also the floor that a released pinch is animated back to.
     */
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    /**
     * Length in milliseconds of an animated zoom.
     */
    private static final int ZOOM_DURATION = 200;

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /** Fits the drawable into the view as the scale type says. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and pan. */
    private final Matrix mSuppMatrix = new Matrix();
    /** mBaseMatrix followed by mSuppMatrix, the one set on the view. */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused rectangle returned by getDisplayRect; it is overwritten on each call, so a caller
     * that keeps it must copy it.
     */
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch array for reading mSuppMatrix in getScale.
     */
    private final float[] mMatrixValues = new float[9];

    /**
     * Replaced in the constructor by the view's own scale type unless that is already MATRIX.
     */
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * The fling being run, or null; a new touch cancels it.
     */
    private FlingRunnable mCurrentFling;

    private OnMatrixChangedListener mMatrixChangeListener;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        Context context = imageView.getContext();
        // Takes over the view's touch listener slot, replacing whatever was set before.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // Keeps the scale type from the layout as the base fit, since the view itself is switched
        // to MATRIX below.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            mScaleType = imageView.getScaleType();
        }

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would corrupt the matrix for good, so that step is
                // skipped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                PhotoViewAttacher.this.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true makes the detector go on reporting this pinch.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the GestureDetector go on to report
                // scrolls, flings and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While pinching, finger movement already shifts the focus, so it is not applied
                // again as a drag.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // The detector reports previous minus current position, so the signs are flipped
                // to follow the finger.
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mScaleDetector.isInProgress() || e2 == null) {
                    return false;
                }
                // The fling runs on a scroll offset that grows as the image moves left, hence the
                // negated velocity.
                PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), -velocityX, -velocityY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener != null) {
                    RectF rect = getDisplayRect();
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        // Position on the photo as fractions of its displayed width and height.
                        float x = (e.getX() - rect.left) / rect.width();
                        float y = (e.getY() - rect.top) / rect.height();
                        mPhotoTapListener.onPhotoTap(mImageView, x, y);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // min -> mid -> max -> min
                float scale = getScale();
                float target;
                // The 0.01 margin absorbs float error after an animation. Example: 1.0 goes to
                // 1.75, 1.75 (not below 1.74) goes to 3.0, and 3.0 goes back to 1.0.
                if (scale < DEFAULT_MID_SCALE - 0.01f) {
                    target = DEFAULT_MID_SCALE;
                } else if (scale < DEFAULT_MAX_SCALE - 0.01f) {
                    target = DEFAULT_MAX_SCALE;
                } else {
                    target = DEFAULT_MIN_SCALE;
                }
                animateScale(target, e.getX(), e.getY());
                return true;
            }
        });

        // If the view is a PhotoView, this attacher takes over from the one it made itself.
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).replaceAttacher(this);
        }
        // On a PhotoView this call reaches the attacher, which ignores MATRIX. replaceAttacher has
        // already switched the view to MATRIX.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // If the view has no size yet, the base matrix stays identity until onLayoutChange fills
        // it in.
        update();
    }

    // ------------------------------------------------------------------ public API

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        // Pass null to stop the callbacks.
        mMatrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        // Pass null to stop tap reports; only taps inside the displayed image are reported.
        mPhotoTapListener = listener;
    }

    /**
     * Sets how the unzoomed image is fitted. MATRIX is ignored, because the attacher owns the
     * matrix.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Null, MATRIX or an unchanged type does nothing, so the current zoom survives; any real
        // change resets it through update().
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX && scaleType != mScaleType) {
            mScaleType = scaleType;
            update();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Recomputes the base matrix and drops any zoom, e.g. after the drawable changed.
     */
    public void update() {
        // A running fling is stopped first so it cannot pan the freshly reset matrix.
        cancelFling();
        updateBaseMatrix(mImageView.getDrawable());
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    /**
     * Stops listening to the view, when another attacher takes it over.
     */
    void cleanup() {
        cancelFling();
        // Only the layout listener is removed here; the touch listener slot has already been taken
        // over by the new attacher.
        mImageView.removeOnLayoutChangeListener(this);
    }

    // ------------------------------------------------------------------ gestures

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            // Without a drawable the gesture is not consumed and the view behaves as a plain
            // ImageView.
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps pagers and lists from stealing the gesture while the photo is handled.
                if (parent != null) {
                    // Disallowing parent interception here lets onDrag later give the gesture back
                    // at an edge.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch that ended below the minimum zoom goes back to it.
                if (getScale() < DEFAULT_MIN_SCALE) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        animateScale(DEFAULT_MIN_SCALE, rect.centerX(), rect.centerY());
                    }
                }
                break;
            default:
                break;
        }
        boolean handled = mScaleDetector.onTouchEvent(ev);
        // The gesture detector is called first in the expression, so it sees every event even when
        // the scale detector already handled it.
        handled = mGestureDetector.onTouchEvent(ev) || handled;
        return handled;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // A little below the minimum is allowed while pinching; the release animates back.
        if ((scale < DEFAULT_MAX_SCALE || scaleFactor < 1f) && (scale > DEFAULT_MIN_SCALE * 0.75f || scaleFactor > 1f)) {
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        // A move past an edge is undone by the bounds check, so dragging a fitted image does not
        // move it.
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        // At an edge the parent may take the gesture over, e.g. to page to the next photo.
        RectF rect = getDisplayRect();
        ViewParent parent = mImageView.getParent();
        if (parent != null && rect != null && !mScaleDetector.isInProgress()) {
            // The 0.5 px margin absorbs rounding. Example: with the left edge already at the
            // padding, a rightward drag (dx > 0) cannot move the image any further.
            boolean atLeft = rect.left >= mImageView.getPaddingLeft() - 0.5f && dx > 0;
            boolean atRight = rect.right <= mImageView.getWidth() - mImageView.getPaddingRight() + 0.5f && dx < 0;
            if (atLeft || atRight) {
                // Lets a parent such as a pager intercept the rest of the gesture.
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        mCurrentFling = new FlingRunnable(mImageView.getContext());
        // The size of the content area is passed, without padding, to match the displayed rect.
        mCurrentFling.fling(getImageViewWidth(), getImageViewHeight(), (int) velocityX, (int) velocityY);
        // The first step runs on the next pass of the UI thread; each later step reposts itself.
        mImageView.post(mCurrentFling);
    }

    private void cancelFling() {
        if (mCurrentFling != null) {
            mCurrentFling.cancel();
            mCurrentFling = null;
        }
    }

    private void animateScale(float targetScale, float focusX, float focusY) {
        // The animation starts from the scale at the moment of posting.
        mImageView.post(new AnimatedZoomRunnable(getScale(), targetScale, focusX, focusY));
    }

    // ------------------------------------------------------------------ layout

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unlike update(), this keeps the user's zoom and only refits the base and clamps again.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(mImageView.getDrawable());
            checkAndDisplayMatrix();
        }
    }

    /**
     * Drawable changes do not produce layout changes, so the matrix is also refreshed whenever a
     * new drawable comes in (PhotoView calls this).
     */
    void onDrawableChanged() {
        update();
    }

    private int getImageViewWidth() {
        // Width without padding; the matrix maps the drawable into this area.
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private void updateBaseMatrix(Drawable drawable) {
        // Reset first, so a missing drawable or unknown size leaves the identity fit.
        mBaseMatrix.reset();
        if (drawable == null) {
            return;
        }
        float viewWidth = getImageViewWidth();
        float viewHeight = getImageViewHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A view that is not laid out yet, or a drawable that reports no intrinsic size, gets no
        // fit.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        switch (mScaleType) {
            case CENTER:
                // No scaling, only centring. Example: a 200 px drawable in a 400 px view is moved
                // 100 px right.
                mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
                break;
            case CENTER_CROP: {
                // Fills the view on both axes. Example: 200 x 200 in a 400 x 300 view scales by 2
                // to 400 x 400, shifted by -50 on y.
                float scale = Math.max(widthScale, heightScale);
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            case CENTER_INSIDE: {
                // Like FIT_CENTER but never enlarges: a small image stays at 1:1.
                float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                break;
            }
            default: {
                RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
                RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                Matrix.ScaleToFit fit;
                switch (mScaleType) {
                    case FIT_START:
                        fit = Matrix.ScaleToFit.START;
                        break;
                    case FIT_END:
                        fit = Matrix.ScaleToFit.END;
                        break;
                    case FIT_XY:
                        fit = Matrix.ScaleToFit.FILL;
                        break;
                    // FIT_CENTER and any other type left over get centred aspect fit.
                    default:
                        fit = Matrix.ScaleToFit.CENTER;
                        break;
                }
                mBaseMatrix.setRectToRect(src, dst, fit);
                break;
            }
        }
    }

    // ------------------------------------------------------------------ matrix

    /**
     * Current zoom relative to the base fit (1 = not zoomed).
     */
    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        float scaleX = mMatrixValues[Matrix.MSCALE_X];
        float skewY = mMatrixValues[Matrix.MSKEW_Y];
        // The length of the first column gives the zoom even if the matrix held a rotation; with
        // only scaling it equals scaleX.
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // Zoom and pan are applied after the fit, in view coordinates, which is why touch focus
        // points can be used directly.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Where the drawable is shown, in view coordinates; null without a drawable.
     */
    private RectF getDisplayRect() {
        return getDisplayRect(getDrawMatrix());
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        // The image matrix applies inside the padding, so the rect is shifted to view coordinates.
        mDisplayRect.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
        return mDisplayRect;
    }

    private void checkAndDisplayMatrix() {
        // Returns false only when there is no drawable; then nothing is set on the view.
        if (checkMatrixBounds()) {
            Matrix matrix = getDrawMatrix();
            mImageView.setImageMatrix(matrix);
            if (mMatrixChangeListener != null) {
                RectF rect = getDisplayRect(matrix);
                if (rect != null) {
                    // A copy is passed because mDisplayRect is reused by the next call.
                    mMatrixChangeListener.onMatrixChanged(new RectF(rect));
                }
            }
        }
    }

    /**
     * Moves the image back so that no empty space shows on a side it could cover, and centers it
     * on an axis where it is smaller than the view.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getImageViewHeight();
        int viewWidth = getImageViewWidth();
        // top and left are taken relative to the content area, without padding.
        float top = rect.top - mImageView.getPaddingTop();
        float left = rect.left - mImageView.getPaddingLeft();
        if (height <= viewHeight) {
            // Example: view height 300, image height 200, top 40 gives deltaY = 50 - 40 = 10,
            // which centres it.
            deltaY = (viewHeight - height) / 2 - top;
        } else if (top > 0) {
            deltaY = -top;
        } else if (top + height < viewHeight) {
            // Taller image whose bottom is above the view's bottom: it is moved down to close the
            // gap.
            deltaY = viewHeight - (top + height);
        }
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - left;
        } else if (left > 0) {
            deltaX = -left;
        } else if (left + width < viewWidth) {
            deltaX = viewWidth - (left + width);
        }
        // The correction goes into the zoom matrix, so the base fit is never changed.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    // ------------------------------------------------------------------ animations

    private class AnimatedZoomRunnable implements Runnable {
        private final float mFocalX;
        private final float mFocalY;
        private final long mStartTime;
        private final float mZoomStart;
        private final float mZoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = System.currentTimeMillis();
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // t is clamped to 1, so the last frame lands exactly on the target zoom.
            float t = Math.min(1f, (System.currentTimeMillis() - mStartTime) / (float) ZOOM_DURATION);
            t = mInterpolator.getInterpolation(t);
            float scale = mZoomStart + t * (mZoomEnd - mZoomStart);
            // postScale multiplies the scale it already has, so each frame applies the ratio to
            // the current scale. Example: current 1.2 and frame value 1.5 give a factor of 1.25.
            float deltaScale = scale / getScale();
            mSuppMatrix.postScale(deltaScale, deltaScale, mFocalX, mFocalY);
            // Clamping on every frame keeps the edges in place while zooming around the focal
            // point.
            checkAndDisplayMatrix();
            if (t < 1f) {
                // Stops reposting once t reaches 1.
                mImageView.postOnAnimation(this);
            }
        }
    }

    private class FlingRunnable implements Runnable {
        private final OverScroller mScroller;
        private int mCurrentX;
        private int mCurrentY;

        FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        void cancel() {
            mScroller.forceFinished(true);
        }

        /**
         * Velocities are in the direction the content offset grows (opposite to the finger).
         */
        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Scroll offsets of the image inside the content area.
            int startX = Math.round(mImageView.getPaddingLeft() - rect.left);
            int startY = Math.round(mImageView.getPaddingTop() - rect.top);
            int minX;
            int maxX;
            int minY;
            int maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                // Example: a 600 px wide image in a 400 px view may scroll from 0 to 200.
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            mCurrentX = startX;
            mCurrentY = startY;
            // An image no larger than the view on an axis gets an empty range there and does not move.
            if (minX != maxX || minY != maxY) {
                // Zero overscroll: the fling stops exactly at the image edges.
                mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            // A cancelled or finished fling stops reposting itself.
            if (mScroller.isFinished()) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                int newX = mScroller.getCurrX();
                int newY = mScroller.getCurrY();
                // Moves the image by the old offset minus the new one, the opposite way to the
                // offset's growth.
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                checkAndDisplayMatrix();
                mCurrentX = newX;
                mCurrentY = newY;
                // Runs again on the next animation frame while the scroller still moves.
                mImageView.postOnAnimation(this);
            }
        }
    }
}
