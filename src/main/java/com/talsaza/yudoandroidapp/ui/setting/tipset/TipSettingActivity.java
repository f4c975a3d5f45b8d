/*
 * Shows the push-message settings screen: one label for whether system notifications are allowed
 * for the app, and three switches for activity, alarm and notice messages. initData builds a
 * TipSettingPresenter, asks it for the current settings, then attaches the switch listeners. The
 * presenter answers through the View callbacks, which set the switches. A user toggle sends 1 or 0
 * to the presenter, and each set callback either keeps the requested state or reverts it.
 */
package com.talsaza.yudoandroidapp.ui.setting.tipset;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.setting.tipset.model.PushGetResBody;
import com.talsaza.yudoandroidapp.util.NotificationsUtils;
import com.talsaza.yudoandroidapp.widget.view.Switch;

/**
 * 消息提示设置
 */
public class TipSettingActivity extends BaseActivity implements TipSettingContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_tips_set_have_open)
    TextView tvTipsSetHaveOpen;
    @BindView(R.id.sbt_tips_set_activity)
    Switch sbtTipsSetActivity;
    @BindView(R.id.sbt_tips_set_warning)
    Switch sbtTipsSetAlarm;
    @BindView(R.id.sbt_tips_set_tips)
    Switch sbtTipsSetNotice;

    /**
     * Created in initData, before setSbtListener, so every listener and callback finds it already
     * set.
     */
    private TipSettingPresenter mTipSettingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tip_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.tips_set));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the label changes after the user alters the permission
        // elsewhere, such as in system settings, and comes back.
        boolean isEnabled = NotificationsUtils.isNotificationEnabled(this);
        if (!isEnabled) {
            tvTipsSetHaveOpen.setText(R.string.have_close);
        } else {
            tvTipsSetHaveOpen.setText(R.string.have_open);
        }
    }

    @Override
    protected void initData() {
        // mNetRepository and mLocalRepository are inherited fields, handed on so the presenter can
        // make its requests.
        mTipSettingPresenter =
                new TipSettingPresenter(this, mNetRepository, mLocalRepository);
        mTipSettingPresenter.getMsgTipsIsOpen();
        setSbtListener();
    }

    private void setSbtListener() {
        // Only changes flagged fromUser send a request, so setChecked calls from the callbacks
        // below do not send new requests when the Switch reports them with fromUser false.
        sbtTipsSetActivity.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> {
            if (fromUser) {
                mTipSettingPresenter.setActivitySwitch(isChecked ? 1 : 0);
            }
        });
        sbtTipsSetAlarm.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> {
            if (fromUser) {
                mTipSettingPresenter.setAlarmSwitch(isChecked ? 1 : 0);
            }
        });
        sbtTipsSetNotice.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> {
            if (fromUser) {
                mTipSettingPresenter.setNoticeSwitch(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    public void onGetMsgTipsIsOpenSuccess(PushGetResBody pushGetResBody) {
        // Only a value of exactly 1 counts as on; 0 or any other number leaves the switch off.
        boolean isOpenActivity = pushGetResBody.getActivitySwitch() == 1;
        boolean isOpenAlarm = pushGetResBody.getAlarmSwitch() == 1;
        boolean isOpenNotice = pushGetResBody.getNoticeSwitch() == 1;
        sbtTipsSetActivity.setChecked(isOpenActivity);
        sbtTipsSetAlarm.setChecked(isOpenAlarm);
        sbtTipsSetNotice.setChecked(isOpenNotice);
    }

    // On failure the switch is put back to its previous state
    @Override
    public void onSetActivitySwitchSuccess(boolean isSuccess, boolean isOpen) {
        if (isSuccess) {
            sbtTipsSetActivity.setChecked(isOpen);
        } else {
            // Example: the user turns the switch on, so isOpen is true; if the request fails,
            // setChecked(false) turns it back off.
            sbtTipsSetActivity.setChecked(!isOpen);
        }
    }

    @Override
    public void onSetAlarmSwitchSuccess(boolean isSuccess, boolean isOpen) {
        if (isSuccess) {
            sbtTipsSetAlarm.setChecked(isOpen);
        } else {
            sbtTipsSetAlarm.setChecked(!isOpen);
        }
    }

    @Override
    public void onSetNoticeSuccess(boolean isSuccess, boolean isOpen) {
        if (isSuccess) {
            sbtTipsSetNotice.setChecked(isOpen);
        } else {
            sbtTipsSetNotice.setChecked(!isOpen);
        }
    }

    /**
     * The back arrow in the shared title bar closes the screen.
     */
    @OnClick(R.id.iv_base_title_back)
    public void onViewClicked() {
        finish();
    }
}
