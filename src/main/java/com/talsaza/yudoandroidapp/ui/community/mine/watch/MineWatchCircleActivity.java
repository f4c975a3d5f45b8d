/*
 * Shows the circles the user follows as a paged list with pull-to-refresh and load-more. initView
 * wires the adapter, its header/footer wrapper and the presenter, and initData asks for page 1. A
 * refresh resets the page to 1 and a load-more moves it forward; each sets a flag that
 * onGetMineWatchDataSuccess reads to decide whether to clear the list and how to end the refresh
 * or footer state. mCircleResBeanList is filled in step with the adapter, so click positions map
 * to beans. Follow toggles go through the shared CommunityCommonFunction instance, which reports
 * back through onSetWatchSuccess, where the item is found again by circle id.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.watch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.community.common.CommonWatchInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommunityCommonFunction;
import com.talsaza.yudoandroidapp.ui.community.mine.adapter.MineWatchCircleAdapter;
import com.talsaza.yudoandroidapp.ui.community.model.WatchCircleResBean;
import com.talsaza.yudoandroidapp.ui.community.official.detail.OfficialCircleActivity;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

//我的关注圈列表
public class MineWatchCircleActivity extends BaseActivity implements
        MineWatchCircleContract.View,
        CommonWatchInterface {
    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @BindView(R.id.rv_mine_watch)
    RecyclerView rvMineWatch;
    @BindView(R.id.ptr_watch_circle_list)
    PtrClassicFrameLayout ptrWatchCircleList;

    private MineWatchCirclePresenter mMineWatchCirclePresenter;
    private MineWatchCircleAdapter mMineWatchCircleAdapter;

    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;

    private List<WatchCircleResBean.ListBean> mCircleResBeanList = new ArrayList<>();

    /**
     * One-based page number sent to the server as a string; a refresh sets it back to 1 and a
     * load-more raises it before requesting.
     */
    private int mCurrentPage = 1;
    /**
     * Page size, also parsed as a number to spot the last page: a reply with fewer than 10 items
     * means there is nothing more to load.
     */
    private String mPageNum = "10";
    private int mClickPosition = 0;
    private int mWatchStatus = 0;// 0 取消关注 1 关注

    private CommunityCommonFunction mCommunityCommonFunction;
    /**
     * The two flags tell the shared result callback which request it is answering; at most one is
     * expected to be set when a reply arrives.
     */
    private boolean mIsLoadMore = false;
    /**
     * Starts true so the first reply, from initData, is handled as a refresh: the list is cleared,
     * the refresh is ended and the load-more footer is set up.
     */
    private boolean mIsRefreshing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.mine_watch));
        rvMineWatch.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        mMineWatchCircleAdapter = new MineWatchCircleAdapter(this);
        // The instance is shared, and registering this activity makes it the target of the
        // follow-result callback.
        mCommunityCommonFunction = CommunityCommonFunction.getInstance();
        mCommunityCommonFunction.setCommonWatchInterface(this);

        mMineWatchCirclePresenter = new MineWatchCirclePresenter(
                mNetRepository, this);

        // Wraps the list adapter so the pull-to-refresh layout can attach its footer; change
        // notifications are sent through this wrapper.
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mMineWatchCircleAdapter);
        rvMineWatch.setAdapter(mRecyclerAdapterWithHF);
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        // Horizontal drags are not taken as pull gestures.
        ptrWatchCircleList.disableWhenHorizontalMove(true);
        ptrWatchCircleList.setLoadMoreEnable(true);
        ptrWatchCircleList.setFooterView(new NaviLoadMoreFooter(getString(R.string.have_no_more)));
        ptrWatchCircleList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // After page 1 has loaded, the first load-more asks for page "2" with size "10".
                mCurrentPage++;
                mIsLoadMore = true;
                mMineWatchCirclePresenter.getMineWatchData(String.valueOf(mCurrentPage), mPageNum);
            }
        });
        ptrWatchCircleList.setPullToRefresh(true);
        ptrWatchCircleList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mCurrentPage = 1;
                mIsRefreshing = true;
                mMineWatchCirclePresenter.getMineWatchData(String.valueOf(mCurrentPage), mPageNum);
            }
        });
    }

    @Override
    protected void setListener() {
        ivBaseTitleBack.setOnClickListener(v -> finish());
        mMineWatchCircleAdapter
                .setOnItemClickListener(new MineWatchCircleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(MineWatchCircleActivity.this,
                                OfficialCircleActivity.class);
                        // The position indexes mCircleResBeanList, which holds the same items in
                        // the same order as the adapter because both are appended together.
                        intent.putExtra("circle_id",
                                String.valueOf(mCircleResBeanList.get(position).getId()));
                        startActivity(intent);
                    }
                });

        mMineWatchCircleAdapter
                .setOnWatchClickListener(new MineWatchCircleAdapter.OnWatchClickListener() {
                    @Override
                    public void onWatchClick(int position, int circleId) {
                        mClickPosition = position;
                        // Asks for the opposite of the current state: a circle with isFollow 1
                        // sends status "0" (unfollow), and any other value sends "1" (follow).
                        int isWatch = mCircleResBeanList.get(position).getIsFollow();
                        if (isWatch == 1) {
                            mWatchStatus = 0;
                        } else {
                            mWatchStatus = 1;
                        }
                        mCommunityCommonFunction.setWatch(MineWatchCircleActivity.this,
                                String.valueOf(circleId), String.valueOf(mWatchStatus));
                    }
                });
    }

    @Override
    protected void initData() {
        // mIsRefreshing is already true, so this reply follows the refresh path.
        mMineWatchCirclePresenter.getMineWatchData(String.valueOf(mCurrentPage), mPageNum);
    }

    @Override
    public void onGetMineWatchDataSuccess(WatchCircleResBean watchCircleResBean) {
        // A null result ends a pending refresh, and ends a pending load-more with no more data to load.
        if (watchCircleResBean == null) {
            if (mIsRefreshing) {
                ptrWatchCircleList.refreshComplete();
                mIsRefreshing = false;
            }
            if (mIsLoadMore) {
                ptrWatchCircleList.loadMoreComplete(false);
                mIsLoadMore = false;
            }
        } else {
            // A refresh replaces the content, so the old pages are cleared from both lists before
            // the new page is appended below.
            if (mIsRefreshing) {
                mCircleResBeanList.clear();
                if (mMineWatchCircleAdapter != null) {
                    mMineWatchCircleAdapter.clear();
                }
                ptrWatchCircleList.refreshComplete();
                // Load-more is turned back on after a refresh, then turned off again if this first
                // page is already short; for example, 7 items < 10 shows the no-more footer.
                ptrWatchCircleList.loadMoreComplete(true);
                if (watchCircleResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrWatchCircleList.loadMoreComplete(false);
                }
                mIsRefreshing = false;
            }

            if (mIsLoadMore) {
                ptrWatchCircleList.loadMoreComplete(true);
                mIsLoadMore = false;
                // A full page of 10 keeps load-more on; if the next page comes back empty, 0 < 10
                // ends it here.
                if (watchCircleResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrWatchCircleList.loadMoreComplete(false);
                }
            }
            // Both refresh and load-more append here, keeping the adapter and mCircleResBeanList
            // the same length and order.
            mMineWatchCircleAdapter.addData(watchCircleResBean.getList());
            mCircleResBeanList.addAll(watchCircleResBean.getList());
        }
    }

    @Override
    public void onSetWatchSuccess(boolean isSuccess, int watchStatus, int circleId) {
        if (isSuccess) {
            // The item is looked up by circle id rather than by a saved index, because a refresh
            // between the click and this reply could move or remove the clicked item.
            int clickPosition = -1;
            for(int i=0;i<mCircleResBeanList.size();i++){
                if(mCircleResBeanList.get(i).getId()==circleId){
                    clickPosition = i;
                    break;
                }
            }
            // If the circle is no longer listed, nothing is updated.
            if(clickPosition==-1)return;
            mCircleResBeanList.get(clickPosition).setIsFollow(watchStatus);
            // payload 3: refresh only the watch state of the item
            mRecyclerAdapterWithHF.notifyItemChanged(clickPosition, 3);
        }
    }
}
