/*
 * Shows the Migu sheets the user has favourited as a paged list, with a delete action on each row.
 * initView registers with EventBus, creates the presenter and wraps the row adapter in a
 * header/footer adapter; initData then asks for page 0. Each page is appended to
 * mMiguMusicSheetList and advances mCurrentPage. A FavouriteSheetBusEvent reloads as many rows as
 * are shown. A delete goes through the presenter and removes the row only after the cancel
 * succeeds. The registration in initView is matched by unregistering in onDestroyView.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.FavouriteSheetBusEvent;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu.adapter.MiguFavouriteSheetAdapter;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ Describe 我收藏的咪咕歌单列表页面
 */
public class MiguFavouriteSheetFragment extends BaseFragment implements MiguFavouriteSheetContract.View, MiguFavouriteSheetAdapter.OnMiguFavouriteItemListener {

    @BindView(R.id.rv_migu_favourite_sheet_list)
    RecyclerView rvMiguFavouriteSheetList;
    @BindView(R.id.cptr_migu_favourite_sheet_refresh_bg)
    PtrClassicFrameLayout cptrMiguFavouriteSheetRefreshBg;

    private MiguFavouriteSheetContract.Presenter mPresenter;
    /**
     * The row adapter reads this same list, so every change here must be followed by a notify on
     * mAdapter.
     */
    private List<MusicSheetInfo> mMiguMusicSheetList = Lists.newArrayList();
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Index of the next page to request. It only grows, by one for each page received.
     */
    private int mCurrentPage = 0;

    public static MiguFavouriteSheetFragment newInstance() {
        return new MiguFavouriteSheetFragment();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_migu_favourite_sheet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mPresenter = new MiguFavouriteSheetPresenter(this, mMusicRepository);

        rvMiguFavouriteSheetList.setLayoutManager(mLLManager);

        MiguFavouriteSheetAdapter adapter = new MiguFavouriteSheetAdapter(mMiguMusicSheetList, this);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        rvMiguFavouriteSheetList.setAdapter(mAdapter);

        // Pull to refresh is off, and checkCanDoRefresh below also returns false. Load more stays
        // off until the first result arrives, so a swipe cannot request a page before page 0 has
        // loaded.
        cptrMiguFavouriteSheetRefreshBg.setPullToRefresh(false);
        cptrMiguFavouriteSheetRefreshBg.setLoadMoreEnable(false);

        cptrMiguFavouriteSheetRefreshBg.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });

        // 上拉加载
        cptrMiguFavouriteSheetRefreshBg.setOnLoadMoreListener(() -> mPresenter.getMiguFavouriteSheetList(mCurrentPage));
    }

    @Override
    protected void initData() {
        mPresenter.getMiguFavouriteSheetList(mCurrentPage);
    }

    @Override
    public void onPreGetMiguFavouriteSheetListSuccessful(List<MusicSheetInfo> musicSheetInfoList, boolean isPaging) {
        // Turned on for paged and full results alike; loadMoreComplete below then decides whether
        // more can be offered.
        cptrMiguFavouriteSheetRefreshBg.setLoadMoreEnable(true);

        if (isPaging) {
            mMiguMusicSheetList.addAll(musicSheetInfoList);

            // 页数自增
            mCurrentPage++;

            // A page shorter than 20 rows is treated as the last one. For example, 7 rows turns
            // load more off, while exactly 20 leaves it on even if the next page turns out to be
            // empty.
            if (musicSheetInfoList.size() < 20) {
                cptrMiguFavouriteSheetRefreshBg.loadMoreComplete(false);
            } else {
                cptrMiguFavouriteSheetRefreshBg.loadMoreComplete(true);

            }
        } else {
            mMiguMusicSheetList.clear();
            mMiguMusicSheetList.addAll(musicSheetInfoList);
            // A full reload leaves mCurrentPage unchanged. As after a page, more are offered only
            // when the last page held 20, that is when the reloaded count is a whole number of
            // pages.
            cptrMiguFavouriteSheetRefreshBg.loadMoreComplete(!musicSheetInfoList.isEmpty() && musicSheetInfoList.size() % 20 == 0);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreCancelFavouriteSuccessful(MusicSheetInfo deleteInfo) {
        // The index is read before removal, because afterwards the item is gone. indexOf matches
        // by equals.
        int position = mMiguMusicSheetList.indexOf(deleteInfo);
        mMiguMusicSheetList.remove(deleteInfo);
        mAdapter.notifyItemRemovedHF(position);
    }

    @Subscribe
    public void onReceiveRefreshBusEvent(FavouriteSheetBusEvent event) {
        // Reloads exactly as many rows as are shown, for example 40 after two full pages, so the
        // refresh keeps the same number of rows loaded.
        mPresenter.getAllMiguFavouriteSheetList(mMiguMusicSheetList.size());
    }

    /**
     * 删除咪咕收藏的歌单
     *
     * @param info 要删除的信息
     */
    @Override
    public void onDeleteClick(MusicSheetInfo info) {
        // The row is removed only in onPreCancelFavouriteSuccessful, so a failed cancel leaves it
        // in place.
        mPresenter.cancelFavourite(info);
    }
}
