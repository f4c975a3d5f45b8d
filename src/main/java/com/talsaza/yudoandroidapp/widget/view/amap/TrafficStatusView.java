/*
 * Draws a route's traffic as one horizontal bar across the middle of the view. The bar is split
 * into stretches whose lengths are proportional to each AMapTrafficStatus length and whose colors
 * come from its status code. setStatusList replaces the list and invalidates. onDraw recomputes
 * the geometry from the current size each time, paints a green base bar with round caps, then
 * paints each stretch in list order over it with square caps.
 */
package com.talsaza.yudoandroidapp.widget.view.amap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class TrafficStatusView extends View {
    private int mWidth;
    private int mHeight;
    private int mStartX;

    private int mStartY;

    private int mEndX;

    private Paint mPaint = new Paint();

    private List<AMapTrafficStatus> statusList = Lists.newArrayList();

    /**
     * Horizontal inset at both ends of the base bar; the stretches sit a further 5 px inside it.
     */
    private int paddingHor = 10;



    public TrafficStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }


    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // The bar thickness is this stroke width, taken from the x10 dimension resource.
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.x10));
    }


    public void setStatusList(List<AMapTrafficStatus> statusList){

        this.statusList = statusList;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();
        mStartX = 0 + paddingHor;
        mEndX = mWidth - paddingHor;
        mStartY = mHeight / 2;

        mPaint.setColor(Color.parseColor("#52ea60"));
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(mStartX, mStartY, mEndX, mStartY, mPaint);

        // Worked example: a width of 220 gives startX 10 and endX 210, so the stretches share 190
        // px, starting at 15.
        float drawLength = mEndX - mStartX - 10;

        float currentDrawPosition = mStartX + 5;

        float length = 0;
        for (AMapTrafficStatus aMapTrafficStatus : statusList) {
            length += aMapTrafficStatus.getLength();
        }

        LoggerUtil.log("路线总长度为"+length + "米");

        for (AMapTrafficStatus aMapTrafficStatus : statusList) {
            mPaint.setStrokeJoin(Paint.Join.MITER);
            mPaint.setStrokeCap(Paint.Cap.SQUARE);

            // Fraction of the total route length: lengths 300 and 700 give 0.3 and 0.7, so 57 px
            // from 15 to 72 and 133 px from 72 to 205.
            float p = aMapTrafficStatus.getLength()/length;

            LoggerUtil.log(""+p);

            int color = getcolorByStatus(aMapTrafficStatus.getStatus());
            mPaint.setColor(color);

            canvas.drawLine(currentDrawPosition, mStartY,currentDrawPosition+p*drawLength, mStartY, mPaint);
            currentDrawPosition += p*drawLength;
        }

    }

    /**
     * Status codes matching the cases in getcolorByStatus.
     */
    public static final int UNKNOWN = 0;
    public static final int CLEAR = 1;
    public static final int AMBLE = 2;
    public static final int JAM = 3;
    public static final int VERY_JAM = 4;

    private int getcolorByStatus(int status) {
        int color = 0;

        switch (status) {
            case 0:
                color = Color.parseColor("#7d7d7d");
                break;
            case 1:
                color = Color.parseColor("#52ea60");
                break;
            case 2:
                color = Color.parseColor("#ff9046");
                break;
            case 3:
                color = Color.parseColor("#ec615a");
                break;
            case 4:
                color = Color.parseColor("#b03b2c");
                break;
            // Any other code is drawn green, the same as CLEAR.
            default:
                color = Color.parseColor("#52ea60");
        }

        return color;
    }


}
