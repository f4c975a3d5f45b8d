/*
 * Shows the online music main page: a rotating banner on top, a list of sheet sections below, and
 * shortcuts to favourites, history and search. initView registers with EventBus and builds the
 * presenter and list adapter, and initData then asks the presenter for recommended sheets. The
 * presenter's callback splits the five grouped models, sending the first to the banner and the
 * rest to the list. Favourite-change events patch the collection flag on matching sheets in place
 * and refresh the list.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicFavouriteEvent;
import com.talsaza.yudoandroidapp.ui.media.music.online.adapter.model.MediaSheetInfoModel;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.adapter.MusicBannerViewHolder;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.adapter.MusicOnlineSheetRecAdapter;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.MusicFavouriteSheetActivity;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.history.MusicHistoryActivity;
import com.talsaza.yudoandroidapp.ui.media.music.search.SearchMusicActivity;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicMainFragment extends BaseFragment implements MusicMainContract.View {

    /**
     * Passed to startTurning as the banner's auto-turn interval each time new data arrives.
     */
    public static final long DEFAULT_TURNING_TIME = 8000;
    @BindView(R.id.cb_banner_online)
    ConvenientBanner cbBannerOnline;
    @BindView(R.id.rv_music_online_music_sheet)
    RecyclerView rvMusicOnlineMusicSheet;
    private MusicOnlineSheetRecAdapter mAdapter;
    private List<MusicSheetInfo> mBannerImageUrlList = Lists.newArrayListWithCapacity(5);
    /**
     * Holds the four non-banner sections; it is cleared and refilled in place and never
     * reassigned.
     */
    private List<MediaSheetInfoModel> mMusicSheetList = Lists.newArrayListWithCapacity(5);

    private MusicMainContract.Presenter mPresenter;

    public static MusicMainFragment newInstance() {
        return new MusicMainFragment();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so events stop reaching this fragment once its
        // view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // mMusicRepository, mLocalRepository and mLLManager are not declared here and come from
        // BaseFragment.
        mPresenter = new MusicMainPresenter(this, mMusicRepository, mLocalRepository);
        rvMusicOnlineMusicSheet.setLayoutManager(mLLManager);
        mAdapter = new MusicOnlineSheetRecAdapter(mMusicSheetList);
        rvMusicOnlineMusicSheet.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getRecommendMusicSheet();
    }

    @OnClick({R.id.ll_music_online_favourite, R.id.ll_music_online_history, R.id.ll_music_online_search_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_music_online_favourite: // 歌单收藏
                MusicFavouriteSheetActivity.startSelf(getActivity());
                break;
            case R.id.ll_music_online_history: // 历史播放
                MusicHistoryActivity.startSelf(getActivity());
                break;
            case R.id.ll_music_online_search_bg: //搜索
                SearchMusicActivity.startSelf(getActivity());
                break;
        }
    }

    /**
     * 接收歌单收藏状态变化事件，更新列表中的收藏情况
     */
    @Subscribe
    public void onReceiveMusicSheetFavouriteEvent(MusicFavouriteEvent event) {
        // Scans every sheet in every section and updates each match, storing the flag as the
        // string "1" when collected and "0" otherwise.
        for (MediaSheetInfoModel mediaSheetInfoModel : mMusicSheetList) {
            for (MusicSheetInfo info : mediaSheetInfoModel.getSheetList()) {
                if (info.getMusicSheetId().equals(event.getSheetId())) {
                    info.setIsCollection(event.isCollection() ? "1" : "0");
                }
            }
        }
        // One full refresh after the whole scan rather than one per matching sheet.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPreGetRecommandMusicSuccessful(List<MediaSheetInfoModel> recommendList) {
        mMusicSheetList.clear();
        // Index 0 is always the banner model from generateOnlineSheetList, so subList(1, size)
        // keeps the list sections; for example, five models give indices 1 to 4.
        mMusicSheetList.addAll(recommendList.subList(1, recommendList.size()));
        mAdapter.notifyDataSetChanged();

        // 界面更新轮播图界面
        mBannerImageUrlList.clear();
        mBannerImageUrlList.addAll(recommendList.get(0).getSheetList());
        // The factory builds a MusicBannerViewHolder for the banner, and the two indicator images
        // are given unselected first, then selected.
        cbBannerOnline.setPages(() -> new MusicBannerViewHolder(getActivity()), mBannerImageUrlList)
                .setPageIndicator(new int[]{R.mipmap.icon_home_indicator_unselected, R.mipmap.icon_home_indicator_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // 开始自动翻页
        cbBannerOnline.startTurning(DEFAULT_TURNING_TIME);
        cbBannerOnline.notifyDataSetChanged();
    }
}
