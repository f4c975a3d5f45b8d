package com.talsaza.yudoandroidapp.ui.community.mine.fragment;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityUserInfo;
import com.talsaza.yudoandroidapp.ui.community.model.MineSignupResBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;

/**
 * 我的圈子(主页 收藏 报名),契约类
 */
public class MineCircleFragmentContract {

    /**
     * Every call reports back through the matching View callback. Page and size are sent as text,
     * pages count from 1.
     */
    public interface Presenter extends BasePresenter {
        void getMinePostsData(String pageIndex, String pageSize); //获取我的收藏帖子列表

        void getMineSignupData(String pageIndex, String pageSize); //获取我的报名帖子列表

        void getCommunityUserInfo(); //获取社区用户信息

        void getMineMsgCount(); //获取未读消息数
    }

    public interface View extends BaseView {
        /**
         * A null argument means the request failed or returned no list.
         */
        void onGetMineCollectData(PostsResBean postsResBean);

        /**
         * A null argument means the request failed or returned no list.
         */
        void onGetMineSignupData(MineSignupResBean mineSignupResBean);

        /**
         * A null argument means the request failed.
         */
        void onGetCommunityUserInfoSuccess(CommunityUserInfo communityUserInfo);

        /**
         * The unread count as the server sends it, e.g. "3". Null when the request failed.
         */
        void onGetMineMsgCountSuccess(String data);
    }
}
