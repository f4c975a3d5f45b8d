/*
 * Collects a phone number, an SMS code and a new password typed twice, passes them to
 * ForgetPwdPresenter, and shows the presenter's callbacks in the views. The "from" extra picks the
 * mode. When it equals "login", the phone field is editable and is re-read before each presenter
 * call. Otherwise the intent's number is shown through StringUtil.transPhone in a disabled field,
 * and the intent value itself is what gets sent. Validation messages go to a single tips label,
 * and countdown ticks lock the get-code button. On success the phone is returned to the caller as
 * a RESULT_OK extra.
 */
package com.talsaza.yudoandroidapp.ui.login.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.ActivityManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.LoginPwdModifyActivity;
import com.talsaza.yudoandroidapp.util.StringUtil;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.et_forget_pwd_phone)
    EditText etForgetPwdPhone;
    @BindView(R.id.et_forget_pwd_ver_code)
    EditText etForgetPwdVerCode;
    @BindView(R.id.tv_forget_pwd_ver_code_time)
    TextView tvForgetPwdVerCodeTime;
    @BindView(R.id.ll_forget_pwd_get_code_bg)
    LinearLayout llForgetPwdGetCodeBg;
    @BindView(R.id.et_forget_pwd_new_pwd)
    EditText etForgetPwdNewPwd;
    @BindView(R.id.et_forget_pwd_again)
    EditText etForgetPwdAgain;
    @BindView(R.id.tv_forget_pwd_error_tips)
    TextView tvForgetPwdErrorTips;

    /**
     * Created in initView; every click and focus handler below dereferences it.
     */
    private ForgetPwdPresenter mPresenter;

    //首次获取焦点时不做参数校验
    private boolean mIsFirstFocus = true;
    /**
     * Starts as the "mobile" extra. It is overwritten from the phone field only in "login" mode,
     * so in the other mode the presenter gets the intent value rather than the displayed text.
     */
    private String mPhone;
    private String mFrom; //来源界面, "login" 表示从登录界面进入

    private static final String INTENT_KEY_FROM = "from";
    /**
     * Read back in initView; startSelf sets it together with the "from" extra.
     */
    public static final String INTENT_KEY_MOBILE = "mobile";

    /**
     * Extra in the RESULT_OK intent that carries the phone whose password was reset.
     */
    public static final String PHONE_RESULT_KEY = "phone_result";

    /**
     * Opens the screen for a result, so the caller receives PHONE_RESULT_KEY after a successful
     * reset. If intentFrom is "login" the phone is editable; any other value locks it.
     */
    public static void startSelf(Activity from, String mobile, String intentFrom, int requestCode) {
        Intent intent = new Intent(from, ForgetPwdActivity.class);
        intent.putExtra(INTENT_KEY_MOBILE, mobile);
        intent.putExtra(INTENT_KEY_FROM, intentFrom);

        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter gets this activity as its view and casts it to Context and Activity, so it
        // only works with an Activity view.
        mPresenter = new ForgetPwdPresenter(this, mNetRepository);

        tvBaseTitleTitle.setText(getString(R.string.forget_pwd_tx_title));

        mPhone = getIntent().getStringExtra(ForgetPwdActivity.INTENT_KEY_MOBILE);
        mFrom = getIntent().getStringExtra(INTENT_KEY_FROM);

        // mFrom is compared with equals here and in the handlers, so the "from" extra must be set,
        // as startSelf does.
        if (!mFrom.equals("login")) {
            String transPhone = StringUtil.transPhone(mPhone);
            etForgetPwdPhone.setText(transPhone);
            etForgetPwdPhone.setEnabled(false);
        } else {
            etForgetPwdPhone.setText(mPhone);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_base_title_left, R.id.btn_forget_pwd_confirm, R.id.ll_forget_pwd_get_code_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_left:
                finish();
                break;
            case R.id.ll_forget_pwd_get_code_bg:
                // The user may have edited the number, so take the current trimmed text before
                // requesting a code.
                if (mFrom.equals("login")) {
                    mPhone = etForgetPwdPhone.getText().toString().trim();
                }
                mPresenter.sendVerCode(mPhone, 2);
                break;
            case R.id.btn_forget_pwd_confirm:
                if (mFrom.equals("login")) {
                    mPhone = etForgetPwdPhone.getText().toString().trim();
                }
                // The presenter validates all four values and only calls the server if every check
                // passes.
                mPresenter.updateNewPwd(mPhone, etForgetPwdVerCode.getText().toString().trim(), etForgetPwdNewPwd.getText().toString().trim(), etForgetPwdAgain.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @OnFocusChange({R.id.et_forget_pwd_phone, R.id.et_forget_pwd_ver_code, R.id.et_forget_pwd_new_pwd, R.id.et_forget_pwd_again})
    public void onFocusChanged(View view, boolean hasFocus) {
        // The first focus event after start is skipped, so the tips label is not filled before
        // anything is typed. Every later event, whether gaining or losing focus and on any of the
        // four fields, revalidates all of them.
        if (mIsFirstFocus) {
            mIsFirstFocus = false;
        } else {
            if (mFrom.equals("login")) {
                mPhone = etForgetPwdPhone.getText().toString().trim();
            }
            mPresenter.checkParamInfo(mPhone, etForgetPwdVerCode.getText().toString().trim(), etForgetPwdNewPwd.getText().toString().trim(), etForgetPwdAgain.getText().toString().trim());
        }
    }

    @Override
    public void onUpdateNewPwdSuccess(boolean isSuccess) {
        // On false nothing happens here, so the screen stays open for another try.
        if (isSuccess) {
            ToastUtils.showShortToast(R.string.set_success);

            if (!mFrom.equals("login")) {
                //如果是从安全设置界面过来的,请在修改成功后,关闭登录密码修改安全验证的界面
                ActivityManager.getInstance().popClass(LoginPwdModifyActivity.class);
            }
            // In "login" mode this is the typed number; otherwise it is the original intent value.
            Intent intent = new Intent();
            intent.putExtra(PHONE_RESULT_KEY, mPhone);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Called once a second with 59 down to 1. The button is greyed and made unclickable so no
     * second code can be requested during the countdown. For example, 42 is formatted into
     * register_tx_code_time.
     */
    @Override
    public void onVerCodeCount(int second) {
        llForgetPwdGetCodeBg.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
        tvForgetPwdVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
        tvForgetPwdVerCodeTime.setText(String.format(getString(R.string.register_tx_code_time), Integer.toString(second)));
        llForgetPwdGetCodeBg.setClickable(false);
    }

    /**
     * Restores the normal background, colour and text, and makes the button clickable again.
     */
    @Override
    public void onVerCodeCountEnd() {
        llForgetPwdGetCodeBg.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
        tvForgetPwdVerCodeTime.setTextColor(getColorResource(R.color.yellow_e6bf8c));
        tvForgetPwdVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
        llForgetPwdGetCodeBg.setClickable(true);
    }

    @Override
    public void onCheckParamInfoSuccess(String errorReminds) {
        // An empty string clears the label, which happens whenever every check passes.
        tvForgetPwdErrorTips.setText(errorReminds);
    }
}
