/*
 * Loads one page of the current user's followed circles through NetRepository and hands the result
 * to the view. mView is cast to Context for the request and for the toast text, so the view given
 * to the constructor must also be a Context, such as the activity.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.watch;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.community.model.WatchCircleResBean;

public class MineWatchCirclePresenter implements MineWatchCircleContract.Presenter {

    private NetRepository mNetRepository;
    private MineWatchCircleContract.View mView;


    public MineWatchCirclePresenter(NetRepository netRepository, MineWatchCircleContract.View view) {
        mNetRepository = netRepository;
        mView = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getMineWatchData(String currentPage,String pageNum) {
        // The user id comes from the UserManager singleton on each call, so every page request
        // uses the user who is logged in at that moment.
        mNetRepository.getMineWatchData((Context)mView, UserManager.getInstance().getNevUserId(), currentPage, pageNum, new OnNextListener<WatchCircleResBean>() {
            @Override
            public void onNext(WatchCircleResBean data) {
                // A missing response or a missing list shows a network-failure toast and sends
                // null on, so the view only has to check for null and never for a null list.
                if(data==null||data.getList()==null){
                    ToastUtils.showShortToast(((Context)mView) .getResources().getString(R.string.common_error_network_fail));
                    mView.onGetMineWatchDataSuccess(null);
                }else{
                    mView.onGetMineWatchDataSuccess(data);
                }
            }
        });
    }
}
