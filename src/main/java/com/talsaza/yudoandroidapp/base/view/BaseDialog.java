/*
 * Base for the app's dialogs. The constructor inflates the subclass layout, binds it with
 * ButterKnife and sizes the window as fractions of the screen, with optional fixed-size and
 * gravity overrides. onCreate only hands off to initDialogView.
 */
package com.talsaza.yudoandroidapp.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {

    protected View mRootView;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // This runs from the constructor, so the subclass hooks it calls see subclass fields that
        // the subclass constructor has not yet initialised.
        this.initDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.initDialogView(savedInstanceState);
    }

    /**
     * 设置对话框
     * **/
    private void initDialog() {
        // The view is inflated with no parent, so the root's own layout size is ignored and the
        // window attributes below decide the size.
        mRootView = LayoutInflater.from(getContext()).inflate(this.getLayoutId(), null);
        getWindow().setContentView(mRootView);
        // Binding comes after setContentView so ButterKnife can find the views in the window.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen with getWidthPercent 0.8 gives 864 pixels; a
        // non-zero getWidth replaces this value below.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * this.getWidthPercent());
        params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * this.getHeightPercent());

        // Zero keeps the window's default gravity and vertical offset.
        if(this.getDialogGravity() != 0) {
            params.gravity = this.getDialogGravity();
            params.y = 0;
        }

        if(this.getWidth() != 0) {
            params.width = (int)this.getWidth();
        }

        if(this.getHeight() != 0) {
            params.height = (int)this.getHeight();
        }

        getWindow().setAttributes(params);
    }

    /**
     * 取得模块对话框布局Id
     * **/
    protected abstract @LayoutRes int getLayoutId();

    /**
     * 初始化相关View与操作
     * **/
    protected abstract void initDialogView(Bundle savedInstanceState);

    /**
     * 取得宽度的百分比
     * **/
    protected abstract float getWidthPercent();

    /**
     * 取得高度的百分比
     * **/
    protected abstract float getHeightPercent();

    /**
     * 如果需要直接设置宽度即在此处设置
     * **/
    protected float getWidth() {
        return 0;
    }

    /**
     * 如果需要直接设置高度即在此处设置
     * **/
    protected float getHeight() {
        return 0;
    }

    /**
     * 如果需要直接设置对话框位置即在此处设置
     * **/
    protected int getDialogGravity() {
        return 0;
    }
}
