/*
 * Fetches the current user's car list through the network repository, drops entries whose binding
 * is UNBINDING, and passes the rest to the view. The view also serves as the Context for the
 * request, so the object given as view must be an Android Context. onComplete sends null through
 * the same view callback, so the view must accept both a list and null.
 */
package com.talsaza.yudoandroidapp.ui.dcim.dicmhome;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;

import java.util.List;

public class DcimPresenter implements DcimContract.Presenter {
    private NetRepository mNetRepository;
    private DcimContract.View mView;

    public DcimPresenter(NetRepository netRepository, DcimContract.View view) {
        mNetRepository = netRepository;
        mView = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getBindCarList() {

        // The (Context) cast throws ClassCastException if the view is not a Context.
        mNetRepository.getCarList((Context) mView, UserManager.getInstance().getNevUserId(), new OnNetRespListener<List<CarListRespModel>>() {

            @Override
            public void onNext(List<CarListRespModel> carListRespModels) {
                // A null or empty list skips the view call here, so only onComplete's null reaches
                // the view in that case.
                if (carListRespModels != null && carListRespModels.size() > 0) {
                    // 移除已解绑的车辆
                    for (int i = carListRespModels.size() - 1; i >= 0; i--) {
                        // Walking from the end lets remove(i) shift only entries that were already
                        // checked, so none is skipped.
                        CarListRespModel carListRespModel = carListRespModels.get(i);
                        // getBinding() must not return null here, or equals throws.
                        if (carListRespModel.getBinding().equals("UNBINDING")) {
                            carListRespModels.remove(i);
                        }
                    }
                    mView.onGetBindCarListSuccess(carListRespModels);
                }
            }

            @Override
            public void onComplete() {
                mView.onGetBindCarListSuccess(null);
            }
        });
    }
}
