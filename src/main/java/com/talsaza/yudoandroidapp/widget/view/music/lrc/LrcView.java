/*
 * Draws lyric rows as a vertical list positioned by one float, mScrollY, which is the content y
 * placed at the view's vertical center, with row i at i * rowHeight(). seekTo finds the row sung
 * at a play position by binary search and either jumps or animates mScrollY there. A vertical drag
 * moves mScrollY directly and shows the time line, and mHideTimeLine later scrolls back to the
 * current row. The size setters, setLrcRows, seekTo and the start of a drag all share mScrollY,
 * mCurRow and the drag flags, so each of them cancels a running scroll animation before it changes
 * the position.
 */
package com.talsaza.yudoandroidapp.widget.view.music.lrc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lyrics view: draws the rows one per line, the row being sung centered and highlighted, and
 * scrolls as seekTo moves the play position. A vertical drag browses the lyrics and shows a time
 * line with the time of the centered row; a tap without dragging goes to OnLrcClickListener.
 * With no rows it shows the default text (setDefaultLrcText) in the middle.
 */
public class LrcView extends View implements ILrcView {

    /** How long the time line stays after a drag before the view goes back to the current row. */
    private static final long TIME_LINE_HIDE_DELAY = 1500;
    /**
     * Length in ms of each smoothScrollTo animation.
     */
    private static final long SCROLL_DURATION = 300;

    /**
     * The view's own list of rows; findRow's binary search expects the rows in ascending time
     * order.
     */
    private final List<LrcRow> mLrcRows = new ArrayList<>();
    private final Paint mHighLightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOtherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTimeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Text sizes and padding are in px; the two text sizes are multiplied by mScalingFactor when
     * drawn and in rowHeight.
     */
    private int mCurSizeForHighLightLrc;
    private int mCurSizeForOtherLrc;
    private int mCurPadding;
    private int mCurColorForHighLightLrc = Color.parseColor("#E6BF8C");
    private int mCurColorForOtherLrc = Color.parseColor("#B3FFFFFF");
    private int mTimeLineTextSize;
    private int mTimeLineColor = Color.parseColor("#B3FFFFFF");
    private int mTimeLinePadding;
    private float mScalingFactor = 1f;
    private String mDefaultLrcText = "";

    /** Index of the row being sung. */
    private int mCurRow;
    /** Content y (row i is centered at i * row height) shown at the vertical center. */
    private float mScrollY;
    /**
     * Null whenever no scroll animation is running; cancelScroll cancels it and clears it.
     */
    private ValueAnimator mScrollAnimator;

    /**
     * Distance in px a finger must move from mDownY before a touch counts as a drag.
     */
    private int mTouchSlop;
    private float mDownY;
    /**
     * Last y already applied to mScrollY, so each move adds only its own delta; mDownY keeps the
     * first touch for the slop test.
     */
    private float mLastY;
    private boolean mIsDragging;
    /**
     * Stays true after the finger lifts until mHideTimeLine runs; while it or mIsDragging is set,
     * seekTo moves only the highlight.
     */
    private boolean mShowTimeLine;
    private OnLrcClickListener mOnLrcClickListener;

    /**
     * Posted TIME_LINE_HIDE_DELAY after a drag ends. It is removed when a new drag starts, on a
     * user seek, on new rows and on detach, so a stale run cannot pull the view away.
     */
    private final Runnable mHideTimeLine = new Runnable() {
        @Override
        public void run() {
            mShowTimeLine = false;
            smoothScrollTo(mCurRow * rowHeight());
        }
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Defaults are converted to px once here, so values passed to the setters are taken as px.
        mCurSizeForHighLightLrc = sp(17);
        mCurSizeForOtherLrc = sp(15);
        mTimeLineTextSize = sp(12);
        mCurPadding = dp(16);
        mTimeLinePadding = dp(50);
        mHighLightPaint.setTextAlign(Paint.Align.CENTER);
        mOtherPaint.setTextAlign(Paint.Align.CENTER);
        mTimeLinePaint.setStrokeWidth(1);
    }

    /**
     * Converts sp to px and truncates to int; for example, with a scaled density of 2, sp(17)
     * gives 34.
     */
    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ styling

    public void setCurSizeForHightLightLrc(int size) {
        // Row height depends on the text sizes and the padding, so the scroll position is
        // recomputed, not just redrawn.
        mCurSizeForHighLightLrc = size;
        invalidateLayout();
    }

    public void setCurSizeForOtherLrc(int size) {
        mCurSizeForOtherLrc = size;
        invalidateLayout();
    }

    /**
     * Space between two rows, in px.
     */
    public void setCurPadding(int padding) {
        mCurPadding = padding;
        invalidateLayout();
    }

    /**
     * Colors change no geometry, so a redraw is enough.
     */
    public void setCurColorForHighLightLrc(int color) {
        mCurColorForHighLightLrc = color;
        invalidate();
    }

    public void setCurColorForOtherLrc(int color) {
        mCurColorForOtherLrc = color;
        invalidate();
    }

    public void setTimeLineTextSize(int size) {
        // Stored unscaled; onDraw multiplies it by mScalingFactor.
        mTimeLineTextSize = size;
        invalidate();
    }

    public void setTimeLineColor(int color) {
        mTimeLineColor = color;
        invalidate();
    }

    /**
     * Horizontal room, in px, kept at each end of the time line: the time text sits in the left
     * one.
     */
    public void setTimeLinePadding(int padding) {
        mTimeLinePadding = padding;
        invalidate();
    }

    @Override
    public void setLrcScalingFactor(float scalingFactor) {
        // A zero or negative factor would collapse or invert the rows, so it falls back to 1.
        mScalingFactor = scalingFactor > 0 ? scalingFactor : 1f;
        invalidateLayout();
    }

    /**
     * Text shown while there are no rows, e.g. "no lyrics" or "searching".
     */
    public void setDefaultLrcText(String defaultLrcText) {
        // Null is stored as "" so that the single isEmpty check in onDraw covers both cases.
        mDefaultLrcText = defaultLrcText == null ? "" : defaultLrcText;
        invalidate();
    }

    public void setOnLrcClickListener(OnLrcClickListener listener) {
        mOnLrcClickListener = listener;
    }

    /**
     * The old mScrollY was measured in old row heights, so it jumps to the current row under the
     * new height. The animation is cancelled first so that its later frames cannot overwrite that
     * position.
     */
    private void invalidateLayout() {
        cancelScroll();
        mScrollY = mCurRow * rowHeight();
        invalidate();
    }

    /**
     * Example: sizes of 34 and 30 px, factor 1 and padding 32 give 34 + 32 = 66 px per row.
     */
    private float rowHeight() {
        return Math.max(mCurSizeForHighLightLrc, mCurSizeForOtherLrc) * mScalingFactor + mCurPadding;
    }

    // ------------------------------------------------------------------ data

    /**
     * Replaces the rows (null or an empty list clears them) and goes back to the first row.
     */
    @Override
    public void setLrcRows(List<LrcRow> lrcRows) {
        // Clears any drag, pending hide or animation left over from the old rows, so none of them
        // acts on the new ones.
        cancelScroll();
        removeCallbacks(mHideTimeLine);
        mShowTimeLine = false;
        mIsDragging = false;
        mLrcRows.clear();
        if (lrcRows != null) {
            // Later adds or removes on the caller's list do not change what is drawn; the LrcRow
            // objects themselves are shared.
            mLrcRows.addAll(lrcRows);
        }
        mCurRow = 0;
        mScrollY = 0;
        invalidate();
    }

    @Override
    public void reset() {
        setLrcRows(null);
    }

    /**
     * Moves to the row sung at progress (ms). While the user browses the lyrics the highlight
     * still follows, but the scroll position is left alone unless the move comes from the user
     * (fromUser, e.g. a seek bar drag).
     */
    @Override
    public void seekTo(int progress, boolean smooth, boolean fromUser) {
        if (mLrcRows.isEmpty()) {
            return;
        }
        int row = findRow(progress);
        // A user seek always goes on, even to the same row, because it also ends browsing and
        // recenters the view.
        if (row == mCurRow && !fromUser) {
            return;
        }
        mCurRow = row;
        if (fromUser) {
            removeCallbacks(mHideTimeLine);
            mShowTimeLine = false;
            mIsDragging = false;
        }
        // While the user browses, the highlight is redrawn but the scroll position is kept.
        if (mIsDragging || mShowTimeLine) {
            invalidate();
            return;
        }
        float target = mCurRow * rowHeight();
        // A detached view has no window token; in that case the view jumps straight to the target.
        if (smooth && getWindowToken() != null) {
            smoothScrollTo(target);
        } else {
            cancelScroll();
            mScrollY = target;
            invalidate();
        }
    }

    /**
     * The last row starting at or before time; the first row when time is before all of them.
     */
    private int findRow(long time) {
        // Example: with rows at 0, 5000 and 9000 ms and time 7000, mid 1 matches (found 1), then
        // mid 2 is too late, so the result is 1. A time before the first row never updates found,
        // so the result is 0.
        int low = 0;
        int high = mLrcRows.size() - 1;
        int found = 0;
        while (low <= high) {
            // The unsigned shift keeps low + high from turning negative on overflow.
            int mid = (low + high) >>> 1;
            if (mLrcRows.get(mid).getTime() <= time) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return found;
    }

    private void smoothScrollTo(float target) {
        cancelScroll();
        // Starts from the current mScrollY, so a scroll cut off halfway continues without a jump.
        mScrollAnimator = ValueAnimator.ofFloat(mScrollY, target);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.setInterpolator(new DecelerateInterpolator());
        mScrollAnimator.addUpdateListener(animation -> {
            mScrollY = (float) animation.getAnimatedValue();
            invalidate();
        });
        mScrollAnimator.start();
    }

    private void cancelScroll() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before the view has a size.
        if (width == 0 || height == 0) {
            return;
        }
        float centerX = width / 2f;
        float centerY = height / 2f;
        float highLightSize = mCurSizeForHighLightLrc * mScalingFactor;
        float otherSize = mCurSizeForOtherLrc * mScalingFactor;
        // Text is narrowed to the width between the paddings but is still centered on the full
        // width.
        float maxTextWidth = width - getPaddingLeft() - getPaddingRight();

        if (mLrcRows.isEmpty()) {
            if (!TextUtils.isEmpty(mDefaultLrcText)) {
                mHighLightPaint.setColor(mCurColorForHighLightLrc);
                drawRowText(canvas, mHighLightPaint, highLightSize, mDefaultLrcText, centerX, centerY, maxTextWidth);
            }
            return;
        }

        mHighLightPaint.setColor(mCurColorForHighLightLrc);
        mOtherPaint.setColor(mCurColorForOtherLrc);
        float rowHeight = rowHeight();
        // Only the rows that fall inside the view are drawn.
        int first = Math.max(0, (int) ((mScrollY - centerY) / rowHeight) - 1);
        int last = Math.min(mLrcRows.size() - 1, (int) ((mScrollY + centerY) / rowHeight) + 1);
        for (int i = first; i <= last; i++) {
            // The row whose position equals mScrollY lands exactly at centerY.
            float y = centerY + i * rowHeight - mScrollY;
            String content = mLrcRows.get(i).getContent();
            if (i == mCurRow) {
                drawRowText(canvas, mHighLightPaint, highLightSize, content, centerX, y, maxTextWidth);
            } else {
                drawRowText(canvas, mOtherPaint, otherSize, content, centerX, y, maxTextWidth);
            }
        }

        if (mShowTimeLine) {
            // The row nearest the center, clamped to the valid indexes, supplies the time shown
            // during a drag.
            int centeredRow = Math.max(0, Math.min(mLrcRows.size() - 1, Math.round(mScrollY / rowHeight)));
            mTimeLinePaint.setColor(mTimeLineColor);
            mTimeLinePaint.setTextSize(mTimeLineTextSize * mScalingFactor);
            mTimeLinePaint.setTextAlign(Paint.Align.CENTER);
            String time = formatTime(mLrcRows.get(centeredRow).getTime());
            Paint.FontMetrics fm = mTimeLinePaint.getFontMetrics();
            // The time text is centered in the left padding area, and vertically on the line.
            canvas.drawText(time, mTimeLinePadding / 2f, centerY - (fm.ascent + fm.descent) / 2, mTimeLinePaint);
            canvas.drawLine(mTimeLinePadding, centerY, width - mTimeLinePadding, centerY, mTimeLinePaint);
        }
    }

    /**
     * Draws text centered on (x, y), shrinking its size when it is wider than maxWidth.
     */
    private void drawRowText(Canvas canvas, Paint paint, float size, String text, float x, float y, float maxWidth) {
        // A row with null content leaves its slot blank.
        if (text == null) {
            return;
        }
        paint.setTextSize(size);
        float textWidth = paint.measureText(text);
        // Example: size 34, text 500 px wide and maxWidth 400 give a size of 34 * 400 / 500 =
        // 27.2.
        if (textWidth > maxWidth && maxWidth > 0) {
            paint.setTextSize(size * maxWidth / textWidth);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent centers the glyphs on y
        // rather than sitting them on it.
        canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
    }

    /**
     * Example: 62500 ms gives 62 s, which prints as "01:02"; a time past 99 minutes prints more
     * minute digits.
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mIsDragging = false;
                // Keeps a parent from taking the gesture while the lyrics are dragged; the parent
                // is allowed again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                // A drag starts only past the slop and only when there are rows to browse.
                if (!mIsDragging && Math.abs(y - mDownY) > mTouchSlop && !mLrcRows.isEmpty()) {
                    mIsDragging = true;
                    mShowTimeLine = true;
                    removeCallbacks(mHideTimeLine);
                    cancelScroll();
                    // Restarting from the current y keeps the slop distance from being applied as
                    // a sudden jump.
                    mLastY = y;
                }
                if (mIsDragging) {
                    float maxScroll = (mLrcRows.size() - 1) * rowHeight();
                    // Moving the finger up raises mScrollY, which shows later rows; the value is
                    // clamped between the first and the last row.
                    mScrollY = Math.max(0, Math.min(maxScroll, mScrollY - (y - mLastY)));
                    mLastY = y;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mIsDragging) {
                    mIsDragging = false;
                    postDelayed(mHideTimeLine, TIME_LINE_HIDE_DELAY);
                } else {
                    // A touch that never passed the slop counts as a tap.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mIsDragging) {
                    mIsDragging = false;
                    postDelayed(mHideTimeLine, TIME_LINE_HIDE_DELAY);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // The listener consumes the click, so the result is true whenever one is set.
        boolean handled = super.performClick();
        if (mOnLrcClickListener != null) {
            mOnLrcClickListener.onClick();
            return true;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending hide and the animation so that neither runs against a detached view.
        removeCallbacks(mHideTimeLine);
        cancelScroll();
        super.onDetachedFromWindow();
    }

    public interface OnLrcClickListener {
        void onClick();
    }
}
