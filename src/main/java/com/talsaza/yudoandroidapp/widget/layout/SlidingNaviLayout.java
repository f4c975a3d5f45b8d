/*
 * Vertical collapsible panel built on a scroll view whose single RelativeLayout child holds an
 * ImageView first and a RelativeLayout content area second. The first measure pass sets the
 * content height from a dimension resource, and layout scrolls down by that height so the panel
 * starts closed. A scroll Y of 0 means open and mInfoHeight means closed; on release the view
 * snaps to the nearer one, and isOpen records the choice.
 */
package com.talsaza.yudoandroidapp.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ScreenUtils;
import com.talsaza.yudoandroidapp.R;

/**
 * 侧滑菜单
 *
 */

public class SlidingNaviLayout
        extends ScrollView
{

    private int mMenuRightPadding = 50;
    private int mScreenWidth      = ScreenUtils.getScreenWidth();
    private int mInfoHeight;
    /**
     * Half of mInfoHeight, used as the release threshold that decides between open and closed.
     */
    private int mScrollOffset;

    private boolean once;
    private boolean isOpen;
    private ViewGroup mContent;


    public SlidingNaviLayout(
            Context context,
            AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenuLayout);
        mMenuRightPadding = (int)attributes.getDimension(0, 100);
        attributes.recycle();
    }

    public boolean isOpen()
    {
        return isOpen;
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {
        // Runs only before the first layout, since once is set in onLayout; the casts require the
        // child structure described above.
        if (!once)
        {
            /**
             * 获得此ViewGroup上的子容器SildingMenu
             */
            RelativeLayout container = (RelativeLayout)getChildAt(0);
            /**
             * 获得SildingMenu中的子容器
             */
            ImageView menu = (ImageView)container.getChildAt(0);

            mContent = (RelativeLayout)container.getChildAt(1);

            // Converted to pixels; the same value serves as both the content height and the closed
            // scroll position.
            mInfoHeight = (int)getResources().getDimension(R.dimen.y650);
            mScrollOffset = mInfoHeight / 2;
            mContent.getLayoutParams().height = mInfoHeight;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 通过设置偏移量，将VerticalScrollView闭合
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(
            boolean changed,
            int l,
            int t,
            int r,
            int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (!once)
        {
            scrollTo(0, mInfoHeight);
            once = true;
        }
        // Every layout while closed scrolls back to the closed position.
        if (!isOpen)
        {
            scrollTo(0, mInfoHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev)
    {
        boolean isIntercept = false;
        float currentX = ev.getRawX();
        float currentY = ev.getRawY();
        switch (ev.getAction())
        {
            // With the panel open, a press below its height stops here without intercepting; any
            // other press falls through to the default branch.
            case MotionEvent.ACTION_DOWN: {
                //当菜单显示的时候，用户按下内容区域，不拦截该事件
                if (isOpen && currentY > mInfoHeight)
                {
                    isIntercept = false;
                    break;
                }
            }
            default:
                // Only touches above mInfoHeight on an open panel are offered to the scroll view,
                // so a closed panel never intercepts and its children get every touch.
                if (ev.getRawY() < mInfoHeight && isOpen)
                {
                    isIntercept = super.onInterceptTouchEvent(ev);
                }
                else
                {
                    isIntercept = false;
                }
                break;
        }
        return isIntercept;
    }

    /**
     * Touch在上边时 滑动菜单
     *
     * @param ev
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_UP:
                //隐藏在上边的高度
                int scrollY = getScrollY();
                // With mInfoHeight at 650 the threshold is 325: a release at scrollY 300 opens the
                // panel fully, and one at 400 closes it.
                if (scrollY > mScrollOffset)
                {
                    smoothScrollTo(0, mInfoHeight);
                    isOpen = false;
                }
                else
                {
                    smoothScrollTo(0, 0);
                    isOpen = true;
                }
                return true;
            default:
                break;
        }
        // Actions other than release reach the scroll view only on the open panel above its
        // height, letting it track the drag; other events are declined.
        if (ev.getRawY() < mInfoHeight && isOpen)
        {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
