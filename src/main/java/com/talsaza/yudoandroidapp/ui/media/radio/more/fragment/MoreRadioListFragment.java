/*
 * Shows the albums of one tag as a list that loads page by page. The tag name comes from the
 * fragment arguments, and the presenter fetches pages of 50. Each page is added to one shared list
 * that the wrapped adapter draws. Pull-to-refresh is turned off. Load more stays off until the
 * first page arrives, and then it asks for mCurrentPage, which goes up after every page. If the
 * page is already visible, initData runs the first fetch; otherwise lazyLoadData does.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio.adapter.RadioMainOnlineListAdapter;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class MoreRadioListFragment extends BaseFragment implements MoreRadioListContract.View {

    public static final String PARAM_TAG_NAME = "tagName";

    private MoreRadioListPresenter mPresenter;

    private String mTagName;

    private List<Album> mAlbumList = Lists.newArrayList();

    private RecyclerAdapterWithHF mAdapter;
    /**
     * The next page to request, starting at 1. After the first page arrives it is 2, so the first
     * load more asks for page 2.
     */
    private int mCurrentPage = 1;

    @BindView(R.id.cptr_more_radio_sheet_refresh_bg)
    PtrClassicFrameLayout cptrMoreRadioSheetRefreshBg;
    @BindView(R.id.rv_more_radio_sheet_list)
    RecyclerView rvMoreRadioSheetList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_radio_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initData, lazyLoadData and the load-more listener all call mPresenter, which exists only
        // from this line on.
        mPresenter = new MoreRadioListPresenter(this, mRadioRepository);
        rvMoreRadioSheetList.setLayoutManager(mLLManager);
        // The inner adapter and this fragment share mAlbumList, so adding to the list and
        // notifying mAdapter is enough to show new rows.
        RadioMainOnlineListAdapter adapter = new RadioMainOnlineListAdapter(mAlbumList);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        rvMoreRadioSheetList.setAdapter(mAdapter);

        cptrMoreRadioSheetRefreshBg.setLoadMoreEnable(false);
        cptrMoreRadioSheetRefreshBg.setPullToRefresh(false);
        cptrMoreRadioSheetRefreshBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Turning down every refresh keeps the header from being pulled down, so only load
                // more starts fetches.
                return false;
            }
        });
        cptrMoreRadioSheetRefreshBg.setOnLoadMoreListener(() ->
                mPresenter.getAlbumListByTag(mTagName, mCurrentPage, false)
        );
    }

    @Override
    protected void initData() {
        mTagName = getArguments().getString(PARAM_TAG_NAME);

        // When the page is already visible, it fetches now with a progress indicator and clears
        // canRefreshData; otherwise the first fetch comes from lazyLoadData.
        if (mIsVisibleToUser) {
            canRefreshData = false;
            mPresenter.getAlbumListByTag(mTagName, mCurrentPage, true);
        }
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.getAlbumListByTag(mTagName, mCurrentPage, true);
    }

    @Override
    public void onPreGetAlbumListByTagSuccessful(List<Album> albumList) {
        // Load more turns on only after the first page, so it can't ask for a page before page 1
        // has arrived.
        cptrMoreRadioSheetRefreshBg.setLoadMoreEnable(true);
        mAlbumList.addAll(albumList);
        // The counter moves only when a page arrives, so a request that never answers leaves it
        // unchanged. For example, a first page of 50 albums keeps load more on, and a page of 30
        // ends it.
        mCurrentPage++;
        // A page shorter than the request size means there is nothing more to load
        if (albumList.size() < 50) {
            cptrMoreRadioSheetRefreshBg.loadMoreComplete(false);
        } else {
            cptrMoreRadioSheetRefreshBg.loadMoreComplete(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    public static MoreRadioListFragment newInstance(String tagName) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TAG_NAME, tagName);
        MoreRadioListFragment fragment = new MoreRadioListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
