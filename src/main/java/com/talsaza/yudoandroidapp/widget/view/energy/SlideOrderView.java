/*
 * Draws a horizontal slider. A dark rounded panel fills the view and shows a charge-time string,
 * and a square thumb on the left can be dragged toward the right end. onMeasure fixes the view
 * size and puts the thumb back at its start. onDraw paints the layers from bottom to top, and
 * onTouchEvent moves the thumb by changing mThumbCenterX and calling invalidate(). A gesture is
 * owned by the thumb or by the time area, as decided on ACTION_DOWN. Releasing the thumb past the
 * midpoint fires OnOrderChargeCancelListener, and a quick tap on the time area fires
 * OnChargeTimeClickListener.
 */
package com.talsaza.yudoandroidapp.widget.view.energy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talsaza.yudoandroidapp.R;

import java.util.Calendar;

public class SlideOrderView extends View {
    private Context mContext;
    private Paint mBgPaint;
    private Paint mThumbPaint;
    private Paint mChargeTimePaint;

    private Paint mThumbTextPaint;
    private Paint mChargeTimeTextPaint;

    private int mThumbLeft = 0;
    private int mViewWidth;
    private int mViewHeight;
    private String mThumbText = "预";
    private String mChargeTimeText = "2017-09-09 12:00:00";
    private int mChargeRadius;
    private int mThumbRadius;
    private int mThumbWidth;
    private int mThumbHeight;
    /**
     * Horizontal center of the thumb in view pixels. It runs from mThumbWidth / 2 (start) to
     * mViewWidth - mThumbWidth / 2 (end), and isDefaultStatus treats the start value as the
     * default.
     */
    private int mThumbCenterX;
    private int mThumbCenterY;
    private float mDownX;
    private float mDownY;
    /**
     * Only set when a press begins inside the time area. ACTION_UP also requires
     * mChargeTimeContains, so a stale value here cannot trigger a click by itself.
     */
    private long mDownTime;
    /**
     * Set on ACTION_DOWN and read by the later MOVE, UP and CANCEL events to decide whether the
     * gesture drags the thumb or is a tap on the time text.
     */
    private boolean mThumbContains;
    private boolean mChargeTimeContains;
    /**
     * Checked only on ACTION_DOWN, so changing it does not stop a drag already in progress.
     */
    private boolean mSlideable = true;

    private OnOrderChargeCancelListener mOnOrderChargeCancelListener;
    private OnChargeTimeClickListener mOnChargeTimeClickListener;

    public SlideOrderView(Context context) {
        super(context);
        mContext = context;
        initSlideView();
    }

    public SlideOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initSlideView();
    }

    public SlideOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initSlideView();
    }

    /**
     * Builds the paints once from colour and dimension resources. Both text paints use the same
     * text size, and the thumb is a square mThumbWidth by mThumbHeight.
     */
    private void initSlideView() {
        // 背景画笔
        mBgPaint = new Paint();
        mBgPaint.setColor(mContext.getResources().getColor(R.color.grey_898989));
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 充电时间画笔
        mChargeTimePaint = new Paint();
        mChargeTimePaint.setColor(mContext.getResources().getColor(R.color.black_424242));
        mChargeTimePaint.setAntiAlias(true);
        mChargeTimePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // thumb背景画笔
        mThumbPaint = new Paint();
        mThumbPaint.setColor(mContext.getResources().getColor(R.color.yellow_e6bf8c));
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // thumb前景文字画笔
        mThumbTextPaint = new Paint();
        mThumbTextPaint.setColor(mContext.getResources().getColor(R.color.white_ffffff));
        mThumbTextPaint.setTextSize(mContext.getResources().getDimension(R.dimen.x34));
        mThumbTextPaint.setAntiAlias(true);
        mThumbTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        // 充电时间前景文字画笔
        mChargeTimeTextPaint = new Paint();
        mChargeTimeTextPaint.setColor(mContext.getResources().getColor(R.color.yellow_e6bf8c));
        mChargeTimeTextPaint.setTextSize(mContext.getResources().getDimension(R.dimen.x34));
        mChargeTimeTextPaint.setAntiAlias(true);
        mChargeTimeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mChargeRadius = (int) mContext.getResources().getDimension(R.dimen.x6);
        mThumbRadius = (int) mContext.getResources().getDimension(R.dimen.x6);
        mThumbWidth = (int) mContext.getResources().getDimension(R.dimen.x100);
        mThumbHeight = (int) mContext.getResources().getDimension(R.dimen.x100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 控件的宽度
        mViewWidth = getMeasuredWidth();
        // 控件的高度
        mViewHeight = getMeasuredHeight();

        // Runs on every measure pass, so any re-measure snaps the thumb back to its start
        // position.
        mThumbCenterX = mThumbWidth / 2;
        mThumbCenterY = mThumbHeight / 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order is the z-order. The time panel and its text come first, the grey bar is
        // painted over their left part, and the thumb and its label go on top.
        super.onDraw(canvas);

        // 绘制充电时间背景区域
        drawChargeTime(canvas);

        // 绘制充电时间文本
        drawChargeTimeText(canvas);

        // 绘制滑动背景条
        drawBg(canvas);
        // 绘制滑块
        drawThumb(canvas);
        // 绘制滑块文字
        drawThumbText(canvas);
    }

    private void drawBg(Canvas canvas) {
        // The right edge is the thumb's right edge, so the grey strip grows behind the thumb as it
        // is dragged. With center 300 and width 100, the strip covers x 0..350.
        RectF rect = new RectF(0, 0, mThumbCenterX + mThumbWidth / 2, mThumbHeight);
        canvas.drawRoundRect(rect, mThumbRadius, mThumbRadius, mBgPaint);
    }

    private void drawThumbText(Canvas canvas) {
        Rect rect = new Rect();
        mThumbTextPaint.getTextBounds(mThumbText, 0, mThumbText.length(), rect);
        int width = rect.width();
        int height = rect.height();
        // Centers the label in the thumb. The baseline (mThumbHeight + height) / 2 puts the glyph
        // bounds' height midway, e.g. 100 tall with text 34 tall gives a baseline of 67.
        canvas.drawText(mThumbText, mThumbCenterX - width / 2, (mThumbHeight + height) / 2, mThumbTextPaint);
    }

    private void drawChargeTimeText(Canvas canvas) {
        Rect rect = new Rect();
        mChargeTimeTextPaint.getTextBounds(mChargeTimeText, 0, mChargeTimeText.length(), rect);
        int width = rect.width();
        int height = rect.height();
        // Centers the text in the span from mThumbWidth to mViewWidth. With view 600, thumb 100
        // and text 200 wide, x = (600 + 100 - 200) / 2 = 250, so the text covers 250..450,
        // centered on 350.
        canvas.drawText(mChargeTimeText, (mViewWidth + mThumbWidth - width) / 2, (mViewHeight + height) / 2, mChargeTimeTextPaint);
    }

    private void drawThumb(Canvas canvas) {
        RectF rect = new RectF(mThumbCenterX - mThumbWidth / 2, 0, mThumbCenterX + mThumbWidth / 2, mViewHeight);
        canvas.drawRoundRect(rect, mThumbRadius, mThumbRadius, mThumbPaint);
    }

    private void drawChargeTime(Canvas canvas) {
        RectF rect = new RectF(0, 0, mViewWidth, mViewHeight);
        canvas.drawRoundRect(rect, mChargeRadius, mChargeRadius, mChargeTimePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both hit rectangles are rebuilt on every event from the current thumb position. The time
        // area is everything right of the thumb's start slot.
        RectF thumbRectF = new RectF(mThumbCenterX - mThumbWidth / 2, 0, mThumbCenterX + mThumbWidth / 2, mThumbHeight);
        RectF chargeTimeRectF = new RectF(mThumbWidth, 0, mViewWidth, mThumbHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                {
                    mDownX = event.getX();
                    mDownY = event.getY();

                    mThumbContains = thumbRectF.contains(mDownX, mDownY);
                    mChargeTimeContains = false;
                    if (mThumbContains){
                        // 判断滑块是否可用滑动
                        if (!mSlideable){
                            // Returning false from ACTION_DOWN means the view receives no further
                            // events for this gesture.
                            return false;
                        }
                    } else {
                        mChargeTimeContains = chargeTimeRectF.contains(mDownX, mDownY);
                        if (mChargeTimeContains){
                            Calendar calendar = Calendar.getInstance();
                            mDownTime = calendar.getTimeInMillis();
                        }else {
                            // A press outside both the thumb and the time area is declined, so the
                            // rest of the gesture goes elsewhere.
                            return false;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                {
                    Calendar calendar = Calendar.getInstance();
                    long upTime = calendar.getTimeInMillis();
                    // 轻触充电时间区域
                    if (upTime - mDownTime < 1000 && mChargeTimeContains){
                        if (mOnChargeTimeClickListener != null){
                            mOnChargeTimeClickListener.onChargeTimeClick();
                        }
                        return false;
                    }
                    if (!mThumbContains){
                        return false;
                    }

                    // Snaps to one end. With view 600 and thumb 100 the threshold is 350: a thumb
                    // right edge of 340 returns the center to 50, and 360 sends it to 550 and
                    // fires the cancel callback.
                    int thumbRight = mThumbCenterX + mThumbWidth / 2;
                    int viewCenterX = (mViewWidth + mThumbWidth) / 2;
                    if (thumbRight < viewCenterX){
                        mThumbCenterX = mThumbWidth / 2;
                    } else {
                        mThumbCenterX = mViewWidth - mThumbWidth / 2;
                        if (mOnOrderChargeCancelListener != null){
                            mOnOrderChargeCancelListener.onOrderChargeCancel();
                        }
                    }
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                {
                    // An interrupted drag always returns the thumb to its start without calling
                    // any listener.
                    if (mThumbContains){
                        mThumbCenterX = mThumbWidth / 2;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                {
                    float moveX = event.getX();
                    float moveY = event.getY();
                    // Movement beyond 10 px on either axis turns a time-area press into a non-tap
                    // and releases the gesture.
                    if (Math.abs(mDownX - moveX) > 10 || Math.abs(mDownY - moveY) > 10){
                        if (!mThumbContains && mChargeTimeContains){
                            mChargeTimeContains = false;
                            return false;
                        }
                    }

                    if (mThumbContains){
                        // The thumb center follows the finger's x, clamped to the track. With view
                        // 600 and thumb 100, x = 20 becomes 50 and x = 580 becomes 550.
                        mThumbCenterX = (int) moveX;
                        if (mThumbCenterX <= mThumbWidth / 2){
                            mThumbCenterX = mThumbWidth / 2;
                        }
                        if (mThumbCenterX >= mViewWidth - mThumbWidth / 2){
                            mThumbCenterX = mViewWidth - mThumbWidth / 2;
                        }
                        invalidate();
                    }
                }
                break;

        }
        // Returning true keeps this view receiving the remaining events of a gesture it accepted.
        return true;
    }

    /**
     * 设置充电时间
     */
    public void setChargeTime(String time){
        mChargeTimeText = time;
        invalidate();
    }

    /**
     * 设置滑块前景的文字
     */
    public void setThumbText(String thumbText){
        mThumbText = thumbText;
        invalidate();
    }

    /**
     * 设置滑块回到默认状态
     */
    public void setThumbToDefaultStatus(){
        // Moves the thumb to the start position without firing any listener.
        mThumbCenterX = mThumbWidth / 2;
        invalidate();
    }

    /**
     * 设置滑块是否可以滑动
     */
    public void setSlideable(boolean slideable) {
        mSlideable = slideable;
    }

    /**
     * 判断滑块是否在默认状态
     */
    public boolean isDefaultStatus(){
        // True only when the thumb sits exactly at its start, which the snap and clamp logic in
        // onTouchEvent restores exactly.
        return mThumbCenterX == mThumbWidth / 2;
    }

    /**
     * 设置取消预约充电的监听
     */
    public void setOnOrderChargeCancelListener(OnOrderChargeCancelListener onOrderChargeCancelListener) {
        mOnOrderChargeCancelListener = onOrderChargeCancelListener;
    }

    /**
     * 设置点击充电时间的监听
     */
    public void setOnChargeTimeClickListener(OnChargeTimeClickListener onChargeTimeClickListener) {
        mOnChargeTimeClickListener = onChargeTimeClickListener;
    }

    public interface OnChargeTimeClickListener {
        void  onChargeTimeClick();
    }

    /**
     * 取消预约充电
     */
    public interface OnOrderChargeCancelListener {
        void onOrderChargeCancel();
    }

}
