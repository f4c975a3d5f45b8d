/*
 * Screen that confirms a phone-number change by checking a code sent to the current number. The
 * new number arrives as an intent extra, and the current number comes from the logged-in user
 * model. The user requests a code for the current number, enters it and taps next. The presenter
 * checks the code against the current number, and on a match modifyPhone is called with the new
 * number. On success the new number is written to the user model, secure storage and shared
 * preferences, and a UserInfoBusEvent is posted before the screen closes.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.phone;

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
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoBusEvent;
import com.talsaza.yudoandroidapp.util.StringUtil;

/**
 * @ClassName: PhoneChangeActivity
 * @Description: 修改手机号
 */
public class PhoneChangeActivity
        extends BaseActivity
        implements PhoneChangeContract.View {

    /**
     * Created in initView, because onViewClicked and onFocusChanged both call into it.
     */
    PhoneChangePresenter mPresenter;

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.et_change_phone_ver_code)
    EditText etChangePhoneVerCode;
    @BindView(R.id.tv_change_phone_ver_code_time)
    TextView tvChangePhoneVerCodeTime;
    @BindView(R.id.ll_change_phone_get_code_bg)
    LinearLayout llChangePhoneGetCodeBg;
    @BindView(R.id.tv_change_phone_tips)
    TextView tvChangePhoneTips;
    @BindView(R.id.tv_phone_change_error_tips)
    TextView tvPhoneChangeErrorTips;

    private boolean mIsFirstFocus = true; // 用于标记光标第一次到达验证码输入框
    private String mMobile;
    /**
     * Number to switch to, read from the extra to_myphone_change_mobile; it is null if the extra
     * is absent.
     */
    private String mNewMobile;
    private String mNewMobileVercode;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.change_phone_tx_title));
        mPresenter = new PhoneChangePresenter(this, mNetRepository);
    }

    @Override
    protected void initData() {
        mNewMobile = getIntent().getStringExtra("to_myphone_change_mobile");
        mNewMobileVercode = getIntent().getStringExtra("to_myphone_change_vercode");
        mMobile = UserManager.getInstance().getUserModel().getMobile();
        // The tips text shows the current number as transformed by StringUtil.transPhone.
        String resultPhone = StringUtil.transPhone(mMobile);
        tvChangePhoneTips.setText(String.format(
                getString(R.string.change_phone_tx_tips),
                resultPhone));
    }

    @OnClick({R.id.ll_change_phone_get_code_bg,
            R.id.btn_phone_change_next,
            R.id.iv_base_title_back})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.ll_change_phone_get_code_bg:
                // In this screen the code is requested for the current number, not the new one.
                mPresenter.sendVerCode(mMobile);
                break;
            case R.id.btn_phone_change_next:
                // The code is trimmed so surrounding spaces don't fail the match; the result comes
                // back through onPreCheckPhoneMatched.
                mPresenter.checkMobileMatchCode(mMobile, etChangePhoneVerCode.getText().toString().trim());
                break;
            case R.id.iv_base_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerCodeCount(final int second) {
        tvChangePhoneVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
        tvChangePhoneVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
        tvChangePhoneVerCodeTime.setText(String.format(getString(R.string.register_tx_code_time), Integer.toString(second)));
        llChangePhoneGetCodeBg.setClickable(false);
    }

    @Override
    public void onVerCodeCountEnd() {
        tvChangePhoneVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
        tvChangePhoneVerCodeTime.setTextColor(getColorResource(R.color.yellow_70_e6bf8c));
        tvChangePhoneVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
        llChangePhoneGetCodeBg.setClickable(true);
    }

    @Override
    public void onPreSendCodeSuccess() {
        ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);
    }

    @OnFocusChange(R.id.et_change_phone_ver_code)
    public void onFocusChanged(final View view, final boolean hasFocus) {
        // The first focus event on the code field is skipped. Every later gain or loss of focus
        // asks the presenter to validate the new number and the entered code, and any message
        // comes back through onCheckParamInfoSuccess.
        if (mIsFirstFocus) {
            mIsFirstFocus = false;
        } else {
            mPresenter.checkParamInfo(mNewMobile, etChangePhoneVerCode.getText().toString().trim());
        }
    }

    @Override
    public void onPreModifyPhoneSuccess() {
        // The in-memory model, the secure string under "mobile" and the "login_user_phone"
        // preference all hold the new number before the UPDATE_MOBILE event is posted.
        UserManager.getInstance().getUserModel().setMobile(mNewMobile);
        mLocalRepository.putSecurityString("mobile", mNewMobile, this);
        mLocalRepository.getSp("user_phone").put("login_user_phone", mNewMobile);
        mBus.post(new UserInfoBusEvent(null, UserInfoBusEvent.EventType.UPDATE_MOBILE));
        finish();
    }

    @Override
    public void onPreCheckPhoneMatched(final Boolean isMatch) {
        // A mismatch only shows a toast, so the user can retry with another code without leaving.
        if (!isMatch) {
            ToastUtils.showShortToast(getString(R.string.change_phone_error_not_match));
        } else {
            mPresenter.modifyPhone(mNewMobile);
        }
    }

    @Override
    public void onCheckParamInfoSuccess(String errorRemind) {
        tvPhoneChangeErrorTips.setText(errorRemind);
    }
}
