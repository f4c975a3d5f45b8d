/*
 * Draws a two-state slide switch from pairs of bitmaps and lets the user flip it by tapping or by
 * dragging the knob. While a finger drags, touch handling moves mSlidLeft within 0..mMaxLeft. On
 * release it either snaps the knob to the nearer end, or, for a near-still touch, marks the
 * gesture as a click so that the click listener toggles. setSwitchButtonState changes the state
 * from code. Each state change passes through changeUiState, which swaps the bitmaps, then
 * invalidate and the OnCheckChangeListener callback. getViewBitmap is a separate helper that
 * renders any view into a bitmap.
 */
package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talsaza.yudoandroidapp.R;

public class SwitchButton extends View {

    // 滑动到的最大左边距
    private int mMaxLeft;

    // 开关状态
    private boolean isOpen;

    // 记录手点下去的x坐标
    private int mStartX;

    // 开关的背景图
    private Bitmap mSwitchBitmap;

    // 滑块图片
    private Bitmap mSlidBitmap;

    // 滑块左边距
    private int mSlidLeft = 0;

    // 回调监听对象
    private OnCheckChangeListener mOnCheckChangeListener;

    // 判断是否是点击动作
    private boolean isClick = false;

    // 移动距离
    private int moveX;

    /**
     * changeUiState sets background resources on these two views, while onDraw renders only the
     * bitmaps. They are created in field initializers, which run after the View constructor, so
     * getContext is already available.
     */
    ImageView switchImg = new ImageView(getContext());
    ImageView slideImg = new ImageView(getContext());

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * init has already run through the three-argument constructor, so mMaxLeft is known here;
     * isOpen is still false, so the knob starts at 0.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (isOpen) {
            mSlidLeft = mMaxLeft;
        } else {

            mSlidLeft = 0;
        }
    }

    /**
     * Must run before the first measure, because it decodes the off-state bitmaps that onMeasure
     * and onDraw read and derives mMaxLeft from their widths.
     */
    private void init() {
        // 初始化开关UI状态
        changeUiState(isOpen);

        mMaxLeft = mSwitchBitmap.getWidth() - mSlidBitmap.getWidth();

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a near-still gesture toggles here; after a drag, ACTION_UP has already
                // snapped the knob and reported the state, so the click that follows is ignored.
                if (isClick) {
                    if (isOpen) {
                        mSlidLeft = 0;
                    } else {
                        mSlidLeft = mMaxLeft;
                    }
                    isOpen = !isOpen;

                    // 改变界面状态
                    changeUiState(isOpen);

                    // 刷新界面
                    SwitchButton.this.invalidate();

                    // 回调监听
                    if (mOnCheckChangeListener != null) {
                        mOnCheckChangeListener.onCheckChanged(isOpen);
                    }
                }

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes from the bitmaps, not from the specs: background width by knob height,
        // replacing the result of super.onMeasure.
        setMeasuredDimension(mSwitchBitmap.getWidth(), mSlidBitmap.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn 7 px down, while the knob is drawn from the top, and the view
        // height equals the knob height.
        canvas.drawBitmap(mSwitchBitmap, 0, 7f, null);

        if (mSlidLeft + 5 > mSlidBitmap.getWidth()) {
            canvas.drawBitmap(mSlidBitmap, mSlidLeft, 0.0f, null);
        } else {
            canvas.drawBitmap(mSlidBitmap, mSlidLeft, 0.0f, null);
        }
    }

    /**
     * Sets the state from code and moves the knob straight to the matching end; the listener is
     * notified on every call, even when isOn equals the current state.
     */
    public void setSwitchButtonState(boolean isOn) {
        isOpen = isOn;
        if (!isOpen) {
            mSlidLeft = 0;
        } else {
            mSlidLeft = mMaxLeft;
        }
        // 改变界面状态
        changeUiState(isOpen);

        // 刷新界面
        SwitchButton.this.invalidate();

        // 回调监听
        if (mOnCheckChangeListener != null) {
            mOnCheckChangeListener.onCheckChanged(isOpen);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mOnCheckChangeListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取手按下的位置
                mStartX = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // 重新获取位置
                int newX = (int) event.getX();
                // 计算偏移量
                int dis = newX - mStartX;

                // Adds the absolute step, so jitter counts in full: moving +3 and then -3 px gives
                // moveX 6, which is not a click even though the knob ends where it started.
                moveX = moveX + Math.abs(dis);
                // 更新滑块的位置
                mSlidLeft += dis;

                // 容错处理
                if (mSlidLeft < 0) {
                    mSlidLeft = 0;
                }

                if (mSlidLeft > mMaxLeft) {
                    mSlidLeft = mMaxLeft;
                }

                // 界面发生改变
                changeUiState(isOpen);

                // 刷新界面
                SwitchButton.this.invalidate();

                // Each MOVE is measured from the previous event, not from ACTION_DOWN, so mStartX
                // follows the finger.
                mStartX = newX;
                break;

            case MotionEvent.ACTION_CANCEL:
                moveX = 0;
                // A cancelled gesture returns the knob to the end that matches the unchanged
                // state, without notifying the listener.
                mSlidLeft = isOpen ? mMaxLeft : 0;
                SwitchButton.this.invalidate();
                break;

            case MotionEvent.ACTION_UP:

                // Less than 5 px of total travel counts as a click, which the click listener then
                // toggles.
                if (moveX < 5) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                moveX = 0;

                if (!isClick) {
                    // A drag snaps to the nearer end: with mMaxLeft 60, a knob released at 25 is
                    // below 30 and turns off, and at 30 or more it turns on.
                    if (mSlidLeft < (mMaxLeft / 2)) {
                        mSlidLeft = 0;
                        isOpen = false;
                    } else {
                        mSlidLeft = mMaxLeft;
                        isOpen = true;
                    }

                    changeUiState(isOpen);

                    // 刷新界面
                    SwitchButton.this.invalidate();
                    // 回调监听
                    if (mOnCheckChangeListener != null) {
                        mOnCheckChangeListener.onCheckChanged(isOpen);
                    }
                }

                break;
        }
        // Calling super keeps the View click handling, which runs performClick after ACTION_UP and
        // so reaches the listener set in init.
        return super.onTouchEvent(event);
    }

    /**
     * 滑动更新UI和点击更新UI
     *
     * @param isOpen 开关状态
     */
    private void changeUiState(boolean isOpen) {

        // The bitmaps are decoded again on each call, including every ACTION_MOVE; mMaxLeft is
        // computed once from the off set, so on-state bitmaps of other widths do not change it.
        if (isOpen) {
            switchImg.setBackgroundResource(R.drawable.shape_switchbutton_bg_on);
            slideImg.setBackgroundResource(R.drawable.shape_switch_point_on);
            mSwitchBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_switch_on_bg);
            mSlidBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_switch_on_round);
        } else {
            switchImg.setBackgroundResource(R.drawable.shape_switchbutton_bg_off);
            slideImg.setBackgroundResource(R.drawable.shape_switch_point_off);
            mSwitchBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_switch_off_bg);
            mSlidBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_switch_off_round);
        }
    }

    //回调接口
    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isOpen);
    }

    /**
     * 截取view为Bitmap
     *
     * @param comBitmap 对应View组件
     * @param width     View widht
     * @param height    View height
     * @return Bitmap获取view截图
     */
    public Bitmap getViewBitmap(View comBitmap, int width, int height) {
        // Returns null when the view is null or its drawing cache cannot be built; otherwise it
        // returns a bitmap of the view drawn at exactly width by height.
        Bitmap ret = null;
        if (comBitmap != null) {
            //获取当前的View对象
            View view = comBitmap;
            view.clearFocus();
//            删除焦点
            view.setPressed(false);
            // The saved cache flag, background color and alpha are restored in both outcomes
            // below; focus, pressed state, measure and layout are not restored.
            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);
            // Reset the drawing cache background color to fully transparent
            // for the duration of this operation
            int color = view.getDrawingCacheBackgroundColor();
//            这是获取窗口缓存的图片背景颜色
            view.setDrawingCacheBackgroundColor(0);
            float alpha = view.getAlpha();
//            获取窗口缓存图透明的程度
            view.setAlpha(1.0F);
//            重新定义透明度
            if (color != 0) {
                // A cache built over a non-transparent background is discarded, so the rebuild
                // uses the transparent color just set.
                view.destroyDrawingCache();
            }
//            删除获取的缓存图片
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.EXACTLY);
//            规格化View的长宽，父容器希望此View的长宽是我设定的值
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                    View.MeasureSpec.EXACTLY);
//            规格化View的长宽，父容器希望此View的长宽是我设定的值
            view.measure(widthSpec, heightSpec);
//            根据规格化的View的长宽在下对此View进行自身所需要的长宽确定
            view.layout(0, 0, width, height);
//            根据规格化和确定的长宽，指定View显示的相对父容器的四个边的位置范围。
            view.buildDrawingCache();
            // Measuring with EXACTLY specs and laying out at the origin makes the cache exactly
            // width by height, whatever size the view had before.
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap == null) {
                Log.e("view.ProcessImageToBlur",
                        "failed getViewBitmap(" + view + ")",
                        new RuntimeException());
                ret = null;
                view.setAlpha(alpha);
                view.setWillNotCacheDrawing(willNotCache);
                view.setDrawingCacheBackgroundColor(color);
            } else {
                // The result is created from the cache before destroyDrawingCache runs below.
                ret = Bitmap.createBitmap(cacheBitmap);

                view.setAlpha(alpha);
//            重新设置透明度
                view.destroyDrawingCache();
//            删除所获取到的缓存图片
                view.setWillNotCacheDrawing(willNotCache);
//            恢复View的状态
                view.setDrawingCacheBackgroundColor(color);
//            恢复View的状态
            }
        }
        return ret;
    }
}
