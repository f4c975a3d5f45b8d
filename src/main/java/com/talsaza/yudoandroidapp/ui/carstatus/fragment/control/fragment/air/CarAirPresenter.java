/*
 * Builds an air-conditioning request that toggles the chosen mode, based on whether the car
 * reports that mode as already on. If it is on, an "endClose" request is sent with everything
 * switched off and an odd control type (11, 13 or 15). If it is off, the mode name, switch true,
 * an opening length and an even control type (10, 12 or 14) are sent. The request goes through
 * netRepository.controlCarAir. A non-empty reply is passed to the view as the control id, and an
 * empty reply asks the view to show the wake-up dialog. mView must be a Fragment implementing
 * CarAirContract.View, because it is cast to both.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air;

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
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.model.CarAirControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

public class CarAirPresenter extends CarControlBasePresenter {


    /**
     * These are the mode codes the fragment stores on a click and passes here. The same code comes
     * back in onPreControlAirSuccessful to pick the button.
     */
    public static final int PRE_COLD = 1;

    public static final int PRE_HEATING = 2;

    public static final int DEFROST = 3;

    public CarAirPresenter(NetRepository netRepository, LocalRepository localRepository, CarControlBaseContract.View view) {
        super(netRepository, localRepository, view);
    }

    @Override
    public void initialize() {
    }

    /**
     * The anonymous listener reads this field when the reply arrives, so it holds the value set by
     * the most recent call.
     */
    private int mCarControlType;

    public void carAirControl(CarAirStatus airStatus, final int type, int openTime) {
        // With no air status, nothing is sent and no message is shown. This is the case before the
        // first successful refresh.
        if (airStatus == null) {
            return;
        }
        String Vin = UserManager.getInstance().getmDefaultCar().getVin();
        // Without a VIN the user sees a message and no request is made.
        if (TextUtils.isEmpty(Vin)) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_vin);
        } else {
            CarAirControlReqModel carAirControlReqModel = new CarAirControlReqModel();
            carAirControlReqModel.setVin(Vin);
            // A type outside 1 to 3 matches no case. The request then carries only the VIN, and
            // mCarControlType keeps its earlier value.
            switch (type) {
                case PRE_COLD:
                    // Example: a cooling click while cooling is on gives type 11 and "endClose".
                    // While cooling is off it gives type 10 and "precool".
                    if (airStatus.isPreColdOn()) {
                        mCarControlType = 11;
                        carAirControlReqModel.setAcCtrlMode("endClose");
                        carAirControlReqModel.setAcCtrlSwitch("false");
                        carAirControlReqModel.setAcCtrlFontDefrost("false");
                        carAirControlReqModel.setAcCtrlBackHeating("false");
                    } else {
                        mCarControlType = 10;
                        carAirControlReqModel.setAcCtrlMode("precool");
                        carAirControlReqModel.setAcCtrlSwitch("true");
                        // The duration is sent as text, so an openTime of 15 becomes "15".
                        carAirControlReqModel.setAcCtrlOpeningLength(openTime + "");
                    }
                    break;
                case PRE_HEATING:
                    if (airStatus.isPreHeatingOn()) {
                        mCarControlType = 13;
                        carAirControlReqModel.setAcCtrlMode("endClose");
                        carAirControlReqModel.setAcCtrlSwitch("false");
                        carAirControlReqModel.setAcCtrlFontDefrost("false");
                        carAirControlReqModel.setAcCtrlBackHeating("false");
                    } else {
                        mCarControlType = 12;
                        carAirControlReqModel.setAcCtrlMode("preheat");
                        carAirControlReqModel.setAcCtrlSwitch("true");
                        carAirControlReqModel.setAcCtrlOpeningLength(openTime + "");
                    }

                    break;
                case DEFROST:
                    if (airStatus.isDefrostOn()) {
                        mCarControlType = 15;
                        carAirControlReqModel.setAcCtrlMode("endClose");
                        carAirControlReqModel.setAcCtrlSwitch("false");
                        carAirControlReqModel.setAcCtrlFontDefrost("false");
                        carAirControlReqModel.setAcCtrlBackHeating("false");
                    } else {
                        mCarControlType = 14;
                        carAirControlReqModel.setAcCtrlMode("defrost");
                        carAirControlReqModel.setAcCtrlSwitch("true");
                        carAirControlReqModel.setAcCtrlOpeningLength(openTime + "");
                    }

                    break;
            }
            String nevUserId = UserManager.getInstance().getNevUserId();
            // The cast to Fragment supplies the activity for the request and fails if the view is
            // not a Fragment.
            netRepository.controlCarAir(((Fragment) mView).getActivity(), nevUserId, "0", carAirControlReqModel, new OnNextListener<String>() {

                @Override
                public void onNext(String s) {
                    // A non-empty reply is taken as the control id. A null or empty reply is taken
                    // to mean the car is not awake.
                    if (!TextUtils.isEmpty(s)) {
                        ((CarAirContract.View) mView).onPreControlAirSuccessful(type, s, mCarControlType);
                    } else {
                        LoggerUtil.log("车辆未唤醒,需要弹出dialog提示用户车辆未唤醒");
                        //返回为空,弹出一个dialog提示用户车辆未唤醒
                        mView.onPreNeedShowAwakeDialog();
                    }
                }
            });
        }
    }
}
