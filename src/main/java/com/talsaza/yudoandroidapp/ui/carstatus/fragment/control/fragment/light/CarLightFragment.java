/*
 * Shows the light and horn buttons of the default car and starts their commands. Refresh events
 * from EventBus decide whether the buttons may be used, set how they look and keep the latest
 * light status. A click must pass three guards, then stores the chosen command in
 * mCurrentControlType and asks CarLightPresenter to verify the user. The pattern dialog feeds the
 * drawn pattern back to the presenter, and onPreVerifyOpSuccess sends the stored command.
 * onPreControlLightSuccessful then marks the button as in progress and posts the control events.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.service.car.model.CarControlEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarEventType;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.CarControlHandler;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.CarControlSendSuccessEvent;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.CarStatusRefreshEvent;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.widget.dialog.PatternCheckDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarLightFragment extends BaseFragment
        implements CarLightContract.View, PatternCheckDialog.OnPatternCheckListener, ICarControlFunction {

    public static CarLightFragment newInstance() {
        return new CarLightFragment();
    }

    /**
     * Kept so onPreVerifyOpSuccess and onPreVerifyOpFailThreeTimes can close the dialog that
     * onPreShowPatternDialog opens; it stays null until that method runs, hence the null checks.
     */
    private PatternCheckDialog mOpDialog;
    /**
     * One of the CarLightPresenter button constants, written on click and read after verification
     * succeeds to choose which command to send.
     */
    private int mCurrentControlType;
    private CarLightPresenter mPresenter;
    /**
     * Starts true, so clicks work before any refresh arrives; a refresh with a status other than 1
     * turns it off, and a status-1 refresh with light data turns it back on.
     */
    private boolean btnCanOperate = true;
    private CarLightStatus mLightStatus;
    /**
     * Last refresh event whose status was 1; a failed refresh leaves it unchanged, so the buttons
     * keep showing the last good data.
     */
    private CarStatusRefreshEvent mLastSuccessfulRefreshEvent;
    @BindView(R.id.btn_light_control_head) Button btnLightControlHead;
    @BindView(R.id.btn_light_control_fog) Button btnLightControlFog;
    @BindView(R.id.btn_light_control_double) Button btnLightControlDouble;
    @BindView(R.id.btn_light_control_didi) Button btnLightControlDidi;

    @Override protected int getLayoutId() {
        return R.layout.fragment_light;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refresh events reach this fragment
        // only between those two calls.
        EventBus.getDefault().register(this);
        mPresenter = new CarLightPresenter(mNetRepository, mLocalRepository, this);
    }

    @Override protected void initData() {

    }

    @OnClick({ R.id.btn_light_control_head, R.id.btn_light_control_fog, R.id.btn_light_control_double,
            R.id.btn_light_control_didi }) public void onViewClicked(View view) {

        if (!btnCanOperate) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_data);
            return;
        }

        String userId = UserManager.getInstance().getNevUserId();
        // 判断是否已有唤醒操作在进行
        boolean carAwakeControlExistDb = isCarAwakeControlExistDb(userId);
        if (carAwakeControlExistDb) {
            ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            return;
        }

        // 判断是否已有车控指令在倒计时
        boolean isNeedContinueCountingTime = isCarControlExistDb(userId);
        if (isNeedContinueCountingTime) {
            ToastUtils.showShortToast(R.string.car_control_tx_already_issue_psg);
            return;
        }

        // The guards above run in order: no usable status, a wake-up already recorded, then a
        // command already counting down. Only when all three pass is the type stored and
        // verification started.
        switch (view.getId()) {
            // 车灯控制
            case R.id.btn_light_control_head:
                mCurrentControlType = CarLightPresenter.HEADLIGHT;
                mPresenter.onPreVerifyCheck(getActivity());
                break;

            case R.id.btn_light_control_fog:
                mCurrentControlType = CarLightPresenter.FOG;
                mPresenter.onPreVerifyCheck(getActivity());
                break;

            case R.id.btn_light_control_double:
                mCurrentControlType = CarLightPresenter.DOUBLE_LIGHT;
                mPresenter.onPreVerifyCheck(getActivity());
                break;

            case R.id.btn_light_control_didi:
                mCurrentControlType = CarLightPresenter.DIDI;
                mPresenter.onPreVerifyCheck(getActivity());
                break;
        }
    }

    @Subscribe public void onReceiveCarStatusRefreshEvent(CarStatusRefreshEvent event) {
        // Status 1 means the refresh worked. The new light status is then kept for the next
        // command, because carLightControl and carDoubleLightControl choose on or off from it.
        if (event.getRefreshStatus() == 1) {
            mLastSuccessfulRefreshEvent = event;

            mLightStatus = mLastSuccessfulRefreshEvent.getNewStatus().getLightStatus();
            // With status 1 but no light data, the method returns before the buttons are updated
            // and leaves btnCanOperate as it was.
            if (mLightStatus == null) return;

            btnCanOperate = true;
        } else {
            btnCanOperate = false;
        }
        // 3, 5, 7 and 9 are the carControlType values the presenter reports when it switches the
        // headlight, fog light, double light and horn on.
        CarControlHandler
                .setButtonStatus(btnLightControlHead, mLastSuccessfulRefreshEvent, 3);
        CarControlHandler
                .setButtonStatus(btnLightControlFog, mLastSuccessfulRefreshEvent, 5);
        CarControlHandler
                .setButtonStatus(btnLightControlDouble, mLastSuccessfulRefreshEvent, 7);
        CarControlHandler
                .setButtonStatus(btnLightControlDidi, mLastSuccessfulRefreshEvent, 9);
    }

    @Override public void onPatternCheck(String pattern) {
        mPresenter.verifyOp(pattern);
    }

    @Override public void onPreVerifyOpSuccess() {
        if (mOpDialog != null && mOpDialog.isShowing()) {
            mOpDialog.dismiss();
        }
        // HEADLIGHT and FOG share carLightControl, which reads the type to build its request; DIDI
        // needs no light status.
        switch (mCurrentControlType) {
            case CarLightPresenter.HEADLIGHT:
            case CarLightPresenter.FOG:
                mPresenter.carLightControl(mLightStatus, mCurrentControlType);
                break;
            case CarLightPresenter.DIDI:
                mPresenter.carDiDiControl();
                break;
            case CarLightPresenter.DOUBLE_LIGHT:
                mPresenter.carDoubleLightControl(mLightStatus);
                break;
            default:
                break;
        }
    }

    @Override public void onPreVerifyOpFailThreeTimes() {
        if (mOpDialog != null && mOpDialog.isShowing()) {
            mOpDialog.dismiss();
        }
    }

    @Override public void onPreShowPatternDialog() {
        mOpDialog = new PatternCheckDialog(getActivity());
        mOpDialog.show();
        mOpDialog.setOnPatternCheckListener(this);
    }

    @Override public void onPreNeedShowAwakeDialog() {
        showAwakeDialog(getActivity(), mNetRepository);
    }

    @Override public void onPreControlLightSuccessful(int lightType, String pskId, int carControlType) {
        // 最终回调
        switch (lightType) {
            // lightType is the CarLightPresenter button constant, so only the button that sent the
            // command is put into progress.
            case CarLightPresenter.HEADLIGHT:
                setProgressControlButton(btnLightControlHead);
                break;
            case CarLightPresenter.FOG:
                setProgressControlButton(btnLightControlFog);
                break;
            case CarLightPresenter.DIDI:
                setProgressControlButton(btnLightControlDidi);
                break;
            case CarLightPresenter.DOUBLE_LIGHT:
                setProgressControlButton(btnLightControlDouble);
                break;
        }

        // The event records the sent command: ISSUE_PSG_SUCCESSFUL, pskId as its info, and
        // carControlType. The vin is added only when the default car has one.
        CarControlEvent controlEvent = new CarControlEvent();
        controlEvent.setEventType(CarEventType.ISSUE_PSG_SUCCESSFUL);
        controlEvent.setInfo(pskId);
        controlEvent.setControlType(carControlType);
        String vin = UserManager.getInstance().getmDefaultCar().getVin();
        if (!TextUtils.isEmpty(vin)) {
            controlEvent.setVin(vin);
        }
        mBus.post(controlEvent);
        mBus.post(new CarControlSendSuccessEvent(carControlType));
    }
}
