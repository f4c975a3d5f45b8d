/*
 * Draws, in order, a grey circle, a bitmap scaled into an inset square, and a yellow arc over the
 * image whose sweep follows the progress value. onMeasure stores the size and derives stroke
 * widths from it, while setProgress and setImageRes store a value and trigger a redraw.
 */
package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.talsaza.yudoandroidapp.R;

/**
 * 带图片的圆形加载进度View
 */
public class LoadingProgressBar extends View
{

    private Context mContext;

    /**
     * 背景圆弧画笔
     */
    private Paint mBackgroudPaint;

    /**
     * 进度条弧度画笔
     */
    private Paint mProgressPaint;

    /**
     * 图片画笔
     */
    private Paint mImagePaint;

    /**
     * 控件的宽
     */
    private int mWidth;

    /**
     * 控件的高
     */
    private int mHeight;

    /**
     * 需要显示的图片
     */
    private int mBitmapResource;

    /**
     * 当前进度
     */
    private int mProgress;

    public LoadingProgressBar(Context context)
    {
        this(context, null);
    }

    public LoadingProgressBar(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        //设置默认图片
        mBitmapResource = R.mipmap.dicm_loading;
        // init reads colors through mContext, so it must run after mContext is set.
        init();
    }

    /**
     * 初始化一些数据和画笔
     */
    public void init()
    {
        //初始化图片画笔

        mImagePaint = new Paint();
        //设置抗锯齿
        mImagePaint.setAntiAlias(true);
        //设置防抖动
        mImagePaint.setDither(true);
        //设置过滤
        mImagePaint.setFilterBitmap(true);

        //初始化背景画笔
        mBackgroudPaint = new Paint();
        mBackgroudPaint.setAntiAlias(true);
        mBackgroudPaint.setStyle(Paint.Style.STROKE);
        mBackgroudPaint.setColor(mContext.getResources().getColor(R.color.grey_949494));

        //初始化进度画笔
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(mContext.getResources().getColor(R.color.yellow_e6bf8c));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取控件宽高
        mWidth = getMeasuredWidth();
        // Stroke widths scale with the width through integer division: a 150 px wide view gets a 6
        // px background ring (150/25) and a 10 px progress arc (150/15).
        mHeight = getMeasuredHeight();
        //设置背景画笔宽度
        mBackgroudPaint.setStrokeWidth(mWidth / 25);
        //设置进度画笔宽度
        mProgressPaint.setStrokeWidth(mWidth / 15);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The progress arc is drawn last so it lies on top of the image and the ring.
        super.onDraw(canvas);
        //在画布上面绘制背景
        drawBackgroud(canvas);
        //在画布上面绘制图片
        drawImage(canvas);
        //在画布上面绘制进度条
        drawProgress(canvas);
    }

    /**
     * 在画布上面绘制背景
     */
    private void drawBackgroud(Canvas canvas)
    {
        // A centered circle of radius (width - 10) / 2, that is 5 px in from each side before the
        // stroke; the radius depends only on the width.
        canvas.drawCircle(mWidth / 2, mHeight / 2,(mWidth - 10) / 2, mBackgroudPaint);
    }

    /**
     * 在画布上面绘制进度条
     */
    private void drawProgress(Canvas canvas)
    {
        // The rectangle is inset by width / 20 on every side (7 px for a 150 px view) and matches
        // the image bounds in drawImage. The sweep mProgress * 18 / 5 uses integer math, so 50
        // gives 180 degrees and 1 gives 3, and drawing starts at -90, the top.
        RectF rect = new RectF(mWidth / 20, mWidth / 20, mWidth - mWidth / 20, mHeight - mWidth / 20);
        // progress 0..100 mapped to 0..360 degrees
        canvas.drawArc(rect, -90, mProgress * 18 / 5, false, mProgressPaint);
    }

    /**
     * 设置需要显示的图片资源
     */
    public void setImageRes(int resId)
    {
        mBitmapResource = resId;
        //重新绘制
        invalidate();
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress)
    {
        // Not clamped: values above 100 sweep past 360 degrees, which draws a full ring.
        mProgress = progress;
        //重新绘制
        invalidate();
    }

    /**
     * 在画布上面绘制图片
     */
    private void drawImage(Canvas canvas)
    {
        // Reloads the drawable on every draw and needs the resource to be a BitmapDrawable,
        // otherwise the cast throws; the whole bitmap is scaled into the same inset square as the
        // arc.
        BitmapDrawable bd = (BitmapDrawable) mContext.getResources().getDrawable(mBitmapResource);
        Bitmap bitmap = bd.getBitmap();

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(mWidth / 20, mWidth / 20, mWidth - mWidth / 20, mHeight - mWidth / 20);

        canvas.drawBitmap(bitmap, src, dst, mImagePaint);
    }
}
