/*
 * Shows three air-conditioning buttons (cooling, defrost, heating) and sends the matching command
 * through CarAirPresenter after several checks. A click is refused if the last status refresh
 * failed, or if a wake-up or a control for the current user is already stored in the database.
 * Otherwise the chosen mode is stored and the presenter runs its pre-verification, whose callbacks
 * open a pattern dialog or a wake-up dialog. A verified pattern leads to carAirControl with the
 * latest air status. On success the button is put in progress and events are posted on mBus.
 * Status refresh events from EventBus keep mAirStatus and the button states current between
 * register in initView and unregister in onDestroy.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air;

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
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.widget.dialog.PatternCheckDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 空调 控制
 */
public class CarAirConditionerFragment extends BaseFragment implements PatternCheckDialog.OnPatternCheckListener, CarAirContract.View, ICarControlFunction {
    @BindView(R.id.btn_air_control_cold)
    Button btnAirControlCold;

    @BindView(R.id.btn_air_control_defrost)
    Button btnAirControlDefrost;

    @BindView(R.id.btn_air_control_warm)
    Button btnAirControlWarm;
    /**
     * A failed refresh sets this to false, and a successful refresh that carries an air status
     * sets it to true. It starts true, so clicks before any refresh pass this check, but with
     * mAirStatus still null the presenter sends nothing.
     */
    private boolean btnCanOperate = true;


    /**
     * Comes from the last successful refresh. The presenter reads it to decide whether each mode
     * is switched on or off.
     */
    private CarAirStatus mAirStatus;

    /**
     * Holds PRE_COLD (1), PRE_HEATING (2) or DEFROST (3). It is set before pre-verification starts
     * because onPreVerifyOpSuccess reads it later.
     */
    private int mCurrentControlType;

    private PatternCheckDialog mOpDialog;

    private CarAirPresenter mPresenter;

    /**
     * A failed refresh does not replace this, so the buttons are then styled from the last
     * successful event.
     */
    private CarStatusRefreshEvent mLastRefreshEvent;

    public static CarAirConditionerFragment newInstance() {
        return new CarAirConditionerFragment();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_air_conditioner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mPresenter = new CarAirPresenter(mNetRepository, mLocalRepository, this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_air_control_cold, R.id.btn_air_control_defrost, R.id.btn_air_control_warm})
    public void onViewClicked(View view) {
        // Blocks clicks while the last refresh failed.
        if (!btnCanOperate) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_data);
            return;
        }
        // The wake-up record is checked before the control record, so a pending wake-up gives its
        // own message even when a control also exists.
        String nevUserId = UserManager.getInstance().getNevUserId();
        boolean carAwakeExist = isCarAwakeControlExistDb(nevUserId);
        if (carAwakeExist) {
            //如果车辆唤醒存在，那么直接提示
            ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            return;
        }
        //再查询数据库，当前用户是否有车辆控制
        boolean controlExistDb = isCarControlExistDb(nevUserId);
        if (controlExistDb) {
            //如果已经有控制已经存在
            ToastUtils.showShortToast(R.string.car_control_tx_already_issue_psg);
            return;
        }
        // Each button stores its mode and then runs the same verification, so the verified command
        // uses the mode of the most recent click.
        switch (view.getId()) {
            case R.id.btn_air_control_cold:
                mCurrentControlType = CarAirPresenter.PRE_COLD;
                mPresenter.onPreVerifyCheck(getActivity());
                break;
            case R.id.btn_air_control_defrost:
                mCurrentControlType = CarAirPresenter.DEFROST;
                mPresenter.onPreVerifyCheck(getActivity());
                break;
            case R.id.btn_air_control_warm:
                mCurrentControlType = CarAirPresenter.PRE_HEATING;
                mPresenter.onPreVerifyCheck(getActivity());
                break;
        }
    }

    @Subscribe
    public void onReceiveCarStatusRefreshEvent(CarStatusRefreshEvent event) {
        // A status of 1 means the refresh succeeded, and any other value disables the buttons.
        if (event.getRefreshStatus() == 1) {
            //刷新成功时，先保存当前事件和空调状态
            this.mLastRefreshEvent = event;
            this.mAirStatus = mLastRefreshEvent.getNewStatus().getAirStatus();
            // If the new status has no air part, the method returns before the button states
            // change and leaves btnCanOperate as it was.
            if (mAirStatus == null) {
                return;
            } else {
                btnCanOperate = true;
            }
        } else {
            btnCanOperate = false;
        }
        // The codes 10, 12 and 14 are the "switch on" control types that the presenter assigns to
        // cooling, heating and defrost.
        CarControlHandler.setButtonStatus(btnAirControlCold, mLastRefreshEvent, 10);
        CarControlHandler.setButtonStatus(btnAirControlWarm, mLastRefreshEvent, 12);
        CarControlHandler.setButtonStatus(btnAirControlDefrost, mLastRefreshEvent, 14);
    }

    @Override
    public void onPreShowPatternDialog() {
        // A new dialog is built on each request, with this fragment as listener so the entered
        // pattern reaches onPatternCheck.
        mOpDialog = new PatternCheckDialog(getActivity());
        mOpDialog.setOnPatternCheckListener(this);
        mOpDialog.show();
    }

    @Override
    public void onPreNeedShowAwakeDialog() {
        this.showAwakeDialog(getActivity(), mNetRepository);
    }

    @Override
    public void onPatternCheck(String psw) {
        mPresenter.verifyOp(psw);
    }

    @Override
    public void onPreVerifyOpSuccess() {
        // The dialog is closed before the command is sent, with the user's default opening time as
        // the duration.
        if (mOpDialog != null && mOpDialog.isShowing()) {
            mOpDialog.dismiss();
        }
        mPresenter.carAirControl(mAirStatus, mCurrentControlType, UserManager.getInstance().getDefaultAirOpenTime());
    }

    @Override
    public void onPreVerifyOpFailThreeTimes() {
        // After three failed attempts the dialog is only closed and no command is sent.
        if (mOpDialog != null && mOpDialog.isShowing()) {
            mOpDialog.dismiss();
        }
    }

    @Override
    public void onPreControlAirSuccessful(int controlIndex, String pskId, int carControlType) {
        // controlIndex is the mode that was passed to carAirControl, so 1 puts the cooling button
        // into progress.
        switch (controlIndex) {
            case CarAirPresenter.PRE_COLD:
                this.setProgressControlButton(btnAirControlCold);
                break;
            case CarAirPresenter.PRE_HEATING:
                this.setProgressControlButton(btnAirControlWarm);
                break;
            case CarAirPresenter.DEFROST:
                this.setProgressControlButton(btnAirControlDefrost);
                break;
        }
        // The event carries the id returned by the server and the control type, for example 10 for
        // switching cooling on. The VIN is added only when it is not empty.
        CarControlEvent carControlEvent = new CarControlEvent();
        carControlEvent.setEventType(CarEventType.ISSUE_PSG_SUCCESSFUL);
        carControlEvent.setInfo(pskId);
        carControlEvent.setControlType(carControlType);
        String vin = UserManager.getInstance().getmDefaultCar().getVin();
        if (!TextUtils.isEmpty(vin)) {
            carControlEvent.setVin(vin);
        }
        mBus.post(carControlEvent);
        mBus.post(new CarControlSendSuccessEvent(carControlType));
    }

}
