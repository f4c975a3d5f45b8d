/*
 * Shows the user's community messages in a left-swipe list with pull-to-refresh and paged
 * load-more, and lets the user delete a message from its swipe menu or mark it read by tapping it.
 * The activity builds a presenter over the inherited network repository and sends page, read and
 * delete requests through it; results come back through the three success callbacks. The flags
 * mIsRefreshing and mIsLoadMore record which kind of page request is pending, so the page callback
 * knows whether to replace or append rows. mCommunityMsgResBeanList is updated in step with the
 * adapter's rows, and mClickPosition carries the chosen row into the later read or delete
 * callback.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.message;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.community.mine.adapter.MineMessageAdapter;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityMsgResBean;
import com.talsaza.yudoandroidapp.ui.community.model.MineMsgDeleteReqBody;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.widget.view.SwipMenuCreator;

import java.util.ArrayList;
import java.util.List;

public class MineMessageActivity extends BaseActivity implements MineMessageContract.View {

    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @BindView(R.id.smv_mine_message)
    SwipeMenuListView smvMineMessage;

    @BindView(R.id.ptr_mine_message_list)
    PtrClassicFrameLayout ptrMineMessageList;

    private MineMessageAdapter mMineMessageAdapter;

    private MineMessagePresenter mMineMessagePresenter;

    private SwipMenuCreator mSwipMenuCreator;

    /**
     * Pages are counted from 1: load-more adds one, and pull-to-refresh resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * The page size is kept as a string because it is sent as-is. It is parsed back to an int to
     * spot the last page.
     */
    private String mPageNum = "10";
    private List<CommunityMsgResBean.ListBean> mCommunityMsgResBeanList = new ArrayList<>();
    private boolean mIsLoadMore = false;

    /**
     * Starts true so the first page requested by initData is handled like a refresh: the list is
     * cleared and refresh is marked complete.
     */
    private boolean mIsRefreshing = true;
    /**
     * Row index of the last swipe-menu or tap action. The read and delete callbacks look the row
     * up by this index.
     */
    private int mClickPosition;

    public MineMessageActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.mine_message));

        // The header URL from the launching intent goes to the adapter.
        String mineHeaderUrl = getIntent().getStringExtra("intent_mine_header");

        mSwipMenuCreator = new SwipMenuCreator(this, 1);
        smvMineMessage.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        smvMineMessage.setMenuCreator(mSwipMenuCreator);

        mMineMessageAdapter = new MineMessageAdapter(this, mineHeaderUrl);
        smvMineMessage.setAdapter(mMineMessageAdapter);

        mMineMessagePresenter = new MineMessagePresenter(mNetRepository, this);

        initPullToRefresh();
    }

    private void initPullToRefresh() {

        // Horizontal drags are kept from starting a pull, so row swipes can open the delete menu.
        ptrMineMessageList.disableWhenHorizontalMove(true);
        ptrMineMessageList.setLoadMoreEnable(true);
        ptrMineMessageList.setFooterView(new NaviLoadMoreFooter(getString(R.string.have_no_more)));
        ptrMineMessageList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is raised before the request. For example, after page 1 has
                // loaded, the next request asks for page 2 with size 10.
                mCurrentPage = mCurrentPage + 1;
                mIsLoadMore = true;
                mMineMessagePresenter.getCommunityMessageData(String.valueOf(mCurrentPage), mPageNum);
            }
        });

        ptrMineMessageList.setPullToRefresh(true);
        ptrMineMessageList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh asks for page 1 again. The success callback then drops the old rows
                // because mIsRefreshing is set.
                mCurrentPage = 1;
                mIsRefreshing = true;
                mMineMessagePresenter.getCommunityMessageData(String.valueOf(mCurrentPage), mPageNum);
            }
        });
    }

    @Override
    protected void setListener() {

        ivBaseTitleBack.setOnClickListener(v -> {
            finish();
        });

        // Deletes the swiped row's message by sending a one-element id list. Returning false lets
        // the list close the menu.
        smvMineMessage.setOnMenuItemClickListener((position, menu, index) -> {
            mClickPosition = position;
            List<String> msgIds = new ArrayList<>();
            msgIds.add(String.valueOf(mCommunityMsgResBeanList.get(position).getMsgId()));
            MineMsgDeleteReqBody mineMsgDeleteReqBody = new MineMsgDeleteReqBody();
            mineMsgDeleteReqBody.setIds(msgIds);
            mMineMessagePresenter.deleteCommunityMessage(mineMsgDeleteReqBody);
            return false;
        });

        smvMineMessage.setOnItemClickListener((parent, view, position, id) -> {
            mClickPosition = position;
            String msgId = String.valueOf(mCommunityMsgResBeanList.get(position).getMsgId());
            // Only rows whose isRead is not 1 cause a request; tapping an already read row does
            // nothing.
            if (mCommunityMsgResBeanList.get(position).getIsRead() != 1) {
                mMineMessagePresenter.readCommunityMessage(msgId);
            }
        });
    }

    @Override
    protected void initData() {
        // mCurrentPage is still 1 here and mIsRefreshing is true, so this first page replaces the
        // list.
        mMineMessagePresenter.getCommunityMessageData(String.valueOf(mCurrentPage), mPageNum);
    }

    @Override
    public void onGetCommunityMessageDataSuccess(CommunityMsgResBean communityMsgResBean) {
        // A null result means the presenter got no data or no list. Both pending states end, and
        // loadMoreComplete(false) stops further loading.
        if (null == communityMsgResBean) {
            if (mIsLoadMore) {
                mIsLoadMore = false;
            }
            if (mIsRefreshing) {
                ptrMineMessageList.refreshComplete();
                mIsRefreshing = false;
            }
            ptrMineMessageList.loadMoreComplete(false);
        } else {
            if (mIsRefreshing) {
                // The list and the adapter are both cleared so their positions stay aligned before
                // the new page is appended.
                mCommunityMsgResBeanList.clear();
                if (mMineMessageAdapter != null) {
                    mMineMessageAdapter.clear();
                }
                ptrMineMessageList.refreshComplete();
                // Load-more is first re-enabled. It is turned off again when the page is short: 7
                // rows against a size of 10 means this was the last page.
                ptrMineMessageList.loadMoreComplete(true);

                if (communityMsgResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrMineMessageList.loadMoreComplete(false);
                }

                mIsRefreshing = false;
            }

            if (mIsLoadMore) {
                ptrMineMessageList.loadMoreComplete(true);
                mIsLoadMore = false;

                // The same short-page rule applies to appended pages: a page with fewer than 10
                // rows ends paging.
                if (communityMsgResBean.getList().size() < Integer.parseInt(mPageNum)) {
                    ptrMineMessageList.loadMoreComplete(false);
                }
            }
            // New rows go into both the list and the adapter, in the same order.
            mCommunityMsgResBeanList.addAll(communityMsgResBean.getList());
            mMineMessageAdapter.addMessageData(communityMsgResBean.getList());
        }
    }

    @Override
    public void onReadCommunityMessageSuccess(boolean isSuccess) {
        if (isSuccess) {
            // The row is marked read locally and only that adapter row is redrawn.
            mCommunityMsgResBeanList.get(mClickPosition).setIsRead(1);
            mMineMessageAdapter.refreshReadItem(mClickPosition);
            refresh();
        }
    }

    @Override
    public void onDeleteCommunityMessageSuccess(boolean isSuccess) {
        if (isSuccess) {
            // The row is removed from both the list and the adapter so later positions still
            // match.
            mCommunityMsgResBeanList.remove(mClickPosition);
            mMineMessageAdapter.removeData(mClickPosition);
            refresh();
        }
    }

    /**
     * Walks the current list, counting rows whose isRead is 0.
     */
    private void refresh() {
        int readCount = 0;
        if (mCommunityMsgResBeanList.size() > 0) {
            for (int i = 0; i < mCommunityMsgResBeanList.size(); i++) {
                if (mCommunityMsgResBeanList.get(i).getIsRead() == 0) {
                    readCount++;
                }
            }
        }
    }
}
