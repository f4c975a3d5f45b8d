/*
 * Shows a two-button confirmation dialog whose title text is given when it is constructed. Each
 * button first dismisses the dialog and then calls its matching optional listener, which is read
 * at click time. Touches outside the dialog do not close it.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;

public class LogoutDialog extends BaseDialog {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    private Context mContext;
    private String mTitle;

    public LogoutDialog(Context context,String title) {
        super(context, R.style.setting_logout_dialog_style);
        this.mContext=context;
        // The title is only stored here. initView writes it into the TextView when the view is
        // initialised, and a null title leaves the view empty.
        this.mTitle=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(false);
        initView();
    }

    protected void initView(){
        tvDialogTitle.setText(mTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_logout_dialog;
    }

    @Override
    protected float getWidthPercent() {
        return 0.8f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.16f;
    }

    @OnClick(R.id.tv_logout_cancel)
    public void onTvLogoutCancelClicked() {
        // Dismissing comes before the callback, so the listener runs with the dialog already
        // closed.
        dismiss();
        if (cancelOnclickListener!=null){
            cancelOnclickListener.onCancelClick();
        }
    }

    @OnClick(R.id.tv_logout_confirm)
    public void onTvLogoutConfirmClicked() {
        // The confirm callback carries no data; like cancel, it runs only after the dialog has
        // been dismissed.
        dismiss();
        if (confirmOnclickListener!=null){
            confirmOnclickListener.onConfirmlick();
        }

    }

    /**
     * These fields are public and can be set directly or through the setters; null means that
     * click only dismisses.
     */
    public OnCancelOnclickListener cancelOnclickListener;
    public OnConfirmOnclickListener confirmOnclickListener;
    public interface OnCancelOnclickListener {
        /**
         * 取消按钮点击事件
         */
        public void onCancelClick();
    }
    public interface OnConfirmOnclickListener {
        /**
         * 确定按钮点击事件
         */
        public void onConfirmlick();
    }

    public void setCancelOnclickListener(OnCancelOnclickListener onCancelOnclickListener) {
        this.cancelOnclickListener = onCancelOnclickListener;
    }

    public void setConfirmOnclickListener(OnConfirmOnclickListener onConfirmOnclickListener) {
        this.confirmOnclickListener = onConfirmOnclickListener;
    }


}
