/*
 * Gates ViewPager's touch handling on one flag, checked on every event, so switching it takes
 * effect mid-gesture.
 */
package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages cannot be swiped unless setCanScroll(true) is called. Pages can still be
 * changed with setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mCanScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off, super is never called, so touches pass to the page's children instead
        // of starting a drag.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here leaves the event unconsumed, so no swipe state builds up.
        return mCanScroll && super.onTouchEvent(ev);
    }
}
