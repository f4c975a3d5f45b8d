/*
 * Turns the screen's requests into network calls and normalises the replies before handing them to
 * the view's single result callback. Both calls send the current user id from UserManager and cast
 * the view to Context, so the view must be an Android Context. A detail reply without circle info
 * counts as a failure, and missing posts are replaced by an empty list. Page replies are wrapped
 * in a CircleDetailResBean whose circle info stays null.
 */
package com.talsaza.yudoandroidapp.ui.community.official.detail;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.community.model.CircleDetailResBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;

import java.util.ArrayList;

public class OfficialCirclePresenter implements OfficialCircleContract.Presenter {

    private NetRepository mNetRepository;
    private OfficialCircleContract.View mView;

    public OfficialCirclePresenter(NetRepository netRepository,
                                   OfficialCircleContract.View view) {
        mNetRepository = netRepository;
        mView = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getOfficialCircleDetailData(String postId,
                                            String currentPage,
                                            String pageNum) {
        // Argument order here is page, size, then circle id. The page call below takes the id
        // first.
        mNetRepository.getCircleDetailData((Context) mView,
                UserManager.getInstance().getNevUserId(),
                currentPage,
                pageNum,
                postId,
                new OnNextListener<CircleDetailResBean>() {
                    @Override
                    public void onNext(CircleDetailResBean data) {
                        // A missing body or missing circle info shows a network-failure toast and
                        // reports null, so the view only stops its animations.
                        if (data == null || data.getCircleInfoResBean() == null) {
                            ToastUtils.showShortToast(((Context) mView).getResources().getString(R.string.common_error_network_fail));
                            mView.onGetOfficialCircleDetailDataSuccess(null);
                            return;
                        } else {
                            // An empty list is put in so the view can read getList().size()
                            // without a null check.
                            if (data.getPostsResBean() == null || data.getPostsResBean().getList() == null) {
                                //没有数据
                                PostsResBean postsResBean = new PostsResBean();
                                postsResBean.setList(new ArrayList<>());
                                data.setPostsResBean(postsResBean);
                            }
                            mView.onGetOfficialCircleDetailDataSuccess(data);
                        }

                    }
                });
    }

    @Override
    public void getOfficialCircleList(String postId, String currentPage, String pageNum) {
        mNetRepository.getOfficialCircleList((Context) mView,
                UserManager.getInstance().getNevUserId(),
                postId,
                currentPage,
                pageNum,
                new OnNextListener<PostsResBean>() {
                    @Override
                    public void onNext(PostsResBean data) {
                        // No toast here. A null page, or one without a list, is reported as null.
                        if (data == null || data.getList() == null) {
                            mView.onGetOfficialCircleDetailDataSuccess(null);
                            return;
                        } else {
                            // Wrapping the page lets the view reuse its one result handler. The
                            // circle info is left unset, which tells the view to keep its header.
                            CircleDetailResBean circleDetailResBean = new CircleDetailResBean();
                            circleDetailResBean.setPostsResBean(data);
                            mView.onGetOfficialCircleDetailDataSuccess(circleDetailResBean);
                        }
                    }
                });
    }
}
