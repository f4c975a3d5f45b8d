package com.talsaza.yudoandroidapp.ui.home.fragment.car;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

/**
 * Every request casts the view to HomeCarFragment to get a Context. The requests are silent (no
 * progress dialog): the tab shows its own searching state and refresh animation.
 */
public class HomeCarPresenter implements HomeCarContract.Presenter, ICarControlFunction {

    private HomeCarContract.View mView;

    private NetRepository mNetRepository;

    public HomeCarPresenter(HomeCarContract.View view) {
        this.mView = view;
    }

    @Override
    public void initialize() {
        // Must run before any request.
        mNetRepository = NetRepository.getInstance();
    }

    private Context getContext() {
        return ((HomeCarFragment) mView).getContext();
    }

    @Override
    public void getDefaultCar() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // "No default car" arrives as onNext(null). Other errors only complete, and the tab keeps
        // its current state until the next refresh.
        mNetRepository.getDefaultCar(context, UserManager.getInstance().getNevUserId(), new OnNetRespListener<DefaultCarRespModel>() {
            @Override
            public void onNext(DefaultCarRespModel defaultCarRespModel) {
                mView.onPreGetDefaultCarSuccess(defaultCarRespModel);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCarStatus() {
        Context context = getContext();
        DefaultCarRespModel defaultCar = UserManager.getInstance().getmDefaultCar();
        if (context == null) {
            return;
        }
        if (defaultCar == null) {
            mView.onPreGetCarStatusFail();
            return;
        }
        // The variant with the TU status, because the tab shows the online label with the update
        // time.
        mNetRepository.getCarStatusIncludeAll(UserManager.getInstance().getNevUserId(), context, defaultCar.getVin(),
                new OnNetRespListener<CarAllStatus>() {

                    private boolean mHasStatus = false;

                    @Override
                    public void onNext(CarAllStatus carAllStatus) {
                        if (carAllStatus != null) {
                            mHasStatus = true;
                            mView.onPreGetCarStatusSuccess(carAllStatus);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Called after a success too; only a call without status is a failure.
                        if (!mHasStatus) {
                            mView.onPreGetCarStatusFail();
                        }
                    }
                });
    }

    @Override
    public void isCarAwake() {
        Context context = getContext();
        DefaultCarRespModel defaultCar = UserManager.getInstance().getmDefaultCar();
        if (context == null) {
            return;
        }
        if (defaultCar == null) {
            mView.onPreGetCarStatusFail();
            return;
        }
        String nevUserId = UserManager.getInstance().getNevUserId();
        // A wake-up or a control command still waiting for its result: no second command, the
        // status is only read again.
        if (isCarAwakeControlExistDb(nevUserId)) {
            ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            getCarStatus();
            return;
        }
        if (isCarControlExistDb(nevUserId)) {
            ToastUtils.showShortToast(R.string.car_control_tx_already_issue_psg);
            getCarStatus();
            return;
        }

        mNetRepository.getCarTuStatus(context, defaultCar.getVin(), new OnNetRespListener<CarTuStatusModel>() {

            private boolean mHasAnswered = false;

            @Override
            public void onNext(CarTuStatusModel carTuStatusModel) {
                mHasAnswered = true;
                if (carTuStatusModel == null) {
                    mView.onPreGetCarStatusFail();
                } else if (carTuStatusModel.isTuAwake()) {
                    LoggerUtil.log("tu当前已经唤醒，直接获取最新车辆状态");
                    getCarStatus();
                } else {
                    mView.onPreCarNeedWakeUp();
                }
            }

            @Override
            public void onComplete() {
                if (!mHasAnswered) {
                    mView.onPreGetCarStatusFail();
                }
            }
        });
    }
}
