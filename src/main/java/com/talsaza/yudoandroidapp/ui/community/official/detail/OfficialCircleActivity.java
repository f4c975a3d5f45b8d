/*
 * Shows one official circle's details and a paged list of its posts, and sends follow, like,
 * sign-up and share actions for them. The circle id comes from the launching intent. initData and
 * pull-to-refresh ask the presenter for the circle info plus page 1. Load-more asks only for the
 * next page of posts. Every reply lands in onGetOfficialCircleDetailDataSuccess, where the
 * mIsRefreshing and mIsLoadMore flags decide whether the list is replaced or appended and which
 * animation to end. Like, sign-up and follow results come back through the shared
 * CommunityCommonFunction callbacks, which patch the cached bean and redraw one row with a
 * payload.
 */
package com.talsaza.yudoandroidapp.ui.community.official.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.community.CircleConstance;
import com.talsaza.yudoandroidapp.ui.community.common.CommonPraiseInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommonSignupInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommonWatchInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommunityCommonFunction;
import com.talsaza.yudoandroidapp.ui.community.model.CircleDetailResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CircleInfoResBean;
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
 * 官方圈子详情页
 *
 * @Summary: 1. 显示官方圈子信息
 * 2. 显示该官方圈子帖子信息
 * 3. 订阅圈子 报名 点赞
 * 4. 跳转帖子详情
 */
public class OfficialCircleActivity
        extends BaseActivity
        implements OfficialCircleContract.View,
        CommonPraiseInterface,
        CommonSignupInterface,
        CommonWatchInterface {

    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.rv_official_circle_detail)
    RecyclerView rvOfficialCircleDetail;
    @BindView(R.id.ptr_official_detail_circle_list)
    PtrClassicFrameLayout ptrOfficialDetailCircleList;

    /**
     * Inner adapter: the circle info row sits at position 0 and posts follow, so post index i is
     * adapter position i + 1.
     */
    private OfficialCircleAdapter mOfficialCircleAdapter;
    private OfficialCirclePresenter mOfficialCirclePresenter;
    /**
     * Wraps the inner adapter and is the one set on the RecyclerView, so row change notifications
     * are sent through this wrapper.
     */
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private CommunityCommonFunction mCommunityCommonFunction;

    //圈子信息实体
    private CircleInfoResBean mCircleInfoResBean;
    //帖子信息实体
    private List<PostsResBean.ListBean> mPostsResBeanList = new ArrayList<>();

    //圈子ID
    private String mPostId = "";
    //分页参数
    private int mCurrentPage = 1;
    /**
     * Page size, kept as a string because requests take strings. It is parsed back with
     * Integer.parseInt to detect the last page, so it must stay a valid integer.
     */
    private String mPageNum = "10";

    //关注状态
    private int mCurrentWatchStatus = 0;
    //点击位置
    private int mClickPosition = 0;
    //点赞状态
    private int mPraiseStatus = 0;
    //报名状态
    private int mCurrentSignupStatus = 1;
    /**
     * Kept so onSetSignupSuccess can dismiss it. Each sign-up click replaces it with a new dialog.
     */
    private SignupDialog mSignupDialog;

    //记录刷新状态
    private boolean mIsLoadMore = false;
    /**
     * Starts true so the first load from initData is handled like a pull-to-refresh: the list is
     * cleared, the refresh animation is ended and load-more is reset.
     */
    private boolean mIsRefreshing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.official_circle_detail));
        // Circle id used for every request. getStringExtra returns null when the extra is absent,
        // which replaces the empty default.
        mPostId = getIntent().getStringExtra("circle_id");

        rvOfficialCircleDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The 2 here is the same constant later passed to setPraise, setSignup, refreshPraiseCount
        // and refreshSignupStatus.
        mOfficialCircleAdapter = new OfficialCircleAdapter(this, 2);
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mOfficialCircleAdapter);
        rvOfficialCircleDetail.setAdapter(mRecyclerAdapterWithHF);
        // The presenter gets this activity both as its view and, by casting, as the Context for
        // network calls.
        mOfficialCirclePresenter = new OfficialCirclePresenter(mNetRepository, this);

        //初始化 CommonInterface
        mCommunityCommonFunction = CommunityCommonFunction.getInstance();
        // CommunityCommonFunction is a shared instance. Registering this activity as its praise,
        // sign-up and watch listener routes those results to the callbacks at the end of this
        // class.
        mCommunityCommonFunction.setCommonPraiseInterface(this);
        mCommunityCommonFunction.setCommonSignupInterface(this);
        mCommunityCommonFunction.setCommonWatchInterface(this);

        //初始化下拉刷新控件
        initPullToRefresh();
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        // Horizontal swipes do not start a pull-to-refresh.
        ptrOfficialDetailCircleList.disableWhenHorizontalMove(true);
        ptrOfficialDetailCircleList.setLoadMoreEnable(true);
        // The footer shows the have_no_more text once loadMoreComplete(false) ends paging.
        ptrOfficialDetailCircleList.setFooterView(new NaviLoadMoreFooter(getString(R.string.have_no_more)));
        ptrOfficialDetailCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page advances before the request. After page 1, the first load-more asks for
                // page 2, the next for page 3. The flag makes the result handler append instead of
                // replace.
                mCurrentPage += 1;
                mIsLoadMore = true;
                // Asks for posts only. The reply carries no circle info, so the header row keeps
                // its data.
                mOfficialCirclePresenter.getOfficialCircleList(mPostId, String.valueOf(mCurrentPage), mPageNum);
            }
        });
        ptrOfficialDetailCircleList.setPullToRefresh(true);
        ptrOfficialDetailCircleList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and reloads the circle info as well as the posts, so
                // the whole list is replaced.
                mCurrentPage = 1;
                mIsRefreshing = true;
                mOfficialCirclePresenter.getOfficialCircleDetailData(mPostId, String.valueOf(mCurrentPage), mPageNum);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        ivBaseTitleBack.setOnClickListener((view) -> finish());
        mOfficialCircleAdapter.setOnPostsItemClickListener(new OfficialCircleAdapter.OnPostsItemClickListener() {
            @Override
            public void onPostsItemClick(PostsResBean.ListBean postsResBean) {
                //跳转帖子 详情页
                Intent intent = new Intent(OfficialCircleActivity.this, PostsDetailActivity.class);
                // The whole post bean travels in the intent, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("intent_key_post_bean", postsResBean);
                startActivity(intent);
            }
        });
        mOfficialCircleAdapter.setOnCircleWatchClickListener(new OfficialCircleAdapter.OnCircleWatchClickListener() {
            @Override
            public void onCircleWatchClick(CircleInfoResBean circleInfoResBean) {
                int isWatch = 0;//是否关注
                // Acts as a toggle: a circle already followed (isFollow 1) sends 0 to unfollow,
                // and any other value sends 1. The result arrives in onSetWatchSuccess.
                if (circleInfoResBean.getIsFollow() == 1) {
                    //点击取消关注
                    isWatch = 0;
                } else {
                    //点击关注
                    isWatch = 1;
                }
                mCurrentWatchStatus = isWatch;
                mCommunityCommonFunction.setWatch(OfficialCircleActivity.this, String.valueOf(circleInfoResBean.getId()),
                        String.valueOf(isWatch));
            }
        });
        mOfficialCircleAdapter.setOnPostsPraiseClickListener(new OfficialCircleAdapter.OnPostsPraiseClickListener() {
            @Override
            public void onPostaPraiseClick(int position, int postId) {
                // Posts with id 0 are ignored.
                if (postId != 0) {
                    mClickPosition = position;
                    // Reads the like flag from mPostsResBeanList at the adapter's post position,
                    // so both lists must stay in the same order. Liked (1) sends 0 to unlike;
                    // anything else sends 1.
                    int isLikes = mPostsResBeanList.get(position).getIsLikes();//是否点赞
                    if (isLikes == 1) {
                        mPraiseStatus = 0;
                    } else {
                        mPraiseStatus = 1;
                    }
                    mCommunityCommonFunction.setPraise(OfficialCircleActivity.this, String.valueOf(postId),
                            String.valueOf(mPraiseStatus), 2);
                }
            }
        });
        mOfficialCircleAdapter.setOnPostsSignupClickListener(new OfficialCircleAdapter.OnPostsSignupClickListener() {
            @Override
            public void onPostsSignupClick(int position, int postId) {
                if (postId != 0) {
                    mClickPosition = position;
                    // A post already applied for (isApply 1) only shows a toast. Otherwise a new
                    // dialog bound to this post id collects the details, and its confirm sends the
                    // sign-up request.
                    int isApply = mPostsResBeanList.get(position).getIsApply();
                    if (isApply == 1) {
                        //只能报名一次
                        ToastUtils.showShortToast(getString(R.string.had_signup));
                    } else {
                        mCurrentSignupStatus = 1;
                        mSignupDialog = new SignupDialog(OfficialCircleActivity.this, String.valueOf(postId));
                        mSignupDialog.setOnConfirmClickListener(new SignupDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(SignupReqBean signupReqBean, String phone, String verCode, String serialNum) {
                                // The result returns through onSetSignupSuccess, which dismisses
                                // this dialog.
                                mCommunityCommonFunction.setSignup(OfficialCircleActivity.this, phone, verCode,
                                        serialNum, String.valueOf(postId), signupReqBean, 2);
                            }
                        });
                        mSignupDialog.show();
                    }
                }
            }
        });
        mOfficialCircleAdapter.setOnPostsShareClickListener(new OfficialCircleAdapter.OnPostsShareClickListener() {
            @Override
            public void onPostsShareClick(PostsResBean.ListBean postsResBean) {
                // The shared link is CircleConstance.POST_URL with the post id appended.
                if (postsResBean != null && postsResBean.getId() != 0) {
                    ShareManager shareManager = new ShareManager(OfficialCircleActivity.this);
                    // With no cover image, the page is shared with a null bitmap.
                    if (TextUtils.isEmpty(postsResBean.getPreImage1())) {
                        //没有封面图片
                        String httpUrl = CircleConstance.POST_URL + postsResBean.getId();
                        shareManager.shareWebView(httpUrl, postsResBean.getTitle(), postsResBean.getIntro(), null);
                    }
                    // Glide loads the cover as a Bitmap and calls shareWebView with it once it is
                    // ready.
                    Glide.with(OfficialCircleActivity.this)
                            .asBitmap()
                            .load(postsResBean.getPreImage1())
                            .into(new SimpleTarget<Bitmap>() {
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

    /**
     * Runs the first load with page 1. Because mIsRefreshing starts true, the reply is handled as
     * a refresh.
     */
    @Override
    protected void initData() {
        //加载圈子详情
        mOfficialCirclePresenter.getOfficialCircleDetailData(mPostId, String.valueOf(mCurrentPage), mPageNum);
    }

    /*************网络请求返回结果处理*****************/
    @Override
    public void onGetOfficialCircleDetailDataSuccess(CircleDetailResBean circleDetailResBean) {

        // A null reply is how the presenter reports a failure or a missing body. Only the running
        // animations are stopped and the shown list stays as it was.
        if (circleDetailResBean == null) {
            if (mIsRefreshing) {
                //下拉刷新 停止动画
                ptrOfficialDetailCircleList.refreshComplete();
                mIsRefreshing = false;
            }
            if (mIsLoadMore) {
                // Passing false shows the no-more footer, so a failed load-more also ends paging.
                ptrOfficialDetailCircleList.loadMoreComplete(false);
                mIsLoadMore = false;
            }
            return;
        }
        if (mIsRefreshing) {
            // A refresh replaces everything: the cached list and the adapter are cleared before
            // the new page is added below.
            mPostsResBeanList.clear();
            if (mOfficialCircleAdapter != null) {
                mOfficialCircleAdapter.clear();
            }
            //下拉刷新 停止动画
            ptrOfficialDetailCircleList.refreshComplete();
            //上拉加载 重置状态
            ptrOfficialDetailCircleList.loadMoreComplete(true);
            // Fewer posts than the page size means this is the last page. For example, 7 posts
            // against a size of 10 switches load-more off right after it was re-enabled.
            if (circleDetailResBean.getPostsResBean().getList().size() < Integer.parseInt(mPageNum)) {
                //结束上拉加载 显示没有更多数据
                ptrOfficialDetailCircleList.loadMoreComplete(false);
            }
            mIsRefreshing = false;
        }

        if (mIsLoadMore) {
            // Load-more is re-armed first, then switched off again if the page came back short, as
            // in the refresh branch.
            ptrOfficialDetailCircleList.loadMoreComplete(true);
            mIsLoadMore = false;
            if (circleDetailResBean.getPostsResBean().getList().size() < Integer.parseInt(mPageNum)) {
                //结束上拉加载 显示没有更多数据
                ptrOfficialDetailCircleList.loadMoreComplete(false);
            }
        }

        // Posts are appended to the cached list and to the adapter in the same order, which keeps
        // the click positions valid.
        mPostsResBeanList.addAll(circleDetailResBean.getPostsResBean().getList());

        // Only the detail request carries circle info. Page replies built by the presenter leave
        // it null, so the header row is left as it was.
        if (circleDetailResBean.getCircleInfoResBean() != null) {
            mCircleInfoResBean = circleDetailResBean.getCircleInfoResBean();
            mOfficialCircleAdapter.addCircleDetailData(mCircleInfoResBean);
        }
        mOfficialCircleAdapter.addContentData(circleDetailResBean.getPostsResBean().getList());
    }

    /*******CommonPraiseInterface********/
    @Override
    public void onSetPraiseSuccess(boolean isSuccess, int praiseStatus, int postId) {
        // Locates the post by id. If it is no longer listed, for example after a refresh, nothing
        // is changed.
        LoggerUtil.log("OfficialDetailPage 点赞成功!");
        int clickPosition = -1;
        for (int i = 0; i < mPostsResBeanList.size(); i++) {
            if (mPostsResBeanList.get(i).getId() == postId) {
                clickPosition = i;
            }
        }

        // The adapter position is the list index + 1 because row 0 holds the circle info. Payload
        // 1 lets the row rebind partly.
        if (clickPosition != -1) {
            // The count is adjusted locally instead of reloading: liking a post at 4 gives 5, and
            // unliking at 5 gives 4.
            if (praiseStatus == 1) {
                mOfficialCircleAdapter.refreshPraiseCount(2);
                int likeCount = mPostsResBeanList.get(clickPosition).getLikeCount();
                mPostsResBeanList.get(clickPosition).setIsLikes(praiseStatus);
                mPostsResBeanList.get(clickPosition).setLikeCount(likeCount + 1);
            } else {
                mOfficialCircleAdapter.refreshPraiseCount(2);
                int likeCount = mPostsResBeanList.get(clickPosition).getLikeCount();
                mPostsResBeanList.get(clickPosition).setIsLikes(praiseStatus);
                mPostsResBeanList.get(clickPosition).setLikeCount(likeCount - 1);
            }
            //局部更新点赞
            mRecyclerAdapterWithHF.notifyItemChangedHF(clickPosition + 1, 1);
        }
    }

    /*******CommonSignupInterface********/
    @Override
    public void onSetSignupSuccess(boolean isSuccess, int signupStatus, int postId) {

        // The dialog is dismissed first, whether or not the post is still in the list.
        if (mSignupDialog != null) {
            mSignupDialog.dismiss();
        }

        int clickPosition = -1;
        for (int i = 0; i < mPostsResBeanList.size(); i++) {
            if (mPostsResBeanList.get(i).getId() == postId) {
                clickPosition = i;
                break;
            }
        }

        // The adapter position is the list index + 1 to skip the circle info row. Payload 2 is
        // passed for a partial rebind.
        if (clickPosition != -1) {
            mOfficialCircleAdapter.refreshSignupStatus(2);
            mPostsResBeanList.get(clickPosition).setIsApply(signupStatus);
            mRecyclerAdapterWithHF.notifyItemChanged(clickPosition + 1, 2);
        }
    }

    /***********CommonWatchInterface********/
    @Override
    public void onSetWatchSuccess(boolean isSuccess, int watchStatus, int circleId) {
        // Only a successful change is stored. It needs mCircleInfoResBean set by an earlier detail
        // load. Row 0, the circle info row, is redrawn with payload 3.
        if (isSuccess) {
            mCircleInfoResBean.setIsFollow(watchStatus);
            mRecyclerAdapterWithHF.notifyItemChanged(0, 3);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
