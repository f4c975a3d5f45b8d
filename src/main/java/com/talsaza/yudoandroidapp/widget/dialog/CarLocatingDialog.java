/*
 * Shows a dialog, 72% of the screen wide and 34% high, in which a refresh icon spins without
 * stopping while the dialog is attached. initDialogView needs the bound views: it starts the
 * rotation and wires the confirm area. Each tap first dismisses the dialog and then hands the
 * click to the consumer given at construction. When the dialog leaves the window, the animator is
 * ended before the superclass handles the detach.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

public class CarLocatingDialog extends BaseDialog {
    @BindView(R.id.iv_dialog_locating_car_refresh)
    ImageView ivDialogLocatingCarRefresh;
    @BindView(R.id.ll_dialog_locating_car_confirm_bg)
    LinearLayout llDialogLocatingCarConfirmBg;

    private ObjectAnimator mRotateAnimator;
    /**
     * Subscriber for confirm clicks; it always sees a click after the dialog has already been
     * dismissed.
     */
    private Consumer<Object> mConfirmConsumer;

    public CarLocatingDialog(@NonNull Context context, int themeResId, Consumer<Object> consumer) {
        super(context, themeResId);
        this.mConfirmConsumer = consumer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_car_locating_bg;
    }

    @Override
    protected float getWidthPercent() {
        return 0.72f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.34f;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        initRotateAnimation();
        // doOnNext runs ahead of the subscriber, so dismiss() happens before mConfirmConsumer
        // receives the click.
        RxView.clicks(llDialogLocatingCarConfirmBg).doOnNext(o -> dismiss()).subscribe(mConfirmConsumer);
    }

    private void initRotateAnimation() {
        // The rotation stops at 359 rather than 360 degrees, so the frame where the loop wraps to
        // 0 does not show the same angle twice.
        mRotateAnimator = ObjectAnimator.ofFloat(ivDialogLocatingCarRefresh, "rotation", 0f, 359f);
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotateAnimator.setDuration(1500L);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // end() stops the infinite repeat, so the animator is not left driving a detached icon.
        mRotateAnimator.end();
        super.onDetachedFromWindow();
    }

}
