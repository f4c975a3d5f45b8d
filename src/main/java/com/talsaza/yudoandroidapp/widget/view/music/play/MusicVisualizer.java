package com.talsaza.yudoandroidapp.widget.view.music.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * "Now playing" indicator: a few vertical bars, anchored at the bottom, that jump to new random
 * heights several times a second while the view is shown and attached to a window.
 */
public class MusicVisualizer extends View {

    private static final int BAR_COUNT = 4;
    /** Time between two height changes, in ms. */
    private static final long FRAME_DELAY = 120;
    /** Lowest bar height, as a fraction of the view height. */
    private static final float MIN_LEVEL = 0.15f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private final float[] mLevels = new float[BAR_COUNT];
    private boolean mAnimating;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BAR_COUNT; i++) {
                mLevels[i] = MIN_LEVEL + mRandom.nextFloat() * (1f - MIN_LEVEL);
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public MusicVisualizer(Context context) {
        this(context, null);
    }

    public MusicVisualizer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        for (int i = 0; i < BAR_COUNT; i++) {
            mLevels[i] = MIN_LEVEL + (1f - MIN_LEVEL) * (i + 1) / BAR_COUNT;
        }
    }

    /**
     * Sets the bar color (an ARGB value, not a resource id).
     */
    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The bars and the gaps between them share the width: each gap is half a bar wide.
        float barWidth = width / (BAR_COUNT + (BAR_COUNT - 1) * 0.5f);
        float gap = barWidth * 0.5f;
        float bottom = top + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            float x = left + i * (barWidth + gap);
            canvas.drawRect(x, bottom - height * mLevels[i], x + barWidth, bottom, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnimation();
    }

    /**
     * Runs the frames only while the view can actually be seen.
     */
    private void updateAnimation() {
        if (getWindowToken() != null && isShown()) {
            if (!mAnimating) {
                mAnimating = true;
                post(mFrame);
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        mAnimating = false;
        removeCallbacks(mFrame);
    }
}
