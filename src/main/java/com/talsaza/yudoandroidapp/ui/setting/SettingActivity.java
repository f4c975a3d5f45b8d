/*
 * The settings screen, backed by SettingPresenter. initData creates the presenter and shows the
 * size of the cache folders. Each row either opens a sub-screen or shows a toast. Clearing the
 * cache runs in the background, and clearSystemCache then reloads the size. Logout goes through a
 * confirm dialog to the presenter's push-cancel request, and unRegistJpushComplete then removes
 * local session data, stops the background services and opens the login screen. The click handlers
 * that use mSettingPresenter depend on initData having already created it.
 */
package com.talsaza.yudoandroidapp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.service.car.CarControlService;
import com.talsaza.yudoandroidapp.service.weather.WeatherService;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;
import com.talsaza.yudoandroidapp.ui.login.model.PushReqModel;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.InCarVoiceActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.SafeSetActivity;
import com.talsaza.yudoandroidapp.ui.setting.tipset.TipSettingActivity;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmManage;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;
import com.talsaza.yudoandroidapp.widget.dialog.LogoutDialog;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * 设置 Activity
 */
public class SettingActivity extends BaseActivity implements SettingContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    /**
     * Set only in initData. It is null before that, so the clear-cache and logout handlers would
     * fail if they ran first.
     */
    private SettingPresenter mSettingPresenter;

    @BindView(R.id.tv_setting_clear_cache_num)
    TextView tvClearCacheNum;

    private CommonProgressDialog mCommonProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.setting));

    }

    @Override
    protected void initData() {
        // The inherited mNetRepository is passed so the presenter can send the push-cancel request
        // at logout. getSystemCache works synchronously, so tvClearCacheNum is filled before
        // initData returns.
        mSettingPresenter = new SettingPresenter(this, mNetRepository);
        mSettingPresenter.getSystemCache(this);//获取系统存储数据
    }

    @OnClick(R.id.rl_setting_trust_device_manage)
    public void onRlDeviceWhiteNameClicked() {
        /*信任设备管理*/
        ToastUtils.showShortToast(getString(R.string.trust_device_manager));
    }

    @OnClick(R.id.rl_setting_account_autho_manage)
    public void onRlAccountWhiteNameClicked() {
        //账号管理 & 授权设置
        ToastUtils.showShortToast(getString(R.string.account_manager_and_authorization_set));
    }

    @OnClick(R.id.rl_setting_safe_set)
    public void onRlSafeSettingClicked() {
        /*安全设置 */
        startActivity(new Intent(this, SafeSetActivity.class));
    }

    @OnClick(R.id.rl_setting_tips_set)
    public void onRlTipsSettingClicked() {
        /*提示设置*/
        startActivity(new Intent(this, TipSettingActivity.class));
    }

    @OnClick(R.id.rl_setting_incar_voice)
    public void onRlIncarVoiceClicked() {
        //车内声音设置
        startActivity(new Intent(this, InCarVoiceActivity.class));
    }

    @OnClick(R.id.rl_setting_clear_cache)
    public void onRlClearCacheClicked() {
        /*清除缓存*/
        mSettingPresenter.clearSystemCash(this);
    }

    @OnClick(R.id.rl_setting_account_state_manager)
    public void onRlUsecarNoticeClicked() {
        //账号状态管理
        ToastUtils.showShortToast(getString(R.string.account_state_manage));
    }

    @OnClick(R.id.rl_setting_tu_connect)
    public void onRlAboutClicked() {
        ToastUtils.showShortToast(getString(R.string.tu_connection));
    }

    @OnClick(R.id.ll_base_title_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_login_logout)
    public void onBtnLogoutCkicked() {
        //退出登录确认
        LogoutDialog logoutDialog = new LogoutDialog(this, getString(R.string.confirm_logout));
        logoutDialog.show();
        logoutDialog.setConfirmOnclickListener(new LogoutDialog.OnConfirmOnclickListener() {
            @Override
            public void onConfirmlick() {
                PushReqModel pushReqModel = new PushReqModel();
                // A null registration id plus the user's mobile forms the cancel request. The
                // presenter calls unRegistJpushComplete after both a response and an error, so
                // local logout still happens when the server call fails.
                pushReqModel.setRegistrationId(null);
                pushReqModel.setMobile(UserManager.getInstance().getUserModel().getMobile());
                mSettingPresenter.unRegistJpush(pushReqModel);//注销推送，完成后回调 unRegistJpushComplete
            }
        });
    }

    @Override
    public void onGetSystemCacheSuccess(String cacheSize) {
        tvClearCacheNum.setText(cacheSize);
    }

    @Override
    public void clearSystemCache(boolean isSuccess) {
        // Only a successful clear re-measures the folders. After a failure the old size stays on
        // screen.
        if (isSuccess) {
            mSettingPresenter.getSystemCache(this);
        }
    }

    @Override
    public void unRegistJpushComplete() {
        //清除Token
        LoginManager.clearAllToken(this);
        NetRepository.getInstance().resetTokenIsInit();
        //删除定时提醒Model
        List<AlarmModel> alarmModels = new Select().from(AlarmModel.class).queryList();
        for (int i = alarmModels.size() - 1; i >= 0; i--) {
            AlarmManage.cancelAlert(this, alarmModels.get(i));
            alarmModels.get(i).delete();
        }
        //清除城市管理列表类
        ChoosedCityModel.getInstance().setChoosedCityBean(null);
        ChoosedCityModel.getInstance().setCityBeanList(null);
        //关闭后台Service
        Intent carControlService = new Intent(this, CarControlService.class);
        stopService(carControlService);
        Intent weatherService = new Intent(this, WeatherService.class);
        stopService(weatherService);
        LoginActivity.startSelf(this, true, false);

        //清除车辆控制免验证时间
        mLocalRepository.getSp(SpConstants.s_SP_NAME_CAR_CONTROL_INFO).put("car_control_info_no_need_verify_op_time", 0L);
    }


}
