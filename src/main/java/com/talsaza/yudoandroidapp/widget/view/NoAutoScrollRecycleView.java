package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talsaza.yudoandroidapp.util.LoggerUtil;

/**
 * Records and logs the last visible item position on every scroll. It also implements the
 * item-touch callbacks: the intercept callback records the raw X of move events and returns true,
 * while the touch and disallow callbacks have empty bodies.
 */
public class NoAutoScrollRecycleView extends RecyclerView implements RecyclerView.OnItemTouchListener{

    /**
     * Updated only in onScrolled, so it stays 0 until the first scroll.
     */
    private int lastVisibleItemPosition;

    private int moveX;

    public NoAutoScrollRecycleView(Context context) {
        this(context,null);
    }

    public NoAutoScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoAutoScrollRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEvent();
    }

    private void initEvent() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager or subclass; any other layout manager
                // throws ClassCastException on the first scroll.
                lastVisibleItemPosition = ((LinearLayoutManager)NoAutoScrollRecycleView.this.getLayoutManager()).findLastVisibleItemPosition();
                LoggerUtil.log("lastVisibleItemPosition = "+ lastVisibleItemPosition);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_MOVE:
                // Raw X is the screen coordinate, not a position relative to this view.
                moveX = (int)e.getRawX();
                LoggerUtil.log("moveX = " + moveX);
                if (lastVisibleItemPosition == getAdapter().getItemCount() - 1 && moveX > 0 ){
                }
                break;
        }
        // Returning true claims every gesture wherever this listener is registered through
        // addOnItemTouchListener, so the rest of each gesture goes to the empty onTouchEvent below
        // instead of the RecyclerView.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
