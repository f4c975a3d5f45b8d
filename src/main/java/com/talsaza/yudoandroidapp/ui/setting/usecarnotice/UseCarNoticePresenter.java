/*
 * Gets the notice URL through NetRepository.usingAttention and passes each delivered string to the
 * view. It also builds a local list of vehicle beans for the selection screen. The view must also
 * be a Context, because it is cast to one for the request.
 */
package com.talsaza.yudoandroidapp.ui.setting.usecarnotice;

import android.content.Context;

import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.setting.usecarnotice.modle.VehicleSelectResBean;

import java.util.ArrayList;
import java.util.List;

public class UseCarNoticePresenter implements UseCarNoticeContract.Presenter {

    private UseCarNoticeContract.View mView;
    private NetRepository mNetRepository;

    public UseCarNoticePresenter(UseCarNoticeContract.View view, NetRepository repository) {
        mView = view;
        mNetRepository = repository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void setUseCarNotice() {

        // The cast throws ClassCastException if the view is not a Context; both activities here
        // extend BaseActivity.
        mNetRepository.usingAttention((Context) mView, new OnNextListener<String>() {
            @Override
            public void onNext(String data) {
                mView.onSetUseCarNoticeSuccess(data);
            }
        });
    }

    @Override
    public void getVehicleModle() {
        // Builds five entries in memory, labelled with the suffixes 0 through 4, and delivers them
        // synchronously with no network call.
        List<VehicleSelectResBean> lists=new ArrayList<>();
        for(int i=0;i<5;i++){
            VehicleSelectResBean v=new VehicleSelectResBean();
            v.setVehicle("车型"+i);
            lists.add(v);
        }
        mView.onGetVehicleModleSuccess(lists);
    }
}
