/*
 * Screen for resetting the operation password with a phone verification code. initView loads the
 * stored mobile number and initData creates the presenter. The two click handlers hand that
 * number, plus the typed code and passwords, to OperatePwdPresenter. The presenter calls back
 * here: the countdown callbacks lock and relabel the code button, and a successful reset also pops
 * the modify screen before this one finishes.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.ActivityManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.util.StringUtil;

public class OperatePwdForgetActivity extends BaseActivity implements OperatePwdContract.View {
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.et_forget_operate_phone)
    EditText etForgetOperatePhone;
    @BindView(R.id.et_forget_operate_ver_code)
    EditText etForgetOperateVerCode;
    @BindView(R.id.et_forget_operate_pwd)
    EditText etForgetOperatePwd;
    @BindView(R.id.et_forget_operate_pwd_again)
    EditText etForgetOperatePwdAgain;
    @BindView(R.id.tv_forget_operate_ver_code_time)
    TextView tvForgetOperateVerCodeTime;
    @BindView(R.id.ll_forget_operate_get_code_bg)
    LinearLayout llForgetOperateGetCodeBg;

    private OperatePwdPresenter mOperatePwdPresenter;

    private String userId;
    /**
     * Raw number used for every request; the phone field only shows the StringUtil.transPhone form
     * of it, and its text is never read back.
     */
    private String mMobile;
    private String mVerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_pwd_forget;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Prefers the number saved under login_user_phone in the user_phone preferences, and falls
        // back to the mobile of the current UserManager model.
        mMobile = mLocalRepository.getSp("user_phone").getString("login_user_phone", UserManager.getInstance().getUserModel().getMobile());
        String phoneNumber = StringUtil.transPhone(mMobile);
        etForgetOperatePhone.setText(phoneNumber);
        tvBaseTitleTitle.setText(getString(R.string.forget_operate_pwd));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // mOperatePwdPresenter is null until this runs, so the click handlers below depend on
        // initData having been called.
        mOperatePwdPresenter = new OperatePwdPresenter(this, mNetRepository);
    }

    @OnClick(R.id.iv_base_title_back)
    public void onIvBaseTitleBackClicked() {
        finish();
    }

    @OnClick(R.id.ll_forget_operate_get_code_bg)
    public void onTvForgetOperateVerCodeTimeClicked() {
        // The 3 is passed through unchanged as the code type for the repository call.
        mOperatePwdPresenter.getVerCode(mMobile,3);
    }

    @OnClick(R.id.btn_forget_operate_pwd_confirm)
    public void onBtnForgetOperatePwdConfirmClicked() {
        // Sends mMobile, not the phone field text; the presenter checks both passwords before the
        // code.
        mOperatePwdPresenter.resetOperatePwd(mMobile, etForgetOperateVerCode.getText().toString(), etForgetOperatePwd.getText().toString(), etForgetOperatePwdAgain.getText().toString());

    }

    @Override
    public void onModifyOperatePwdSuccess(boolean success) {

    }

    @Override
    public void onSetOperatePwdSuccess(boolean success) {

    }

    @Override
    public void onResetOperatePwdSuccess(boolean success) {
        // A false result leaves the screen open, with no message from here.
        if (success) {
            // Asks ActivityManager to pop the OperatePwdModifyActivity class before this screen
            // finishes.
            ActivityManager.getInstance().popClass(OperatePwdModifyActivity.class);
            ToastUtils.showShortToast(getString(R.string.set_success));
            finish();
        }
    }

    @Override
    public void onVerCodeCount(Integer count) {
        tvForgetOperateVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
        tvForgetOperateVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
        tvForgetOperateVerCodeTime.setText(String.format(getString(R.string.register_tx_code_time), Integer.toString(count)));
        // Disabling the container, not the label, is what blocks repeat requests, because the
        // click binding sits on llForgetOperateGetCodeBg.
        llForgetOperateGetCodeBg.setClickable(false);
    }

    @Override
    public void onVerCodeCountEnd() {
        tvForgetOperateVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
        tvForgetOperateVerCodeTime.setTextColor(getColorResource(R.color.yellow_e6bf8c));
        tvForgetOperateVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
        // Restores the normal look and clickability once the count completes.
        llForgetOperateGetCodeBg.setClickable(true);
    }
}
