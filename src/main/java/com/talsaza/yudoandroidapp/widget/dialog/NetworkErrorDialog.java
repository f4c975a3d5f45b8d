/*
 * Shows a network-error dialog at 80% of the window's width and height, with a cancel button and a
 * retry image. The constructor casts the context to an Activity, and that activity's type sets the
 * behaviour. In HomeActivity the cancel button is hidden and the back key is ignored. Anywhere
 * else, back dismisses the dialog and finishes the activity, and cancel does the same unless the
 * host is LoginActivity. Retry notifies the optional refresh listener and then dismisses.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;

/**
 * @ Description : 网络异常重连对话框
 */

public class NetworkErrorDialog extends BaseDialog {

    @BindView(R.id.btn_dialog_no_network_cancel)
    Button btnCancel;

    @BindView(R.id.iv_dialog_network_error_image)
    ImageView ivRetry;

    @BindView(R.id.tv_no_network)
    TextView tvNoNetwork;

    private Activity mActivity;

    private OnNetRefreshClickListener refreshClickListener;

    public NetworkErrorDialog(@NonNull Context context, OnNetRefreshClickListener refreshClickListener) {
        super(context, R.style.user_info_dialog_style);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        this.refreshClickListener = refreshClickListener;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        if (mActivity instanceof HomeActivity) {
            // INVISIBLE keeps the button's space in the layout, so on the home screen retry is the
            // only way out.
            btnCancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_network_error;
    }

    @Override
    protected float getWidthPercent() {
        return 0.8f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.8f;
    }

    @OnClick({R.id.btn_dialog_no_network_cancel,R.id.iv_dialog_network_error_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_no_network_cancel:
                dismiss();
                // Home and login screens stay open, and any other host activity is closed along
                // with the dialog.
                if (!(mActivity instanceof HomeActivity) && !(mActivity instanceof LoginActivity)) {
                    mActivity.finish();
                }
                break;
            case R.id.iv_dialog_network_error_image:
                // The constructor accepts a null listener, and then retry only dismisses.
                if (refreshClickListener != null) {
                    refreshClickListener.onRefreshClicked();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so in HomeActivity the back key leaves the dialog open.
        if (!(mActivity instanceof HomeActivity)) {
            dismiss();
            mActivity.finish();
        }
    }

    public interface OnNetRefreshClickListener {
        void onRefreshClicked();
    }
}
