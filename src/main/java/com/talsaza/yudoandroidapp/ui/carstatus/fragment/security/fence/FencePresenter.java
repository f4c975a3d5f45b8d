/*
 * Carries out the fence screen's requests through NetRepository and reports each result to the
 * view. Every request uses the view itself as the Android Context. The user id and VIN come from
 * UserManager wherever the caller does not supply them. Results arrive asynchronously in listener
 * callbacks that forward the data to the matching view method, mostly without checking it. The
 * status check records whether any status arrived, so the view is still answered on completion
 * when none came.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.ActiveFenceRequest;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.AddFenceResData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.Fence;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.FenceData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.UpdateFenceResData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;

public class FencePresenter implements FenceContract.Presenter {

    /**
     * Held for the presenter's whole life and cast to Context in each request. The view passed in
     * must therefore be a Context, such as an Activity, or the cast throws ClassCastException.
     */
    private FenceContract.View mView;

    private NetRepository mNetRepository;

    /**
     * Package-private, so only classes in this fence package can create the presenter. Nothing is
     * requested until one of the operations below is called.
     */
    FencePresenter(FenceContract.View mView, NetRepository mNetRepository) {
        this.mView = mView;
        this.mNetRepository = mNetRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getFence() {
        // Loads the fence together with the default car's location. The default car's VIN goes
        // both into the request bean and in as a separate argument.
        VehicleLocationReqBean vehicleLocationReqBean=new VehicleLocationReqBean();
        vehicleLocationReqBean.setVin(UserManager.getInstance().getmDefaultCar().getVin());
        mNetRepository.getFenceAndVehicleLocation((Context) mView,vehicleLocationReqBean,UserManager.getInstance().getNevUserId(),UserManager.getInstance().getmDefaultCar().getVin(),1, new OnNextListener<FenceData>() {
            @Override
            public void onNext(FenceData data) {
                // A null result on success leaves the view without a callback, while the error
                // path below does notify it.
                if (data!=null){
                    FenceContract.View rmonFragmentView = (FenceContract.View) mView;
                    rmonFragmentView.onGetFenceSuccess(data);
                }
            }
            @Override
            public void onError() {
                // The base error handling runs first, and then the view is called with null as the
                // sign of failure.
                super.onError();
                FenceContract.View rmonFragmentView = (FenceContract.View) mView;
                rmonFragmentView.onGetFenceSuccess(null);
            }
        });
    }

    @Override
    public void addFence(Fence addFenceReqBean) {
        mNetRepository.addGeoFence((Context) mView, addFenceReqBean, new OnNextListener<String>() {
            @Override
            public void onNext(String data) {
                mView.onAddFenceSuccess(data);
            }
        });
    }

    @Override
    public void addFenceAndCommondDown(Fence addFenceReqBean) {
        mNetRepository.addGeoFenceAndCommondDown((Context) mView, addFenceReqBean,
                new OnNextListener<AddFenceResData>() {
                    @Override
                    public void onNext(AddFenceResData data) {
                        // Only a non-null result reaches the view; otherwise a long toast is shown
                        // instead.
                        if (data!=null){
                            mView.onAddFenceAndCommondDownSuccess(data);
                        }else {
                            ToastUtils.showLongToast("xxxxxxxxxxxx");
                        }
                    }
                });
    }

    @Override
    public void updateGeoFenceAndCommondDown(Fence editFenceReqBean) {
        // The edit-and-command path sends an activation request carrying the effective-off code
        // along with the edited fence. The user id, VIN and fence id for that request come from
        // the edited fence itself.
        ActiveFenceRequest activityFenceReq = new ActiveFenceRequest(editFenceReqBean.getNevUserId(),
                editFenceReqBean.getVin(),editFenceReqBean.getFenceId(),FenceConstance.FENCE_EFFECTIVE_OFF);
        mNetRepository.updateGeoFenceAndCommondDown((Context) mView, editFenceReqBean, activityFenceReq,
                new OnNextListener<UpdateFenceResData>() {
                    @Override
                    public void onNext(UpdateFenceResData data) {
                        mView.onEditFenceAndCommondDownSuccess(data);
                    }
                });
    }

    @Override
    public void updateGeoFence(Fence updateFenceReqBean) {
        mNetRepository.updateGeoFence((Context) mView, updateFenceReqBean,
                new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // The Boolean is unboxed when it is passed to onEditFenceSuccess, so a null result
                // would throw NullPointerException. The same holds for onDeleteFenceSuccess below.
                mView.onEditFenceSuccess(data);
            }
        });
    }

    @Override
    public void deleteFenceAndCommondDown(String vin, String fenceId) {
        // Delete requests take the user id from UserManager, and the VIN and fence id from the
        // caller.
        mNetRepository.deleteGeoFenceAndCommondDown((Context) mView, UserManager.getInstance().getNevUserId(),
                vin, fenceId, new OnNextListener<UpdateFenceResData>() {
                    @Override
                    public void onNext(UpdateFenceResData data) {
                        mView.onDeleteFenceAndCommondDownSuccess(data);
                    }
                });
    }

    @Override
    public void deleteFence(String vin, String fenceId) {
        mNetRepository.deleteGeoFence((Context) mView, UserManager.getInstance().getNevUserId(),
                vin, fenceId, new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        mView.onDeleteFenceSuccess(data);
                    }
                });
    }

    @Override
    public void deactivateFence(Fence deactiveFence) {
        // Deactivation builds its request from UserManager's user id rather than the fence's own,
        // together with the effective-off code.
        ActiveFenceRequest activeFenceRequest = new ActiveFenceRequest(UserManager.getInstance().getNevUserId(),
                deactiveFence.getVin(), deactiveFence.getFenceId(), FenceConstance.FENCE_EFFECTIVE_OFF);
        mNetRepository.deactiveFence((Context) mView,activeFenceRequest, new OnNextListener<String>() {
            @Override
            public void onNext(String data) {
                mView.onDeActiveFenceSuccess(data);
            }
        });
    }

    @Override
    public void checkIsCanCarContorl(String nevUserId, String vin) {
        // Queries the vehicle status by VIN with a standard listener whose onNext, onError and
        // onComplete are all overridden.
        mNetRepository.getCarTuStatus((Context) mView, vin, new OnNetStandardListener<CarTuStatusModel>() {
            // Each call creates a new listener, so this flag belongs to one request only and
            // starts out false.
            private boolean mReceived;

            @Override
            public void onNext(CarTuStatusModel data) {
                mReceived = true;
                if (data != null) {
                    // A non-null status forwards its dormant flag, and a null status is reported
                    // as false.
                    mView.onCheckIsCanCarContorlSuccess(data.isDormant());
                } else {
                    mView.onCheckIsCanCarContorlSuccess(false);
                }
            }

            @Override
            public void onError() {
                // An error only shows a network-failure toast; the view is not called from here.
                ToastUtils.showShortToast(((Context) mView).getString(R.string.common_error_network_fail));
            }

            @Override
            public void onComplete() {
                // On completion without a status the view is notified with false.
                if (!mReceived) {
                    mView.onCheckIsCanCarContorlSuccess(false);
                }
            }
        });
    }
}
