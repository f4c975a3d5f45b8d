/*
 * Draws a round gauge with two grey tracks: a large dashed ring and a smaller solid ring. Over
 * them it animates remaining mileage on the large ring and energy percent on the small ring, adds
 * a filled wedge, the percent number, two captions and an outer scale of mileage labels. onMeasure
 * sizes the radii from the view height, and onSizeChanged fixes the centre, builds the gradients
 * and sets up the paints. start turns the two values into final angles and runs two animators.
 * Each animator update writes the current angle fields and invalidates, so onDraw repaints with
 * the latest sweep. The first onDraw only launches the animators and skips the overlays.
 */
package com.talsaza.yudoandroidapp.widget.view.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.talsaza.yudoandroidapp.R;

import java.util.ArrayList;
import java.util.List;

public class HomeEnergyView extends View {

    /**
     * Radius of the outer ring; init derives the inner energy ring radius from it.
     */
    private int mMileageRadius;
    private int mEnergyRadius;
    private int mEnergyTextSize;
    private int mOtherTextSize;
    /**
     * Vertical offsets below the centre for the mileage and energy caption lines.
     */
    private int mLastMileageOffsetY;
    private int mLastEnergyOffsetY;
    /**
     * Both gradients are built in onSizeChanged and rotated so their colour sweep begins at the
     * top.
     */
    private SweepGradient mArcSg;
    private SweepGradient mPathSg;
    private float mCenterX;
    private float mCenterY;

    private Paint mBigDashPaint = new Paint();      // 大虚线的曲线
    private Paint mSmallGreyPaint = new Paint();    // 小灰曲线
    private Paint mBigDashYellowPaint = new Paint();// 大虚线的黄色曲线
    private Paint mSmallYellowPaint = new Paint();  // 小黄曲线
    private Paint mArcPaint = new Paint();          // 中间扇形区域
    private Paint mEnergyTextPaint = new Paint();   // 显示能量字体
    private Paint mCalTextPaint = new Paint();      // 显示刻度字体
    private Path mPath = new Path();

    /**
     * Dash pattern for the grey outer ring: 10 px drawn, 3 px gap.
     */
    private DashPathEffect mDpf = new DashPathEffect(new float[]{10, 3}, 0);
    private int mCurrentEnergyAngle;                // 圆弧动画过程中的角度临时值
    private int mCurrentMileageAngle;               // 圆弧动画过程中的角度临时值
    /**
     * Final mileage sweep; start maps 350 to 180 degrees, so 175 ends at 90.
     */
    private int mMaxMileageAngle = 0;               // 大圆弧的最终值
    /**
     * Final energy sweep; 100 percent maps to a full 360 degrees.
     */
    private int mMaxEnergyAngle = 0;                // 小圆弧的最终值
    /**
     * Step between scale labels; eight labels give 0 to 350, the same full scale start uses for
     * mileage.
     */
    private int mCalInterval = 50;                  // 刻度之间的数值间隔
    /**
     * Stays true until the first onDraw, which uses it to launch the animators once.
     */
    private boolean isFirstStartAnim = true;        // 是否刚开始动画
    private String mLeftMile = "0";
    private String mEnergyPrecent = "0";


    private ValueAnimator mMileageAnimator;
    private ValueAnimator mEnergyAnimator;

    private int mMaxHeight = 0;

    public HomeEnergyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // init needs this height, so it can only run after the measure pass.
        mMaxHeight = getMeasuredHeight();

        // 初始化数据
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画大虚线圆
        drawBigDashGreyCircle(canvas);
        // 画小实线圆
        drawSmallGreyCircle(canvas);


        // 设置属性动画
        if (isFirstStartAnim) {
            // Sweeps towards whatever max angles are set; if start has not been called yet they
            // are 0 and the overlays stay empty.
            setAnimator();

            // Later frames draw the overlays from the angles the animators keep updating.
            isFirstStartAnim = false;
        } else {
            // 画大虚线动画圆
            drawBigDashYellowCircle(canvas);

            // 画小实线动画圆
            drawSmallYellowCircle(canvas);

            // 画动画区域
            drawSmallArc(canvas);

            // 画字
            drawEnergyText(canvas);
        }


        // 最外面字体刻度绘制
        drawCalibrationText(canvas);
    }

    /**
     * 数据初始化
     */
    private void init() {
        // The ring fills the height minus the x80 margin, which leaves room for the outer labels;
        // e.g. a height of 500 with x80 at 80 px gives a radius of 210.
        mMileageRadius = (mMaxHeight - (int) getResources().getDimension(R.dimen.x80)) / 2;
        mEnergyRadius = mMileageRadius - (int) getResources().getDimension(R.dimen.x30);
        mEnergyTextSize = (int) getResources().getDimension(R.dimen.x128);
        mOtherTextSize = (int) getResources().getDimension(R.dimen.x22);
        mLastMileageOffsetY = (int) getResources().getDimension(R.dimen.y100);
        mLastEnergyOffsetY = (int) getResources().getDimension(R.dimen.y45);
    }

    /**
     * Runs from onSizeChanged after mArcSg exists, because that shader is attached here; it reads
     * mEnergyTextSize, which init set in the earlier measure pass.
     */
    private void initPaint() {
        mBigDashPaint.setAntiAlias(true);
        mSmallGreyPaint.setAntiAlias(true);
        mBigDashYellowPaint.setAntiAlias(true);
        mSmallYellowPaint.setAntiAlias(true);
        mArcPaint.setAntiAlias(true);
        mEnergyTextPaint.setAntiAlias(true);
        mCalTextPaint.setAntiAlias(true);


        mBigDashPaint.setStyle(Paint.Style.STROKE);
        mSmallGreyPaint.setStyle(Paint.Style.STROKE);
        mBigDashYellowPaint.setStyle(Paint.Style.STROKE);
        mSmallYellowPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStyle(Paint.Style.FILL);
        mEnergyTextPaint.setStyle(Paint.Style.FILL);
        mCalTextPaint.setStyle(Paint.Style.FILL);


        // 设置颜色和宽度
        mBigDashPaint.setColor(Color.parseColor("#717170"));
        mBigDashPaint.setPathEffect(mDpf);
        mBigDashPaint.setStrokeWidth(2);

        mSmallGreyPaint.setStrokeWidth(8);
        mSmallGreyPaint.setColor(Color.parseColor("#585857"));

        mSmallYellowPaint.setStrokeWidth(8);
        mSmallYellowPaint.setColor(Color.parseColor("#f3d9b7"));

        mBigDashYellowPaint.setStrokeWidth(3.5F);
        mBigDashYellowPaint.setColor(Color.parseColor("#ebc6a9"));

        // 设置大虚线黄色曲线
        mBigDashYellowPaint.setStrokeWidth(3.5F);
        mBigDashYellowPaint.setColor(Color.parseColor("#f3d9b7"));


        //设置小黄色扇形的渐变颜色
        mArcPaint.setShader(mArcSg);
        // setColor resets alpha to the colour's own opaque value, so setAlpha must come after it
        // to make the fill translucent.
        mArcPaint.setColor(Color.parseColor("#ffd69f"));
        mArcPaint.setStyle(Paint.Style.FILL);
        mArcPaint.setAlpha(80);

        // 设置中心充电电量字体
        mEnergyTextPaint.setTextAlign(Paint.Align.CENTER);
        mEnergyTextPaint.setTextSize(mEnergyTextSize);
        mEnergyTextPaint.setColor(Color.WHITE);
        mEnergyTextPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/pingfang.TTF"));

        // 设置刻度字体
        mCalTextPaint.setTextAlign(Paint.Align.CENTER);
        // Starts at the large size; drawEnergyText and drawCalibrationText each resize this shared
        // paint before they draw with it.
        mCalTextPaint.setTextSize(mEnergyTextSize);
        mCalTextPaint.setColor(Color.WHITE);
        mCalTextPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/pingfang.TTF"));
    }


    private void setAnimator() {
        // Cancelling here lets a new start restart both sweeps from 0, so two animators never
        // write the same fields.
        if (mMileageAnimator != null) mMileageAnimator.cancel();
        if (mEnergyAnimator != null) mEnergyAnimator.cancel();
        mMileageAnimator = ValueAnimator.ofInt(0, mMaxMileageAngle);
        mMileageAnimator.setInterpolator(new DecelerateInterpolator());
        mMileageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator ation) {
                // Stores the interpolated angle and invalidates; onDraw reads the value on the
                // next frame.
                mCurrentMileageAngle = (int) ation.getAnimatedValue();
                invalidate();             // 重画界面
            }
        });
        // Both animators run 1500 ms with deceleration and start together, so they finish together
        // whatever their targets are.
        mMileageAnimator.setDuration(1500);

        mEnergyAnimator = ValueAnimator.ofInt(0, mMaxEnergyAngle);
        mEnergyAnimator.setInterpolator(new DecelerateInterpolator());
        mEnergyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator ation) {
                mCurrentEnergyAngle = (int) ation.getAnimatedValue();
                invalidate();             // 重画界面
            }
        });
        mEnergyAnimator.setDuration(1500);

        mMileageAnimator.start();
        mEnergyAnimator.start();
    }

    public void start(int energyPrecent, int leftMile) {
        // Decimal text of the values, shown as is in the centre number and the mileage caption.
        mEnergyPrecent = TextUtils.isEmpty(String.valueOf(energyPrecent)) ? "0" : String.valueOf(energyPrecent);
        mLeftMile = TextUtils.isEmpty(String.valueOf(leftMile)) ? "0" : String.valueOf(leftMile);

        // A half circle covers 350 units; e.g. 210 gives 210 * 180 / 350 = 108 degrees, and the
        // cast drops any fraction.
        mMaxMileageAngle = (int)(leftMile * (180 / 350.0));
        // e.g. 75 percent gives 0.75 * 360 = 270 degrees.
        mMaxEnergyAngle = (int)(energyPrecent / 100.0 * 360);

        // Restarts both animators at once; if the first onDraw has not happened yet, that frame
        // restarts them again through setAnimator.
        setAnimator();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // w / 2 is integer division, so an odd width puts the centre half a pixel left.
        mCenterX = w / 2;
        mCenterY = h / 2;

        // 设置中间扇形区域的渐变色
        mArcSg = new SweepGradient(mCenterX, mCenterY, new int[]{0, Color.parseColor("#ffd69f")}, null);
        Matrix matrix = new Matrix();
        matrix.preRotate(-90, mCenterX, mCenterY); // 逆时针旋转90度，渐变从顶部开始
        mArcSg.setLocalMatrix(matrix);

        // 设置小黄曲线的渐变色
        mPathSg = new SweepGradient(mCenterX, mCenterY, new int[]{Color.parseColor("#bf9f71"), Color.parseColor("#ffd69f")}, null);
        // Uses the same rotation, so the inner ring gradient also starts at the top, where its arc
        // begins.
        mPathSg.setLocalMatrix(matrix);
        initPaint();
    }


    // 画大虚线圆
    private void drawBigDashGreyCircle(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mMileageRadius, mBigDashPaint);
    }


    // 画小实线圆
    private void drawSmallGreyCircle(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mEnergyRadius, mSmallGreyPaint);
    }


    // 画大虚线动画圆
    private void drawBigDashYellowCircle(Canvas canvas) {
        // addArc takes the bounding oval of the ring rather than a centre and radius.
        RectF rectF = new RectF(mCenterX - mMileageRadius, mCenterY - mMileageRadius, mCenterX + mMileageRadius, mCenterY + mMileageRadius);

        mPath.reset();                                      // 因为路径是复用的，必须reset
        // In canvas angles 90 is the bottom; the sweep runs clockwise up the left side and reaches
        // the top at 180, the same path the scale labels follow.
        mPath.addArc(rectF, 90, mCurrentMileageAngle);       // 添加一段弧形
        canvas.drawPath(mPath, mBigDashYellowPaint);        // 画路径

    }

    // 画小实线动画圆
    private void drawSmallYellowCircle(Canvas canvas) {
        // A fresh path each frame, unlike the reused mPath.
        Path path = new Path();
        RectF rectF = new RectF(mCenterX - mEnergyRadius, mCenterY - mEnergyRadius, mCenterX + mEnergyRadius, mCenterY + mEnergyRadius);



        if (mCurrentMileageAngle != 180) {
            mSmallYellowPaint.setShader(mPathSg);
            // Starts at 270, the top, and sweeps clockwise by the energy angle, so 360 closes the
            // ring.
            path.addArc(rectF, 270, mCurrentEnergyAngle);       // 添加一段弧形
            canvas.drawPath(path, mSmallYellowPaint);        // 画路径
        } else {
            path.addArc(rectF, 270, mCurrentEnergyAngle);       // 添加一段弧形
            canvas.drawPath(path, mSmallYellowPaint);        // 画路径
        }

    }


    // 画中间填充区域
    private void drawSmallArc(Canvas canvas) {


        // The gradient fill at alpha 80 is used unless the current mileage angle is exactly 180;
        // at 180 the fill is flat at alpha 40.
        if (mCurrentMileageAngle != 180) {
            mArcPaint.setShader(mArcSg);
            mArcPaint.setColor(Color.parseColor("#ffd69f"));
            mArcPaint.setAlpha(80);
            RectF rectF = new RectF(mCenterX - mEnergyRadius, mCenterY - mEnergyRadius, mCenterX + mEnergyRadius, mCenterY + mEnergyRadius);
            // useCenter true closes the arc through the centre, so a pie wedge is filled instead
            // of a bare arc.
            canvas.drawArc(rectF, 270, mCurrentEnergyAngle, true, mArcPaint);
        } else {
            // This changes the shared paint. The other branch puts the gradient and alpha back
            // when the angle is no longer 180.
            mArcPaint.setShader(null);
            mArcPaint.setColor(Color.parseColor("#ffd69f"));
            mArcPaint.setAlpha(40);
            RectF rectF = new RectF(mCenterX - mEnergyRadius, mCenterY - mEnergyRadius, mCenterX + mEnergyRadius, mCenterY + mEnergyRadius);
            canvas.drawArc(rectF, 270, mCurrentEnergyAngle, true, mArcPaint);
        }
    }

    // 画中间字
    private void drawEnergyText(Canvas canvas) {
        String energyText = Integer.toString((int) (mCurrentMileageAngle / 1.8));

        Rect rect = new Rect();
        // Measures the percent text so the % sign can sit just to its right.
        mEnergyTextPaint.getTextBounds(mEnergyPrecent, 0, mEnergyPrecent.length(), rect);


        // The number shifts 5 px left only when the energy angle is exactly 180, i.e. 50 percent.
        if (mCurrentEnergyAngle == 180) {
            canvas.drawText(mEnergyPrecent, mCenterX - 5, mCenterY, mEnergyTextPaint);
        } else {
            canvas.drawText(mEnergyPrecent, mCenterX, mCenterY, mEnergyTextPaint);
        }


        // Set on every frame because drawCalibrationText leaves this shared paint at size 20.
        mCalTextPaint.setTextSize(mOtherTextSize);

        // The text is centre aligned, so half the number's width plus 20 px clears its right edge.
        canvas.drawText("%", mCenterX + rect.width() / 2 + 20, mCenterY, mCalTextPaint);
        String titleEnergy = getResources().getString(R.string.home_module_energy_tx_last_energy);
        canvas.drawText(titleEnergy, mCenterX, mCenterY + mLastEnergyOffsetY, mCalTextPaint);

        // The resource string is a format pattern filled with mLeftMile.
        String mileageLast = String.format(getResources().getString(R.string.home_module_energy_tx_last_mileage), mLeftMile);
        canvas.drawText(mileageLast, mCenterX, mCenterY + mLastMileageOffsetY, mCalTextPaint);
    }


    // 画刻度
    private void drawCalibrationText(Canvas canvas) {
        // 外围刻度的半径
        int textRadius = mMileageRadius + 30;
        // 在180度上分8个刻度
        List<CalText> calTextList = new ArrayList<>(10);
        String str = Integer.toString(0);
        Rect rect = new Rect();
        // The label height centres each label on its point; it is measured at whatever size the
        // paint has here, before the size is set to 20 below.
        mCalTextPaint.getTextBounds(str, 0, str.length(), rect);



        for (int i = 0; i < 8; i++) {
            CalText calText = new CalText();
            calText.text = String.valueOf(mCalInterval * i);
            // Steps of PI/7 from the bottom (i=0 gives x = centre, y = centre + r) through the
            // left side to the top at i=7 (y = centre - r). So 0 sits at the bottom and 350 at the
            // top, matching the mileage arc.
            double x = mCenterX - textRadius * Math.sin(i * Math.PI / 7);
            double y = mCenterY + textRadius * Math.cos(i * Math.PI / 7) + rect.height() / 2;
            calText.positionX = x;
            calText.positionY = y;
            calTextList.add(calText);
        }


        // Labels are always drawn at a fixed 20 px.
        mCalTextPaint.setTextSize(20);


        for (CalText calText : calTextList) {
            canvas.drawText(calText.text, (float) calText.positionX, (float) calText.positionY, mCalTextPaint);
        }

    }


    /**
     * Holder for one scale label's text and its computed position.
     */
    private class CalText {
        private String text;
        private double positionX;
        private double positionY;
    }
}
