/*
 * Builds and sends light and horn commands for the default car and reports each outcome to
 * CarLightContract.View. Each light command reads the current light status to choose on or off,
 * records a carControlType code in mCarControlType and calls a NetRepository method. A non-empty
 * pskId in the reply means the command went out, and it is passed to onPreControlLightSuccessful.
 * An empty one makes the view show the awake dialog. A successful horn command schedules a second
 * request that turns the horn off five seconds later.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.CarControlBasePresenter;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarDiDiControlModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarDoubleControlModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model.CarLightControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CarLightPresenter extends CarControlBasePresenter {

    /**
     * Button identifiers passed between the fragment and this presenter; they differ from the
     * carControlType codes 3 to 9 sent with a successful result.
     */
    public static final int HEADLIGHT = 1;
    public static final int FOG = 2;
    public static final int DIDI = 3;
    public static final int DOUBLE_LIGHT = 4;

    /**
     * Set before a request and read only when its reply arrives, so a second request started
     * before that reply changes the code the first one reports.
     */
    private int mCarControlType;

    public CarLightPresenter(NetRepository netRepository, LocalRepository localRepository,
            CarLightContract.View view) {
        super(netRepository, localRepository, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * 大灯/雾灯控制
     */
    public void carLightControl(CarLightStatus lightStatus, int type) {
        // lightStatus is read for HEADLIGHT and FOG, so those requests stop while it is null.
        // Without a vin the request stops with a toast.
        if (lightStatus == null && (type == HEADLIGHT || type == FOG)) {
            return;
        }
        String vin = UserManager.getInstance().getmDefaultCar().getVin();
        if (TextUtils.isEmpty(vin)) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_vin);
            return;
        }

        CarLightControlReqModel reqModel = new CarLightControlReqModel();
        reqModel.setVin(vin);

        // In each branch the lamp code stays "on" and the current state picks the command: an open
        // lamp sends mode "false" with the higher code, and a closed one sends "true" with the
        // lower code. For example, an open headlight sends "false" and code 4, and a closed fog
        // light sends "true" and code 5.
        switch (type) {
            case HEADLIGHT:
                if (lightStatus.isHeadLightOpen()) {
                    reqModel.setHeadLampCode("on");
                    reqModel.setLampCtrlMode("false");
                    mCarControlType = 4;
                } else {
                    reqModel.setHeadLampCode("on");
                    reqModel.setLampCtrlMode("true");
                    mCarControlType = 3;
                }
                break;
            case FOG:
                if (lightStatus.isFogLightOpen()) {
                    reqModel.setRearFogLampCode("on");
                    reqModel.setLampCtrlMode("false");
                    mCarControlType = 6;
                } else {
                    reqModel.setRearFogLampCode("on");
                    reqModel.setLampCtrlMode("true");
                    mCarControlType = 5;
                }
                break;
        }

        String userId = UserManager.getInstance().getNevUserId();
        netRepository
                .controlCarLight(((Fragment) mView).getActivity(), userId, "0", reqModel,
                        new OnNextListener<String>() {
                            // type is the captured parameter, not a shared field, so the view
                            // always learns which button sent this request.
                            @Override public void onNext(String pskId) {
                                if (!TextUtils.isEmpty(pskId)) {
                                    ((CarLightContract.View) mView)
                                            .onPreControlLightSuccessful(type, pskId, mCarControlType);
                                } else {
                                    LoggerUtil.log("车辆未唤醒,需要弹出dialog提示用户车辆未唤醒");
                                    mView.onPreNeedShowAwakeDialog();
                                }
                            }
                        });
    }

    /**
     * Reads no light status: the horn is always reported with code 9, and the vin from getVin() is
     * not checked here.
     */
    public void carDiDiControl() {
        CarDiDiControlModel reqModel = new CarDiDiControlModel();
        reqModel.setVin(getVin());
        netRepository
                .controlCarDiDi(((Fragment) mView).getActivity(), getUserId(), "0", reqModel,
                        new OnNextListener<String>() {
                            @Override public void onNext(String pskId) {
                                if (!TextUtils.isEmpty(pskId)) {
                                    ((CarLightContract.View) mView).onPreControlLightSuccessful(DIDI, pskId, 9);
                                    // The close is scheduled only after the open reply has a
                                    // pskId, so a horn that never started is never closed.
                                    closeDiDiAfterDelay();
                                } else {
                                    LoggerUtil.log("车辆未唤醒,需要弹出dialog提示用户车辆未唤醒");
                                    mView.onPreNeedShowAwakeDialog();
                                }
                            }
                        });
    }

    public void carDoubleLightControl(CarLightStatus lightStatus) {
        // Without light status there is no way to choose on or off, so the call returns without
        // any message.
        if (lightStatus == null) {
            return;
        }
        CarDoubleControlModel reqModel = new CarDoubleControlModel();
        reqModel.setVin(getVin());

        // An open double light sends "false" with code 8; a closed one sends "true" with code 7.
        if (lightStatus.isDoubleLightOpen()) {
            reqModel.setAlarmLampCtrlMode("false");
            mCarControlType = 8;
        } else {
            reqModel.setAlarmLampCtrlMode("true");
            mCarControlType = 7;
        }

        netRepository
                .controlCarDoubleLight(((Fragment) mView).getActivity(), getUserId(), "0",
                        reqModel, new OnNextListener<String>() {
                            @Override public void onNext(String pskId) {
                                if (!TextUtils.isEmpty(pskId)) {
                                    ((CarLightContract.View) mView)
                                            .onPreControlLightSuccessful(DOUBLE_LIGHT, pskId, mCarControlType);
                                } else {
                                    LoggerUtil.log("车辆未唤醒,需要弹出dialog提示用户车辆未唤醒");
                                    mView.onPreNeedShowAwakeDialog();
                                }
                            }
                        });
    }

    /**
     * 开启喇叭成功后，延时5秒自动下发关闭喇叭指令
     */
    private void closeDiDiAfterDelay() {
        LoggerUtil.log("开启喇叭成功，自动下发关闭喇叭操作");
        // interval followed by take(1) emits a single tick five seconds after subscribing. The
        // timer runs on the io scheduler, and the close request is built on the main thread.
        Flowable.interval(5, TimeUnit.SECONDS).take(1)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            CarDiDiControlModel reqModel = new CarDiDiControlModel();
            reqModel.setVin(getVin());
            // Only this request sets hornCtrlMode, to "false". Its reply is only logged, so the
            // user sees nothing when the close finishes.
            reqModel.setHornCtrlMode("false");
            netRepository.controlCarDiDiClose(((Fragment) mView).getActivity(), getUserId(),
                    "0", reqModel, new OnNextListener<String>() {
                        @Override public void onNext(String s) {
                            LoggerUtil.log("喇叭关闭自动下发成功");
                        }
                    });
        });
    }
}
