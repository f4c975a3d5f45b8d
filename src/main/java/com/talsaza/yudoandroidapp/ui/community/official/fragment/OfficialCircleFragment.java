/*
 * Shows the official circle page: a vertical list of posts, with circles passed to the adapter as
 * a header, plus pull-to-refresh and load-more. The first load and each refresh ask the presenter
 * for full data (circles plus page 1 of posts). Each load-more asks only for the next page of
 * posts. Both kinds of result come back through onGetOfficialCircleDataSuccess, which reads the
 * mIsRefreshing and mIsLoadMore flags to decide whether to clear the list and how to set the
 * footer. Praise and signup clicks go through the CommunityCommonFunction singleton, which reports
 * back through onSetPraiseSuccess and onSetSignupSuccess. Those callbacks find the post by id in
 * mPostsResBeanList, update it, and redraw that row.
 */
package com.talsaza.yudoandroidapp.ui.community.official.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.community.CircleConstance;
import com.talsaza.yudoandroidapp.ui.community.common.CommonPraiseInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommonSignupInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommunityCommonFunction;
import com.talsaza.yudoandroidapp.ui.community.model.CircleResBean;
import com.talsaza.yudoandroidapp.ui.community.model.OfficialCircleDataBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;
import com.talsaza.yudoandroidapp.ui.community.model.SignupReqBean;
import com.talsaza.yudoandroidapp.ui.community.official.adapter.OfficialCircleAdapter;
import com.talsaza.yudoandroidapp.ui.community.posts.PostsDetailActivity;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.SignupDialog;
import com.talsaza.yudoandroidapp.widget.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方圈帖子以及圈子显示界面
 */
public class OfficialCircleFragment extends BaseFragment implements OfficialCircleFragmentContract.View, CommonPraiseInterface, CommonSignupInterface {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the three bound
     * views are null outside that span.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_fragment_official_circle)
    RecyclerView rvFragmentOfficialCircle;
    @BindView(R.id.ptr_official_circle_list)
    PtrClassicFrameLayout ptrOfficialCircleList;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    /**
     * Wraps the content adapter so the pull layout can attach its footer; the row notifications
     * below pass the list index plus one.
     */
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private OfficialCircleFragmentPresenter mOfficialCircleFragmentPresenter;
    private OfficialCircleAdapter mOfficialCircleAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Posts in the same order they were appended to the adapter, so the click handlers can index
     * this list with the adapter's position and the result callbacks can search it by post id.
     */
    private List<PostsResBean.ListBean> mPostsResBeanList = new ArrayList<>();
    /**
     * Replaced only by a non-empty circle list; on a failed load, its emptiness decides whether
     * the empty view appears.
     */
    private List<CircleResBean> mCircleResBeanList = new ArrayList<>();
    /**
     * 1-based page index: reset to 1 on refresh and incremented before each load-more request.
     */
    private int mCurrentPage = 1;
    /**
     * Page size, sent as a string; it is also parsed to an int to spot the last page, so it must
     * stay numeric.
     */
    private String mPageNum = "10";
    private boolean mIsRefreshing; //是否是下拉刷新
    private boolean mIsLoadMore; //是否是上拉加载更多
    private int mClickPosition;
    /**
     * State to request on the next praise click: 0 removes a like, 1 adds one.
     */
    private int mPraiseStatus = 1;
    private CommunityCommonFunction mCommunityCommonFunction;
    /**
     * Kept so onSetSignupSuccess can dismiss it; each new signup click replaces it.
     */
    private SignupDialog mSignupDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_official_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before setListener runs, because setListener registers every item
        // callback on it.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvFragmentOfficialCircle.setLayoutManager(mLayoutManager);
        mOfficialCircleAdapter = new OfficialCircleAdapter(getContext(), 1);
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mOfficialCircleAdapter);
        rvFragmentOfficialCircle.setAdapter(mRecyclerAdapterWithHF);
        mOfficialCircleFragmentPresenter = new OfficialCircleFragmentPresenter(this,mNetRepository);
        // Registering this fragment for both praise and signup means the singleton's results
        // arrive in onSetPraiseSuccess and onSetSignupSuccess below.
        mCommunityCommonFunction = CommunityCommonFunction.getInstance(); //设置点赞,报名通用类
        mCommunityCommonFunction.setCommonPraiseInterface(this);
        mCommunityCommonFunction.setCommonSignupInterface(this);
        initPullToRefresh();
        setListener();
    }

    private void initPullToRefresh() {
        // Stops a horizontal swipe from starting a pull-to-refresh.
        ptrOfficialCircleList.disableWhenHorizontalMove(true);
        ptrOfficialCircleList.setLoadMoreEnable(true);
        NaviLoadMoreFooter loadMoreFooter = new NaviLoadMoreFooter(getString(R.string.have_no_more));
        ptrOfficialCircleList.setFooterView(loadMoreFooter);
        ptrOfficialCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number goes up before the request, so after the first page a load-more
                // asks for page 2. The flag makes the result handler append the new posts and
                // update the footer.
                mCurrentPage++;
                mIsLoadMore = true;
                mOfficialCircleFragmentPresenter.getOfficialCircleList(String.valueOf(mCurrentPage), mPageNum);
            }
        });
        ptrOfficialCircleList.setPullToRefresh(true);
        ptrOfficialCircleList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads circles and posts from page 1; the flag makes the result
                // handler clear the old items before adding the new ones.
                mCurrentPage = 1;
                mIsRefreshing = true;
                mOfficialCircleFragmentPresenter.getOfficialCircleData(String.valueOf(mCurrentPage), mPageNum);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setListener() {
        //帖子item点击回调
        mOfficialCircleAdapter.setOnPostsItemClickListener(new OfficialCircleAdapter.OnPostsItemClickListener() {
            @Override
            public void onPostsItemClick(PostsResBean.ListBean postsResBean) {
                Intent intent = new Intent(getContext(), PostsDetailActivity.class);
                intent.putExtra("intent_key_post_bean", postsResBean);
                startActivity(intent);
            }
        });

        //帖子点赞点击回调
        mOfficialCircleAdapter.setOnPostsPraiseClickListener(new OfficialCircleAdapter.OnPostsPraiseClickListener() {
            @Override
            public void onPostaPraiseClick(int position, int postsId) {
                mClickPosition = position;
                // Toggles the like: a post with isLikes 1 sends state 0, and any other value sends
                // 1.
                int isLikes = mPostsResBeanList.get(position).getIsLikes();
                if (isLikes == 1) {
                    mPraiseStatus = 0;
                } else {
                    mPraiseStatus = 1;
                }
                LoggerUtil.log("praiseStatus = " + mPraiseStatus);
                mCommunityCommonFunction.setPraise(getContext(), String.valueOf(postsId), String.valueOf(mPraiseStatus), 1);
            }
        });
        //报名点击回调
        mOfficialCircleAdapter.setOnPostsSignupClickListener(new OfficialCircleAdapter.OnPostsSignupClickListener() {
            @Override
            public void onPostsSignupClick(int position, int postsId) {
                // A post id of 0 is ignored.
                if (postsId != 0) {
                    //判断是否已经报名
                    mClickPosition = position;
                    // An isApply value of 1 means the user has already signed up, so only a toast
                    // is shown and no dialog opens.
                    boolean isSignup = mPostsResBeanList.get(position).getIsApply() == 1;
                    if (isSignup) {
                        //已经报名,提示用户
                        ToastUtils.showShortToast(getContext().getResources().getString(R.string.had_signup));
                    } else {
                        //跳出报名点击框
                        mSignupDialog = new SignupDialog(getContext(), String.valueOf(postsId));
                        mSignupDialog.setOnConfirmClickListener(new SignupDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(SignupReqBean signupReqBean, String phone, String verCode, String serialNum) {
                                mCommunityCommonFunction.setSignup(getContext(), phone, verCode, serialNum, String.valueOf(postsId), signupReqBean, 1);
                            }
                        });
                        mSignupDialog.show();
                    }
                }
            }
        });

        //帖子分享点击回调
        mOfficialCircleAdapter.setOnPostsShareClickListener(new OfficialCircleAdapter.OnPostsShareClickListener() {
            @Override
            public void onPostsShareClick(PostsResBean.ListBean postsResBean) {
                // Nothing is shared for a null post or a post with id 0; the share link is
                // POST_URL followed by the post id.
                if (postsResBean != null && postsResBean.getId() != 0) {
                    //分享帖子
                    final ShareManager shareManager = new ShareManager(getActivity());
                    //没有预览图时不带缩略图分享
                    if (TextUtils.isEmpty(postsResBean.getPreImage1())) {
                        String httpUrl = CircleConstance.POST_URL + postsResBean.getId();
                        shareManager.shareWebView(httpUrl, postsResBean.getTitle(), postsResBean.getIntro(), null);
                    }
                    // Loads the preview image as a bitmap, then shares the same link with that
                    // bitmap as the thumbnail once it is ready.
                    Glide.with(getActivity()).asBitmap().load(postsResBean.getPreImage1()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            String httpUrl = CircleConstance.POST_URL + postsResBean.getId();
                            shareManager.shareWebView(httpUrl, postsResBean.getTitle(), postsResBean.getIntro(), resource);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the full-data request with page 1; neither flag is set, so the
        // result is simply appended and the footer is left as it is.
        mOfficialCircleFragmentPresenter.getOfficialCircleData(String.valueOf(mCurrentPage), mPageNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout first; the annotated view fields are only filled in
        // after this bind call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding nulls the view fields after the view is gone.
        unbinder.unbind();
    }


    @Override
    public void onGetOfficialCircleDataSuccess(OfficialCircleDataBean officialCircleDataBean) {
        // A null bean is how the presenter reports a failed request. The empty view appears only
        // when no circles were ever loaded, and both spinners stop, with loadMoreComplete(false)
        // turning off further loading.
        if (officialCircleDataBean == null) {
            if (mCircleResBeanList.size() == 0) {
                rlEmptyView.setVisibility(View.VISIBLE);
            } else {
                rlEmptyView.setVisibility(View.GONE);
            }
            //请求异常处理
            if (mIsLoadMore) {
                mIsLoadMore = false;
            }
            ptrOfficialCircleList.loadMoreComplete(false);
            ptrOfficialCircleList.refreshComplete();
            return;
        }
        rlEmptyView.setVisibility(View.GONE);
        // For a refresh, old circles, posts and adapter items are cleared, and load-more is
        // re-enabled. It is then turned off again if the page came back short: with a page size of
        // 10 and 7 posts returned, 7 < 10 marks the end of the list.
        if (mIsRefreshing) {
            mCircleResBeanList.clear();
            mPostsResBeanList.clear();
            if (mOfficialCircleAdapter != null) {
                mOfficialCircleAdapter.clear();
            }
            ptrOfficialCircleList.refreshComplete();
            ptrOfficialCircleList.loadMoreComplete(true);
            if (officialCircleDataBean.getPostsResBean().getList().size() < Integer.parseInt(mPageNum)) {
                ptrOfficialCircleList.loadMoreComplete(false);
            }
            mIsRefreshing = false;
        }
        // A load-more result follows the same short-page check, so a page of fewer than 10 posts
        // stops further loading.
        if (mIsLoadMore) {
            ptrOfficialCircleList.loadMoreComplete(true);
            mIsLoadMore = false;
            if (officialCircleDataBean.getPostsResBean().getList().size() < Integer.parseInt(mPageNum)) {
                ptrOfficialCircleList.loadMoreComplete(false);
            }
        }
        List<CircleResBean> circleResBeanList = officialCircleDataBean.getCircleResBeanList();
        // A posts-only response carries no circle list, so this keeps the circles already held and
        // leaves the header untouched.
        if (circleResBeanList != null && !circleResBeanList.isEmpty()) {
            mCircleResBeanList = circleResBeanList;
        }
        // The posts are appended to this list and to the adapter in the same order, which keeps
        // position-based lookups in the click handlers valid.
        mPostsResBeanList.addAll(officialCircleDataBean.getPostsResBean().getList());
        if (circleResBeanList != null && circleResBeanList.size() > 0) {
            mOfficialCircleAdapter.addCircleHeaderData(circleResBeanList);
        }
        mOfficialCircleAdapter.addContentData(officialCircleDataBean.getPostsResBean().getList());
    }

    @Override
    public void onSetPraiseSuccess(boolean result, int praiseState, int postsId) {
        LoggerUtil.log("OfficialHomePage 点赞成功!");
        if (result){
                int positionOfList = -1;
                // The search does not stop at the first match, so if a post id appears twice, the
                // last index wins.
                for (int i =0;i<mPostsResBeanList.size();i++){
                    if (postsId == mPostsResBeanList.get(i).getId()){
                        positionOfList = i;
                    }
                }
                if (positionOfList != -1){
                    // The count moves by one in the direction of the new state: a post with 5
                    // likes and praiseState 1 becomes 6 with isLikes 1, and praiseState 0 makes it
                    // 4.
                    if (praiseState == 1){
                        int praiseCount = mPostsResBeanList.get(positionOfList).getLikeCount();
                        mPostsResBeanList.get(positionOfList).setLikeCount(praiseCount+1);
                        mPostsResBeanList.get(positionOfList).setIsLikes(praiseState);
                    }else {
                        int praiseCount = mPostsResBeanList.get(positionOfList).getLikeCount();
                        mPostsResBeanList.get(positionOfList).setLikeCount(praiseCount-1);
                        mPostsResBeanList.get(positionOfList).setIsLikes(praiseState);
                    }
                    mOfficialCircleAdapter.refreshPraiseCount(1);
                    // Payload 1 asks the row at the list index plus one for a partial redraw.
                    mRecyclerAdapterWithHF.notifyItemChangedHF(positionOfList+1,Integer.valueOf(1));
                }
        }
    }

    @Override
    public void onSetSignupSuccess(boolean result, int signupStatus, int postsId) {
        // The dialog is closed before the list is checked, whatever the result.
        if (mSignupDialog != null){
            mSignupDialog.dismiss();
        }
        int positionOfList = -1;
        for (int i =0;i<mPostsResBeanList.size();i++){
            if (postsId == mPostsResBeanList.get(i).getId()){
                positionOfList = i;
            }
        }
        if (positionOfList != -1){
            // Payload 2 asks the matching row, at the list index plus one, to redraw its signup
            // state.
            mOfficialCircleAdapter.refreshSignupStatus(1);
            mPostsResBeanList.get(positionOfList).setIsApply(signupStatus);
            mRecyclerAdapterWithHF.notifyItemChanged(positionOfList+1,Integer.valueOf(2));
        }
    }
}
