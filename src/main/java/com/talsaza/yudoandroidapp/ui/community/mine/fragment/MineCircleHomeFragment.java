package com.talsaza.yudoandroidapp.ui.community.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.community.CircleConstance;
import com.talsaza.yudoandroidapp.ui.community.mine.collect.MineCircleCollectPageFragment;
import com.talsaza.yudoandroidapp.ui.community.mine.message.MineMessageActivity;
import com.talsaza.yudoandroidapp.ui.community.mine.signup.MineCircleSignupPageFragment;
import com.talsaza.yudoandroidapp.ui.community.mine.watch.MineWatchCircleActivity;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityUserInfo;
import com.talsaza.yudoandroidapp.ui.community.model.MineSignupResBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字社区 我的 主页: 头像和昵称, 我的关注 / 我的消息入口, 以及 收藏 && 报名 两个列表页
 */
public class MineCircleHomeFragment extends BaseFragment implements MineCircleFragmentContract.View {

    /**
     * Unread counts above this are shown as "99+".
     */
    private static final int MAX_SHOWN_MSG_COUNT = 99;

    @BindView(R.id.iv_mine_circle_home_header)
    ImageView ivMineCircleHomeHeader;
    @BindView(R.id.tv_mine_circle_home_name)
    TextView tvMineCircleHomeName;
    @BindView(R.id.rl_mine_circle_home_watch)
    RelativeLayout rlMineCircleHomeWatch;
    @BindView(R.id.rl_mine_circle_home_message)
    RelativeLayout rlMineCircleHomeMessage;
    @BindView(R.id.tv_mine_circle_home_msg_count)
    TextView tvMineCircleHomeMsgCount;
    @BindView(R.id.tab_mine_circle_home)
    TabLayout tabMineCircleHome;
    @BindView(R.id.vp_mine_circle_home)
    ViewPager vpMineCircleHome;

    private MineCircleFragmentPresenter mMineCircleFragmentPresenter;
    /**
     * Set when the message list is opened, so the unread badge is asked for again on return.
     */
    private boolean mNeedRefreshMsgCount = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_circle_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMineCircleFragmentPresenter = new MineCircleFragmentPresenter(mNetRepository, this);

        // Page order: 0 collect, 1 signup. The titles follow the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MineCircleCollectPageFragment());
        fragmentList.add(new MineCircleSignupPageFragment());
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.mine_collect));
        titleList.add(getString(R.string.mine_signup));

        // The pages are children of this fragment, so they live and die with it.
        vpMineCircleHome.setAdapter(new MinePageAdapter(getChildFragmentManager(), fragmentList, titleList));
        vpMineCircleHome.setOffscreenPageLimit(fragmentList.size());
        tabMineCircleHome.setupWithViewPager(vpMineCircleHome);

        tvMineCircleHomeMsgCount.setVisibility(View.GONE);
        setListener();
    }

    private void setListener() {
        rlMineCircleHomeWatch.setOnClickListener(v ->
                startActivity(new Intent(getContext(), MineWatchCircleActivity.class)));

        rlMineCircleHomeMessage.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MineMessageActivity.class);
            // The message rows show the user's own avatar next to each message.
            intent.putExtra(CircleConstance.INTENT_MINE_HEADER, getPortraitUrl());
            mNeedRefreshMsgCount = true;
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        showHeader();
        mMineCircleFragmentPresenter.getCommunityUserInfo();
        mMineCircleFragmentPresenter.getMineMsgCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Messages read or deleted in the message list change the unread count.
        if (mNeedRefreshMsgCount && mMineCircleFragmentPresenter != null) {
            mNeedRefreshMsgCount = false;
            mMineCircleFragmentPresenter.getMineMsgCount();
        }
    }

    /**
     * Avatar and nickname come from the logged-in user's profile. Without a profile the
     * placeholder avatar and an empty name are shown.
     */
    private void showHeader() {
        if (ivMineCircleHomeHeader == null) {
            return;
        }
        UserModel userModel = UserManager.getInstance().getUserModel();
        String nickName = userModel == null ? null : userModel.getNickName();
        tvMineCircleHomeName.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        Glide.with(this)
                .asBitmap()
                .load(getPortraitUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_place_holder_circle_big)
                        .error(R.mipmap.icon_place_holder_circle_big)
                        .transform(new GlideCircleTransform(getContext())))
                .into(ivMineCircleHomeHeader);
    }

    private String getPortraitUrl() {
        UserModel userModel = UserManager.getInstance().getUserModel();
        return userModel == null ? null : userModel.getPortrait();
    }

    @Override
    public void onGetMineCollectData(PostsResBean postsResBean) {
        // The collect page loads its own list.
    }

    @Override
    public void onGetMineSignupData(MineSignupResBean mineSignupResBean) {
        // The signup page loads its own list.
    }

    @Override
    public void onGetCommunityUserInfoSuccess(CommunityUserInfo communityUserInfo) {
        // A failed request keeps the header as it is.
        if (communityUserInfo == null) {
            return;
        }
        // The user profile may have arrived meanwhile, so the header is drawn again.
        showHeader();
    }

    @Override
    public void onGetMineMsgCountSuccess(String data) {
        // The callback may come after the views were unbound.
        if (tvMineCircleHomeMsgCount == null) {
            return;
        }
        int count = 0;
        if (!TextUtils.isEmpty(data)) {
            try {
                count = Integer.parseInt(data.trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
        }
        if (count > 0) {
            tvMineCircleHomeMsgCount.setVisibility(View.VISIBLE);
            tvMineCircleHomeMsgCount.setText(count > MAX_SHOWN_MSG_COUNT
                    ? MAX_SHOWN_MSG_COUNT + "+" : String.valueOf(count));
        } else {
            tvMineCircleHomeMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * The collect and signup pages, with titles at the same index.
     */
    private static class MinePageAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;
        private List<String> mTitleList;

        MinePageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.mFragmentList = fragmentList;
            this.mTitleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}
