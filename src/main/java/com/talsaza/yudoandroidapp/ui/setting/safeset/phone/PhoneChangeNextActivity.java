/*
 * Drives the screen where the user enters a new mobile number and a verification code: focus
 * changes and taps are handed to a PhoneChangePresenter, which reports validation messages,
 * countdown ticks and the server's match result back through the PhoneChangeContract.View
 * callbacks. A confirmed match opens PhoneChangeActivity with the entered number. The screen
 * closes itself when an UPDATE_MOBILE user-info event arrives on the bus. initView creates the
 * presenter and registers on the bus, and onDestroy unregisters.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.phone;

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
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoBusEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 安全中心——修改手机——验证手机
 */
public class PhoneChangeNextActivity extends BaseActivity implements PhoneChangeContract.View {

    @BindView(R.id.et_phone_change_next_phone)
    EditText etPhoneChangeNextPhone;
    @BindView(R.id.et_phone_change_next_ver_code)
    EditText etPhoneChangeNextVerCode;
    @BindView(R.id.tv_phone_change_next_ver_code_time)
    TextView tvPhoneChangeNextVerCodeTime;
    @BindView(R.id.ll_phone_change_next_get_code_bg)
    LinearLayout llPhoneChangeNextGetCodeBg;
    @BindView(R.id.tv_phone_change_next_error_tips)
    TextView tvPhoneChangeNextErrorTips;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    /**
     * Set to false by the very first focus event, which is ignored without validating; every later
     * focus change on either field validates both fields.
     */
    private boolean mIsFirstFocus = true;
    PhoneChangePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without it onReceiveUpdateMobileBusEvent never
        // runs and the screen stays open after the number has changed.
        mBus.register(this);
        tvBaseTitleTitle.setText(getString(R.string.change_phone_tx_title));
        // mNetRepository comes from BaseActivity; the presenter casts this view to Activity and
        // Context, so it must be built with this activity.
        mPresenter = new PhoneChangePresenter(this, mNetRepository);
    }

    @OnFocusChange({R.id.et_phone_change_next_phone, R.id.et_phone_change_next_ver_code})
    public void onFocusChanged(View view, boolean isFocus) {
        if (mIsFirstFocus) {
            mIsFirstFocus = false;
            return;
        }
        // Two values make checkParamInfo check the phone and then the code; the first failing
        // rule's message, or an empty string, replaces the error tip text.
        mPresenter.checkParamInfo(etPhoneChangeNextPhone.getText().toString().trim(),
                etPhoneChangeNextVerCode.getText().toString().trim());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.finish, R.id.btn_phone_change_next_register, R.id.ll_phone_change_next_get_code_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.btn_phone_change_next_register:
                // Both fields are validated first, and the server is asked only when they pass;
                // the answer comes back through onPreCheckPhoneMatched.
                mPresenter.checkMobileMatchCode(etPhoneChangeNextPhone.getText().toString().trim(),
                        etPhoneChangeNextVerCode.getText().toString().trim());
                break;
            case R.id.ll_phone_change_next_get_code_bg:
                // Only the phone is validated here; after a successful send the presenter keeps
                // the returned serial number and starts the countdown that calls onVerCodeCount.
                mPresenter.sendVerCodeNeedVerify(etPhoneChangeNextPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerCodeCount(int number) {
        tvPhoneChangeNextVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
        tvPhoneChangeNextVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
        tvPhoneChangeNextVerCodeTime.setText(String.format(getString(R.string.register_tx_code_time),
                Integer.toString(number)));
        // Disabling the container while the countdown runs prevents a second send request until
        // onVerCodeCountEnd enables it again.
        llPhoneChangeNextGetCodeBg.setClickable(false);
    }

    @Override
    public void onVerCodeCountEnd() {
        tvPhoneChangeNextVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
        tvPhoneChangeNextVerCodeTime.setTextColor(getColorResource(R.color.yellow_70_e6bf8c));
        tvPhoneChangeNextVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
        llPhoneChangeNextGetCodeBg.setClickable(true);
    }

    @Override
    public void onPreSendCodeSuccess() {
        ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);
    }

    @Override
    public void onPreModifyPhoneSuccess() {

    }

    @Override
    public void onPreCheckPhoneMatched(Boolean isMatch) {
        // A false answer only shows a toast and keeps the user on this screen.
        if (!isMatch) {
            ToastUtils.showShortToast(getString(R.string.change_phone_error_not_match));
        } else {
            String newPhoneNum = etPhoneChangeNextPhone.getText().toString().trim();
            Intent intent = new Intent(this, PhoneChangeActivity.class);
            // The new number travels under this key, so the receiving screen must read the same
            // key.
            intent.putExtra("to_myphone_change_mobile", newPhoneNum);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckParamInfoSuccess(String errorRemind) {
        // Receives an empty string when validation passes, which clears any earlier tip.
        tvPhoneChangeNextErrorTips.setText(errorRemind);
    }

    @Subscribe
    public void onReceiveUpdateMobileBusEvent(UserInfoBusEvent busEvent) {
        // Other event types are ignored; only a completed mobile update closes this screen.
        if (busEvent.getType() == UserInfoBusEvent.EventType.UPDATE_MOBILE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from delivering events to a destroyed activity.
        mBus.unregister(this);
        super.onDestroy();
    }

}
