package com.talsaza.yudoandroidapp.ui.community.mine.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityUserInfo;
import com.talsaza.yudoandroidapp.ui.community.model.MineSignupResBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;

/**
 * 我的圈子(主页 收藏 报名),处理类
 */
public class MineCircleFragmentPresenter implements MineCircleFragmentContract.Presenter {

    private MineCircleFragmentContract.View mView;
    private NetRepository mNetRepository;

    /**
     * The view must be a Fragment, because the requests take their Context from it.
     */
    public MineCircleFragmentPresenter(NetRepository netRepository, MineCircleFragmentContract.View view) {
        this.mNetRepository = netRepository;
        this.mView = view;
    }

    @Override
    public void initialize() {

    }

    //查询我的收藏帖子列表
    @Override
    public void getMinePostsData(String pageIndex, String pageSize) {
        mNetRepository.getMineCollectPostsList(getContext(), UserManager.getInstance().getNevUserId(),
                pageIndex, pageSize, new OnceListener<PostsResBean>() {
                    @Override
                    void deliver(PostsResBean data) {
                        // A missing list is folded into null, so the view can read the list size
                        // of any bean it gets.
                        if (data == null || data.getList() == null) {
                            mView.onGetMineCollectData(null);
                        } else {
                            mView.onGetMineCollectData(data);
                        }
                    }
                });
    }

    //查询我的报名帖子列表
    @Override
    public void getMineSignupData(String pageIndex, String pageSize) {
        mNetRepository.getMineSignupPostsData(getContext(), UserManager.getInstance().getNevUserId(),
                pageIndex, pageSize, new OnceListener<MineSignupResBean>() {
                    @Override
                    void deliver(MineSignupResBean data) {
                        if (data == null || data.getList() == null) {
                            mView.onGetMineSignupData(null);
                        } else {
                            mView.onGetMineSignupData(data);
                        }
                    }
                });
    }

    //查询社区用户信息
    @Override
    public void getCommunityUserInfo() {
        mNetRepository.getCommunityUserInfo(getContext(), UserManager.getInstance().getNevUserId(),
                new OnceListener<CommunityUserInfo>() {
                    @Override
                    void deliver(CommunityUserInfo data) {
                        mView.onGetCommunityUserInfoSuccess(data);
                    }
                });
    }

    //查询未读消息数
    @Override
    public void getMineMsgCount() {
        mNetRepository.getCommunityUnreadMsgCount(getContext(), UserManager.getInstance().getNevUserId(),
                new OnceListener<String>() {
                    @Override
                    void deliver(String data) {
                        mView.onGetMineMsgCountSuccess(data);
                    }
                });
    }

    private Context getContext() {
        return ((Fragment) mView).getContext();
    }

    /**
     * Hands the view exactly one result per request: the reply from onNext, or null when the
     * request ends in an error without one. Without this a network error would leave the
     * pull-to-refresh spinning, because the subscriber then calls only onError.
     */
    private abstract static class OnceListener<T> extends OnNextListener<T> {

        private boolean mDelivered;

        abstract void deliver(T data);

        @Override
        public void onNext(T data) {
            if (!mDelivered) {
                mDelivered = true;
                deliver(data);
            }
        }

        @Override
        public void onError() {
            if (!mDelivered) {
                mDelivered = true;
                deliver(null);
            }
        }
    }
}
