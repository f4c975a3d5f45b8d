/*
 * Screen with two buttons, one for the door lock and one for the trunk. Status refresh events from
 * EventBus keep the latest door status and decide whether the buttons may be used. A click passes
 * the local checks, records LOCK or TRUNK, and then asks the presenter for pre-verification. The
 * presenter calls back to show the pattern dialog, then to run the command once the pattern is
 * verified, to show the wake-up dialog, or to report success. On success, this screen posts the
 * PSK id and the control code on the bus.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock;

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
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.widget.dialog.PatternCheckDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarLockFragment extends BaseFragment implements CarLockContract.View,
        PatternCheckDialog.OnPatternCheckListener, ICarControlFunction {
    @BindView(R.id.btn_door_control_car_lock)
    Button btnDoorControlCarLock;
    @BindView(R.id.btn_air_control_trunk_unlock)
    Button btnAirControlTrunkUnlock;

    /**
     * Starts as true, so the lock button can be pressed before the first refresh arrives. With no
     * door status at that point, the presenter returns without sending.
     */
    private boolean btnCanOperate = true;
    private CarLockPresenter mPresenter;
    /**
     * Holds CarLockPresenter.LOCK or TRUNK from the click. It is read later, in
     * onPreVerifyOpSuccess, after the pattern check.
     */
    private int mCurrentControlType;

    /**
     * 验证dialog
     */
    private PatternCheckDialog mOpDialog;

    /**
     * 车门状态
     */
    private CarDoorStatus mDoorStatus;

    /**
     * 最近一次成功的数据
     */
    private CarStatusRefreshEvent mLastSuccessfulRefreshEvent;

    public static CarLockFragment newInstance() {
        CarLockFragment carLockFragment = new CarLockFragment();
        return carLockFragment;
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView, so the bus stops delivering refresh events once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_lock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers before any refresh event can arrive, so the first status update is not lost.
        EventBus.getDefault().register(this);
        mPresenter = new CarLockPresenter(mNetRepository, mLocalRepository, this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_door_control_car_lock, R.id.btn_air_control_trunk_unlock})
    public void onViewClicked(View view) {
        // 最近一次车辆状态未成功刷新时不可操作
        if (!btnCanOperate) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_data);
            return;
        }

        // The current user's id keys both pending-command checks below.
        String defaultNevUserId = UserManager.getInstance().getNevUserId();

        // The checks run in this order: data available, then a pending wake-up, then a pending
        // command. The first one that fails shows its toast and stops the click, so nothing
        // reaches the presenter.
        if (isCarAwakeControlExistDb(defaultNevUserId)) {
            ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            return;
        }

        if (isCarControlExistDb(defaultNevUserId)) {
            ToastUtils.showShortToast(R.string.car_control_tx_already_issue_psg);
            return;
        }

        switch (view.getId()) {
            case R.id.btn_door_control_car_lock:
                mCurrentControlType = CarLockPresenter.LOCK;
                // Only starts verification. The command itself is sent later, from
                // onPreVerifyOpSuccess.
                mPresenter.onPreVerifyCheck(getActivity());
                break;
            case R.id.btn_air_control_trunk_unlock:
                // 尾门已打开时无需操作
                if (mDoorStatus == null) {
                    ToastUtils.showShortToast(R.string.car_control_tx_no_data);
                    break;
                }
                if (mDoorStatus.isTrunkOpen()) {
                    ToastUtils.showShortToast(R.string.car_control_tx_error_trunk_open);
                    break;
                }
                mCurrentControlType = CarLockPresenter.TRUNK;
                mPresenter.onPreVerifyCheck(getActivity());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onReceiveCarStatusRefreshEvent(CarStatusRefreshEvent event) {
        // 判断是否正确接收到数据
        if (event.getRefreshStatus() == 1) {
            // 更新最近一次成功的数据
            mLastSuccessfulRefreshEvent = event;

            // 过滤掉空数据
            mDoorStatus = mLastSuccessfulRefreshEvent.getNewStatus().getDoorStatus();
            // A successful event with no door status returns before the buttons are updated.
            // btnCanOperate then keeps whatever value it had before.
            if (mDoorStatus == null) return;

            btnCanOperate = true;
        } else {
            btnCanOperate = false;
        }

        // 设置按钮的状态
        CarControlHandler.setButtonStatus(btnDoorControlCarLock, mLastSuccessfulRefreshEvent, 20);
        CarControlHandler.setButtonStatus(btnAirControlTrunkUnlock, mLastSuccessfulRefreshEvent, 22);
    }

    @Override
    public void onPreShowPatternDialog() {
        // A new dialog is built each time. The field keeps only the latest one, so the callbacks
        // below can dismiss it.
        mOpDialog = new PatternCheckDialog(getActivity());
        mOpDialog.setOnPatternCheckListener(this);
        mOpDialog.show();
    }

    @Override
    public void onPatternCheck(String password) {
        // Hands the entered pattern to the presenter. The presenter answers with either
        // onPreVerifyOpSuccess or onPreVerifyOpFailThreeTimes.
        mPresenter.verifyOp(password);
    }

    @Override
    public void onPreVerifyOpSuccess() {
        // The isShowing guard means that if the dialog was already closed, this does nothing.
        if (mOpDialog != null && mOpDialog.isShowing()) mOpDialog.dismiss();
        // Passes the door status as it is now. A refresh may have replaced it since the click, so
        // the lock direction is chosen when the command is sent.
        mPresenter.carLockAndTrunkControl(mDoorStatus, mCurrentControlType);
    }

    @Override
    public void onPreVerifyOpFailThreeTimes() {
        // After three failed attempts, the dialog just closes. Nothing is sent and no retry is
        // started.
        if (mOpDialog != null && mOpDialog.isShowing()) mOpDialog.dismiss();
    }

    @Override
    public void onPreNeedShowAwakeDialog() {
        // The presenter calls this when the command response comes back empty.
        showAwakeDialog(getActivity(), mNetRepository);
    }

    @Override
    public void onPreControlLockSuccessful(int type, String pskId,
                                           /*外部跟内部传入的不是一样的*/
                                           int carControlType) {
        // type is LOCK or TRUNK and picks the button that shows progress. carControlType is the
        // control code: 20, 21 or 22.
        switch (type) {
            case CarLockPresenter.LOCK:
                setProgressControlButton(btnDoorControlCarLock);
                break;
            case CarLockPresenter.TRUNK:
                setProgressControlButton(btnAirControlTrunkUnlock);
                break;
            default:
                break;
        }

        // 通知服务层成功获取到PSK信息
        CarControlEvent carControlEvent = new CarControlEvent();
        carControlEvent.setEventType(CarEventType.ISSUE_PSG_SUCCESSFUL);
        carControlEvent.setInfo(pskId);
        carControlEvent.setControlType(carControlType);
        String defaultUserVin = UserManager.getInstance().getmDefaultCar().getVin();
        // The VIN is set only when the default car has a non-empty one. Otherwise the event is
        // posted without it.
        if (!TextUtils.isEmpty(defaultUserVin)) {
            carControlEvent.setVin(defaultUserVin);
        }
        mBus.post(carControlEvent);

        // 通知控制指令发送成功
        mBus.post(new CarControlSendSuccessEvent(carControlType));
    }
}
