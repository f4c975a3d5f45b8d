/*
 * Animates a two-ring energy dial on a transparent SurfaceView. A dashed outer ring is labelled 0
 * to 1500, and a solid inner ring holds a percentage plus remaining-energy and remaining-mileage
 * text. start() spawns a thread that prepares a Looper and runs a 1500 ms ValueAnimator from 0 to
 * mMaxMileageAngle. Each update sets the shared mileage and energy angles and calls draw(), which
 * locks the surface canvas, repaints every layer and posts it. onSizeChanged must run first,
 * because it sets the center and builds the sweep gradients before initPaint configures the
 * paints.
 */
package com.talsaza.yudoandroidapp.widget.view.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.DecelerateInterpolator;

import com.talsaza.yudoandroidapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页surfaceview
 */
public class HomeEnergySurfaceView extends SurfaceView implements SurfaceHolder.Callback,Runnable {
    private SurfaceHolder mHolder;
    private float mCenterX ;
    private float mCenterY ;
    private int mMileageRadius;//大圆半径
    private int mEnergyRadius;//小圆半径
    private int mEnergyTextSize;//百分比字体大小
    private int mOtherTextSize;//其他字体大小
    private Path mPath = new Path();
    private SweepGradient mArcSg;
    private SweepGradient mPathSg;
    private ValueAnimator mMileageAnimator;
    /**
     * Sweep of the outer yellow arc in degrees, written by the animator thread and read by draw()
     * on the same thread.
     */
    private int mCurrentMileageAngle;
    /**
     * Always twice the mileage angle, so the inner arc sweeps 320 degrees when the animation ends
     * at 160.
     */
    private int mCurrentEnergyAngle;
    private Paint mBigDashPaint = new Paint();//里程灰虚线
    private Paint mSmallGreyPaint = new Paint();//能耗灰实线
    private Paint mBigDashYellowPaint = new Paint();//里程黄实线
    private Paint mSmallYellowPaint = new Paint();//能耗黄实线
    private Paint mArcPaint = new Paint();//小圆背景渐变
    private Paint mEnergyTextPaint = new Paint();//能耗百分比
    private Paint mCalTextPaint = new Paint();//大圆刻度
    private DashPathEffect mDpf = new DashPathEffect(new float[] {10, 3}, 0); //第一个参数表示实线长度，第二个参数表示间隙
    /**
     * End value of the animator, in degrees of outer arc sweep.
     */
    private int mMaxMileageAngle = 160;//端点角度
    /**
     * Step between scale labels, which yields 0, 250, ..., 1500 for the seven positions.
     */
    private int mCalInterval = 250;//刻度间隔
    /**
     * Makes the first draw() after creation paint only the grey rings and scale, without the
     * yellow layers or text.
     */
    private boolean isFirstStartAnim = true;//是否第一次启动

    public HomeEnergySurfaceView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sets up only sizes and the surface here. Paints wait for onSizeChanged, which knows the
     * center the gradients need.
     */
    private void init() {
        mMileageRadius = (int) getResources().getDimension(R.dimen.x200);
        mEnergyRadius = (int) getResources().getDimension(R.dimen.x165);
        //字体大小
        mEnergyTextSize = (int) getResources().getDimension(R.dimen.x128);
        mOtherTextSize = (int) getResources().getDimension(R.dimen.x22);
        //初始化SurfaceHolder对象，通过SurfaceView.getHolder方法实现；
        mHolder = getHolder();
        //添加SurfaceHolder.Callback回调
        mHolder.addCallback(this);
        //置于窗口顶层
        setZOrderOnTop(true);
        //设置透明背景
        mHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Must run after mArcSg and mPathSg exist, since mArcPaint takes mArcSg here and a null
     * gradient would leave the fill unshaded.
     */
    private void initPaint() {
        //设置画笔抗锯齿
        mBigDashPaint.setAntiAlias(true);
        mSmallGreyPaint.setAntiAlias(true);
        mBigDashYellowPaint.setAntiAlias(true);
        mSmallYellowPaint.setAntiAlias(true);
        mArcPaint.setAntiAlias(true);
        mEnergyTextPaint.setAntiAlias(true);
        mCalTextPaint.setAntiAlias(true);
        //设置画笔样式
        mBigDashPaint.setStyle(Paint.Style.STROKE);
        mSmallGreyPaint.setStyle(Paint.Style.STROKE);
        mBigDashYellowPaint.setStyle(Paint.Style.STROKE);
        mSmallYellowPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStyle(Paint.Style.FILL);
        mEnergyTextPaint.setStyle(Paint.Style.FILL);
        mCalTextPaint.setStyle(Paint.Style.FILL);
        //设置绘制的颜色、粗细
        mBigDashPaint.setColor(Color.parseColor("#717170"));
        //虚线样式
        mBigDashPaint.setPathEffect(mDpf);
        mBigDashPaint.setStrokeWidth(2);
        mSmallGreyPaint.setStrokeWidth(8);
        mSmallGreyPaint.setColor(Color.parseColor("#585857"));
        mSmallYellowPaint.setStrokeWidth(8);
        mSmallYellowPaint.setColor(Color.parseColor("#f3d9b7"));
        mBigDashYellowPaint.setStrokeWidth(3.5f);
        mBigDashYellowPaint.setColor(Color.parseColor("#ebc6a9"));
        mBigDashYellowPaint.setStrokeWidth(3.5f);
        mBigDashYellowPaint.setColor(Color.parseColor("#f3d9b7"));
        //渐变
        mArcPaint.setShader(mArcSg);
        mArcPaint.setColor(Color.parseColor("#ffd69f"));
        mArcPaint.setStyle(Paint.Style.FILL);
        // The alpha is applied to the paint as a whole, so the gradient fill is drawn
        // semi-transparent.
        mArcPaint.setAlpha(80);

        //百分比字体样式
        mEnergyTextPaint.setTextAlign(Paint.Align.CENTER);
        mEnergyTextPaint.setTextSize(mEnergyTextSize);
        mEnergyTextPaint.setColor(Color.WHITE);
        mEnergyTextPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/pingfang.TTF"));
        //刻度字体样式
        mCalTextPaint.setTextAlign(Paint.Align.CENTER);
        mCalTextPaint.setTextSize(mOtherTextSize);
        mCalTextPaint.setColor(Color.WHITE);
        mCalTextPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/pingfang.TTF"));
    }

    public void draw(){
        // Locks on the holder so frames drawn from the animator thread do not interleave.
        synchronized (mHolder){
            //获取SurfaceHolder的Canvas对象，进行绘图操作。(若不能调用此方法，则可能Surface没有被成功创建)
            Canvas canvas = mHolder.lockCanvas(null);
            if (canvas !=null){
                //刷画布
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawBigDashGreyCircle(canvas);
                drawSmallGreyCircle(canvas);
                // The first frame clears the flag and skips the yellow layers, so only the grey
                // base and the scale appear.
                if (isFirstStartAnim){
                    isFirstStartAnim = false;
                }else {
                    drawBigDashYellowCircle(canvas);
                    drawSmallYellowCircle(canvas);
                    drawSmallArc(canvas);
                    drawEnergyText(canvas);
                }
                drawCalibrationText(canvas);
                //调用SurfaceHolder的unlockCanvasAndPost方法，更新屏幕显示。
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 启动线程
     */
    public void start(){
        // Each call spawns a new thread running run(), which animates the dial from zero again.
        new Thread(this).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //移除SurfaceHolder.Callback回调
        mHolder.removeCallback(this);
    }

    @Override
    public void run() {
        // ValueAnimator needs a Looper on the thread that starts it. Its updates, and so every
        // draw(), run on this thread, not the main one. loop() blocks until the looper quits,
        // which happens once the animation ends.
        Looper.prepare();
        // Captured so the end listener, which runs on this thread, can stop the loop that
        // Looper.loop() starts below.
        final Looper looper = Looper.myLooper();
        setAnimator();
        // setAnimator has already called start(), but animation frames only advance once
        // Looper.loop() runs, so this end listener is in place in time.
        mMileageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                looper.quit();
            }
        });
        Looper.loop();

    }

    /**
     * Animates from 0 to mMaxMileageAngle with deceleration. Every update recomputes both angles
     * and redraws the whole dial synchronously on the calling thread.
     */
    public void setAnimator() {
        mMileageAnimator = ValueAnimator.ofInt(0, mMaxMileageAngle);
        mMileageAnimator.setInterpolator(new DecelerateInterpolator());
        mMileageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentMileageAngle = (int) animation.getAnimatedValue();
                mCurrentEnergyAngle = mCurrentMileageAngle*2;
                draw();
            }
        });
        mMileageAnimator.setDuration(1500);
        mMileageAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //获取中心点
        mCenterX = w / 2;
        mCenterY = h / 2;
        //渐变
        mArcSg = new SweepGradient(mCenterX, mCenterY, new int[]{Color.TRANSPARENT, Color.parseColor("#ffd69f")}, null);
        Matrix matrix = new Matrix();
        // A sweep gradient starts at 3 o'clock; rotating it by -90 degrees about the center moves
        // that start to 12 o'clock, where the inner arcs begin at 270 degrees.
        matrix.preRotate(-90, mCenterX, mCenterY);
        mArcSg.setLocalMatrix(matrix);

        //path
        mPathSg = new SweepGradient(mCenterX, mCenterY, new int[]{Color.parseColor("#bf9f71"), Color.parseColor("#ffd69f")},null);
        //渐变
        mPathSg.setLocalMatrix(matrix);
        //初始化画笔参数
        initPaint();
    }
    /**
     * 画大圆灰虚线
     */
    private void drawBigDashGreyCircle(Canvas canvas){
        canvas.drawCircle(mCenterX,mCenterY,mMileageRadius,mBigDashPaint);
    }

    /**
     * 画小圆灰实线
     */
    private void drawSmallGreyCircle(Canvas canvas){
        canvas.drawCircle(mCenterX,mCenterY,mEnergyRadius,mSmallGreyPaint);
    }

    /**
     * 画大圆黄实线
     */
    private void drawBigDashYellowCircle(Canvas canvas){
        //给绘制弧形路径设置边界
        RectF rectF  = new RectF(mCenterX - mMileageRadius, mCenterY - mMileageRadius, mCenterX + mMileageRadius, mCenterY + mMileageRadius);
        mPath.reset();
        //给路径添加绘制的弧形
        mPath.addArc(rectF,90, mCurrentMileageAngle); // 90º方向的弧  顺时针绘制
        canvas.drawPath(mPath,mBigDashYellowPaint);
    }

    /**
     * 画小圆黄实线
     */
    private void drawSmallYellowCircle(Canvas canvas){
        Path path = new Path();
        RectF rectF = new RectF(mCenterX-mEnergyRadius, mCenterY-mEnergyRadius, mCenterX+mEnergyRadius, mCenterY+mEnergyRadius);
        // Below 180 the inner arc uses the rotated path gradient. At exactly 180 it draws with
        // whatever shader the paint already holds.
        if (mCurrentMileageAngle != 180){
            mSmallYellowPaint.setShader(mPathSg);
            path.addArc(rectF,270, mCurrentEnergyAngle); // 270º方向的弧 顺时针绘制
            canvas.drawPath(path,mSmallYellowPaint);
        }else {
            path.addArc(rectF,270, mCurrentEnergyAngle); // 270º方向的弧 顺时针绘制
            canvas.drawPath(path,mSmallYellowPaint);
        }
    }

    /**
     * 小圆内部背景
     */
    private void drawSmallArc(Canvas canvas) {
        if (mCurrentMileageAngle != 180){
            RectF rectF = new RectF(mCenterX-mEnergyRadius, mCenterY-mEnergyRadius, mCenterX+mEnergyRadius, mCenterY+mEnergyRadius);
            // Draws a filled wedge from the top with twice the mileage sweep. mArcPaint's gradient
            // runs from transparent at the top toward the warm colour along the sweep.
            canvas.drawArc(rectF, 270, mCurrentMileageAngle*2, true, mArcPaint);
        }else {
            // This replaces the gradient with a flat colour at alpha 40 on the shared paint, and
            // that stays in effect until initPaint runs again on a size change.
            mArcPaint.setShader(null);
            mArcPaint.setColor(Color.parseColor("#ffd69f"));
            mArcPaint.setAlpha(40);
            RectF rectF = new RectF(mCenterX-mEnergyRadius, mCenterY-mEnergyRadius, mCenterX+mEnergyRadius, mCenterY+mEnergyRadius);
            canvas.drawArc(rectF, 270, mCurrentMileageAngle*2, true, mArcPaint);
        }
    }

    /**
     * 绘制能耗文字
     */
    private void drawEnergyText(Canvas canvas){
        //-------------能耗--------------
        // 1、获取属性值
        String str = Integer.toString((int) (mCurrentMileageAngle/1.8));
        // 2、获取尺寸
        Rect rect = new Rect();
        mEnergyTextPaint.getTextBounds(str,0,str.length(),rect);
        if(mCurrentEnergyAngle == 180){
            canvas.drawText(str,mCenterX-5,mCenterY,mEnergyTextPaint);
        }else {
            canvas.drawText(str,mCenterX,mCenterY,mEnergyTextPaint);
        }

        // drawCalibrationText sets this paint to size 20 at the end of each frame, so the size is
        // restored here before the labels are drawn.
        mCalTextPaint.setTextSize(mOtherTextSize);
        // Places the percent sign to the right of the number: half the number's width from the
        // center, plus 20 px.
        canvas.drawText("%",mCenterX+rect.width()/2+20,mCenterY,mCalTextPaint);

        //-------------剩余电量--------------
        String retStr = getResources().getString(R.string.home_module_energy_tx_last_energy);
        canvas.drawText(retStr, mCenterX, mCenterY+45, mCalTextPaint);

        // -------------剩余里程--------------
        int lastMileage = (int) (Integer.valueOf(str) / 100.0 * 1428.0);
        String remaining = "" + lastMileage;
        String remainingTxt = String.format(getResources().getString(R.string.home_module_energy_tx_last_mileage), remaining);
        canvas.drawText(remainingTxt, mCenterX, mCenterY+100, mCalTextPaint);
    }

    /**
     * 绘制大圆刻度
     */
    private void drawCalibrationText(Canvas canvas){
        //距离大圆边界距离
        int textRadius = mMileageRadius + 30;
        List<CalText> calList = new ArrayList<>(10);
        String str = Integer.toString(0);
        Rect rect = new Rect();
        this.mCalTextPaint.getTextBounds(str, 0, str.length(), rect);
        for(int i=0;i<7;i++){
            CalText text = new CalText();
            text.text = String.valueOf(mCalInterval * (i));
            // Label i sits at i * 30 degrees. i = 0 is straight below the center, i = 3 is at the
            // left, and i = 6 is at the top, so the labels run clockwise from the bottom like the
            // outer arc.
            double positionX = mCenterX - textRadius * Math.sin(i * Math.PI / 6.0);
            double positionY = mCenterY + textRadius * Math.cos(i * Math.PI / 6.0) + rect.height() / 2;
            text.positionX=positionX;
            text.positionY=positionY;
            calList.add(text);
        }

        // Labels use a fixed 20 px size, while the height used for centering above was measured at
        // the paint's previous size.
        mCalTextPaint.setTextSize(20);
        for(CalText text:calList){
            canvas.drawText(text.text,(float)text.positionX,(float)text.positionY,mCalTextPaint);
        }
    }

    /**
     * 清空画布
     */
    public void hide() {
        // Clears the surface to transparent without the holder lock that draw() uses.
        Canvas canvas = mHolder.lockCanvas(null);
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Holds one scale label's text and its computed baseline position, used within a single
     * drawCalibrationText call.
     */
    private class CalText{
        // 刻度文字
        private String text;
        // x坐标
        private double positionX;
        // y坐标
        private double positionY;
    }
}
