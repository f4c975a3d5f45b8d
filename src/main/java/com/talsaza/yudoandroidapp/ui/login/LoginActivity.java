/*
 * Login screen. It restores the last phone number and any remembered password from local secure
 * storage, and forwards input checks and the login request to LoginPresenter. It then navigates,
 * on the presenter's callbacks, to home or to new-device verification. Saved passwords are keyed
 * by the phone number itself, and the marker "no_pwd_pwd_no" means no password is kept. The
 * password field's text watcher calls mPresenter, so the presenter created in initView must exist
 * before initData puts text into that field.
 */
package com.talsaza.yudoandroidapp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.login.forgetpwd.ForgetPwdActivity;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.ui.login.newdevice.NewDeviceVerifyActivity;
import com.talsaza.yudoandroidapp.ui.register.RegisterActivity;
import com.talsaza.yudoandroidapp.util.ViewTouchUtil;

/**
 * Description:登录页
 */

public class LoginActivity extends BaseActivity implements LoginContract.View {
    /**
     * Request code whose result onActivityResult reads under the "phone_result" extra.
     */
    public static final int REQ_CODE_TO_FORGET_PWD = 2;
    /**
     * Used both as the shared-preferences file name and as the key that stores the
     * remember-password choice.
     */
    public static final String REMEMBER_PWD_LOGIN = "remember_pwd_login";
    /**
     * Intent extra. When it is true, initData unticks remember-password and overwrites the stored
     * password with the marker.
     */
    public static final String INTENT_DATA_FORCE_LOGIN = "force_login";

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.cb_login_show_pwd)
    CheckBox cbLoginShowPwd;
    @BindView(R.id.tv_login_go_register)
    TextView tvLoginGoRegister;
    @BindView(R.id.cb_login_remember_pwd)
    CheckBox cbLoginRememberPwd;
    @BindView(R.id.tv_login_error_remind)
    TextView tvLoginErrorRemind;

    public static final int REQ_CODE_TO_REGISTER = 1;

    private LoginContract.Presenter mPresenter;
    private boolean isForceLogout = false;
    /**
     * Lets the first focus event pass without validation, so no error text shows when a field
     * first gains focus.
     */
    private boolean firstHasFocus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new LoginPresenter(this, mNetRepository, mLocalRepository);
        mPresenter.initialize();

        // Enlarges the tap area of the small register link beyond its drawn bounds.
        ViewTouchUtil.expandViewTouchDelegate(tvLoginGoRegister, 10, 10, 5, 5);
    }

    @Override
    protected void initData() {
        String phone = mLocalRepository.getSecurityString("mobile", this);
        isForceLogout = getIntent().getBooleanExtra(LoginActivity.INTENT_DATA_FORCE_LOGIN, false);
        // Defaults to true when the user has never changed the checkbox.
        boolean isRememberPwd = mLocalRepository.getSp(REMEMBER_PWD_LOGIN).getBoolean(REMEMBER_PWD_LOGIN, true);
        etLoginPhone.setText(phone);
        if (!TextUtils.isEmpty(phone)) {
            etLoginPhone.setSelection(phone.length());
            // The password is looked up with the phone number as its key.
            String pwd = mLocalRepository.getSecurityString(phone, this);
            // The password is restored only if something real is stored and this is not a forced
            // logout.
            if (!TextUtils.isEmpty(pwd) && !pwd.equals("no_pwd_pwd_no") && !isForceLogout) {
                etLoginPwd.setText(pwd);
                cbLoginRememberPwd.setChecked(true);
            }
            // This overrides the tick set just above, so the box always ends up matching the
            // stored preference, even when a password was restored.
            cbLoginRememberPwd.setChecked(isRememberPwd);
        }
        if (isForceLogout) {
            cbLoginRememberPwd.setChecked(false);
            // Replaces the saved password with the marker so a later launch will not refill it.
            mLocalRepository.putSecurityString(phone, "no_pwd_pwd_no", this);
        }
    }


    @OnClick({R.id.tv_login_forget_pwd, R.id.tv_login_go_register, R.id.btn_login_login, R.id.cb_login_show_pwd, R.id.cb_login_remember_pwd, R.id.tv_login_remember_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget_pwd:
                // Passes the typed phone and the source tag "login" along with the request code.
                ForgetPwdActivity.startSelf(this, etLoginPhone.getText().toString().trim(), "login", REQ_CODE_TO_FORGET_PWD);
                break;
            case R.id.tv_login_go_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQ_CODE_TO_REGISTER);
                break;
            case R.id.btn_login_login:
                mPresenter.login(etLoginPhone.getText().toString().trim(), etLoginPwd.getText().toString().trim(), cbLoginRememberPwd.isChecked());
                break;
            case R.id.cb_login_show_pwd:
                // A checked box shows the password as plain text; an unchecked box masks it.
                etLoginPwd.setTransformationMethod(cbLoginShowPwd.isChecked() ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_login_remember_pwd:
                // Toggles the checkbox, then falls through so the new state is persisted just as
                // if the box itself had been clicked.
                cbLoginRememberPwd.performClick();
                // falls through to save the new checkbox state
            case R.id.cb_login_remember_pwd:
                mLocalRepository.getSp(REMEMBER_PWD_LOGIN).put(REMEMBER_PWD_LOGIN, cbLoginRememberPwd.isChecked());
                break;
        }
    }

    @OnTextChanged(value = R.id.et_login_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextAfterChanged(Editable s) {
        // Fires on every password change, including the setText calls in initData and
        // onActivityResult.
        mPresenter.checkInputInfo(etLoginPhone.getText().toString().trim(), s.toString().trim());
    }

    @OnFocusChange({R.id.et_login_phone, R.id.et_login_pwd})
    public void onFocusChanged(View v, boolean hasFocus) {
        // The very first focus event only clears the flag; every later focus change on either
        // field revalidates both fields.
        if (firstHasFocus) {
            firstHasFocus = false;
        } else {
            mPresenter.checkInputInfo(etLoginPhone.getText().toString().trim(), etLoginPwd.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TO_REGISTER:
                    // The register screen returns the new phone number under "phone".
                    String mobile = data.getStringExtra("phone");
                    etLoginPhone.setText(mobile);
                    break;
                case REQ_CODE_TO_FORGET_PWD:
                    mobile = data.getStringExtra("phone_result");
                    etLoginPhone.setText(mobile);
                    // The phone returned by forget-password also becomes the stored last phone
                    // number.
                    mLocalRepository.putSecurityString("mobile", mobile, this);
                    break;
            }
        } else {
            // Any non-OK result, from either screen, clears the password field. That also triggers
            // revalidation through the text watcher.
            etLoginPwd.setText("");
        }
    }

    @Override
    public void onPreCheckInputSuccess(int remindStringId) {
        // Zero means every check passed, so the error text is cleared.
        if (remindStringId != 0) {
            tvLoginErrorRemind.setText(remindStringId);
        } else {
            tvLoginErrorRemind.setText("");
        }
    }

    @Override
    public void onPreLoginToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Records the logged-in phone in the user model and in the "user_phone" preferences. The
        // activity then finishes so Back does not return to login.
        UserManager.getInstance().getUserModel().setMobile(etLoginPhone.getText().toString().trim());
        mLocalRepository.getSp("user_phone").put("login_user_phone", etLoginPhone.getText().toString().trim());
        finish();
    }

    @Override
    public void onPreLoginToNewDeviceVerify(LoginRespModel model) {
        // Hands the typed phone and password, together with the server's model, to the
        // verification screen.
        NewDeviceVerifyActivity.startSelf(this, etLoginPhone.getText().toString().trim(), etLoginPwd.getText().toString().trim(), model);
    }

    public static void startSelf(Activity activity, boolean needClearTask, boolean forceLogin) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(INTENT_DATA_FORCE_LOGIN, forceLogin);
        if (needClearTask) {
            // Clears the existing back stack so login becomes the only screen in the new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }
}
