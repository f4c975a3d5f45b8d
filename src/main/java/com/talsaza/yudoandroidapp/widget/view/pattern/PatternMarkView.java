/*
 * Draws a 3×3 grid of small marker bitmaps that mirrors which cells of a PatternView pattern are
 * chosen. onSizeChanged splits the view into equal cells and stores each cell's center in
 * mMarkCells. onDraw then draws the checked or initial bitmap at every center, and setPatter flags
 * cells from a pattern and redraws. setPatter needs onSizeChanged to have run first, because until
 * then every array slot is null.
 */
package com.talsaza.yudoandroidapp.widget.view.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.talsaza.yudoandroidapp.R;

import java.util.List;

public class PatternMarkView extends View {
    private Paint mPaint;

    /**
     * These are floats so that h / mRow and w / mColumn in onSizeChanged keep their fractions
     * instead of truncating.
     */
    private float mRow = 3;
    private float mColumn = 3;

    private float mSquareWith;
    private float mSquareHeight;

    private MarkCell [][] mMarkCells;

    private Bitmap mSelectedBitmap;
    private Bitmap mUnSelectedBitmap;

    public PatternMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        // The array is fixed at 3×3 and must match mRow and mColumn, or the loops would index past
        // it.
        mMarkCells = new MarkCell[3][3];
        mSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gesturespassword_small_check);
        mUnSelectedBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_gesturespassword_small_initial);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mSquareHeight = h / mRow;
        mSquareWith = w / mColumn;
        for(int i = 0;i < mRow;i ++){
            for(int j = 0;j < mColumn;j ++){
                MarkCell markCell = new MarkCell();
                // Each center is the middle of its cell: with w = 300 every column is 100 px wide,
                // so column j = 1 gets centerX = 1.5 × 100 = 150.
                markCell.centerX = (j + 0.5f) * mSquareWith;
                markCell.centerY = (i + 0.5f) * mSquareHeight;
                markCell.isSeledted = false;
                mMarkCells[i][j] = markCell;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        for(int i = 0;i < mRow;i ++){
            for(int j = 0;j < mColumn;j ++){
                drawCircleBitmap(canvas,mMarkCells[i][j].centerX,mMarkCells[i][j].centerY,mMarkCells[i][j].isSeledted);
            }
        }
    }

    /**
     * Draws the selected or unselected bitmap centered on the given point.
     */
    private void drawCircleBitmap(Canvas canvas,float centerX,float centerY,boolean isSelected) {
        // Both bitmaps are offset by the selected bitmap's size, so the unselected one is centered
        // only if the two share dimensions.
        float circleWidth = mSelectedBitmap.getWidth();
        float circleHeight = mSelectedBitmap.getHeight();
        if(isSelected){
            canvas.drawBitmap(mSelectedBitmap,centerX - circleWidth / 2,centerY - circleHeight / 2,mPaint);
        }else{
            canvas.drawBitmap(mUnSelectedBitmap,centerX - circleWidth / 2,centerY - circleHeight / 2,mPaint);
        }
    }

    /**
     * set pattern
     */
    public void setPatter(List<PatternView.Cell> patter){
        for(PatternView.Cell cell: patter){
            // Each Cell's row and column index straight into the array, so they must lie in 0..2.
            // Flags are only set here; a later onSizeChanged resets every cell to unselected.
            mMarkCells[cell.getRow()][cell.getColumn()].isSeledted = true;
        }
        invalidate();
    }

    class MarkCell {
        boolean isSeledted;

        float centerX;
        float centerY;
    }
}
