/*
 * Horizontal slider drawn as a rounded background bar with a rounded thumb that shows the current
 * integer progress. Dragging moves the thumb and maps its position to a progress from 1 to max+1,
 * notifying the listener on every move and release. setProgress maps a value back to a thumb
 * position, which depends on the view width, so onLayout repeats that mapping once the width is
 * known.
 */
package com.talsaza.yudoandroidapp.widget.view.car;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talsaza.yudoandroidapp.R;

/**
 * 实现ToT车辆控制中基于touch的自定义SeekBar
 */
public class ToTSeekBar extends View {

    private Paint mBgPaint;
    private Paint mThumbPaint;
    private Paint mThumbTextPaint;

    private int mViewWidth;
    private int mViewHeight;
    /**
     * Corner radius shared by the background bar and the thumb.
     */
    private int mBgRadius;

    private int mThumbWidth;
    private int mThumbHeight;
    private int mThumbCenterX;
    private int mThumbCenterY;

    /**
     * One-based: handleEvent yields 1 at the left end and max+1 at the right end.
     */
    private int mProgress;
    /**
     * With the default 9, progress runs from 1 to 10.
     */
    private int max = 9;

    private OnProgressChangedListener mProgressChangedListener;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public ToTSeekBar(Context context) {
        super(context);
        init(context);
    }

    public ToTSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToTSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(context.getResources().getColor(R.color.grey_10_ffffff));

        mThumbPaint = new Paint();
        mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setColor(context.getResources().getColor(R.color.yellow_e6bf8c));

        mThumbTextPaint = new Paint();
        mThumbTextPaint.setStyle(Paint.Style.FILL);
        mThumbTextPaint.setColor(context.getResources().getColor(R.color.white_ffffff));
        mThumbTextPaint.setTextSize(context.getResources().getDimension(R.dimen.x28));
        mThumbTextPaint.setAntiAlias(true);

        mBgRadius = (int) context.getResources().getDimension(R.dimen.x6);
        mThumbWidth = (int) context.getResources().getDimension(R.dimen.x120);
        mThumbHeight = (int) context.getResources().getDimension(R.dimen.y60);
    }

    /**
     * Does not reposition the thumb; the new max applies from the next setProgress, layout or
     * touch.
     */
    public void setMax(int max){
        this.max = max;
    }

    /**
     * A value above max+1 is replaced by max/2 rather than clamped. For example, with max 9, a value
     * of 12 shows 4.
     */
    public void setProgress(int progress) {
        if (progress > max + 1) {
            mProgress = max / 2;
        } else {
            mProgress = progress;
        }
        // Inverse of handleEvent. For example, with max 9, width 600 and thumb 120, progress 5
        // gives 60 + (int)(480 * 4/9) = 273. Before layout mViewWidth is 0, so this position is
        // wrong until onLayout recomputes it.
        double progressRatio = (double) (mProgress-1) / max;
        mThumbCenterX = mThumbWidth / 2 + (int)((mViewWidth - mThumbWidth) * progressRatio);

        invalidate();
    }

    public void setProgressChangedListener(OnProgressChangedListener listener) {
        mProgressChangedListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mViewHeight = getHeight();
        mViewWidth = getWidth();
        // A progress of 0 or below leaves the thumb where it was.
        if (mProgress > 0) {
            mThumbCenterX = mThumbWidth / 2 + (int)((mViewWidth - mThumbWidth) * ((double) (mProgress - 1) / max));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBg(canvas);
        drawThumb(canvas);
        drawThumbText(canvas);
    }

    private void drawBg(Canvas canvas) {
        RectF rectF = new RectF(0, 0, mViewWidth, mViewHeight);
        canvas.drawRoundRect(rectF, mBgRadius, mBgRadius, mBgPaint);
    }

    private void drawThumb(Canvas canvas) {
        RectF rectF = new RectF(mThumbCenterX - mThumbWidth / 2, 0, mThumbCenterX + mThumbWidth / 2, mViewHeight);
        canvas.drawRoundRect(rectF, mBgRadius, mBgRadius, mThumbPaint);
    }

    private void drawThumbText(Canvas canvas) {
        String progressStr = mProgress + "";

        Rect bounds = new Rect();
        mThumbTextPaint.getTextBounds(progressStr, 0, progressStr.length(), bounds);
        float contentWidth = bounds.width();
        float contentHeight = bounds.height();

        // The baseline is placed half the text height below the view centre, so the glyphs sit
        // vertically centred in the thumb.
        canvas.drawText(progressStr, (float) (mThumbCenterX - contentWidth / 2), mViewHeight / 2 + contentHeight / 2, mThumbTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops a scrolling parent from taking over the drag. ACTION_DOWN itself does not
                // move the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handleEvent(eventX);
                break;
            }
            case MotionEvent.ACTION_UP: {
                handleEvent(eventX);
                break;
            }
        }

        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    private void handleEvent(float eventX) {
        // Clamps the thumb centre so the whole thumb stays inside the view.
        if (eventX - mThumbWidth / 2 < 0) {
            mThumbCenterX = mThumbWidth / 2;
        } else if (eventX + mThumbWidth / 2 > mViewWidth) {
            mThumbCenterX = mViewWidth - mThumbWidth / 2;
        } else {
            mThumbCenterX = (int) eventX;
        }

        // For example, with max 9, width 600 and thumb 120, a touch at x 300 gives ratio 240/480 =
        // 0.5 and progress (int)4.5 + 1 = 5. The listener fires on every move even when the value
        // has not changed.
        double progressRatio = (double) (mThumbCenterX - mThumbWidth / 2) / (mViewWidth - mThumbWidth);
        mProgress = (int) (max * progressRatio) + 1;

        if (mProgressChangedListener != null) {
            mProgressChangedListener.onProgressChanged(mProgress);
        }

        invalidate();
    }
}
