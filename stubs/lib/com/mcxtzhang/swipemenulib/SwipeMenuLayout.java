/** Stand-in for mcxtzhang SwipeDelMenuLayout's SwipeMenuLayout (not served by Maven Central): only the members this app calls. */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

/**
 * Item layout whose first child is the content and whose other children are menu buttons placed
 * in a row to the right of it. Swiping left reveals the buttons; releasing past half their width
 * keeps them open, otherwise they close. Only one layout is open at a time, and tapping the
 * content of an open layout closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final int FRAME_DELAY_MS = 16;
    private static final int DURATION_MS = 200;

    private static WeakReference<SwipeMenuLayout> sOpened;

    private boolean mSwipeEnable = true;
    private int mMenuWidth;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mCloseOnUp;

    private final Scroller mScroller;
    private boolean mAnimating;
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            scrollTo(mScroller.getCurrX(), 0);
            if (more && !mScroller.isFinished()) {
                postDelayed(this, FRAME_DELAY_MS);
            } else {
                scrollTo(mScroller.getFinalX(), 0);
                mAnimating = false;
            }
        }
    };

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library, which reads its swipeEnable, ios and leftSwipe XML attributes in the
        // constructor, this stub passes attrs only to ViewGroup and reads none of them, so swiping
        // always starts enabled, menus only ever open by a left swipe, and no iOS-style blocking
        // of touches happens while a menu is open.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * Turns swiping on or off; turning it off closes an open menu at once.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Opens the menu with an animation. */
    public void smoothExpand() {
        SwipeMenuLayout opened = sOpened != null ? sOpened.get() : null;
        if (opened != null && opened != this) {
            opened.smoothClose();
        }
        sOpened = new WeakReference<>(this);
        animateTo(mMenuWidth);
    }

    /** Closes the menu with an animation. */
    public void smoothClose() {
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
        animateTo(0);
    }

    /** Closes the menu at once. */
    public void quickClose() {
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
        stopAnimation();
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        stopAnimation();
        if (getWindowToken() == null || getScrollX() == x) {
            scrollTo(x, 0);
            return;
        }
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION_MS);
        mAnimating = true;
        postDelayed(mStep, FRAME_DELAY_MS);
    }

    private void stopAnimation() {
        if (mAnimating) {
            mScroller.forceFinished(true);
            removeCallbacks(mStep);
            mAnimating = false;
        }
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int contentWidth = 0;
        int contentHeight = 0;
        if (count > 0) {
            View content = getChildAt(0);
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        mMenuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int childHeight = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            mMenuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int contentLeft = left + clp.leftMargin;
        content.layout(contentLeft, top + clp.topMargin, contentLeft + content.getMeasuredWidth(),
                top + clp.topMargin + content.getMeasuredHeight());
        int x = getMeasuredWidth() - getPaddingRight();
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuLeft = x + lp.leftMargin;
            menu.layout(menuLeft, top + lp.topMargin, menuLeft + menu.getMeasuredWidth(),
                    top + lp.topMargin + menu.getMeasuredHeight());
            x = menuLeft + menu.getMeasuredWidth() + lp.rightMargin;
        }
        if (getScrollX() > mMenuWidth) {
            scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- touch ----

    private boolean isOnContent(float x) {
        // x is in view coordinates; the content's visible part ends where the menu starts.
        return x < getWidth() - getScrollX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                mDragging = false;
                mCloseOnUp = false;
                SwipeMenuLayout opened = sOpened != null ? sOpened.get() : null;
                if (opened != null && opened != this) {
                    opened.smoothClose();
                }
                if (isOpen() && isOnContent(ev.getX())) {
                    // A tap on the content of an open menu only closes it.
                    mCloseOnUp = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        return mSwipeEnable && mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                    mCloseOnUp = false;
                    stopAnimation();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    int scroll = getScrollX() + (int) (mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, scroll)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getScrollX() * 2 >= mMenuWidth && mMenuWidth > 0) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    return true;
                }
                if (mCloseOnUp) {
                    mCloseOnUp = false;
                    smoothClose();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        quickClose();
        super.onDetachedFromWindow();
    }
}
