/*
 * Draws a filled dark tab outline inside the drawable's bounds, with rounded top corners and
 * bottom ends that either drop straight or curve outward, depending on the TabType. The
 * constructor stores the type and the curve size, and init prepares the paint once. Each draw call
 * rebuilds the path from the current bounds and fills it.
 */
package com.talsaza.yudoandroidapp.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class HomeTabDrawable
        extends Drawable
{

    private Paint mPaint;
    private Path  mPath;
    private Rect  mRect;
    /**
     * Horizontal inset of the tab walls from the bounds and the size of every quadratic corner
     * curve, in the pixels passed to the constructor.
     */
    private float mArcRectWidth;
    /**
     * Reset to mArcRectWidth on each draw, so every corner spans the same distance along both
     * axes.
     */
    private float mArcRectHeight;
    /**
     * Gap in pixels between the top of the bounds and the tab's top edge; set to 20 on each draw.
     */
    private int   mTopPadding;

    private TabType mType;

    public HomeTabDrawable(TabType type, float width)
    {
        mType = type;
        mArcRectWidth = width;
        init();
    }

    private void init()
    {
        mPaint = new Paint();
        mPath = new Path();

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#353532"));
        mPaint.setStrokeWidth(5f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas)
    {
        // Bounds are read on each draw so the shape follows any setBounds call made between draws.
        mRect = getBounds();
        // The path object is reused, so it is cleared first; otherwise each draw would append
        // another outline to the old one.
        mPath.reset();
        mTopPadding = 20;
        mArcRectHeight = mArcRectWidth;
        switch (mType)
        {
            // The left wall rises straight from the bottom at left+w, while the right side ends in
            // a curve that flares out to the bottom-right corner. With bounds (0,0,200,100) and
            // w=10 the outline runs (10,100), (10,30), curves to (20,20), goes to (180,20), curves
            // to (190,30), goes to (190,90), curves to (200,100), then closes back along the
            // bottom.
            case LEFT:
                mPath.moveTo(mRect.left + mArcRectWidth, mRect.bottom);
                mPath.lineTo(mRect.left + mArcRectWidth, mRect.top + mTopPadding + mArcRectHeight);
                mPath.quadTo(mRect.left + mArcRectWidth, mRect.top + mTopPadding, mRect.left + 2
                        * mArcRectWidth, mRect.top + mTopPadding);
                mPath.lineTo(mRect.right - 2 * mArcRectWidth, mRect.top + mTopPadding);
                mPath.quadTo(mRect.right - mArcRectWidth, mRect.top + mTopPadding, mRect.right
                        - mArcRectWidth, mRect.top + mArcRectHeight + mTopPadding);
                mPath.lineTo(mRect.right - mArcRectWidth, mRect.bottom - mArcRectHeight);
                mPath.quadTo(mRect.right - mArcRectWidth, mRect.bottom, mRect.right, mRect.bottom);
                mPath.close();
                break;

            // Both bottom ends flare outward: the path starts at the bottom-left corner and curves
            // up into the left wall at bottom-w, mirroring the right side.
            case NORMAL:
                mPath.moveTo(mRect.left, mRect.bottom);
                mPath.quadTo(mRect.left + mArcRectWidth, mRect.bottom, mRect.left + mArcRectWidth,
                             mRect.bottom - mArcRectWidth);
                mPath.lineTo(mRect.left + mArcRectWidth, mRect.top + mTopPadding + mArcRectHeight);
                mPath.quadTo(mRect.left + mArcRectWidth, mRect.top + mTopPadding, mRect.left + 2
                        * mArcRectWidth, mRect.top + mTopPadding);
                mPath.lineTo(mRect.right - 2 * mArcRectWidth, mRect.top + mTopPadding);
                mPath.quadTo(mRect.right - mArcRectWidth, mRect.top + mTopPadding, mRect.right
                        - mArcRectWidth, mRect.top + mArcRectHeight + mTopPadding);
                mPath.lineTo(mRect.right - mArcRectWidth, mRect.bottom - mArcRectHeight);
                mPath.quadTo(mRect.right - mArcRectWidth, mRect.bottom, mRect.right, mRect.bottom);
                mPath.close();
                break;

            // Mirror of LEFT: the left side flares from the bottom-left corner, and the right wall
            // drops straight to the bottom at right-w.
            case RIGHT:
                mPath.moveTo(mRect.left, mRect.bottom);
                mPath.quadTo(mRect.left + mArcRectWidth, mRect.bottom, mRect.left + mArcRectWidth,
                             mRect.bottom - mArcRectWidth);
                mPath.lineTo(mRect.left + mArcRectWidth, mRect.top + mTopPadding + mArcRectHeight);
                mPath.quadTo(mRect.left + mArcRectWidth, mRect.top + mTopPadding, mRect.left + 2
                        * mArcRectWidth, mRect.top + mTopPadding);
                mPath.lineTo(mRect.right - 2 * mArcRectWidth, mRect.top + mTopPadding);
                mPath.quadTo(mRect.right - mArcRectWidth, mRect.top + mTopPadding, mRect.right
                        - mArcRectWidth, mRect.top + mArcRectHeight + mTopPadding);
                mPath.lineTo(mRect.right - mArcRectWidth, mRect.bottom);
                mPath.close();
                break;

            default:
                break;
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha)
    {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter)
    {

    }

    @Override
    public int getOpacity()
    {
        // Translucent because everything outside the path, including the top padding strip and the
        // corners beside the curves, stays unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    public enum TabType
    {
        LEFT,
        NORMAL,
        RIGHT
    }
}
