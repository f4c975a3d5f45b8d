/*
 * An EditText limited to six characters that paints six boxes inside a rounded border and draws
 * one dot per character. Because onDraw never calls the superclass, the typed characters
 * themselves are never shown.
 */
package com.talsaza.yudoandroidapp.widget.view.safekeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 密码输入框: six boxes in a rounded border, each filled digit shown as a dot.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Defaults to 0, which gives square corners until setBorderRadius is called.
     */
    private float mBorderRadius;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter keeps the text at six characters or fewer, so every dot lands inside
        // one of the six boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mBorderPaint.setColor(Color.GRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    public void setBorderRadius(float borderRadius) {
        this.mBorderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The rectangle is inset by 1px because the 2px stroke is centered on its edge and would
        // otherwise be half clipped at the view bounds.
        mRect.set(1, 1, width - 1, height - 1);
        canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mBorderPaint);
        // For a view 300 wide and 60 high, each box is 50 wide, dividers fall at 50 through 250,
        // and dot i is centered at 50i + 25 with radius min(50, 60) / 8 = 6.25.
        float box = (float) width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(box * i, 0, box * i, height, mBorderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(box * i + box / 2, height / 2f, Math.min(box, height) / 8, mDotPaint);
        }
    }
}
