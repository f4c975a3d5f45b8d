/*
 * Shows the user's collected posts in a vertical list with pull-to-refresh and paged load-more,
 * and lets each row open, praise, sign up for, un-collect or share its post. Pages are requested
 * from the presenter with the current page number and a fixed page size. Page results are handled
 * in onGetMineCollectData, which uses the mIsRefreshing and mIsLoadMore flags to decide whether to
 * clear the list first and whether more pages remain. Row actions go through
 * CommunityCommonFunction, with this fragment registered for their results. The praise, signup and
 * collect callbacks find the post by id in mPostsResBeanList, update it and rebind only that row
 * with a payload.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.collect;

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
import com.talsaza.yudoandroidapp.ui.community.common.CommonCollectInterface;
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
 * 我的收藏
 */
public class MineCircleCollectPageFragment extends BaseFragment implements MineCircleFragmentContract.View,
        CommonPraiseInterface, CommonSignupInterface, CommonCollectInterface {

    private static final String CURRENT_TYPE = "current_type";

    @BindView(R.id.rv_mine_circle_page)
    RecyclerView rvMineCirclePage;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ptr_mine_circle_list)
    PtrClassicFrameLayout ptrMineCircleList;

    Unbinder                     unbinder;
    private   MineCircleAdapter           mMineCircleAdapter;
    /**
     * Type key passed to the adapter when clearing and adding rows; nothing in this fragment
     * changes it from 0.
     */
    private   int                         mCurrentType          = 0;
    /**
     * Posts in display order. Row positions from the adapter listeners index straight into this
     * list, so it must hold the same rows in the same order as the adapter.
     */
    private   List<PostsResBean.ListBean> mPostsResBeanList     = new ArrayList<>();
    private   List<MineSignupResBean.ListBean> mMineSignupList = new ArrayList<>();
    /**
     * Advanced by load-more and reset to 1 by refresh before each request.
     */
    private   int                         mCurrentPage          = 1;//默认为第一页
    /**
     * Page size. It is sent to the presenter as a string and also parsed back to an int to spot
     * the last page.
     */
    private   String                      mPageNum              = "10";
    private   boolean                     mIsLoadMore           = false;
    /**
     * Starts true so the first load from initData is handled like a refresh, which clears any old
     * rows before adding the page.
     */
    private   boolean                     mIsRefreshing         = true;
    private   MineCircleFragmentPresenter mMineCircleFragmentPresenter;
    private   RecyclerAdapterWithHF       mRecyclerAdapterWithHF;
    private   SignupDialog                mSignupDialog;
    private   CommunityCommonFunction     mCommunityCommonFunction;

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
        rvMineCirclePage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mMineCircleAdapter = new MineCircleAdapter(getContext(), 4);
        // Registers this fragment to receive praise, signup and collect results from the instance
        // returned by getInstance.
        mCommunityCommonFunction = CommunityCommonFunction.getInstance();
        mCommunityCommonFunction.setCommonPraiseInterface(this);
        mCommunityCommonFunction.setCommonSignupInterface(this);
        mCommunityCommonFunction.setCommonCollectInterface(this);
        mMineCircleFragmentPresenter = new MineCircleFragmentPresenter(mNetRepository, this);
        // The header/footer wrapper sits between the RecyclerView and the adapter, and the per-row
        // payload updates below are sent through it.
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mMineCircleAdapter);
        rvMineCirclePage.setAdapter(mRecyclerAdapterWithHF);
        initPullToRefresh();
        setListener();
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        // Ignores mostly horizontal drags so sideways swipes do not start a refresh.
        ptrMineCircleList.disableWhenHorizontalMove(true);
        ptrMineCircleList.setLoadMoreEnable(true);
        // The footer carries the text shown once no more pages remain.
        ptrMineCircleList.setFooterView(new NaviLoadMoreFooter(getString(R.string.have_no_more)));
        ptrMineCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number moves forward before the request: page 1 followed by two
                // load-mores asks for page 3.
                mCurrentPage++;
                mIsLoadMore = true;
                mMineCircleFragmentPresenter.getMinePostsData(String.valueOf(mCurrentPage), mPageNum);
            }
        });
        ptrMineCircleList.setPullToRefresh(true);
        ptrMineCircleList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from page 1, and setting mIsRefreshing makes the
                // response handler drop the old rows.
                mCurrentPage = 1;
                mIsRefreshing = true;
                mMineCircleFragmentPresenter.getMinePostsData(String.valueOf(mCurrentPage), mPageNum);
            }
        });
    }

    private void setListener() {
        mMineCircleAdapter.setOnPostsItemClickListener(new MineCircleAdapter.OnPostsItemClickListener() {
            @Override
            public void onPostsItemClick(int position, String postId) {
                // Ids that are empty or "0" are ignored, here and in every row listener below.
                if (!TextUtils.isEmpty(postId) && !"0".equals(postId)) {
                    Intent intent = new Intent(getContext(), PostsDetailActivity.class);
                    PostsResBean.ListBean postsResBean = mPostsResBeanList.get(position);
                    // The whole post bean goes to the detail screen as an extra rather than just
                    // its id.
                    intent.putExtra("intent_key_post_bean", postsResBean);
                    startActivity(intent);
                }
            }
        });
        mMineCircleAdapter.setOnPostsPraiseClickListener((position, postId) -> {
            if (!TextUtils.isEmpty(postId) && !"0".equals(postId)) {
                // Sends the opposite of the current like state: 1 becomes 0 (unlike), and any
                // other value becomes 1.
                int isLikes = mPostsResBeanList.get(position).getIsLikes();
                if (isLikes == 1) {
                    mCommunityCommonFunction.setPraise(getContext(), postId, String.valueOf(0), 3);
                } else {
                    mCommunityCommonFunction.setPraise(getContext(), postId, String.valueOf(1), 3);
                }
            }
        });
        mMineCircleAdapter.setOnPostsSignupClickListener((position, postId) -> {
            if (!TextUtils.isEmpty(postId) && !"0".equals(postId)) {
                // An already applied post only shows a toast. Otherwise a signup dialog collects
                // phone, verification code and serial number and submits them with the post id.
                if (mPostsResBeanList.get(position).getIsApply() == 1) {
                    ToastUtils.showShortToast(getContext().getResources().getString(R.string
                            .had_signup));
                } else {
                    mSignupDialog = new SignupDialog(getContext(), String.valueOf(postId));
                    mSignupDialog.setOnConfirmClickListener((signupReqBean, phone, verCode, serialNum) -> {
                        mCommunityCommonFunction.setSignup(getContext(), phone, verCode, serialNum, String.valueOf
                                (postId), signupReqBean, 3);
                    });
                    mSignupDialog.show();
                }
            }
        });
        mMineCircleAdapter.setOnPostsCancelCollectListener((position, postId, currentCollect) -> {
            if (!TextUtils.isEmpty(postId) && !"0".equals(postId)) {
                // A collect state of -1 or 1 counts as collected, so 0 is sent to remove it; any
                // other state sends 1 to collect.
                if (currentCollect == -1 || currentCollect == 1) {//取消收藏
                    mCommunityCommonFunction.setCollect(getContext(), postId,
                            String.valueOf(0));
                } else {//收藏
                    mCommunityCommonFunction.setCollect(getContext(), postId,
                            String.valueOf(1));
                }
            }
        });
        mMineCircleAdapter.setOnPostsCancelSignupListener((position, postId) -> {
            if (!TextUtils.isEmpty(postId) && !"0".equals(postId)) {
                // Apply status 1 means signed up. The user confirms first, then a request is sent
                // with applyStatus 0 for the current user and this topic; other states open the
                // signup dialog instead.
                if (mMineSignupList.get(position).getApplyStatus() == 1) {//取消报名
                    CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(getContext(), getContext()
                            .getResources().getString(R.string
                                    .confirm_cancel_signup));
                    commonConfirmDialog.show();
                    commonConfirmDialog.setConfirmAction(o -> {
                        SignupReqBean signupReqBean = new SignupReqBean();
                        signupReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
                        signupReqBean.setApplyStatus(String.valueOf(0));
                        signupReqBean.setTopicId(String.valueOf(postId));
                        mCommunityCommonFunction.setSignup(getContext(),
                                String.valueOf(postId), signupReqBean, 4);
                    });
                } else {
                    mSignupDialog = new SignupDialog(getContext(), String.valueOf(postId));
                    mSignupDialog.setOnConfirmClickListener((signupReqBean, phone, verCode, serialNum) -> {
                        mCommunityCommonFunction.setSignup(getContext(), phone, verCode,
                                serialNum, String.valueOf(postId), signupReqBean, 4);
                    });
                    mSignupDialog.show();
                }
            }
        });
        mMineCircleAdapter.setOnPostsShareClickListener((position, postId) -> {
            if (!TextUtils.isEmpty(postId) && !"0".equals(postId)) {
                // Title, intro and first preview image of the row's post become the share text and
                // thumbnail.
                String title = mPostsResBeanList.get(position).getTitle();
                String intro = mPostsResBeanList.get(position).getIntro();
                String thumb = mPostsResBeanList.get(position).getPreImage1();
                ShareManager shareManager = new ShareManager(getActivity());
                // Without a thumbnail the post link is shared with no image.
                if (TextUtils.isEmpty(thumb)) {
                    String httpUrl = CircleConstance.POST_URL + postId;
                    shareManager.shareWebView(httpUrl, title, intro, null);
                }
                // Glide decodes the thumbnail as a bitmap, and the link is shared with it as the
                // preview once it has loaded.
                Glide.with(getActivity()).asBitmap().load(thumb)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                    transition) {
                                String httpUrl = CircleConstance.POST_URL + postId;
                                shareManager.shareWebView(httpUrl, title, intro, resource);
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the default page 1 and page size 10.
        mMineCircleFragmentPresenter.getMinePostsData(String.valueOf(mCurrentPage), mPageNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow the base class inflating the layout, because the views are looked
        // up inside the returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The unbinder throws if this runs a second time.
        unbinder.unbind();
    }

    @Override
    public void onGetMineCollectData(PostsResBean postsResBean) {
        // A null result ends whichever spinner is running and resets both flags. A failed
        // load-more is closed with false, the same call used below to mark that no more pages
        // remain.
        if (postsResBean == null) {
            if (mIsLoadMore) {
                ptrMineCircleList.loadMoreComplete(false);
                mIsLoadMore = false;
            }
            ptrMineCircleList.refreshComplete();
            mIsRefreshing = false;
        } else {
            // On refresh, old rows are dropped before the new page is appended below, and
            // load-more is re-enabled unless the page is short. With page size 10, a page of 7
            // rows marks the end.
            if (mIsRefreshing) {
                mPostsResBeanList.clear();
                if (mMineCircleAdapter != null) {
                    mMineCircleAdapter.clear(mCurrentType);
                }
                ptrMineCircleList.refreshComplete();
                ptrMineCircleList.loadMoreComplete(true);
                if (postsResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrMineCircleList.loadMoreComplete(false);
                }
                mIsRefreshing = false;
            }
            // A load-more page is appended after the existing rows, and the same short-page test
            // closes further loading.
            if (mIsLoadMore) {
                ptrMineCircleList.loadMoreComplete(true);
                mIsLoadMore = false;
                if (postsResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrMineCircleList.loadMoreComplete(false);
                }
            }
            // The list and the adapter receive the same rows so that positions keep matching.
            mPostsResBeanList.addAll(postsResBean.getList());
            mMineCircleAdapter.addMineCollectData(postsResBean.getList(), mCurrentType);
        }
    }

    @Override
    public void onGetMineSignupData(MineSignupResBean mineSignupResBean) {

    }

    @Override
    public void onGetCommunityUserInfoSuccess(CommunityUserInfo communityUserInfo) {

    }

    @Override
    public void onGetMineMsgCountSuccess(String data) {
    }

    @Override
    public void onSetPraiseSuccess(boolean isSuccess, int praiseStatus, int postId) {
        if (isSuccess) {
            int clickPosition = -1;
            // Scans the whole list without stopping, so if an id appears twice the last match
            // wins. A result of -1 means the post is no longer in the list.
            for (int i = 0; i < mPostsResBeanList.size(); i++) {
                if (mPostsResBeanList.get(i).getId() == postId) {
                    clickPosition = i;
                }
            }
            if (clickPosition == -1) {
                return;
            }
            // Updates the like flag and count locally instead of reloading: a count of 5 becomes 6
            // on like and 4 on unlike.
            if (praiseStatus == 1) {
                mPostsResBeanList.get(clickPosition).setIsLikes(1);
                int likeCount = mPostsResBeanList.get(clickPosition).getLikeCount();
                mPostsResBeanList.get(clickPosition).setLikeCount(likeCount + 1);
            } else {
                mPostsResBeanList.get(clickPosition).setIsLikes(0);
                int likeCount = mPostsResBeanList.get(clickPosition).getLikeCount();
                mPostsResBeanList.get(clickPosition).setLikeCount(likeCount - 1);
            }
            mMineCircleAdapter.refreshPraise(0);//刷新已有数据
            // Passing a payload lets the adapter rebind this one row partially instead of
            // redrawing it fully.
            mRecyclerAdapterWithHF.notifyItemChanged(clickPosition, 1);
        }
        LoggerUtil.log("MineCollectPage 点赞成功!");
    }

    @Override
    public void onSetSignupSuccess(boolean isSuccess, int signupStatus, int postId) {
        // The signup dialog is closed before the lookup, whatever the result.
        if (mSignupDialog != null) {
            mSignupDialog.dismiss();
        }
        int clickPosition = -1;
        for (int i = 0; i < mPostsResBeanList.size(); i++) {
            if (mPostsResBeanList.get(i).getId() == postId) {
                clickPosition = i;
            }
        }
        if (clickPosition != -1) {
            mMineCircleAdapter.refreshSignupStatus(0);//刷新已有数据
            // Stores the new apply status on the post so a later signup click takes the right
            // branch, then rebinds the row with payload 2.
            mPostsResBeanList.get(clickPosition).setIsApply(signupStatus);
            mRecyclerAdapterWithHF.notifyItemChanged(clickPosition, 2);
        }
    }

    @Override
    public void onCollectSuccess(boolean isSuccess, int collectStatus, int postId) {
        int clickPosition = -1;
        for (int i = 0; i < mPostsResBeanList.size(); i++) {
            if (mPostsResBeanList.get(i).getId() == postId) {
                clickPosition = i;
            }
        }
        if (clickPosition != -1) {
            // The new collect state goes to the adapter and the row is rebound with payload 4,
            // while the post in the list is left unchanged.
            mMineCircleAdapter.refreshCollectStatus(collectStatus);//刷新已有数据
            mRecyclerAdapterWithHF.notifyItemChanged(clickPosition, 4);
        }
    }
}
