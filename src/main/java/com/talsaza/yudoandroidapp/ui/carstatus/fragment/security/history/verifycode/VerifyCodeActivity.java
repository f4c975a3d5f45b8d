/*
 * Screen where the signed-in user's mobile number is checked with a verification code. initView
 * reads the mobile from UserManager, shows it masked through StringUtil.transPhone, and creates
 * the presenter that the clicks then drive. The code area asks for a code and the confirm button
 * submits the trimmed input. The presenter calls back to run the countdown display, and a correct
 * code makes this screen return RESULT_OK to its caller and close.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.verifycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.util.StringUtil;

public class VerifyCodeActivity extends BaseActivity implements VerifyCodeContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_verify_code_phone)
    TextView tvVerifyCodePhoneTips;
    @BindView(R.id.et_verify_code_ver_code)
    EditText etVerifyCodeVerCode;
    @BindView(R.id.tv_verify_code_ver_code_time)
    TextView tvVerifyCodeVerCodeTime;
    @BindView(R.id.ll_verify_code_get_code_bg)
    LinearLayout llVerifyCodeGetCodeBg;

    private VerifyCodeContract.Presenter mPresenter;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvBaseTitleTitle.setText(R.string.verify_code_track_tx_title);
        // The presenter is built with the phone read at this moment, and onViewClicked relies on
        // mPresenter being set here.
        mPhone = UserManager.getInstance().getUserModel().getMobile();
        mPresenter = new VerifyCodePresenter(this, mNetRepository, mPhone);
        tvVerifyCodePhoneTips.setText(String.format(getString(R.string.verify_code_track_tx_tips_input), StringUtil.transPhone(mPhone)));

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_base_title_back, R.id.ll_verify_code_get_code_bg, R.id.btn_verify_code_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            // This case is reachable only while the area is clickable; onVerCodeCount turns that
            // off for the countdown.
            case R.id.ll_verify_code_get_code_bg:
                mPresenter.sendVerCode();
                break;
            case R.id.btn_verify_code_confirm:
                // The input is trimmed, so an entry of only spaces reaches the presenter as empty
                // and is refused there.
                mPresenter.verifyCode(etVerifyCodeVerCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onVerCodeCount(int currentTime) {
        tvVerifyCodeVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
        tvVerifyCodeVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
        tvVerifyCodeVerCodeTime.setText(String.format(getString(R.string.register_tx_code_time), Integer.toString(currentTime)));
        // Called for each count of the countdown; the area stays unclickable until
        // onVerCodeCountEnd turns it back on.
        llVerifyCodeGetCodeBg.setClickable(false);
    }

    @Override
    public void onVerCodeCountEnd() {
        tvVerifyCodeVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
        tvVerifyCodeVerCodeTime.setTextColor(getColorResource(R.color.yellow_70_e6bf8c));
        tvVerifyCodeVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
        llVerifyCodeGetCodeBg.setClickable(true);
    }

    @Override
    public void onPreVerifyCodeSuccessful() {
        // A caller started through startSelf sees request code 20 with RESULT_OK in its result
        // callback.
        setResult(RESULT_OK);
        finish();
    }


    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        // Request code 20 marks this screen's result for the calling Activity. Leaving through the
        // title back arrow finishes without setting a result.
        activity.startActivityForResult(intent, 20);
    }

}
