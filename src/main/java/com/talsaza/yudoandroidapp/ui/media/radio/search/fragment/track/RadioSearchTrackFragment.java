/*
 * Shows paged track search results for a keyword received on the event bus. A type 2 event empties
 * the list, resets the page to 1 and requests that page. Each accepted reply appends its tracks,
 * advances the page and tells the load-more footer whether more may follow, while load-more
 * requests the next page with the same keyword. A type 3 event only redraws the rows. mKeyword and
 * mCurrentPage together name the one reply being awaited.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track;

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
import com.talsaza.yudoandroidapp.ui.media.radio.search.RadioSearchActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.search.event.RadioSearchBusEvent;
import com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track.adapter.RadioTrackStandardAdapter;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadioSearchTrackFragment extends BaseFragment implements RadioSearchTrackContract.View {

    @BindView(R.id.rv_radio_search_track_result_list)
    RecyclerView rvRadioSearchTrackResultList;

    @BindView(R.id.cptr_radio_search_track_result_refresh_bg)
    PtrClassicFrameLayout cptrRadioSearchTrackResultRefreshBg;

    @BindView(R.id.ll_radio_search_track_searching_bg)
    LinearLayout llRadioSearchTrackSearchingBg;

    private RecyclerAdapterWithHF mAdapter;
    private RadioSearchTrackContract.Presenter mPresenter;

    /**
     * Cleared and appended to in place, never replaced, since it is the list given to
     * RadioTrackStandardAdapter.
     */
    private List<Track> mTrackList = Lists.newArrayList();

    private String mKeyword;
    /**
     * Page the next request asks for, starting at 1 and rising by one per accepted reply.
     */
    private int mCurrentPage = 1;

    public static RadioSearchTrackFragment newInstance() {
        return new RadioSearchTrackFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_search_result_sheet;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView; without it a recreated view would register the
        // same subscriber twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mPresenter = new RadioSearchTrackPresenter(this, mRadioRepository);

        rvRadioSearchTrackResultList.setLayoutManager(mLLManager);
        RadioTrackStandardAdapter adapter = new RadioTrackStandardAdapter(mTrackList);
        // Notifications go to this wrapper because it, not the row adapter, is what the
        // RecyclerView holds.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        rvRadioSearchTrackResultList.setAdapter(mAdapter);

        cptrRadioSearchTrackResultRefreshBg.setLoadMoreEnable(true);
        cptrRadioSearchTrackResultRefreshBg.setPullToRefresh(false);
        cptrRadioSearchTrackResultRefreshBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh never starts, so only keyword events and load-more fetch
                // tracks.
                return false;
            }
        });
        cptrRadioSearchTrackResultRefreshBg.setOnLoadMoreListener(() -> mPresenter.getTrackListBySearch(mKeyword, mCurrentPage));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPreGetTrackListBySearchSuccessful(List<Track> trackList, String keyword, int page) {
        // Drop replies for any keyword or page other than the awaited one, so a slow answer to an
        // earlier search, or to the same text typed again, cannot mix into the new list.
        if (keyword.equals(mKeyword) && page == mCurrentPage) {
            mTrackList.addAll(trackList);
            mCurrentPage++;

            llRadioSearchTrackSearchingBg.setVisibility(View.INVISIBLE);
            cptrRadioSearchTrackResultRefreshBg.setVisibility(View.VISIBLE);

            // With 50 tracks per page, a reply of 50 leaves load-more on; 12 marks the last page;
            // 0 also shows the no-result toast and hides the keyboard.
            if (trackList.size() < 50) {
                if (trackList.isEmpty()) {
                    ToastUtils.showShortToast(R.string.poi_map_error_no_result);
                    ((RadioSearchActivity) getActivity()).hideSoftkeyboard();
                }
                cptrRadioSearchTrackResultRefreshBg.loadMoreComplete(false);
            } else {
                cptrRadioSearchTrackResultRefreshBg.loadMoreComplete(true);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onReceiveKeywordChangedEvent(RadioSearchBusEvent event) {
        if (event.getType() == 2) {
            mKeyword = event.getKeyword();
            LoggerUtil.log("关键词更改");

            // Resets the page to 1 before the request, so a new keyword always starts from its
            // first page.
            clear();
            if (!TextUtils.isEmpty(mKeyword)) {
                llRadioSearchTrackSearchingBg.setVisibility(View.VISIBLE);
                cptrRadioSearchTrackResultRefreshBg.setVisibility(View.INVISIBLE);
                mPresenter.getTrackListBySearch(mKeyword, mCurrentPage);
            } else {
                // No request for an empty keyword; the list is just redrawn empty.
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.getType() == 3) {
            // Redraws from the current list without touching keyword, page or items.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void clear() {
        mTrackList.clear();
        mCurrentPage = 1;
    }
}
