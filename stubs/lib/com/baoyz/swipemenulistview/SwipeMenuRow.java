/** Stand-in for baoyz SwipeMenuListView's row container (not served by Maven Central): used internally by SwipeMenuListView. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.List;

/**
 * A list row: the adapter's view on top, the menu item buttons beside it (right of it when the
 * list swipes left, left of it when it swipes right). Swiping moves both horizontally by the
 * row's offset.
 */
class SwipeMenuRow extends ViewGroup {

    private static final int FRAME_DELAY_MS = 16;
    private static final int SETTLE_DURATION_MS = 200;

    private final SwipeMenuListView mListView;
    private final SwipeMenu mMenu;
    private final LinearLayout mMenuView;
    private View mContentView;
    private int mPosition;
    /** Horizontal shift of content and menu; negative when the menu is shown on the right. */
    private int mOffset;
    private final Scroller mScroller;
    private boolean mSettling;

    private final Runnable mSettleStep = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            applyOffset(mScroller.getCurrX());
            if (more && !mScroller.isFinished()) {
                postDelayed(this, FRAME_DELAY_MS);
            } else {
                applyOffset(mScroller.getFinalX());
                mSettling = false;
            }
        }
    };

    SwipeMenuRow(Context context, View contentView, SwipeMenu menu, SwipeMenuListView listView) {
        super(context);
        mListView = listView;
        mMenu = menu;
        mScroller = new Scroller(context);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        buildMenuItems(context);
        setContentView(contentView);
        addView(mMenuView);
    }

    private void buildMenuItems(Context context) {
        List<SwipeMenuItem> items = mMenu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            SwipeMenuItem item = items.get(i);
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != null) {
                button.setBackgroundDrawable(item.getBackground());
            }
            // Only a title is added to each button; any icon the item carries is never shown here,
            // unlike the library's menu view, which adds an icon image above the title.
            if (item.getTitle() != null) {
                TextView title = new TextView(context);
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                title.setTextColor(item.getTitleColor());
                button.addView(title, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListView.onMenuItemClick(SwipeMenuRow.this, mMenu, index);
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        if (mContentView == contentView) {
            return;
        }
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        LayoutParams lp = contentView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(contentView, 0, lp);
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    boolean hasMenu() {
        return getMenuWidth() > 0;
    }

    int getOffset() {
        return mOffset;
    }

    boolean isOpen() {
        return mOffset != 0;
    }

    /** True if x (in row coordinates) lies on the shown part of the menu. */
    boolean isOnMenu(float x) {
        if (!isOpen()) {
            return false;
        }
        return x >= mMenuView.getLeft() && x < mMenuView.getRight();
    }

    /** Moves content and menu, kept between closed and fully open. */
    void setOffset(int offset) {
        stopSettling();
        applyOffset(offset);
    }

    private void applyOffset(int offset) {
        int menuWidth = getMenuWidth();
        if (mListView.getSwipeDirection() == SwipeMenuListView.DIRECTION_RIGHT) {
            offset = Math.max(0, Math.min(menuWidth, offset));
        } else {
            offset = Math.max(-menuWidth, Math.min(0, offset));
        }
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        if (mContentView != null) {
            mContentView.offsetLeftAndRight(delta);
        }
        mMenuView.offsetLeftAndRight(delta);
        invalidate();
    }

    /** After a swipe: opens if at least half the menu is shown, closes otherwise. */
    boolean settle() {
        boolean open = Math.abs(mOffset) * 2 >= getMenuWidth() && getMenuWidth() > 0;
        if (open) {
            smoothOpen();
        } else {
            smoothClose();
        }
        return open;
    }

    void smoothOpen() {
        int target = mListView.getSwipeDirection() == SwipeMenuListView.DIRECTION_RIGHT
                ? getMenuWidth() : -getMenuWidth();
        smoothTo(target);
    }

    void smoothClose() {
        smoothTo(0);
    }

    void closeImmediately() {
        stopSettling();
        applyOffset(0);
    }

    private void smoothTo(int target) {
        stopSettling();
        if (getWindowToken() == null || target == mOffset) {
            applyOffset(target);
            return;
        }
        mScroller.startScroll(mOffset, 0, target - mOffset, 0, SETTLE_DURATION_MS);
        mSettling = true;
        postDelayed(mSettleStep, FRAME_DELAY_MS);
    }

    private void stopSettling() {
        if (mSettling) {
            mScroller.forceFinished(true);
            removeCallbacks(mSettleStep);
            mSettling = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (mContentView != null) {
            measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = mContentView.getMeasuredWidth();
            }
            height = mContentView.getMeasuredHeight();
        }
        mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mContentView != null) {
            mContentView.layout(mOffset, 0, mOffset + width, height);
        }
        int menuWidth = mMenuView.getMeasuredWidth();
        if (mListView.getSwipeDirection() == SwipeMenuListView.DIRECTION_RIGHT) {
            mMenuView.layout(mOffset - menuWidth, 0, mOffset, height);
        } else {
            mMenuView.layout(width + mOffset, 0, width + mOffset + menuWidth, height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeImmediately();
    }
}
