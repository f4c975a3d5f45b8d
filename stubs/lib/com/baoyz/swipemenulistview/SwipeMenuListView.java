/** Stand-in for baoyz SwipeMenuListView (not served by Maven Central): only the members this app calls. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped sideways to show menu buttons. The menu of each row is filled
 * by the SwipeMenuCreator; clicking a button calls the OnMenuItemClickListener with the row
 * position, the menu and the button index, and closes the menu unless the listener returns true.
 * Only one row is open at a time; touching another row closes it.
 */
public class SwipeMenuListView extends ListView {

    /** Swipe to the left, the menu shows on the right of the row. */
    public static final int DIRECTION_LEFT = 1;
    /** Swipe to the right, the menu shows on the left of the row. */
    public static final int DIRECTION_RIGHT = -1;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mDirection = DIRECTION_LEFT;
    private boolean mCanSwipe = true;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private SwipeMenuRow mTouchRow;
    private SwipeMenuRow mOpenRow;
    private boolean mSwiping;
    private boolean mEatGesture;
    private float mSwipeStartX;
    private int mSwipeStartOffset;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * @param direction {@link #DIRECTION_LEFT} or {@link #DIRECTION_RIGHT}
     */
    public void setSwipeDirection(int direction) {
        if (direction != mDirection) {
            closeOpenedMenu(false);
            mDirection = direction;
            requestLayout();
        }
    }

    public int getSwipeDirection() {
        return mDirection;
    }

    /**
     * Turns swiping on or off; an open menu is closed when it is turned off.
     */
    public void setIsCanSwip(boolean canSwipe) {
        mCanSwipe = canSwipe;
        if (!canSwipe) {
            closeOpenedMenu(true);
        }
    }

    public boolean isCanSwip() {
        return mCanSwipe;
    }

    public void smoothCloseMenu() {
        closeOpenedMenu(true);
    }

    private void closeOpenedMenu(boolean smooth) {
        if (mOpenRow != null) {
            if (smooth) {
                mOpenRow.smoothClose();
            } else {
                mOpenRow.closeImmediately();
            }
            mOpenRow = null;
        }
    }

    void onRowReused(SwipeMenuRow row) {
        if (row == mOpenRow) {
            mOpenRow = null;
        }
    }

    void onMenuItemClick(SwipeMenuRow row, SwipeMenu menu, int index) {
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), menu, index);
        }
        if (!keepOpen) {
            row.smoothClose();
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    private SwipeMenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuRow ? (SwipeMenuRow) child : null;
    }

    /**
     * Handles a down event; returns true if the whole gesture is used to close an open menu.
     */
    private boolean onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        mEatGesture = false;
        mTouchRow = rowAt(ev.getX(), ev.getY());
        if (mOpenRow != null && mOpenRow.isOpen()) {
            boolean onOpenMenu = mTouchRow == mOpenRow
                    && mOpenRow.isOnMenu(ev.getX() - mOpenRow.getLeft());
            if (!onOpenMenu) {
                closeOpenedMenu(true);
                mEatGesture = true;
                return true;
            }
        }
        return false;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        return mCanSwipe && mTouchRow != null && mTouchRow.hasMenu()
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDown(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !mEatGesture) {
            onDown(ev);
        }
        if (mEatGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mEatGesture = false;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    mSwipeStartX = ev.getX();
                    mSwipeStartOffset = mTouchRow.getOffset();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    mTouchRow.setOffset(mSwipeStartOffset + (int) (ev.getX() - mSwipeStartX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    if (mTouchRow.settle()) {
                        if (mOpenRow != null && mOpenRow != mTouchRow) {
                            mOpenRow.smoothClose();
                        }
                        mOpenRow = mTouchRow;
                    } else if (mOpenRow == mTouchRow) {
                        mOpenRow = null;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Click on a menu button of a row.
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position row position in the adapter
         * @param index    index of the button in the menu
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
