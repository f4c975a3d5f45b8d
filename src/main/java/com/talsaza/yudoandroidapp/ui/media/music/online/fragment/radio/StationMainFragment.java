/*
 * Radio home tab that lists recommended albums and links to the search, favourites, history and
 * more-radio screens. initView builds the presenter with the inherited mRadioRepository and
 * attaches an adapter over mRecommendAlbumList. initData asks the presenter to load, and the
 * callback refills that same list and notifies the adapter. The adapter keeps a reference to this
 * list object, so it is changed in place, never replaced.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio.adapter.RadioMainOnlineListAdapter;
import com.talsaza.yudoandroidapp.ui.media.radio.more.MoreRadioSheetActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.RadioFavouriteActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.history.RadioHistoryPlayActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.search.RadioSearchActivity;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class StationMainFragment extends BaseFragment implements StationMainContract.View {

    @BindView(R.id.rv_radio_online_radio_list)
    RecyclerView rvRadioOnlineRadioList;

    private StationMainPresenter mPresenter;
    private RadioMainOnlineListAdapter mAdapter;
    /**
     * Created when the field is initialised so the adapter never receives null; it starts empty,
     * so the list shows nothing until the first load completes.
     */
    private List<Album> mRecommendAlbumList = Lists.newArrayList();


    public static StationMainFragment newInstance() {
        return new StationMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_main;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created here so it exists before initData calls it; the presenter later casts this view
        // back to StationMainFragment to obtain its Activity.
        mPresenter = new StationMainPresenter(this, mRadioRepository);
        //RecyclerView布局管理器设置
        rvRadioOnlineRadioList.setLayoutManager(mLLManager);
        mAdapter = new RadioMainOnlineListAdapter(mRecommendAlbumList);
        //RecyclerView+Adapter绑定设置
        rvRadioOnlineRadioList.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {
        mPresenter.getRecommendedAlbumList();
    }

    @Override
    public void onPreGetRecommendedAlbumListSuccessful(List<Album> recommendedList) {
        // Clearing before adding makes a repeated load replace the rows instead of appending, e.g.
        // two loads of 50 albums still show 50.
        mRecommendAlbumList.clear();
        mRecommendAlbumList.addAll(recommendedList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Each entry opens its own screen from the hosting activity without passing any data.
     */
    @OnClick({R.id.tv_radio_online_main_more, R.id.ll_radio_online_search_bg, R.id.ll_radio_online_main_favourite_bg, R.id.ll_radio_online_main_history_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_radio_online_search_bg:
                RadioSearchActivity.startSelf(getActivity());
                break;
            case R.id.ll_radio_online_main_favourite_bg:
                RadioFavouriteActivity.startSelf(getActivity());
                break;
            case R.id.ll_radio_online_main_history_bg:
                RadioHistoryPlayActivity.startSelf(getActivity());

                break;
            case R.id.tv_radio_online_main_more:
                MoreRadioSheetActivity.startSelf(getActivity());
                break;
            default:
                break;

        }
    }
}
