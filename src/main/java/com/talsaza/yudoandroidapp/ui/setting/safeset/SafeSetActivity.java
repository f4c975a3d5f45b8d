/*
 * Shows the account and security screen. On each resume it fills in the phone number and the
 * operation-password status from UserManager's cached values, then asks SafeSetPresenter to check
 * the status again over the network; that answer later overwrites both the label and the cache
 * through onCheckOperateSuccess. Row taps either open another screen directly or first go through
 * a presenter lock check, whose answer returns through the two onCheck...IsLockSuccess callbacks.
 * The presenter is created in initData and used by onResume and the click handlers, so it must
 * exist before either runs.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.LoginPwdModifyActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.SetPatternActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern.ForgetPatternActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.modifypattern.ModifyPatternActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.PhoneChangeNextActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.idcard.IdCardSetActivity;
import com.talsaza.yudoandroidapp.util.StringUtil;

/**
 * 账号与安全设置界面
 */
public class SafeSetActivity extends BaseActivity implements SafeSetContract.View{

    /**
     * Shows the bound mobile number after StringUtil.transPhone has formatted it.
     */
    @BindView(R.id.tv_safeset_mobile_num)
    TextView tvSafesetMobileNum;
    /**
     * 操作密码是否设置
     */
    @BindView(R.id.tv_safeset_pattern_isset)
    TextView tvSafesetPatternIsset;
    /**
     *鱼道是否实名认证
     */
    @BindView(R.id.tv_safeset_realname_isset)
    TextView tvSafesetRealnameIsset;

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    /**
     * Reloaded from the user model on every resume, so a number changed on another screen shows up
     * on return.
     */
    private String mMobile;



    private SafeSetPresenter mSafeSetPresenter;
    /**
     * Decides whether the gesture row sets or modifies a pattern and whether the forgot-pattern
     * row proceeds; it is seeded from the cache and then replaced by the server answer.
     */
    private boolean mOperateData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否设置数据
        mOperateData = UserManager.getInstance().isHasAlreadySetOpPwd();
        // The label shows the cached value at once; the network check started below may change it
        // moments later.
        if(!mOperateData){
            tvSafesetPatternIsset.setText(getString(R.string.have_not_set));
        }else{
            tvSafesetPatternIsset.setText(getString(R.string.have_set));
        }

        mMobile = UserManager.getInstance().getUserModel().getMobile();
        tvSafesetMobileNum.setText(StringUtil.transPhone(mMobile));

        // Runs on every resume, so coming back from setting a pattern refreshes the status.
        mSafeSetPresenter.checkOperateData();//检查操作密码的设置情况

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.account_safe));
    }

    @Override
    protected void initData() {
        // The presenter reads the user id from UserManager once in its constructor, so it keeps
        // the id present at this point.
        mSafeSetPresenter = new SafeSetPresenter(this,mNetRepository,mLocalRepository);
    }

    /**
     * 更改绑定手机号
     */
    @OnClick(R.id.rl_safeset_mobile)
    public void onRlSafesetMobileClicked() {
        Intent intent = new Intent(SafeSetActivity.this, PhoneChangeNextActivity.class);
        startActivity(intent);
    }


    /**
     * 修改登录密码
     */
    @OnClick(R.id.rl_safeset_modify_psw)
    public void onRlSafesetModifyLoginPswClicked() {
        // Nothing opens here; the modify screen or a lock toast follows from
        // onCheckLoginPwdIsLockSuccess, possibly after a server time request.
        mSafeSetPresenter.checkLoginPwdIsLocked();
    }


    //修改或设置手势密码
    @OnClick(R.id.rl_safeset_set_gesture_psw)
    public void onRlSafesetSetGesturePswClicked() {

        // Prerequisites are checked in order, an ID number first and then a default car; each
        // missing one sends the user to its setup screen and closes this one.
        if(!UserManager.getInstance().getUserModel().getHasIdNum()){
            Intent intent = new Intent(SafeSetActivity.this,IdCardSetActivity.class);
            intent.putExtra(SafeSetConstance.FROM_PAGE,SafeSetConstance.FROM_PAGE_SAFE_SET);
            startActivity(intent);
            finish();
        }else if(UserManager.getInstance().getmDefaultCar() == null){
            startActivity(new Intent(SafeSetActivity.this,CarInfoActivity.class));
            finish();
        }else{
            // With no operation password the pattern screen opens in set mode; with one, modifying
            // is allowed only after the lock check answers in onCheckOperatePwdIsLockSuccess.
            if(!mOperateData){
                Intent intent = new Intent(SafeSetActivity.this, SetPatternActivity.class);
                intent.putExtra("pattern_from","setting_set");
                startActivity(intent);

            }else{
                mSafeSetPresenter.checkOperatePwdIsLocked();
            }
        }

    }

    /**
     * 实名认证
     */
    @OnClick(R.id.rl_safeset_realname_confirm)
    public void onRlSafesetSetOperatePswClicked() {
        // Only shows a toast; no screen is opened.
        ToastUtils.showShortToast(R.string.realname_confirm);
    }



    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        finish();
    }


    @Override
    public void onCheckOperateSuccess(boolean seted) {

        // The server answer replaces the cached flag and is written back, so the next resume
        // starts from it.
        mOperateData = seted;

        UserManager.getInstance().setHasAlreadySetOpPwd(mOperateData);

        if(!mOperateData){
            tvSafesetPatternIsset.setText(getString(R.string.have_not_set));
        }else{
            tvSafesetPatternIsset.setText(getString(R.string.have_set));
        }
    }

    @Override
    public void onCheckLoginPwdIsLockSuccess(boolean isLocked, int leftLockTime) {
        if(!isLocked){
            startActivity(new Intent(SafeSetActivity.this,LoginPwdModifyActivity.class));
        }else{
            // leftLockTime is passed as a String, so 7 minutes becomes "7" in the resource's
            // format placeholder.
            String title = String.format(getString(R.string.input_old_pwd_error_please_try_again_later),String.valueOf(leftLockTime));
            ToastUtils.showShortToast(title);
        }
    }

    @Override
    public void onCheckOperatePwdIsLockSuccess(boolean isLocked, int leftLockTime) {
        if(!isLocked){
            Intent intent = new Intent(SafeSetActivity.this, ModifyPatternActivity.class);
            startActivity(intent);
        }else{
            String title = String.format(getString(R.string.input_old_pwd_error_please_try_again_later),String.valueOf(leftLockTime));
            ToastUtils.showShortToast(title);
        }
    }

    @OnClick(R.id.rl_safeset_forget_pattern_pwd)
    public void onForgetPatternPwdClicked() {
        // With no pattern set, the user only gets a toast asking them to set one first.
        if(mOperateData){
            Intent intent = new Intent(SafeSetActivity.this,ForgetPatternActivity.class);
            intent.putExtra("pattern_from","setting_reset");
            startActivity(intent);
        }else{
            ToastUtils.showShortToast(R.string.you_have_not_set_pattern_pwd_please_set_it_first);
        }
    }

}
