/*
 * Shows paged album search results for a keyword received on the event bus. A keyword event
 * empties the list, resets the page to 1 and asks the presenter for that page. Each accepted reply
 * appends its albums, advances the page and tells the load-more footer whether more may follow,
 * and load-more then asks for the next page with the same keyword. mKeyword and mCurrentPage
 * together name the one reply being awaited.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.sheet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio.adapter.RadioMainOnlineListAdapter;
import com.talsaza.yudoandroidapp.ui.media.radio.search.RadioSearchActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.search.event.RadioSearchBusEvent;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadioSearchSheetFragment extends BaseFragment implements RadioSearchSheetContract.View {

    @BindView(R.id.rv_radio_search_sheet_result_list)
    RecyclerView rvRadioSearchSheetResultList;

    @BindView(R.id.cptr_radio_search_sheet_result_refresh_bg)
    PtrClassicFrameLayout cptrRadioSearchSheetResultRefreshBg;

    @BindView(R.id.ll_radio_search_sheet_searching_bg)
    LinearLayout llRadioSearchSheetSearchingBg;

    private RecyclerAdapterWithHF mAdapter;
    private RadioSearchSheetContract.Presenter mPresenter;

    /**
     * Only cleared and appended to, never replaced, as it is the list given to the row adapter in
     * initView.
     */
    private List<Album> mAlbumList = Lists.newArrayList();

    private String mKeyword;
    /**
     * Page of the next request, from 1; each accepted reply adds one, so after the first reply
     * load-more asks for page 2.
     */
    private int mCurrentPage = 1;

    public static RadioSearchSheetFragment newInstance() {
        return new RadioSearchSheetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_search_track_result;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView; EventBus refuses to register the same
        // subscriber twice, so a recreated view needs this.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mPresenter = new RadioSearchSheetPresenter(this, mRadioRepository);

        rvRadioSearchSheetResultList.setLayoutManager(mLLManager);
        RadioMainOnlineListAdapter adapter = new RadioMainOnlineListAdapter(mAlbumList);
        // The wrapper, not the row adapter, is set on the RecyclerView, so change notifications go
        // to mAdapter.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        rvRadioSearchSheetResultList.setAdapter(mAdapter);

        cptrRadioSearchSheetResultRefreshBg.setLoadMoreEnable(true);
        cptrRadioSearchSheetResultRefreshBg.setPullToRefresh(false);
        cptrRadioSearchSheetResultRefreshBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false keeps pull-down refresh from ever starting; data arrives only on
                // a keyword event or load-more.
                return false;
            }
        });
        cptrRadioSearchSheetResultRefreshBg.setOnLoadMoreListener(() -> mPresenter.getAlbumListBySearch(mKeyword, mCurrentPage));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPreGetAlbumListBySearchSuccessful(List<Album> albumList, String keyword, int page) {
        // Drop replies for any keyword or page other than the awaited one, so a slow answer to an
        // earlier search, or to the same text typed again, cannot mix into the new list.
        if (keyword.equals(mKeyword) && page == mCurrentPage) {
            mAlbumList.addAll(albumList);
            mCurrentPage++;

            llRadioSearchSheetSearchingBg.setVisibility(View.INVISIBLE);
            cptrRadioSearchSheetResultRefreshBg.setVisibility(View.VISIBLE);

            // Fewer than the 50 per page the presenter asks for means the last page: 50 results
            // keep load-more on, 37 switch it off, and 0 also shows the no-result toast.
            if (albumList.size() < 50) {
                if (albumList.isEmpty()) {
                    // The cast below requires the host activity to be RadioSearchActivity.
                    ToastUtils.showShortToast(R.string.poi_map_error_no_result);
                    ((RadioSearchActivity) getActivity()).hideSoftkeyboard();
                }
                cptrRadioSearchSheetResultRefreshBg.loadMoreComplete(false);
            } else {
                cptrRadioSearchSheetResultRefreshBg.loadMoreComplete(true);
            }


            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onReceiveKeywordChangedEvent(RadioSearchBusEvent event) {
        if (event.getType() == 2) {
            mKeyword = event.getKeyword();
            LoggerUtil.log("关键词更改");

            // Clearing first puts mCurrentPage back to 1, so the request below asks for the first
            // page of the new keyword.
            clear();
            if (!TextUtils.isEmpty(mKeyword)) {
                llRadioSearchSheetSearchingBg.setVisibility(View.VISIBLE);
                cptrRadioSearchSheetResultRefreshBg.setVisibility(View.INVISIBLE);
                mPresenter.getAlbumListBySearch(mKeyword, mCurrentPage);
            } else {
                // An empty keyword sends no request and only redraws the now empty list.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void clear() {
        mAlbumList.clear();
        mCurrentPage = 1;
    }
}
