/*
 * Screen opened with a mobile number and login data from an earlier step, where the user requests
 * an SMS code and confirms it to enter the home screen. startSelf packs those values into the
 * Intent, and initData reads them back. The click handler passes them, with the IMEI and device
 * name, to NewDevicePresenter. The presenter calls onVerCodeCount each second to grey out and lock
 * the get-code area, and calls onVerCodeCountEnd to restore it. onPreLoginToHome opens the home
 * screen.
 */
package com.talsaza.yudoandroidapp.ui.login.newdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.util.StringUtil;

public class NewDeviceVerifyActivity extends BaseActivity implements
    NewDeviceContract.View {

  public static final String INTENT_KEY_LOGIN_DATA = "login_data";

  public static final String INTENT_KEY_MOBILE = "mobile";

  public static final String INTENT_KEY_PWD = "pwd";

  //密码
  private String mPwd;
  //手机号码
  private String mMobile;
  //登录页面获取的登录数据
  private LoginRespModel mAlreadyLoginData;
  NewDevicePresenter mPresenter;
  @BindView(R.id.tv_base_title_title)
  TextView tvBaseTitleTitle;
  @BindView(R.id.et_new_device_verify_ver_code)
  EditText etNewDeviceVerifyVerCode;
  @BindView(R.id.ll_new_device_verify_get_code_bg)
  LinearLayout llNewDeviceVerifyGetCodeBg;
  @BindView(R.id.tv_new_device_verify_ver_code_time)
  TextView tvNewDeviceVerifyVerCodeTime;
  /**
   * Field initialiser that joins manufacturer and model with one space; it is computed once per
   * activity instance.
   */
  private String mDeviceName = DeviceUtils.getManufacturer()+" "+DeviceUtils.getModel();
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_device_verify;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    tvBaseTitleTitle.setText(getString(R.string.new_device_verify_tx_title));
    mPresenter = new NewDevicePresenter(this,mNetRepository,mLocalRepository);
  }

  @Override
  protected void initData() {
    //获取手机号、密码和登录数据
    mMobile = getIntent().getStringExtra(INTENT_KEY_MOBILE);
    mPwd = getIntent().getStringExtra(INTENT_KEY_PWD);
    // Cast back to the LoginRespModel put in by startSelf; it stays null if the activity was
    // opened without that extra.
    mAlreadyLoginData = (LoginRespModel)getIntent().getSerializableExtra(INTENT_KEY_LOGIN_DATA);
    tvNewDeviceVerifyPhone.setText(String.format(getString(R.string.new_device_verify_tx_remind_1), StringUtil.transPhone(mMobile)));
  }

  @OnClick({R.id.iv_base_title_back, R.id.btn_new_device_verify_confirm,
      R.id.ll_new_device_verify_get_code_bg})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // 返回
      case R.id.iv_base_title_back:
        finish();
        break;
      //验证码
      case R.id.ll_new_device_verify_get_code_bg:
        mPresenter.sendVerCode(mMobile);
        break;
      //确定
      case R.id.btn_new_device_verify_confirm:
        // Relies on mAlreadyLoginData being present, because its nevUserId is read here. The typed
        // code is trimmed, so input made only of spaces counts as empty in the presenter check.
        mPresenter.verifyNewDevice(mMobile,PhoneUtils.getIMEI(),mDeviceName,mAlreadyLoginData.getNevUserId(),etNewDeviceVerifyVerCode.getText().toString().trim(),mAlreadyLoginData);
        break;
      default:
        break;
    }
  }

  @BindView(R.id.tv_new_device_phone)
  TextView tvNewDeviceVerifyPhone;


  @Override
  public void onVerCodeCount(int number) {
    tvNewDeviceVerifyVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
    tvNewDeviceVerifyVerCodeTime.setTextColor(getColorResource(R.color.grey_30_ffffff));
    tvNewDeviceVerifyVerCodeTime.setText(
        String.format(getString(R.string.register_tx_code_time), Integer.toString(number)));
    // Disabling the container stops new code requests while the countdown runs.
    llNewDeviceVerifyGetCodeBg.setClickable(false);
  }

  @Override
  public void onVerCodeCountEnd() {
    tvNewDeviceVerifyVerCodeTime.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
    tvNewDeviceVerifyVerCodeTime.setTextColor(getColorResource(R.color.yellow_70_e6bf8c));
    tvNewDeviceVerifyVerCodeTime.setText(getString(R.string.register_tx_get_ver_code));
    // Re-enabled only when the countdown completes, so a cancelled countdown leaves it locked.
    llNewDeviceVerifyGetCodeBg.setClickable(true);
  }

  public static void startSelf(Activity activity, String mobile, String pwd, LoginRespModel data) {
    Intent intent = new Intent(activity, NewDeviceVerifyActivity.class);
    intent.putExtra(INTENT_KEY_PWD, pwd);
    intent.putExtra(INTENT_KEY_MOBILE, mobile);
    intent.putExtra(INTENT_KEY_LOGIN_DATA, data);
    // Started for a result with request code 123, so the calling activity can match the result in
    // onActivityResult.
    activity.startActivityForResult(intent, 123);
  }

  @Override
  public void onPreLoginToNewDeviceVerify() {

  }

  @Override
  public void onPreLoginToHome() {
    // Opens the home screen; this activity itself is not finished here.
    startActivity(new Intent(this,HomeActivity.class));

  }
}
