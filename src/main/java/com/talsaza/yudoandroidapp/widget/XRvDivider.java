/*
 * Reserves space after each item of a RecyclerView and paints a divider drawable into that space.
 * getItemOffsets adds a gap as large as the drawable's intrinsic height (vertical) or width
 * (otherwise) to the bottom or right of every item. onDraw then paints the drawable inside each
 * visible child's decorated bounds, flush with that bottom or right edge, so the divider lands in
 * the gap. Both methods do nothing while no drawable is set.
 */
package com.talsaza.yudoandroidapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * RecyclerView分隔线: draws a drawable between the items of a vertical or horizontal list.
 * Defaults to the theme's android:listDivider until setDrawable is called.
 */
public class XRvDivider extends RecyclerView.ItemDecoration {
    /**
     * Compared only against LinearLayout.VERTICAL, so any other value gives horizontal behaviour.
     */
    private final int mOrientation;
    private Drawable mDivider;
    /**
     * Reused for every child on each draw pass rather than allocated per frame.
     */
    private final Rect mBounds = new Rect();

    public XRvDivider(Context context, int orientation) {
        this.mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // This is null when the theme defines no listDivider, which turns off both the offsets and
        // the drawing.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        this.mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayout.VERTICAL) {
                // Adding the translation keeps the divider attached to a child while it is
                // animated; e.g. decorated bottom 100, translationY 10.4 and intrinsic height 2
                // give bounds from 108 to 110.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.setEmpty();
        } else if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
