/*
 * Screen for changing the login password: three password fields feed a presenter that checks their
 * format, verifies the old password with the server, and then submits the new one. Control goes
 * from the confirm click to verifyLoginPwd and then onVerifyLoginPwdSuccess. That callback either
 * calls modifyLoginPwd, which ends in onModifyLoginPwdSuccess, or calls preToLock, which ends in
 * onLocked. Focus changes rerun the format check and show its message in the error text view, and
 * each checkbox toggles whether its field shows plain text. The presenter is created in initData,
 * and every handler assumes it exists.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.login.forgetpwd.ForgetPwdActivity;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 修改登录密码
 *
 */
public class LoginPwdModifyActivity extends BaseActivity implements LoginPwdSetContract.View {

    /**
     * These view fields are filled in by the binding's constructor and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.et_modify_login_pwd_old_pwd)
    EditText etModifyLoginPwdOldPwd;
    @BindView(R.id.et_modify_login_pwd_new_pwd)
    EditText etModifyLoginPwdNewPwd;
    @BindView(R.id.et_modify_login_pwd_new_pwd_again)
    EditText etModifyLoginPwdNewPwdAgain;
    @BindView(R.id.cb_login_modify_show_pwd)
    CheckBox cbLoginModifyPwd;
    @BindView(R.id.cb_login_modify_show_new_pwd)
    CheckBox cbLoginModifyNewPwd;
    @BindView(R.id.cb_login_modify_show_new_pwd_again)
    CheckBox cbLoginModifyNewPwdAgain;
    @BindView(R.id.tv_login_pwd_error_remind)
    TextView tvLoginPwdErrorRemind;

    /**
     * Created in initData; the click, focus and result handlers all dereference it.
     */
    private LoginPwdSetPresenter mLoginPwdSetPresenter;
    /**
     * Read once when the activity object is constructed, so a user id that changes while this
     * screen is open is not picked up.
     */
    private String userId = UserManager.getInstance().getNevUserId();
    //过滤EditText的初次获取焦点事件
    private boolean mIsFirstFoucs = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd_modify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.modify_pwd));
    }

    @Override
    protected void initData() {
        // Passes this activity as the view; the presenter casts it to Context and Activity for
        // strings, encryption and posts to the UI thread.
        mLoginPwdSetPresenter = new LoginPwdSetPresenter(this, mNetRepository, mLocalRepository);
    }

    @OnClick(R.id.ll_base_title_left_arrow)
    public void onLlBaseTitleLeftArrowClicked() {
        finish();
    }

    @OnClick(R.id.btn_modify_login_pwd_confirm)
    public void onBtnModifyLoginPwdConfirmClicked() {
        // Sends the raw text, not trimmed as the focus check does, so surrounding spaces fail the
        // letters-and-digits pattern here. The presenter shows the check message and only contacts
        // the server when that message is empty.
        mLoginPwdSetPresenter.verifyLoginPwd(userId,
                etModifyLoginPwdOldPwd.getText().toString(),
                etModifyLoginPwdNewPwd.getText().toString(),
                etModifyLoginPwdNewPwdAgain.getText().toString());
    }

    @OnClick(R.id.tv_modify_login_pwd_forget_pwd)
    public void onForgetPwdClicked() {
        // Passes the stored mobile number, a fixed tag and 1 to the forgot-password screen, which
        // decides what they mean.
        ForgetPwdActivity.startSelf(this, UserManager.getInstance().getUserModel().getMobile(),
                "modifypwd", 1);
    }

    @OnFocusChange({R.id.et_modify_login_pwd_old_pwd, R.id.et_modify_login_pwd_new_pwd, R.id.et_modify_login_pwd_new_pwd_again})
    public void onFocusChanged(View v, boolean hasFocus) {
        // The first focus event on the screen, gained or lost on any of the three fields, is
        // skipped. Every later one, in either direction, reruns the check on the trimmed text and
        // replaces the error message, possibly with an empty one.
        if (mIsFirstFoucs) {
            mIsFirstFoucs = false;
        } else {
            mLoginPwdSetPresenter.checkParamInfo(etModifyLoginPwdOldPwd.getText().toString().trim(),
                    etModifyLoginPwdNewPwd.getText().toString().trim(),
                    etModifyLoginPwdNewPwdAgain.getText().toString().trim());
        }
    }

    @Override
    public void onModifyLoginPwdSuccess(boolean isSuccess) {
        // On false nothing is shown here and the screen stays open.
        if (isSuccess) {
            ToastUtils.showShortToast(getString(R.string.set_success));
            finish();
        }
    }

    @Override
    public void onVerifyLoginPwdSuccess(boolean isSuccess) {
        if (isSuccess) {
            // The new-password field is read again at this point, so text edited while the
            // verification request was pending is what gets submitted.
            mLoginPwdSetPresenter.modifyLoginPwd(userId, etModifyLoginPwdNewPwd.getText().toString());
        } else {
            //错误锁定和提醒逻辑
            mLoginPwdSetPresenter.preToLock();
        }
    }

    @Override
    public void onCheckParamInfoSuccess(String errorInfo) {
        // An empty string clears any earlier message.
        tvLoginPwdErrorRemind.setText(errorInfo);
    }

    @Override
    public void onLocked(int errorCount) {
        // errorCount is the count before this failure. So count 2 (or more, after a failed time
        // request) is the third failure, which locks and shows the dialog. Counts 0 and 1 show toasts with 2 and 1 tries left.
        if ((errorCount + 1) >= 3) {
            String title = String.format(getString(R.string.input_old_pwd_error_please_try_again_later), "10");
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, title);
            confirmDialog.setCancelGone();
            confirmDialog.show();
            // Confirming closes the screen. Unless the presenter's time request failed, the lock
            // has already been stored before this callback runs.
            confirmDialog.setConfirmAction(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    LoginPwdModifyActivity.this.finish();
                }
            });
        } else {
            String errorToast = String.format(getString(R.string.input_old_pwd_error_try_again_left_count),
                    String.valueOf(2 - errorCount));
            ToastUtils.showShortToast(errorToast);
        }
    }

    @OnClick(R.id.cb_login_modify_show_pwd)
    public void onCbLoginModifyShowPwdClicked() {
        // A CheckBox toggles its checked state before its click listener runs, so isChecked is
        // already the new state: checked shows plain text and unchecked masks it.
        etModifyLoginPwdOldPwd.setTransformationMethod(cbLoginModifyPwd.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @OnClick(R.id.cb_login_modify_show_new_pwd)
    public void onCbLoginModifyShowNewPwdClicked() {
        // Same toggle as for the old password, applied to the new-password field.
        etModifyLoginPwdNewPwd.setTransformationMethod(cbLoginModifyNewPwd.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @OnClick(R.id.cb_login_modify_show_new_pwd_again)
    public void onCbLoginModifyShowNewPwdAgainClicked() {
        // Same toggle, applied to the repeated new-password field.
        etModifyLoginPwdNewPwdAgain.setTransformationMethod(cbLoginModifyNewPwdAgain.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }
}
