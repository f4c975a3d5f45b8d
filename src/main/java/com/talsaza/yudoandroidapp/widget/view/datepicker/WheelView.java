package com.talsaza.yudoandroidapp.widget.view.datepicker;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. The item views come from a WheelViewAdapter and are stacked one row
 * (the height of an item view) apart, as many as the height shows: the current one in the middle
 * between two lines, the others fading out towards the edges. It is scrolled by dragging and flinging and always comes to rest on an item. Item
 * indexes are longs; with setCyclic(true) the wheel wraps from the last item to the first.
 *
 * <p>Changing listeners hear every change of the current item while isNotify is true. The flag
 * is set by setCurrentItem (true unless the three-argument form passes false), may be turned off
 * with setIsNotify(false), and is turned back on when the user touches the wheel.
 */
public class WheelView extends View {

    /** Rows asked for when the layout leaves the height open; odd, so one is in the middle. */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    /** Height of a row before any item could be measured, in dp. */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter mViewAdapter;
    private long mCurrentItem = 0;
    private boolean mIsCyclic = false;
    private boolean mIsNotify = true;
    /** Text drawn right of the middle item, e.g. a unit; null for none. */
    private String mDrawText;

    /** How far, in px, the rows are moved down from their resting place. */
    private int mScrollingOffset;
    private int mItemHeight;
    private boolean mIsScrollingPerformed;
    private int mLastScrollY;
    private boolean mJustifying;

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDrawTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> mRecycledViews = new ArrayList<>();
    private final List<View> mUsedViews = new ArrayList<>();

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            long count = itemsCount();
            if (count > 0 && mCurrentItem >= count) {
                setCurrentItem(count - 1, false, mIsNotify);
            }
            mItemHeight = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            boolean running = mScroller.computeScrollOffset();
            int currY = mScroller.getCurrY();
            int delta = currY - mLastScrollY;
            mLastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (running && !mScroller.isFinished()) {
                postOnAnimation(this);
            } else if (!mJustifying) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                removeCallbacks(mScrollStep);
                mLastScrollY = 0;
                mJustifying = false;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                postOnAnimation(mScrollStep);
                return true;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mDrawTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    // ------------------------------------------------------------------ public API

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
            long count = itemsCount();
            if (count > 0 && mCurrentItem >= count) {
                setCurrentItem(count - 1, false, mIsNotify);
            }
        }
        mRecycledViews.clear();
        mUsedViews.clear();
        mItemHeight = 0;
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public long getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(long index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(long index, boolean animated) {
        setCurrentItem(index, animated, true);
    }

    /**
     * Selects index. Animated, the wheel scrolls there (the shorter way round when cyclic) and
     * passes the items in between. notify says whether changing listeners hear about it.
     */
    public void setCurrentItem(long index, boolean animated, boolean notify) {
        long count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mIsCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        mIsNotify = notify;
        if (index == mCurrentItem && mScrollingOffset == 0) {
            return;
        }
        if (animated) {
            long itemsToScroll = index - mCurrentItem;
            if (mIsCyclic) {
                // Takes the other way round when it is shorter.
                long other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
                if (Math.abs(other) < Math.abs(itemsToScroll)) {
                    itemsToScroll = other;
                }
            }
            scrollBy(itemsToScroll);
        } else {
            mScroller.forceFinished(true);
            removeCallbacks(mScrollStep);
            mJustifying = false;
            mScrollingOffset = 0;
            changeCurrentItem(index);
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        mIsCyclic = isCyclic;
        invalidate();
    }

    public void setIsNotify(boolean isNotify) {
        mIsNotify = isNotify;
    }

    /**
     * Text drawn just right of the middle item's text, in the item's color and size.
     */
    public void setDrawText(String drawText) {
        mDrawText = drawText;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    // ------------------------------------------------------------------ items

    private long itemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private void changeCurrentItem(long index) {
        long old = mCurrentItem;
        if (old == index) {
            return;
        }
        mCurrentItem = index;
        if (mIsNotify) {
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * The adapter index shown at position current + relative, or -1 for an empty row.
     */
    private long indexAt(long relative) {
        long count = itemsCount();
        long index = mCurrentItem + relative;
        if (count == 0) {
            return -1;
        }
        if (mIsCyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private View obtainItemView(long index) {
        View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(mRecycledViews.size() - 1);
        View view = mViewAdapter.getItem(index, convertView, null);
        if (view != null) {
            mUsedViews.add(view);
            measureItem(view);
        }
        return view;
    }

    private void measureItem(View view) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Row height: the height of an item view, measured once per adapter and size.
     */
    private int getItemHeight() {
        if (mItemHeight <= 0) {
            int measured = measureItemHeight();
            mItemHeight = measured > 0 ? measured : dp(DEFAULT_ITEM_HEIGHT_DP);
        }
        return mItemHeight;
    }

    private int measureItemHeight() {
        if (itemsCount() == 0) {
            return 0;
        }
        View view = mViewAdapter.getItem(indexAt(0) < 0 ? 0 : indexAt(0), null, null);
        if (view == null) {
            return 0;
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mItemHeight = 0;
        int itemHeight = getItemHeight();
        int desiredHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewAdapter == null || itemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentHeight = getHeight() - top - getPaddingBottom();
        float centerY = top + contentHeight / 2f;
        // Rows on each side of the middle one that fit in the height, at least partly.
        int half = (int) Math.ceil((contentHeight / 2f - itemHeight / 2f) / itemHeight);

        mRecycledViews.addAll(mUsedViews);
        mUsedViews.clear();
        canvas.save();
        canvas.clipRect(left, top, getWidth() - getPaddingRight(), top + contentHeight);
        TextView centerText = null;
        // One extra row at each end, for the rows half scrolled in.
        for (int i = -half - 1; i <= half + 1; i++) {
            long index = indexAt(i);
            if (index < 0) {
                continue;
            }
            View view = obtainItemView(index);
            if (view == null) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + mScrollingOffset;
            float distance = Math.abs(rowCenter - centerY) / (contentHeight / 2f + itemHeight / 2f);
            int alpha = (int) (255 * Math.max(0.15f, 1f - distance));
            canvas.save();
            canvas.translate(left, rowCenter - view.getMeasuredHeight() / 2f);
            if (alpha < 255) {
                canvas.saveLayerAlpha(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), alpha);
                view.draw(canvas);
                canvas.restore();
            } else {
                view.draw(canvas);
            }
            canvas.restore();
            if (i == 0 && view instanceof TextView) {
                centerText = (TextView) view;
            }
        }
        canvas.restore();

        // Lines above and below the middle row.
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(left, lineTop, getWidth() - getPaddingRight(), lineTop, mLinePaint);
        canvas.drawLine(left, lineBottom, getWidth() - getPaddingRight(), lineBottom, mLinePaint);

        if (mDrawText != null && centerText != null) {
            mDrawTextPaint.setTextSize(centerText.getTextSize());
            mDrawTextPaint.setColor(centerText.getCurrentTextColor());
            mDrawTextPaint.setTypeface(centerText.getTypeface());
            float textWidth = centerText.getPaint().measureText(centerText.getText().toString());
            float x = left + (getWidth() - left - getPaddingRight()) / 2f + textWidth / 2f
                    + mDrawTextPaint.getTextSize() / 4f;
            Paint.FontMetrics fm = mDrawTextPaint.getFontMetrics();
            canvas.drawText(mDrawText, x, centerY - (fm.ascent + fm.descent) / 2f, mDrawTextPaint);
        }
    }

    // ------------------------------------------------------------------ scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mViewAdapter == null || itemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any scroll in progress, and user changes are reported again.
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                mIsNotify = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        if (!mGestureDetector.onTouchEvent(event)) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                justify();
            }
        }
        return true;
    }

    /**
     * Scrolls by a whole number of items with an animation.
     */
    private void scrollBy(long items) {
        startScrolling();
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mLastScrollY = 0;
        mJustifying = true;
        // Moving to a later item moves the rows up, i.e. a negative offset.
        long distance = -items * getItemHeight() - mScrollingOffset;
        mScroller.startScroll(0, 0, 0, (int) Math.max(Integer.MIN_VALUE / 2, Math.min(Integer.MAX_VALUE / 2, distance)),
                SCROLL_DURATION);
        postOnAnimation(mScrollStep);
    }

    /**
     * Moves the rows by delta px (positive: down, towards earlier items), changing the current
     * item each time a whole row has passed the middle.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        long count = itemsCount();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        mScrollingOffset += delta;
        int steps = mScrollingOffset / itemHeight;
        long pos = mCurrentItem - steps;
        if (mIsCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            steps = (int) mCurrentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = (int) (mCurrentItem - (count - 1));
            pos = count - 1;
        }
        int offset = mScrollingOffset - steps * itemHeight;
        if (!mIsCyclic) {
            // At either end the rows may be pulled only up to half a row past it; a fling that
            // reaches an end stops there.
            int limit = itemHeight / 2 - 1;
            if ((pos == 0 && offset > limit) || (pos == count - 1 && offset < -limit)) {
                offset = offset > 0 ? limit : -limit;
                if (!mJustifying) {
                    mScroller.forceFinished(true);
                }
            }
        }
        mScrollingOffset = offset;
        changeCurrentItem(pos);
        invalidate();
    }

    /**
     * Brings the rows to rest on the nearest item.
     */
    private void justify() {
        int itemHeight = getItemHeight();
        int offset = mScrollingOffset;
        if (offset == 0 || itemHeight <= 0) {
            finishScrolling();
            return;
        }
        int distance;
        if (offset > itemHeight / 2) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2) {
            distance = -itemHeight - offset;
        } else {
            distance = -offset;
        }
        if (!mIsCyclic) {
            long count = itemsCount();
            if ((mCurrentItem == 0 && offset > 0) || (mCurrentItem == count - 1 && offset < 0)) {
                distance = -offset;
            }
        }
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mLastScrollY = 0;
        mJustifying = true;
        startScrolling();
        mScroller.startScroll(0, 0, 0, distance, SCROLL_DURATION / 2);
        postOnAnimation(mScrollStep);
    }

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        mJustifying = false;
        if (mIsScrollingPerformed) {
            mIsScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mScrollingOffset = 0;
        mIsScrollingPerformed = false;
        mJustifying = false;
        super.onDetachedFromWindow();
    }
}
