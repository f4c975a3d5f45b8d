/*
 * Horizontal side menu built on a scroll view whose single LinearLayout child holds the menu first
 * and the content second. The first measure pass sets the menu width to the screen width minus a
 * right padding and the content width to the full screen. Layout then scrolls by the menu width,
 * so the menu starts hidden off the left. A scroll X of 0 means open and mMenuWidth means closed;
 * isOpen records which one was last requested, and touch release, openMenu, closeMenu and toggle
 * all move between those two positions, while every scroll change reports the hidden fraction to
 * an optional listener.
 */
package com.talsaza.yudoandroidapp.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.talsaza.yudoandroidapp.R;

/**
 * 侧滑菜单
 *
 */

public class SlidingMenuLayout
        extends HorizontalScrollView
{

    //默认菜单右边的留白距离
    private int      mMenuRightPadding = 50;
    /**
     * Read once when the view is created; widths are assigned only during the first measure pass.
     */
    private int      mScreenWidth      = ScreenUtils.getScreenWidth();
    private int      mHalfMenuWidth;
    private int      mMenuWidth;
    //用于判断是否获取过Layout资源，在SlidingMenu中只需要测量一次，所以在onLayout中使用
    private boolean  once;
    /**
     * Changed as soon as an open or close is requested, before the smooth scroll finishes.
     */
    private boolean  isOpen;
    private ViewGroup mContent;
    private float mLastX;
    private float mLastY;
    private OnScrollCompleteListener mListener;

    //使用R.styleable中定义类型为dimension的属性值，可以用TypedArray.getDimension方法，或者getDimensionPixelSize方法。
    public SlidingMenuLayout(
            Context context,
            AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenuLayout);
        // Attribute index 0 of the SlidingMenuLayout styleable, in pixels; when it is absent the
        // padding becomes 100, so the field initializer of 50 is always replaced.
        mMenuRightPadding = (int)attributes.getDimension(0, 100);
        attributes.recycle();
    }

    public void setOnScrollCompleteListener(final OnScrollCompleteListener listener)
    {
        mListener = listener;
    }


    public boolean isOpen()
    {
        return isOpen;
    }

    /**
     * 设置菜单和内容区域的宽度
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {
        // The layout must contain a LinearLayout whose first two children are ViewGroups, or the
        // casts fail. With a 1080-pixel screen and padding 100 the menu gets 980 and the content
        // 1080.
        if (!once)
        {
            /**
             * 获得此ViewGroup上的子容器SildingMenu
             */
            LinearLayout container = (LinearLayout)getChildAt(0);
            /**
             * 获得SildingMenu中的子容器
             */
            ViewGroup menu = (ViewGroup)container.getChildAt(0);
            mContent = (ViewGroup)container.getChildAt(1);
            //给menu指定宽度
            mMenuWidth = mScreenWidth - mMenuRightPadding;
            mHalfMenuWidth = mMenuWidth / 2;

            menu.getLayoutParams().width = mMenuWidth;
            //给content指定宽度
            mContent.getLayoutParams().width = mScreenWidth;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 通过设置偏移量，将menu隐藏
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
            scrollTo(mMenuWidth, 0);
            once = true;
        }
        // Applied again on later layouts while closed, so a relayout does not leave the menu
        // partly shown.
        if (!isOpen)
        {
            scrollTo(mMenuWidth, 0);
        }
    }

    /**
     * 菜单打开时：按下内容区域则关闭菜单并消费该事件；横向滑动大于纵向滑动时拦截事件。
     *
     * @param ev
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev)
    {
        boolean isIntercept = false;
        // Screen coordinates, compared below with mMenuWidth as a distance from the screen's left
        // edge.
        float currentX = ev.getRawX();
        float currentY = ev.getRawY();
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN: {
                // Start point for the MOVE and UP deltas, which therefore span the whole gesture
                // since the press, not just the last step.
                mLastX = currentX;
                mLastY = currentY;
                //当菜单显示的时候，用户按下内容区域，那么就关闭菜单，自己消费掉该事件
                if (isOpen && currentX > mMenuWidth)
                {
                    isIntercept = true;
                    smoothScrollTo(mMenuWidth, 0);
                    isOpen = false;
                    return isIntercept;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Only an open menu can be dragged. While closed, every branch returns false, so
                // children receive all touches and the menu opens only through openMenu or toggle.
                if (isOpen)
                {
                    float diffX = currentX - mLastX;
                    float diffY = currentY - mLastY;
                    // The threshold is |diffY| + 20. With dx=30 and dy=5 the drag is taken, since
                    // 30 > 25. An upward dy of -20 raises the threshold to 40.
                    if (Math.abs(diffX) > Math.abs(diffY) + 20)
                    {
                        isIntercept = true;
                    }
                    return isIntercept;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isOpen)
                {
                    float diffX = currentX - mLastX;
                    float diffY = currentY - mLastY;
                    if (Math.abs(diffX) > Math.abs(diffY) + 20)
                    {
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        // Reached for a press inside the open menu and for other actions; the scroll view's own
        // check is consulted only for touches over the open menu.
        if (ev.getRawX() < mMenuWidth && isOpen)
        {
            isIntercept = super.onInterceptTouchEvent(ev);
        }
        return isIntercept;
    }

    /**
     * Touch在左边时 滑动菜单
     *
     * @param ev
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_UP:
                //隐藏在左边的宽度
                int scrollX = getScrollX();
                // A release with more than 20 pixels of menu hidden snaps closed, otherwise open.
                // Dragging an open menu 30 pixels to the left gives a scrollX of 30 and closes it.
                if (scrollX > 20)
                {
                    //如果隐藏的宽度超过了20，关闭菜单
                    smoothScrollTo(mMenuWidth, 0);
                    isOpen = false;
                }
                else
                {
                    smoothScrollTo(0, 0);
                    isOpen = true;
                }
                return true;
        }
        // Other actions reach the scroll view only over the open menu, letting it drag the menu
        // there; elsewhere the event is declined.
        if (ev.getRawX() < mMenuWidth && isOpen)
        {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * 侧滑过程中，回调滑动比例
     *
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    protected void onScrollChanged(
            int l,
            int t,
            int oldl,
            int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null)
        {
            // Fraction of the menu hidden: a scroll of 490 with a 980-pixel menu gives 0.5.
            float scale = l * 1.0f / mMenuWidth;//1-0
            mListener.onScrollPercent(scale);
        }
    }

    public void openMenu()
    {
        if (!isOpen)
        {
            smoothScrollTo(0, 0);
            isOpen = true;
        }
    }

    public void closeMenu()
    {
        if (isOpen)
        {
            smoothScrollTo(mMenuWidth, 0);
            isOpen = false;
        }
    }

    /**
     * 切换菜单
     */
    public void toggle()
    {
        if (isOpen)
        {
            closeMenu();
        }
        else
        {
            openMenu();
        }
    }

    public interface OnScrollCompleteListener
    {
        void onScrollPercent(float scale);
    }
}
