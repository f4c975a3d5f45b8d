/*
 * Screen for resetting the pattern password after the user proves who they are. It shows the
 * stored mobile number, collects the name, ID number and a verification code, and forwards each
 * user action to ForgetPatternPresenter. The presenter answers through the
 * ForgetPatternContract.View callbacks: these fill the error line, toggle the get-code button
 * during its countdown and, on a successful match, open SetPatternActivity. The "pattern_from"
 * extra read at start is passed on to that screen and decides whether ModifyPatternActivity is
 * also removed.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern;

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
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.SetPatternActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.modifypattern.ModifyPatternActivity;
import com.talsaza.yudoandroidapp.util.StringUtil;

/**
 * @Project : YUDO
 * @Package : com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern
 * @描述 : 忘记图案密码界面
 */

public class ForgetPatternActivity extends BaseActivity implements ForgetPatternContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.et_forget_pattern_phone)
    EditText etForgetPatternPhone;
    @BindView(R.id.et_forget_pattern_ver_code)
    EditText etForgetPatternVerCode;
    @BindView(R.id.ll_forget_pattern_get_code_bg)
    LinearLayout llForgetPatternGetCodeBg;
    @BindView(R.id.tv_forget_pattern_ver_code_time)
    TextView tvForgetPatternVerCodeTime;
    @BindView(R.id.tv_forget_pattern_error_tips)
    TextView tvForgetPatternErrorTips;
    @BindView(R.id.et_forget_pattern_name)
    EditText etForgetPatternName;
    @BindView(R.id.et_forget_pattern_idcard)
    EditText etForgetPatternIdcard;
    /**
     * Created in initData and used by every click and focus handler below.
     */
    private ForgetPatternPresenter mForgetPatternPresenter;
    /**
     * Serial number reported by the last successful code request; starts as "0".
     */
    private String mSerialNum = "0";
    /**
     * Raw mobile number read from secure local storage. Every check and request receives this
     * value, not the text shown in the phone field.
     */
    private String mMobile;
    private String from;
    /**
     * Set to false by the first focus change, so that change is not validated.
     */
    private boolean mIsFirstFocus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pattern;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(R.string.reset_pattern_pwd);
        mMobile = mLocalRepository.getSecurityString("mobile", this);
        // The phone field shows StringUtil.transPhone's form of the number, while mMobile keeps
        // the stored value for validation and requests.
        String phoneNumber = StringUtil.transPhone(mMobile);
        etForgetPatternPhone.setText(phoneNumber);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Origin tag passed on to SetPatternActivity and compared with "setting_reset" after a
        // successful match.
        from = intent.getStringExtra("pattern_from");
        mForgetPatternPresenter = new ForgetPatternPresenter((ForgetPatternContract.View) this,mNetRepository);
    }

    @OnClick(R.id.iv_base_title_back)
    public void onIvBaseTitleBackClicked() {
        finish();
    }

    @OnFocusChange({R.id.et_forget_pattern_phone, R.id.et_forget_pattern_ver_code,
            R.id.et_forget_pattern_name, R.id.et_forget_pattern_idcard})
    public void onFocusChanged(View v, boolean hasFocus) {
        // The first focus event from any of the four fields is dropped. Every later gain or loss
        // of focus re-validates all fields and refreshes the error line, and an empty message
        // clears it.
        if (mIsFirstFocus) {
            mIsFirstFocus = false;
        } else {
            mForgetPatternPresenter.checkParamInfo(
                    etForgetPatternName.getText().toString(),
                    etForgetPatternIdcard.getText().toString(),
                    mMobile,
                    etForgetPatternVerCode.getText().toString());
        }
    }


    @OnClick(R.id.ll_forget_pattern_get_code_bg)
    public void onLlForgetPatternGetCodeBgClicked() {
        // The presenter validates the mobile first; if it is invalid, only the error line changes
        // and no request or countdown starts.
        mForgetPatternPresenter.sendVerCode(mMobile);
    }

    @OnClick(R.id.btn_forget_pattern_next)
    public void onBtnForgetPatternNextClicked() {
        // The code is trimmed, so " 1234 " passes the four-character length check. A server
        // request is made only when all four values pass local validation.
        mForgetPatternPresenter.checkNameMatchIdNumAndMobileMatchCode(
                etForgetPatternName.getText().toString(),
                etForgetPatternIdcard.getText().toString(),
                mMobile,
                etForgetPatternVerCode.getText().toString().trim());
    }

    @Override
    public void onCheckParamInfoSuccess(String erroeRemind) {
        // An empty string clears the tips line.
        tvForgetPatternErrorTips.setText(erroeRemind);
    }

    @Override
    public void onSendVerCodeSuccess(String serialNum) {
        mSerialNum = serialNum;
        ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);
    }

    @Override
    public void onCheckPhoneMatchedSuccess(boolean data) {
        // True means the server accepted the name, ID and code. The reset screen is started before
        // this one finishes, and for "setting_reset" ModifyPatternActivity is also popped through
        // ActivityManager.
        if (data) {
            Intent intent = new Intent(ForgetPatternActivity.this, SetPatternActivity.class);
            intent.putExtra("pattern_from", from);
            startActivity(intent);
            if ("setting_reset".equals(from)) {
                ActivityManager.getInstance().popClass(ModifyPatternActivity.class);
            }
            finish();
        } else {
            // A false result only shows a toast; the entered fields stay as they are.
            ToastUtils.showShortToast(R.string.ver_code_is_error);
        }
    }

    @Override
    public void onVerCodeCount(int i) {
        // Called once per second with 59 down to 1. It greys the button, shows the seconds left
        // and disables clicks, so no new code can be requested during the count.
        tvForgetPatternVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
        tvForgetPatternVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
        tvForgetPatternVerCodeTime.setText(String.format(getString(R.string.register_tx_code_time), Integer.toString(i)));
        llForgetPatternGetCodeBg.setClickable(false);
    }

    @Override
    public void onVerCodeCountEnd() {
        // Restores the normal look and text and re-enables the click area once the count
        // completes.
        tvForgetPatternVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
        tvForgetPatternVerCodeTime.setTextColor(getColorResource(R.color.yellow_e6bf8c));
        tvForgetPatternVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
        llForgetPatternGetCodeBg.setClickable(true);
    }
}
