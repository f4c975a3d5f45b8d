/*
 * Lets the user dismiss the screen by dragging content to the right. onInterceptTouchEvent watches
 * touches headed for the children and takes the gesture once the finger has moved right by more
 * than the touch slop and more than it moved vertically. onTouchEvent then moves target() and, on
 * release, picks slideOut or springBack from the distance moved and the VelocityTracker speed.
 * slideOut sets mFinished, and from then on both methods swallow every touch, so the dismiss runs
 * once.
 */
package com.talsaza.yudoandroidapp.widget.view.music.screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Root of the lock-screen player. A drag to the right moves the view given to setMoveView along
 * with the finger; releasing it past a third of the width (or with a fast fling to the right)
 * slides it out and calls OnSlideToFinishListener.onSlideToFinish, otherwise it springs back.
 * Taps and vertical moves still reach the children.
 */
public class ScreenRelativeLayout extends RelativeLayout {

    /**
     * Duration in ms of both the slide-out and the spring-back animation.
     */
    private static final long ANIM_TIME = 200;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private View mMoveView;
    private OnSlideToFinishListener mSlideListener;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /**
     * Set by slideOut; nothing in this class clears it.
     */
    private boolean mFinished;

    public ScreenRelativeLayout(Context context) {
        this(context, null);
    }

    public ScreenRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Eight times the system minimum, so a short drag dismisses only with a clearly fast
        // fling.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    /**
     * The view that follows the finger. Without one the whole layout content is moved.
     */
    public void setMoveView(View moveView) {
        this.mMoveView = moveView;
    }

    public void setSlideListener(OnSlideToFinishListener slideListener) {
        this.mSlideListener = slideListener;
    }

    private View target() {
        return mMoveView != null ? mMoveView : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mFinished) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady even when the layout itself is the one being
                // translated, unlike local event coordinates.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = Math.abs(ev.getRawY() - mDownY);
                // Only a rightward move that is more horizontal than vertical takes the gesture;
                // other moves stay with the children.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    // Starts from the current finger position so the view does not jump.
                    mDownX = ev.getRawX() - target().getTranslationX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFinished) {
            return true;
        }
        if (mVelocityTracker == null) {
            // Obtained once per gesture and recycled on up or cancel.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownX;
                // This path runs when the layout itself got the down event, so the slop test is
                // made here instead of in onInterceptTouchEvent.
                if (!mDragging && dx > mTouchSlop && dx > Math.abs(event.getRawY() - mDownY)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Only rightward moves: the view never goes left of its place.
                    target().setTranslationX(Math.max(0, dx));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Units of 1000 give the velocity in px per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                releaseVelocityTracker();
                if (mDragging) {
                    mDragging = false;
                    float moved = target().getTranslationX();
                    // Example: on a 1080 px wide layout, a release past 360 px dismisses, and so
                    // does any rightward offset flung faster than mMinFlingVelocity.
                    if (moved > getWidth() / 3f || (moved > 0 && velocityX > mMinFlingVelocity)) {
                        slideOut();
                    } else {
                        springBack();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                if (mDragging) {
                    mDragging = false;
                    springBack();
                }
                return true;
            default:
                return true;
        }
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void springBack() {
        // A view's property animator keeps its listener across animations, so clearing it stops a
        // spring back from calling onSlideToFinish.
        target().animate().translationX(0).setDuration(ANIM_TIME).setListener(null).start();
    }

    private void slideOut() {
        // Set before the animation, so touches during the slide are ignored.
        mFinished = true;
        target().animate().translationX(getWidth()).setDuration(ANIM_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mSlideListener != null) {
                            // Called only after the view has slid fully out.
                            mSlideListener.onSlideToFinish();
                        }
                    }
                }).start();
    }

    public interface OnSlideToFinishListener {
        void onSlideToFinish();
    }
}
