/*
 * Shows the window and sunroof buttons, enables them from status refresh events, and sends a
 * window or sunroof command after a pattern check. A click passes the status guards, stores which
 * button was pressed, and asks the presenter to start verification. The pattern entered in the
 * dialog goes to the presenter's verifyOp, and a verified pattern sends the request built from the
 * last successful refresh. When a pin id comes back, the pressed button shows progress and two
 * events are posted on the bus.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window;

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
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.widget.dialog.PatternCheckDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarWindowFragment extends BaseFragment implements PatternCheckDialog.OnPatternCheckListener, CarWindowContract.View , ICarControlFunction{

    /**
     * Both statuses come from the latest refresh with status 1; the presenter reads them to choose
     * between opening and closing.
     */
    private CarSkyStatus mSunroofStatus; //天窗状态
    private CarWindowStatus mWindowStatus; //车窗状态

    @BindView(R.id.btn_air_control_door_window)
    Button btnAirControlDoorWindow; //控制车窗按键

    @BindView(R.id.btn_door_control_sky_window)
    Button btnDoorControlSkyWindow; //控制天窗按键

    /**
     * Created in initView with this fragment as its view; the presenter casts that view to a
     * Fragment to get the activity.
     */
    private CarWindowPresenter mPresenter;

    /**
     * Kept so the verify callbacks can dismiss it; it stays null until the first pattern dialog is
     * shown.
     */
    private PatternCheckDialog mOpDialog;

    //上次刷新成功的事件
    private CarStatusRefreshEvent mLastSuccessfulRefreshEvent;

    //控制类型
    private int mCurrentControlType;

    //按键是否可操作
    private boolean btnCanOperate = false;

    public static CarWindowFragment newInstance() {
        return new CarWindowFragment();
    }

    @Override
    public void onDestroy() {
        // Balances the register in initView so the bus stops delivering refresh events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_sky_window;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mPresenter = new CarWindowPresenter(mNetRepository, mLocalRepository, this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_air_control_door_window, R.id.btn_door_control_sky_window})
    public void onViewClicked(View view) {
        // This flag stays cleared until a refresh carries both statuses, and is cleared again when
        // a status refresh fails or lacks a status.
        if (!btnCanOperate) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_data);
            return;
        }

        String nevUserId = UserManager.getInstance().getNevUserId();

        // A stored wake-up record for this user is checked first, then a stored control record;
        // either one stops the click with its own toast before any verification starts.
        if (isCarAwakeControlExistDb(nevUserId) ){
            ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            return;
        }
        if (isCarControlExistDb(nevUserId)) {
             ToastUtils.showShortToast(R.string.car_control_tx_already_issue_psg);
             return;
        }

        switch (view.getId()) {
            case R.id.btn_air_control_door_window:
                // The type must be stored before verification, because onPreVerifyOpSuccess reads
                // it later to decide which request to send.
                mCurrentControlType = CarWindowPresenter.WINDOW;
                mPresenter.onPreVerifyCheck(getActivity());
                break;
            case R.id.btn_door_control_sky_window:
                mCurrentControlType = CarWindowPresenter.SUN_ROOF;
                mPresenter.onPreVerifyCheck(getActivity());
                break;
        }
    }

    //刷新小车状态
    @Subscribe
    public void onReceiveCarStatusRefreshEvent(CarStatusRefreshEvent event) {

        // Only a refresh status of 1 replaces the stored event; any other status disables the
        // buttons but keeps the last successful event for redrawing them.
        if (event.getRefreshStatus() == 1) {
            mLastSuccessfulRefreshEvent = event;
            mSunroofStatus = mLastSuccessfulRefreshEvent.getNewStatus().getSkyStatus();
            mWindowStatus = mLastSuccessfulRefreshEvent.getNewStatus().getWindowStatus();
            // If either status is missing, both buttons keep their previous state and cannot be
            // operated.
            if (mSunroofStatus == null || mWindowStatus == null) {
                btnCanOperate = false;
                return;
            }
            btnCanOperate = true;
        } else {
            btnCanOperate = false;
        }

        //车窗/天窗
        CarControlHandler.setButtonStatus(btnDoorControlSkyWindow, mLastSuccessfulRefreshEvent, 16);
        // 16 and 18 are the same codes the presenter assigns for opening the sunroof and opening
        // the windows.
        CarControlHandler.setButtonStatus(btnAirControlDoorWindow, mLastSuccessfulRefreshEvent, 18);
    }

    @Override
    public void onPreShowPatternDialog() {
        mOpDialog = new PatternCheckDialog(getActivity());
        mOpDialog.setOnPatternCheckListener(this);
        mOpDialog.show();
    }

    @Override
    public void onPatternCheck(String pattern) {
        mPresenter.verifyOp(pattern);
    }

    @Override
    public void onPreVerifyOpSuccess() {
        // The null check covers a success arriving when no dialog was ever created.
        if (mOpDialog != null && mOpDialog.isShowing()) mOpDialog.dismiss();
        switch (mCurrentControlType) {
            case CarWindowPresenter.WINDOW:
                // Passing WINDOW or SUN_ROOF as the second argument is what later comes back as
                // winodwType, selecting which button shows progress.
                mPresenter.carWindowControl(mWindowStatus, mCurrentControlType);
                break;
            case CarWindowPresenter.SUN_ROOF:
                mPresenter.carSunRoofControl(mSunroofStatus, mCurrentControlType);
                break;
        }
    }

    @Override
    public void onPreVerifyOpFailThreeTimes() {
        if (mOpDialog != null && mOpDialog.isShowing()) mOpDialog.dismiss();
    }

    @Override
    public void onPreNeedShowAwakeDialog() {
        showAwakeDialog(getActivity(), mNetRepository);
    }

    @Override
    public void onPreControlWinowOrSunRoofSuccessful(int winodwType, String pinId, int carControlType) {
        // winodwType is the WINDOW or SUN_ROOF value this fragment passed to the presenter, while
        // carControlType is the numeric code the presenter chose, for example 19 when closing an
        // open window.
        switch (winodwType) {
            case CarWindowPresenter.WINDOW:
                setProgressControlButton(btnAirControlDoorWindow);
                break;
            case CarWindowPresenter.SUN_ROOF:
                setProgressControlButton(btnDoorControlSkyWindow);
                break;
        }

        //进行一次事件发送
        CarControlEvent carControlEvent = new CarControlEvent();
        carControlEvent.setEventType(CarEventType.ISSUE_PSG_SUCCESSFUL);
        carControlEvent.setInfo(pinId);
        carControlEvent.setControlType(carControlType);
        String vin = UserManager.getInstance().getmDefaultCar().getVin();
        // The vin is only attached when non-empty, so the event may carry no vin.
        if (!TextUtils.isEmpty(vin)) carControlEvent.setVin(vin);
        mBus.post(carControlEvent);

        mBus.post(new CarControlSendSuccessEvent(carControlType));
    }

}
