/*
 * Turns a door-lock or trunk request into a door command and sends it through NetRepository. The
 * base presenter handles the pattern verification before this runs. carLockAndTrunkControl reads
 * the default car's VIN and builds the request. For LOCK it picks lock or unlock from the door
 * status. For TRUNK it asks to open the trunk. It also records a control code: 20, 21 or 22. A
 * non-empty response is passed to the view as a PSK id, together with that code. An empty response
 * tells the view to show the wake-up dialog. The view must be a Fragment that also implements
 * CarLockContract.View, because the code casts it to both.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock;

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
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock.model.CarDoorControlReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

public class CarLockPresenter extends CarControlBasePresenter {
    /**
     * 车门锁和后备箱类型
     */
    public static final int LOCK = 1;
    /**
     * LOCK and TRUNK are the UI-level types. They are different from the 20, 21 and 22 control
     * codes sent with the success callback.
     */
    public static final int TRUNK = 2;

    /**
     * Kept in a field and read inside the network callback, so it holds the code from the most
     * recent call at the time the response arrives.
     */
    private int mCarControlType;

    public CarLockPresenter(NetRepository netRepository, LocalRepository localRepository,
                            CarControlBaseContract.View view) {
        super(netRepository, localRepository, view);
    }

    /***
     * 车门锁及后备箱控制
     * */
    public void carLockAndTrunkControl(CarDoorStatus doorStatus, final int type) {
        // Without a VIN, a toast is shown and no request is built.
        String vin = UserManager.getInstance().getmDefaultCar().getVin();
        if (TextUtils.isEmpty(vin)) {
            ToastUtils.showShortToast(R.string.car_control_tx_no_vin);
            return;
        }

        CarDoorControlReqModel reqModel = new CarDoorControlReqModel();
        reqModel.setVin(vin);

        // A type other than LOCK or TRUNK sets no door field, leaves the previous code in place
        // and still sends the request.
        switch (type) {
            case LOCK:
                // Lock toggles. An open lock sends "lock" with code 20, otherwise "unlock" with
                // code 21.
                // Without a door status the toggle direction is unknown, so nothing is sent.
                if (doorStatus == null) {
                    return;
                }
                if (doorStatus.isCarLockOpen()) {
                    reqModel.setVehDoorAll("lock");
                    mCarControlType = 20;
                } else {
                    reqModel.setVehDoorAll("unlock");
                    mCarControlType = 21;
                }
                break;
            case TRUNK:
                // If the trunk is already open, nothing is sent. The fragment makes the same check
                // before verification.
                if (doorStatus.isTrunkOpen()) {
                    return;
                }

                // "on" asks for the trunk to open. Its code, 22, matches the code the fragment
                // uses for the trunk button's status.
                reqModel.setVehDoorBt("on");
                mCarControlType = 22;
                break;
        }


        String userId = UserManager.getInstance().getNevUserId();
        // The view is cast to a Fragment to get the Activity for the request.
        netRepository.controlCarDoorAndTrunk(((Fragment) mView).getActivity(), userId, "0", reqModel,
                new OnNextListener<String>() {
                    @Override
                    public void onNext(String data) {
                        // A non-empty response is passed on as the PSK id. For example, for an
                        // unlock the view receives (LOCK, data, 21).
                        if (!TextUtils.isEmpty(data)) {
                            ((CarLockContract.View) mView).onPreControlLockSuccessful(type, data, mCarControlType);
                        } else {
                            LoggerUtil.log("车辆未唤醒,需要弹出dialog提示用户车辆未唤醒");
                            mView.onPreNeedShowAwakeDialog();
                        }
                    }
                }
        );
    }
}
