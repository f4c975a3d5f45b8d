/*
 * Drives the phone-number registration screen. It reads the phone, verification code, password and
 * repeated password fields and hands them to a RegisterContract.Presenter, which validates them,
 * sends the code and registers the user, then renders the presenter's callbacks. The presenter is
 * created in initData with the repository inherited from BaseActivity. It calls back into this
 * activity for error text, the resend countdown and the final result. Focus changes and edits to
 * the repeated password re-run validation as the user types, and the register button runs the same
 * checks before any network call. On success the screen closes and returns the entered phone to
 * its caller.
 */
package com.talsaza.yudoandroidapp.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.login.terms.TermsActivity;
import com.talsaza.yudoandroidapp.util.ViewTouchUtil;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    /**
     * Created in initData, and every click, focus and text callback below dereferences it.
     */
    private RegisterContract.Presenter mPresenter;
    /**
     * Lets onFocusChange skip exactly one event: the first focus change after creation runs no
     * validation, and each later one does.
     */
    private boolean firstHasFocus = true;
    /**
     * Extra key under which onPreRegisterSuccess returns the trimmed phone number in the result
     * Intent.
     */
    public static final String PHONE_RESULT_KEY = "phone";

    @BindView(R.id.ll_register_get_code_bg)
    LinearLayout llRegisterGetCodeBg;
    @BindView(R.id.tv_register_ver_code_time)
    TextView tvRegisterVerCodeTime;
    @BindView(R.id.cb_register_agree_terms)
    CheckBox cbRegisterAgreeTerms;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.btn_register_register)
    Button btnRegisterRegister;

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_ver_code)
    EditText etRegisterVerCode;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_repeat_pwd)
    EditText etRegisterRepeatPwd;
    @BindView(R.id.tv_register_error_remind)
    TextView tvRegisterErrorRemind;

    @BindView(R.id.cb_register_show_pwd)
    CheckBox cbRegisterShowPwd;
    @BindView(R.id.cb_register_show_repeat_pwd)
    CheckBox cbRegisterShowRepeatPwd;

    @BindView(R.id.tv_register_terms)
    TextView tvRegisterTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.register_tx_title));

        // Enlarges the touch region of the phone, password, code and terms views through
        // ViewTouchUtil, so taps just outside each view still reach it.
        ViewTouchUtil.expandViewTouchDelegate(etRegisterPhone, 15,
                15, 5, 5);
        ViewTouchUtil.expandViewTouchDelegate(etRegisterPwd, 15,
                15, 5, 5);
        ViewTouchUtil.expandViewTouchDelegate(etRegisterVerCode, 15,
                15, 5, 5);
        ViewTouchUtil.expandViewTouchDelegate(tvRegisterTerms, 20,
                20, 5, 5);
    }

    @Override
    protected void initData() {
        // The presenter keeps this activity as its view and casts it to Context and Activity for
        // dialogs, encryption and the countdown, so the view passed here must be an Activity.
        mPresenter = new RegisterPresenter(this, mNetRepository);
    }

    @OnClick({R.id.btn_register_register, R.id.iv_base_title_back_image, R.id.tv_register_go_login
            , R.id.ll_register_get_code_bg, R.id.cb_register_agree_terms, R.id.cb_register_show_pwd
            , R.id.cb_register_show_repeat_pwd, R.id.tv_register_terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_register: {
                // The terms box is checked here as well as gating clickability, so with the box
                // unchecked a tap only shows a toast and nothing is sent.
                if (!cbRegisterAgreeTerms.isChecked()) {
                    ToastUtils.showShortToast(R.string.register_error_agree_terms);
                    return;
                }
                // All four values are trimmed before the presenter sees them, so leading and
                // trailing spaces in a password are dropped from both validation and the request.
                mPresenter.register(etRegisterPhone.getText().toString().trim()
                        , etRegisterVerCode.getText().toString().trim()
                        , etRegisterPwd.getText().toString().trim()
                        , etRegisterRepeatPwd.getText().toString().trim());
                break;
            }
            case R.id.cb_register_agree_terms: {
                // Ties the register button's look and clickability to the checkbox after each tap;
                // for example, unchecking swaps in the disabled drawable and stops clicks.
                btnRegisterRegister.setBackgroundResource(cbRegisterAgreeTerms.isChecked()
                        ? R.drawable.selector_register_btn_register_bg
                        : R.drawable.shape_register_btn_register_bg_disable);
                btnRegisterRegister.setClickable(cbRegisterAgreeTerms.isChecked());
                break;
            }
            case R.id.cb_register_show_pwd: {
                // Checked shows the password as plain text and unchecked masks it again; the
                // repeat field has its own box, handled the same way.
                etRegisterPwd.setTransformationMethod(cbRegisterShowPwd.isChecked()
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            }
            case R.id.cb_register_show_repeat_pwd: {
                etRegisterRepeatPwd.setTransformationMethod(cbRegisterShowRepeatPwd.isChecked()
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            }
            case R.id.ll_register_get_code_bg:
                // Only the phone is needed to request a code; the presenter validates it first and
                // starts the countdown once the server answers.
                mPresenter.sendVerCode(etRegisterPhone.getText().toString().trim());
                break;
            case R.id.iv_base_title_back_image:
            case R.id.tv_register_go_login: {
                // Leaving through the back image or the login link finishes without setting a
                // result.
                finish();
                break;
            }
            case R.id.tv_register_terms: {
                startActivity(new Intent(this, TermsActivity.class));
                break;
            }
            default:
                break;
        }
    }

    @OnFocusChange({R.id.et_register_phone, R.id.et_register_ver_code, R.id.et_register_pwd
            , R.id.et_register_repeat_pwd})
    public void onFocusChange(View v, boolean hasFocus) {
        if (firstHasFocus) {
            firstHasFocus = false;
        } else {
            // The handler fires on both gaining and losing focus, so moving from one field to
            // another normally runs the full check twice with the same values.
            mPresenter.checkInputInfo(etRegisterPhone.getText().toString().trim()
                    , etRegisterVerCode.getText().toString().trim()
                    , etRegisterPwd.getText().toString().trim()
                    , etRegisterRepeatPwd.getText().toString().trim());
        }
    }

    @OnTextChanged(value = R.id.et_register_repeat_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextAfterChanged(Editable editable) {
        // Runs after every edit of the repeat field, reading that field's text from the editable,
        // so the mismatch message appears or clears as the user types.
        mPresenter.checkInputInfo(etRegisterPhone.getText().toString().trim()
                , etRegisterVerCode.getText().toString().trim()
                , etRegisterPwd.getText().toString().trim()
                , editable.toString().trim());
    }

    @Override
    public void onVerCodeCount(int second) {
        // Called once per tick of the presenter's countdown on the main thread; for example, 42 is
        // formatted into register_tx_code_time, and the code button is made unclickable so no
        // second request can start mid-count.
        llRegisterGetCodeBg.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
        tvRegisterVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
        tvRegisterVerCodeTime.setText(String.format(getString(R.string.register_tx_code_time), Integer.toString(second)));
        llRegisterGetCodeBg.setClickable(false);
    }

    @Override
    public void onVerCodeCountEnd() {
        // Restores the code button's normal look, label and clickability once the countdown
        // completes.
        llRegisterGetCodeBg.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
        tvRegisterVerCodeTime.setTextColor(getColorResource(R.color.yellow_e6bf8c));
        tvRegisterVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
        llRegisterGetCodeBg.setClickable(true);
    }

    @Override
    public void onPreRegisterSuccess() {
        Intent intent = new Intent();
        // The caller receives RESULT_OK and can read the registered phone under PHONE_RESULT_KEY;
        // this screen then closes.
        intent.putExtra(PHONE_RESULT_KEY, etRegisterPhone.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCheckInputInfoSuccess(int remindStringId) {
        // Zero is the presenter's value for "all checks passed" and clears the reminder line; any
        // other value is a string resource id, shown as the error.
        if (remindStringId != 0) {
            tvRegisterErrorRemind.setText(remindStringId);
        } else {
            tvRegisterErrorRemind.setText("");
        }
    }
}
