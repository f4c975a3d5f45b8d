/*
 * Shows the current user's signed-up posts as a paged pull-to-refresh list and handles the open,
 * like, sign-up, cancel and share taps on each row. The presenter fetches pages, and
 * onGetMineSignupData either replaces or appends rows depending on the mIsRefreshing and
 * mIsLoadMore flags. mMineSignupList holds the row data in the same order as the adapter, so click
 * positions index straight into it. Like and sign-up requests go through the shared
 * CommunityCommonFunction instance and come back through onSetPraiseSuccess and
 * onSetSignupSuccess. Those callbacks find the row by topic id, update it and redraw it with a
 * partial notify. initView must run before initData because the presenter and adapter are created
 * there.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.signup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.community.CircleConstance;
import com.talsaza.yudoandroidapp.ui.community.common.CommonPraiseInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommonSignupInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommunityCommonFunction;
import com.talsaza.yudoandroidapp.ui.community.mine.adapter.MineCircleAdapter;
import com.talsaza.yudoandroidapp.ui.community.mine.fragment.MineCircleFragmentContract;
import com.talsaza.yudoandroidapp.ui.community.mine.fragment.MineCircleFragmentPresenter;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityUserInfo;
import com.talsaza.yudoandroidapp.ui.community.model.MineSignupResBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;
import com.talsaza.yudoandroidapp.ui.community.model.SignupReqBean;
import com.talsaza.yudoandroidapp.ui.community.posts.PostsDetailActivity;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.dialog.SignupDialog;
import com.talsaza.yudoandroidapp.widget.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the praise and sign-up callback target that initView
 * registers with CommunityCommonFunction.
 */
public class MineCircleSignupPageFragment extends BaseFragment implements MineCircleFragmentContract.View,
    CommonPraiseInterface, CommonSignupInterface {

    @BindView(R.id.rv_mine_circle_page)
    RecyclerView rvMineCirclePage;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    Unbinder unbinder;
    private static final String CURRENT_TYPE = "current_type";

    /**
     * Type value passed to the adapter's clear and addMineSignupData calls for this page's rows.
     */
    private int mCurrentType = 1;
    private CommunityCommonFunction mCommunityCommonFunction;
    private MineCircleAdapter mMineCircleAdapter;
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private MineCircleFragmentPresenter mMineCircleFragmentPresenter;
    private SignupDialog mSignupDialog;
    /**
     * Row data in adapter order; every click handler reads it by adapter position, so it must be
     * changed together with the adapter.
     */
    private List<MineSignupResBean.ListBean> mMineSignupList = new ArrayList<>();

    /**
     * One-based page index: refresh resets it to 1 and load-more increments it before each
     * request.
     */
    private int mCurrentPage = 1;
    /**
     * Page size, sent as a string and parsed to detect the last page: a page of 7 rows is fewer
     * than 10, so no more pages are offered.
     */
    private String mPageNum = "10";
    /**
     * 加载更多
     */
    private boolean mIsLoadMore = false;

    /**
     * 刷新
     */
    private boolean mIsRefreshing = true;

    @BindView(R.id.ptr_mine_circle_list)
    PtrClassicFrameLayout ptrMineCircleList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_circle_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        rvMineCirclePage.setLayoutManager(new LinearLayoutManager(
            getContext(), LinearLayoutManager.VERTICAL, false));
        mMineCircleAdapter = new MineCircleAdapter(getContext(), 5);
        mCommunityCommonFunction = CommunityCommonFunction.getInstance();
        // Results of setPraise and setSignup calls made by this page are delivered to
        // onSetPraiseSuccess and onSetSignupSuccess below.
        mCommunityCommonFunction.setCommonPraiseInterface(this);
        mCommunityCommonFunction.setCommonSignupInterface(this);
        mMineCircleFragmentPresenter = new MineCircleFragmentPresenter(mNetRepository, this);
        // The wrapper lets the refresh layout add its load-more footer; row change notifications
        // go through the wrapper, not the inner adapter.
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mMineCircleAdapter);

        rvMineCirclePage.setAdapter(mRecyclerAdapterWithHF);
        initPullToRefresh();
        setListener();

    }

    private void initPullToRefresh() {
        ptrMineCircleList.disableWhenHorizontalMove(true);
        ptrMineCircleList.setLoadMoreEnable(true);
        // The footer shows the "have no more" text once loadMoreComplete(false) marks the end of
        // the data.
        ptrMineCircleList.setFooterView(new NaviLoadMoreFooter(getString(R.string.have_no_more)));
        ptrMineCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page advances before the request; onGetMineSignupData sees mIsLoadMore and
                // appends the result.
                mCurrentPage += 1;
                mIsLoadMore = true;
                mMineCircleFragmentPresenter.getMineSignupData(String.valueOf(mCurrentPage), mPageNum);
            }
        });
        ptrMineCircleList.setPullToRefresh(true);
        ptrMineCircleList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 1, and the response replaces all current rows.
                mCurrentPage = 1;
                mIsRefreshing = true;
                mMineCircleFragmentPresenter.getMineSignupData(String.valueOf(mCurrentPage), mPageNum);
            }
        });
    }


    private void setListener() {
        // item 跳转
        mMineCircleAdapter.setOnPostsItemClickListener(new MineCircleAdapter.OnPostsItemClickListener() {
            @Override
            public void onPostsItemClick(int position, String infoId) {
                // Rows with an empty or "0" id are ignored; the other handlers apply the same
                // guard.
                if (TextUtils.isEmpty(infoId) || "0".equals(infoId)) {
                    return;
                }
                Intent intent = new Intent(getContext(), PostsDetailActivity.class);
                MineSignupResBean.ListBean mineSignupBean = mMineSignupList.get(position);
                // The detail screen receives a PostsResBean.ListBean built from this row rather
                // than the sign-up bean itself.
                intent.putExtra("intent_key_post_bean", transFormToFormatBean(mineSignupBean));
                startActivity(intent);
            }
        });

        // 点赞
        mMineCircleAdapter.setOnPostsPraiseClickListener((position, postId) -> {
            if (TextUtils.isEmpty(postId) || "0".equals(postId)) {
                return;
            }
            int isLikes = mMineSignupList.get(position).getIsLike();
            // Toggles the like: a row already liked (1) sends 0 to unlike, and any other value
            // sends 1 to like.
            if (isLikes == 1) {
                mCommunityCommonFunction.setPraise(getContext(), postId, String.valueOf(0), 4);
            } else {
                mCommunityCommonFunction.setPraise(getContext(), postId, String.valueOf(1), 4);
            }
        });

        // 报名
        mMineCircleAdapter.setOnPostsSignupClickListener((position, postId) -> {
            if (TextUtils.isEmpty(postId) || "0".equals(postId)) {
                return;
            }
            // A row already signed up (status 1) only shows a toast; otherwise the dialog collects
            // phone, verification code and serial number and passes them with its request bean to
            // setSignup.
            if (mMineSignupList.get(position).getApplyStatus() == 1) {
                ToastUtils.showShortToast(getContext().getResources().getString(R.string.had_signup));
            } else {
                mSignupDialog = new SignupDialog(getContext(), String.valueOf(postId));
                mSignupDialog.setOnConfirmClickListener((signupReqBean, phone, verCode, serialNum) ->
                    mCommunityCommonFunction.setSignup(getContext(), phone, verCode, serialNum, String.valueOf(postId), signupReqBean, 4));
                mSignupDialog.show();
            }
        });

        // 取消报名
        mMineCircleAdapter.setOnPostsCancelSignupListener((position, postId) -> {
            if (TextUtils.isEmpty(postId) || "0".equals(postId)) {
                return;
            }
            int applyStatus = mMineSignupList.get(position).getApplyStatus(); //has signup
            // A signed-up row asks for confirmation, then sends a request for the current user
            // with apply status "0" to cancel; other rows open the same sign-up dialog as the
            // sign-up button.
            if (applyStatus == 1) {
                CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(getContext(), getContext().getResources().getString(R.string.confirm_cancel_signup));
                commonConfirmDialog.show();
                commonConfirmDialog.setConfirmAction (o -> {
                    SignupReqBean signupReqBean = new SignupReqBean();
                    signupReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
                    signupReqBean.setApplyStatus(String.valueOf(0)); // 取消
                    signupReqBean.setTopicId(String.valueOf(postId));
                    mCommunityCommonFunction.setSignup(getContext(), String.valueOf(postId), signupReqBean, 4);
                });
            } else {
                mSignupDialog = new SignupDialog(getContext(), String.valueOf(postId));
                mSignupDialog.setOnConfirmClickListener((signupReqBean, phone, verCode, serialNum) ->
                    mCommunityCommonFunction.setSignup(getContext(), phone, verCode, serialNum, String.valueOf(postId), signupReqBean, 4));
                mSignupDialog.show();
            }

        });

        mMineCircleAdapter.setOnPostsShareClickListener((position, postId) -> {
            if (TextUtils.isEmpty(postId) || "0".equals(postId)) {
                return;
            }
            String title = mMineSignupList.get(position).getTopicTitle();
            String intro = mMineSignupList.get(position).getIntro();
            String thumb = mMineSignupList.get(position).getPreImage1();
            ShareManager shareManager = new ShareManager(getActivity());
            // An empty thumbnail shares the post URL with no image; the Glide load below shares
            // again with the bitmap once onResourceReady delivers it.
            if (TextUtils.isEmpty(thumb)) {
                // The shared link is POST_URL followed by the post id.
                String httpUrl = CircleConstance.POST_URL + postId;
                shareManager.shareWebView(httpUrl, title, intro, null);
            }
            Glide.with(getActivity()).asBitmap().load(thumb).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                    String httpUrl = CircleConstance.POST_URL + postId;
                    shareManager.shareWebView(httpUrl, title, intro, resource);
                }
            });
        });

    }

    /**
     * Builds the detail-screen bean from a sign-up row. It copies the topic id and the apply and
     * like status, and it enables both liking and applying. The like count is parsed from text, so
     * "12" becomes 12 and a value that is not a number becomes 0.
     */
    private PostsResBean.ListBean transFormToFormatBean(MineSignupResBean.ListBean mineSignupBean) {
        PostsResBean.ListBean listBean = new PostsResBean.ListBean();
        listBean.setId(mineSignupBean.getTopicId());
        listBean.setIsApply(mineSignupBean.getApplyStatus());
        listBean.setIsLikes(mineSignupBean.getIsLike());
        listBean.setTopicApplyEnable(1);
        listBean.setTopicLikeEnable(1);
        try {
            int likeCount = Integer.parseInt(mineSignupBean.getTopicLikeCount());
            listBean.setLikeCount(likeCount);
        } catch (NumberFormatException e) {
            LoggerUtil.log("NumberFormatException:The likeCount is not a number");
            listBean.setLikeCount(0);
        }
        return listBean;
    }


    @Override
    protected void initData() {
        // Loads the first page; because mIsRefreshing starts true, this response is handled as a
        // refresh.
        mMineCircleFragmentPresenter.getMineSignupData(String.valueOf(mCurrentPage), mPageNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout first, and the fields bound here are released by
        // unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onGetMineSignupData(MineSignupResBean mineSignupResBean) {
        // On a null response, a pending load-more ends with false so the footer stops offering
        // more pages, and the refresh spinner stops. The list keeps its rows.
        if (mineSignupResBean == null) {
            if (mIsLoadMore) {
                ptrMineCircleList.loadMoreComplete(false);
                mIsLoadMore = false;
            }
            ptrMineCircleList.refreshComplete();
            mIsRefreshing = false;
        } else {
            // refreshing 第一页的数据,
            if (mIsRefreshing) {
                // A refresh empties both the local list and the adapter before the new page is
                // appended below, so stale rows never mix with page 1.
                mMineSignupList.clear();
                if (mMineCircleAdapter != null) {
                    mMineCircleAdapter.clear(mCurrentType);
                }
                ptrMineCircleList.refreshComplete();
                // Load-more is re-enabled first and then switched off if the page is short, for
                // example 4 rows against a page size of 10.
                ptrMineCircleList.loadMoreComplete(true);
                // 如果数据没有超过十条.视为获取所有的数据,不显示加载更多的footView
                if (mineSignupResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrMineCircleList.loadMoreComplete(false);
                }
                mIsRefreshing = false;
            }
            // loadMore
            if (mIsLoadMore) {
                ptrMineCircleList.loadMoreComplete(true);
                mIsLoadMore = false;
                // 如果数据没有超过十条.视为获取所有的数据,不显示加载更多的footView
                if (mineSignupResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrMineCircleList.loadMoreComplete(false);
                }
            }
            // The page is appended to the local list and to the adapter together, which keeps
            // click positions aligned with the data.
            mMineSignupList.addAll(mineSignupResBean.getList());
            mMineCircleAdapter.addMineSignupData(mineSignupResBean.getList(), mCurrentType);
        }
    }

    @Override
    public void onGetCommunityUserInfoSuccess(CommunityUserInfo communityUserInfo) { }

    @Override
    public void onGetMineCollectData(PostsResBean postsResBean) { }

    @Override
    public void onGetMineMsgCountSuccess(String data) { }

    @Override
    public void onSetPraiseSuccess(boolean isSuccess, int praiseStatus, int postId) {
        if (isSuccess) {
            // Linear scan by topic id; with no break, the last matching row is used.
            int clickPosition = -1;
            for (int i = 0; i < mMineSignupList.size(); i++) {
                // get the posts be click
                if (mMineSignupList.get(i).getTopicId() == postId) {
                    clickPosition = i;
                }
            }
            if (clickPosition == -1) {
                return;
            }
            // Applies the like locally: the flag becomes 1 and the count text rises by one, or the
            // flag becomes 0 and the count drops by one. A count that is not a number is left
            // unchanged, but the flag is still updated.
            if (praiseStatus == 1) {
                // 点赞成功
                mMineSignupList.get(clickPosition).setIsLike(1);
                try {
                    int likeCount = Integer.parseInt(mMineSignupList.get(clickPosition).getTopicLikeCount());
                    mMineSignupList.get(clickPosition).setTopicLikeCount(String.valueOf(likeCount + 1));
                } catch (NumberFormatException e) {
                    LoggerUtil.log("NumberFormatException:The likeCount is not a number");
                }
            } else {
                mMineSignupList.get(clickPosition).setIsLike(0);
                try {
                    int likeCount = Integer.parseInt(mMineSignupList.get(clickPosition).getTopicLikeCount());
                    mMineSignupList.get(clickPosition).setTopicLikeCount(String.valueOf(likeCount - 1));
                } catch (NumberFormatException e) {
                    LoggerUtil.log("NumberFormatException:The likeCount is not a number");
                }
            }
            // 更改数据的信号位,来判断那些item更新
            mMineCircleAdapter.refreshPraise(1);
            mRecyclerAdapterWithHF.notifyItemChanged(clickPosition, 1);
        }
        LoggerUtil.log("MineSignupPage 点赞成功!");
    }

    @Override
    public void onSetSignupSuccess(boolean isSuccess, int signupStatus, int postId) {
        // The sign-up dialog is dismissed on every callback, whatever the result.
        if (mSignupDialog != null) {
            mSignupDialog.dismiss();
        }
        int clickPosition = -1;
        // Stops at the first row whose topic id matches the callback's post id.
        for (int i = 0; i < mMineSignupList.size(); i++) {
            // get the posts be click
            if (mMineSignupList.get(i).getTopicId() == postId) {
                clickPosition = i;
                break;
            }
        }
        // Stores the returned status on the row and redraws only that row with the sign-up
        // payload; an id with no matching row changes nothing.
        if (clickPosition != -1) {
            mMineCircleAdapter.refreshSignupStatus(1);
            mMineSignupList.get(clickPosition).setApplyStatus(signupStatus);
            mRecyclerAdapterWithHF.notifyItemChanged(clickPosition, 2);
        }

    }


}
