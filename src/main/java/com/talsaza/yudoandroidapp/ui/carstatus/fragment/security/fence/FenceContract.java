/*
 * Pairs the fence screen's view callbacks with the presenter requests that produce them. Each
 * presenter method starts one fence or vehicle operation, and the view hears back through the
 * matching on…Success method. Add, update and delete each come as a plain operation and an
 * operation that also sends a command down, and each has its own result callback.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.AddFenceResData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.Fence;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.FenceData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.UpdateFenceResData;

public class FenceContract {

    public interface View extends BaseView {

        /**
         * Receives null when loading fails, as FencePresenter does on error, so implementations
         * must handle a null argument.
         */
        void onGetFenceSuccess(FenceData fenceData);

        void onAddFenceSuccess(String fenceId);

        void onAddFenceAndCommondDownSuccess(AddFenceResData addFenceResData);

        void onEditFenceAndCommondDownSuccess(UpdateFenceResData updateFenceResData);

        void onEditFenceSuccess(boolean success);

        void onDeleteFenceAndCommondDownSuccess(UpdateFenceResData updateFenceResData);

        void onDeleteFenceSuccess(boolean success);

        void onDeActiveFenceSuccess(String string);

        /**
         * FencePresenter fills this with the vehicle status's isDormant value, or with false when
         * no status arrives.
         */
        void onCheckIsCanCarContorlSuccess(boolean isNormal);
    }

    public interface Presenter extends BasePresenter {

        void getFence();

        void addFence(Fence addFenceReqBean);

        void addFenceAndCommondDown(Fence addFenceReqBean);

        void updateGeoFenceAndCommondDown(Fence editFenceReqBean);

        void updateGeoFence(Fence updateFenceReqBean);

        void deleteFenceAndCommondDown(String vin, String fenceId);

        void deleteFence(String vin, String fenceId);

        void deactivateFence(Fence deactiveFence);

        void checkIsCanCarContorl(String nevUserId, String vin);

    }
}
