/*
 * Draws a dashboard of flattened ovals around the view centre, with a four-segment battery gauge
 * and a car picture on top. initView builds the paints and reads the radii from dimension
 * resources once. onMeasure turns those radii into bounding rectangles around the measured centre,
 * each oval's height being two fifths of its width. onDraw then paints the layers back to front
 * from these shared fields. Callers change the picture through setCurrentBattery, which stores the
 * lit-segment count and requests a redraw.
 */
package com.talsaza.yudoandroidapp.widget.view.energy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.talsaza.yudoandroidapp.R;

/**
 * 能源页面中间仪表盘
 */
public class EnergyStatusView extends View {

    /**
     * This is the source of every dimension, colour and bitmap the view reads, in initView,
     * onMeasure and each draw.
     */
    private Context mContext;
    private Paint mMainCirclePaint;
    private Paint mMainCircleInnerFullPaint;
    private Paint mBatteryPaint;
    private Paint mBatteryWillChargePaint;
    private Paint mOutCircleBrightPaint;
    private Paint mOutCircleDarkPaint;
    private Paint mOutCircleFadePaint;
    /**
     * Each radius is a horizontal half-width, and onMeasure makes the matching vertical
     * half-height two fifths of it.
     */
    private float mOutCircleRadius;
    private float mOutCircleLeft;
    private float mOutCircleRight;
    private float mOutCircleTop;
    private float mOutCircleBottom;
    private float mSecondCircleRadius;
    private float mSecondCircleLeft;
    private float mSecondCircleRight;
    private float mSecondCircleTop;
    private float mSecondCircleBottom;
    private Paint mSecondOutCircleBrightPaint;
    private Paint mSecondOutCircleDarkPaint;
    private Paint mSecondOutCircleFadePaint;
    private float mMainCircleTop;
    /**
     * These are the bounds of the battery arcs: the main oval shrunk on every side by the x40
     * dimension, which is also the battery stroke width.
     */
    private float mInnerLeft;
    private float mInnerTop;
    private float mInnerRight;
    private float mInnerBottom;
    /**
     * This holds the measured width of the whole view, and together with mMainCircleHeight it
     * gives the centre that every oval and the car are placed around.
     */
    private int mMainCircleWidth;
    private float mMainCircleLeft;
    private int mMainCircleHeight;
    private float mMainCircleBottom;
    private float mMainCircleRight;
    private float mMainCircleRadiu;
    private float mBatteryCircleRadiu;
    private Paint mGreyPaint;
    private Paint mGreyFadePaint;
    private Paint mBitmapPaint;
    /**
     * The count of lit battery segments. Above 0 lights the first segment, and above 3 lights all
     * four.
     */
    private double mLitSegments;

    /**
     * All three constructors store the context before initView, because initView reads every
     * resource through mContext.
     */
    public EnergyStatusView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EnergyStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EnergyStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化视图，初始化画笔等
     */
    private void initView() {
        // The outer and second oval families share the x3 stroke. The bright paints draw short
        // highlight arcs, and the fade paints get a gradient shader at draw time.
        mSecondOutCircleBrightPaint = new Paint();
        mSecondOutCircleBrightPaint.setStyle(Paint.Style.STROKE);
        mSecondOutCircleBrightPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));
        mSecondOutCircleBrightPaint.setColor(mContext.getResources().getColor(R.color.yellow_d3b082));

        mSecondOutCircleDarkPaint = new Paint();
        mSecondOutCircleDarkPaint.setStyle(Paint.Style.STROKE);
        mSecondOutCircleDarkPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));

        mSecondOutCircleFadePaint = new Paint();
        mSecondOutCircleFadePaint.setStyle(Paint.Style.STROKE);
        mSecondOutCircleFadePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));
        mSecondOutCircleFadePaint.setColor(mContext.getResources().getColor(R.color.grey_706250));

        mOutCircleBrightPaint = new Paint();
        mOutCircleBrightPaint.setStyle(Paint.Style.STROKE);
        mOutCircleBrightPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));
        mOutCircleBrightPaint.setColor(mContext.getResources().getColor(R.color.grey_706250));

        mOutCircleDarkPaint = new Paint();
        mOutCircleDarkPaint.setStyle(Paint.Style.STROKE);
        mOutCircleDarkPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));

        mOutCircleFadePaint = new Paint();
        mOutCircleFadePaint.setStyle(Paint.Style.STROKE);
        mOutCircleFadePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));
        mOutCircleFadePaint.setColor(mContext.getResources().getColor(R.color.grey_433f39));

        mGreyPaint = new Paint();
        mGreyPaint.setStyle(Paint.Style.STROKE);
        mGreyPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));
        mGreyPaint.setAntiAlias(true);
        mGreyPaint.setColor(mContext.getResources().getColor(R.color.grey_565656));

        mGreyFadePaint = new Paint();
        mGreyFadePaint.setStyle(Paint.Style.STROKE);
        mGreyFadePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x3));
        mGreyFadePaint.setAntiAlias(true);
        mGreyFadePaint.setColor(mContext.getResources().getColor(R.color.grey_565656));

        // The main outline uses a thicker x10 stroke, and its colours come from the gradient
        // shader set in drawMainCircle.
        mMainCirclePaint = new Paint();
        mMainCirclePaint.setStyle(Paint.Style.STROKE);
        mMainCirclePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x10));
        mMainCirclePaint.setAntiAlias(true);
        mMainCirclePaint.setColor(mContext.getResources().getColor(R.color.yellow_e5be8b));

        mMainCircleInnerFullPaint = new Paint();
        mMainCircleInnerFullPaint.setStyle(Paint.Style.FILL);
        mMainCircleInnerFullPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x10));
        mMainCircleInnerFullPaint.setAntiAlias(true);
        mMainCircleInnerFullPaint.setColor(mContext.getResources().getColor(R.color.blue_424973));
        // An alpha of 50 out of 255 makes the filled centre a faint tint over the layers drawn
        // before it.
        mMainCircleInnerFullPaint.setAlpha(50);

        // Lit and unlit segments differ only in colour. Both use the x40 stroke, so an unlit
        // segment keeps its place in the gauge.
        mBatteryPaint = new Paint();
        mBatteryPaint.setColor(mContext.getResources().getColor(R.color.yellow_e5be8b));
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x40));

        mBatteryWillChargePaint = new Paint();
        mBatteryWillChargePaint.setColor(mContext.getResources().getColor(R.color.yellow_806f58));
        mBatteryWillChargePaint.setStyle(Paint.Style.STROKE);
        mBatteryWillChargePaint.setAntiAlias(true);
        mBatteryWillChargePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.x40));

        // Filtering smooths the car bitmap, which drawCar stretches to the main oval's width.
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);

        // The radii are read once here and do not follow the view size; only the oval positions
        // move with it, through onMeasure.
        mOutCircleRadius = mContext.getResources().getDimension(R.dimen.x360);
        mSecondCircleRadius = mContext.getResources().getDimension(R.dimen.x315);
        mMainCircleRadiu = mContext.getResources().getDimension(R.dimen.x270);
        mBatteryCircleRadiu = mContext.getResources().getDimension(R.dimen.x210);

    }

    /**
     * Recomputes every rectangle from the measured size on each measure pass. For a 1080 by 800
     * view and a radius of 270, the main oval spans 270 to 810 across and 292 to 508 down, since
     * 270 * 2 / 5 = 108.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMainCircleWidth = getMeasuredWidth();
        mMainCircleHeight = getMeasuredHeight();

        // Width / 2 is integer division done before the float radius is subtracted, so an odd
        // width puts the centre half a pixel left of the true middle.
        mSecondCircleLeft = mMainCircleWidth / 2 - mSecondCircleRadius;
        mSecondCircleTop = mMainCircleHeight / 2 - mSecondCircleRadius * 2 / 5;
        mSecondCircleRight = mMainCircleWidth / 2 + mSecondCircleRadius;
        mSecondCircleBottom = mMainCircleHeight / 2 + mSecondCircleRadius * 2 / 5;

        mOutCircleLeft = mMainCircleWidth / 2 - mOutCircleRadius;
        mOutCircleTop = mMainCircleHeight / 2 - mOutCircleRadius * 2 / 5;
        mOutCircleRight = mMainCircleWidth / 2 + mOutCircleRadius;
        mOutCircleBottom = mMainCircleHeight / 2 + mOutCircleRadius * 2 / 5;

        mMainCircleLeft = mMainCircleWidth / 2 - mMainCircleRadiu;
        mMainCircleTop = mMainCircleHeight / 2 - mMainCircleRadiu * 2 / 5;
        mMainCircleRight = mMainCircleWidth / 2 + mMainCircleRadiu;
        mMainCircleBottom = mMainCircleHeight / 2 + mMainCircleRadiu * 2 / 5;

        // The battery path is the main oval inset by x40 on each side. The battery stroke spreads
        // half its width either side of this path, so the band stays inside the main outline.
        mInnerLeft = mMainCircleWidth / 2 - mMainCircleRadiu + mContext.getResources().getDimension(R.dimen.x40);
        mInnerTop = mMainCircleHeight / 2 - mMainCircleRadiu * 2 / 5 + mContext.getResources().getDimension(R.dimen.x40);
        mInnerRight = mMainCircleWidth / 2 + mMainCircleRadiu - mContext.getResources().getDimension(R.dimen.x40);
        mInnerBottom = mMainCircleHeight / 2 + mMainCircleRadiu * 2 / 5 - mContext.getResources().getDimension(R.dimen.x40);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Layers are painted in order: the outer oval, the second oval, the main oval with its tint,
     * the battery arcs, then the car. Each later layer covers the earlier ones where they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawOutCircle(canvas);
        drawSecondCircle(canvas);
        drawMainCircle(canvas);
        drawBattery(canvas);
        drawCar(canvas);
    }



    /**
     * The whole bitmap is stretched into a box as wide as the main oval (2 * radius). The box
     * keeps the bitmap's own height and has its bottom edge on the view's horizontal centre line.
     * The resource is looked up again on every draw.
     */
    private void drawCar(Canvas canvas) {
        Bitmap bmp = ((BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.energy_car)).getBitmap();
        Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        int left = (int) (mMainCircleWidth / 2 - mMainCircleRadiu);
        int top = mMainCircleHeight / 2 - bmp.getHeight();
        Rect dst = new Rect(left, top, (int) (mMainCircleWidth / 2 + mMainCircleRadiu), mMainCircleHeight / 2);
        canvas.drawBitmap(bmp, src, dst, mBitmapPaint);
    }


    /**
     * 最外层圆圈
     *
     * @param canvas
     */
    private void drawOutCircle(Canvas canvas) {
        // The faint full oval is drawn first so that the three bright arcs lie on top of it.
        RectF rectSecond = new RectF(mOutCircleLeft, mOutCircleTop, mOutCircleRight, mOutCircleBottom);
        drawOutFadeCircle(canvas, rectSecond);
        drawOutLeftLine(canvas, rectSecond);
        drawOutMidLine(canvas, rectSecond);
        drawOutRightLine(canvas, rectSecond);

    }

    /**
     * 外层圆圈渐变圆弧
     *
     * @param canvas
     * @param rectSecond
     */
    private void drawOutFadeCircle(Canvas canvas, RectF rectSecond) {
        // The vertical gradient runs from the colour at the oval's bottom edge to the colour at
        // its top edge. It is rebuilt on each draw because its end points come from the rectangles
        // computed in onMeasure.
        LinearGradient linearGradient = new LinearGradient(mMainCircleWidth / 2, mOutCircleBottom, mMainCircleWidth / 2, mOutCircleTop, mContext.getResources().getColor(R.color.grey_66_433f39), mContext.getResources().getColor(R.color.black_303030), Shader.TileMode.MIRROR);
        mOutCircleFadePaint.setShader(linearGradient);
        canvas.drawOval(rectSecond, mOutCircleFadePaint);
    }

    /**
     * 最外层圆圈左边亮线
     *
     * @param canvas
     * @param rectSecond
     */
    private void drawOutLeftLine(Canvas canvas, RectF rectSecond) {
        // drawArc angles start at the right-hand end of the oval and grow clockwise on screen. So
        // all three outer highlights, at 0 to 35, 50 to 70 and 110 to 130 degrees, sit on the
        // lower half.
        canvas.drawArc(rectSecond, 50, 20, false, mOutCircleBrightPaint);
    }

    private void drawOutMidLine(Canvas canvas, RectF rectSecond) {
        canvas.drawArc(rectSecond, 110, 20, false, mOutCircleBrightPaint);
    }

    private void drawOutRightLine(Canvas canvas, RectF rectSecond) {
        canvas.drawArc(rectSecond, 0, 35, false, mOutCircleBrightPaint);
    }


    /**
     * 第二层圆圈
     *
     * @param canvas
     */
    private void drawSecondCircle(Canvas canvas) {
        // This uses the same layering as the outer oval: the gradient oval first, then bright arcs
        // at 30 to 60, 82 to 102 and 140 to 170 degrees, all on the lower half.
        RectF rectSecond = new RectF(mSecondCircleLeft, mSecondCircleTop, mSecondCircleRight, mSecondCircleBottom);
        drawSecondFadeCircle(canvas, rectSecond);
        drawSecondRightLine(canvas, rectSecond);
        drawSecondMidLine(canvas, rectSecond);
        drawSecondLeftLine(canvas, rectSecond);


    }

    /**
     * 第二层圆圈渐变圆弧
     *
     * @param canvas
     * @param rectSecond
     */
    private void drawSecondFadeCircle(Canvas canvas, RectF rectSecond) {
        LinearGradient linearGradient = new LinearGradient(mMainCircleWidth / 2, mSecondCircleBottom, mMainCircleWidth / 2, mSecondCircleTop, mContext.getResources().getColor(R.color.grey_66_706250), mContext.getResources().getColor(R.color.black_303030), Shader.TileMode.MIRROR);
        mSecondOutCircleFadePaint.setShader(linearGradient);
        canvas.drawOval(rectSecond, mSecondOutCircleFadePaint);
    }


    /**
     * 第二层圆圈左边亮线
     *
     * @param canvas
     * @param rectSecond
     */
    private void drawSecondLeftLine(Canvas canvas, RectF rectSecond) {
        canvas.drawArc(rectSecond, 140, 30, false, mSecondOutCircleBrightPaint);
    }

    private void drawSecondMidLine(Canvas canvas, RectF rectSecond) {
        canvas.drawArc(rectSecond, 82, 20, false, mSecondOutCircleBrightPaint);
    }

    private void drawSecondRightLine(Canvas canvas, RectF rectSecond) {
        canvas.drawArc(rectSecond, 30, 30, false, mSecondOutCircleBrightPaint);
    }

    /**
     * 绘制电量
     *
     * @param canvas
     */
    private void drawBattery(Canvas canvas) {
        // All four segments share one rectangle and are each 40 degree arcs with 4 degree gaps,
        // covering 4 to 176 degrees of the lower half. The first segment is at the left end (136
        // to 176) and the fourth at the right (4 to 44).
        RectF rectInner = new RectF(mInnerLeft, mInnerTop, mInnerRight, mInnerBottom);
        drawFirstBattery(canvas, rectInner);
        drawSecondBattery(canvas, rectInner);
        drawThirdBattery(canvas, rectInner);
        drawFouthBattery(canvas, rectInner);
    }

    /**
     * This segment lights only for a count of 4 or more; otherwise the same arc is drawn in the
     * unlit colour.
     */
    private void drawFouthBattery(Canvas canvas, RectF rectInner) {
        if (mLitSegments > 3) {
            canvas.drawArc(rectInner, 4, 40, false, mBatteryPaint);
        } else {
            canvas.drawArc(rectInner, 4, 40, false, mBatteryWillChargePaint);
        }
    }

    private void drawThirdBattery(Canvas canvas, RectF rectInner) {
        if (mLitSegments > 2) {
            canvas.drawArc(rectInner, 48, 40, false, mBatteryPaint);
        } else {
            canvas.drawArc(rectInner, 48, 40, false, mBatteryWillChargePaint);
        }
    }

    private void drawSecondBattery(Canvas canvas, RectF rectInner) {
        if (mLitSegments > 1) {
            canvas.drawArc(rectInner, 92, 40, false, mBatteryPaint);
        } else {
            canvas.drawArc(rectInner, 92, 40, false, mBatteryWillChargePaint);
        }
    }

    /**
     * The thresholds rise by one per segment (0, 1, 2, 3). A count of 2 lights the first and
     * second segments, and 0 or a negative count lights none.
     */
    private void drawFirstBattery(Canvas canvas, RectF rectInner) {
        if (mLitSegments > 0) {
            canvas.drawArc(rectInner, 136, 40, false, mBatteryPaint);
        } else {
            canvas.drawArc(rectInner, 136, 40, false, mBatteryWillChargePaint);
        }
    }


    /**
     * 绘制主圆
     *
     * @param canvas
     */
    private void drawMainCircle(Canvas canvas) {

        // The outline shades from the first colour at the bottom edge to the second at the top.
        // The translucent fill is drawn over the same rectangle afterwards, so it covers the
        // stroke's inner half.
        LinearGradient linearGradient = new LinearGradient(mMainCircleWidth / 2, mMainCircleBottom, mMainCircleWidth / 2, mMainCircleTop, mContext.getResources().getColor(R.color.yellow_e5be8b), mContext.getResources().getColor(R.color.yellow_11_e5be8b), Shader.TileMode.MIRROR);
        mMainCirclePaint.setShader(linearGradient);
        RectF rect = new RectF(mMainCircleLeft, mMainCircleTop, mMainCircleRight, mMainCircleBottom);
        canvas.drawOval(rect, mMainCirclePaint);
        canvas.drawOval(rect, mMainCircleInnerFullPaint);

    }


    /**
     * The int is widened into the double field, and invalidate() schedules a redraw so drawBattery
     * sees the new count. Any value above 4 looks the same as 4.
     */
    public void setCurrentBattery(int litSegments) {
        this.mLitSegments = litSegments;
        invalidate();
    }
}
