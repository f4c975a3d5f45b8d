/*
 * Builds and sends window and sunroof commands for the default car's vin, choosing each command
 * from the current status: an open window or sunroof is closed, otherwise it is opened. Each
 * method also stores a numeric control type in mCarControlType. The response callback either
 * reports the returned pin id with that type to the window view or, on an empty pin id, asks the
 * view to show the wake-up dialog.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.CarControlBaseContract;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.CarControlBasePresenter;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model.CarSunroofControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model.CarWindowControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

public class CarWindowPresenter extends CarControlBasePresenter {

    //车窗控制类型
    public static final int WINDOW = 1;
    //天窗控制类型
    public static final int SUN_ROOF = 2;

    /**
     * Written just before each request and read inside its response callback, so the callback
     * reports whatever value the field holds when the response arrives.
     */
    private int mCarControlType;

    public CarWindowPresenter(NetRepository netRepository, LocalRepository localRepository, CarControlBaseContract.View view) {
        super(netRepository, localRepository, view);
    }

    public void carWindowControl(CarWindowStatus carWindowStatus, int carControlType) {
        final String vin = UserManager.getInstance().getmDefaultCar().getVin();
        // An empty vin shows a toast and sends nothing, so no callback reaches the view.
        if (TextUtils.isEmpty(vin)) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_vin);
            return;
        }

        CarWindowControlReqModel carWindowControlReqModel = new CarWindowControlReqModel();
        carWindowControlReqModel.setVin(vin);

        // For example, an open window sends carwindowClose with type 19, and a closed one sends
        // carwindowOpenOverAll with type 18.
        if (carWindowStatus.isWindowOpen()) {
            carWindowControlReqModel.setCarwindowCtrlCmd("carwindowClose"); //关闭车窗
            mCarControlType = 19;
        } else {
            carWindowControlReqModel.setCarwindowCtrlCmd("carwindowOpenOverAll");
            mCarControlType = 18;
        }
        String nevUserId = UserManager.getInstance().getNevUserId();
        // mView must be a Fragment for this cast to get the activity.
        netRepository.controlCarWindow(((Fragment) mView).getActivity(), nevUserId, "0", carWindowControlReqModel, new OnNextListener<String>() {
            @Override
            public void onNext(String pinId) {//非空表示下发成功
                // carControlType, the WINDOW or SUN_ROOF value from the caller, is passed first so
                // the view knows which button to update.
                if (!TextUtils.isEmpty(pinId)) {
                    ((CarWindowContract.View) mView).onPreControlWinowOrSunRoofSuccessful(carControlType, pinId, mCarControlType);
                } else {
                    LoggerUtil.log("车辆未唤醒,需要弹出dialog提示用户车辆未唤醒");
                    mView.onPreNeedShowAwakeDialog();
                }
            }
        });
    }

    public void carSunRoofControl(CarSkyStatus carSkyStatus, int carControlType) {
        String vin = UserManager.getInstance().getmDefaultCar().getVin();
        if (TextUtils.isEmpty(vin)) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_vin);
            return;
        }

        CarSunroofControlReqModel carSunroofControlReqModel = new CarSunroofControlReqModel();
        carSunroofControlReqModel.setVin(vin);
        // An open sunroof sends sunroofClose with type 17; otherwise sunroofSmoothOpen with type
        // 16.
        if (carSkyStatus.isSkyWindowOpen()) {
            carSunroofControlReqModel.setSunRoofCtrlCmd("sunroofClose");
            mCarControlType = 17;
        } else {
            carSunroofControlReqModel.setSunRoofCtrlCmd("sunroofSmoothOpen");
            mCarControlType = 16;
        }
        String nevUserId = UserManager.getInstance().getNevUserId();
        netRepository.controlCarSunRoof(((Fragment) mView).getActivity(), nevUserId, "0", carSunroofControlReqModel, new OnNextListener<String>() {

            @Override
            public void onNext(String pinId) {

                // Same outcome as the window request: a non-empty pin id is reported, an empty one
                // leads to the wake-up dialog.
                if (!TextUtils.isEmpty(pinId)) {
                    ((CarWindowContract.View) mView).onPreControlWinowOrSunRoofSuccessful(carControlType, pinId, mCarControlType);
                } else {
                    LoggerUtil.log("车辆未唤醒,需要弹出dialog提示用户车辆未唤醒");
                    mView.onPreNeedShowAwakeDialog();
                }
            }
        });
    }
}
