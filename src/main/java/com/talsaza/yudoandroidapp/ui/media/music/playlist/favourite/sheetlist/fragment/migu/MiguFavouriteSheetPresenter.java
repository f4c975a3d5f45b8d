/*
 * Turns the fragment's requests into MusicRepository calls and hands each result back to the view.
 * Paged loads arrive with isPaging true, and count reloads arrive with false. Every call casts
 * mView to MiguFavouriteSheetFragment to get its activity, so the view passed in must be that
 * fragment. A successful cancel also shows a toast and posts a MusicFavouriteEvent, so other
 * listeners learn that the sheet is no longer collected.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicFavouriteEvent;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Describe 我收藏的咪咕歌单列表的Presenter
 */
public class MiguFavouriteSheetPresenter implements MiguFavouriteSheetContract.Presenter {

    private MiguFavouriteSheetContract.View mView;
    private MusicRepository musicRepository;

    public MiguFavouriteSheetPresenter(MiguFavouriteSheetContract.View mView, MusicRepository musicRepository) {
        this.mView = mView;
        this.musicRepository = musicRepository;
    }

    @Override
    public void initialize() {

    }

    /**
     * 获取收藏的歌单列表，至多20条
     */
    @Override
    public void getMiguFavouriteSheetList(int currentPage) {
        // Pages are 20 rows wide. For example, page 2 gives a start of 40 and an end of 60.
        int startNum = currentPage * 20;
        int endNum = startNum + 20;

        musicRepository.queryCollectedMiguSheet(((MiguFavouriteSheetFragment) mView).getActivity(), startNum, endNum,
                new OnNextListener<List<MusicSheetInfo>>() {
                    @Override
                    public void onNext(List<MusicSheetInfo> data) {
                        mView.onPreGetMiguFavouriteSheetListSuccessful(data, true);
                    }
                });
    }

    /**
     * 刷新时重新获取已加载数量的收藏歌单
     *
     * @param count 要获取的数量
     */
    @Override
    public void getAllMiguFavouriteSheetList(int count) {
        // Starts at 0 and ends at count, for example 0 to 40 after two pages, which matches the
        // rows already shown.
        musicRepository.queryCollectedMiguSheet(((MiguFavouriteSheetFragment) mView).getActivity(), 0, count,
                new OnNextListener<List<MusicSheetInfo>>() {
                    @Override
                    public void onNext(List<MusicSheetInfo> data) {
                        mView.onPreGetMiguFavouriteSheetListSuccessful(data, false);
                    }
                });
    }

    @Override
    public void cancelFavourite(final MusicSheetInfo sheetInfo) {
        // The repository takes an array of ids; here it holds only this one sheet.
        String[] deleteIds = {sheetInfo.getMusicSheetId()};

        musicRepository.cancelCollectMiguSheet(((MiguFavouriteSheetFragment) mView).getActivity(), deleteIds,
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        // Only a true result updates anything. A false result leaves the list and
                        // other listeners unchanged.
                        if (data) {
                            ToastUtils.showShortToast(R.string.music_playing_tx_favourite_cancel_success);

                            mView.onPreCancelFavouriteSuccessful(sheetInfo);

                            // 发送该歌单已取消收藏的事件
                            MusicFavouriteEvent event = new MusicFavouriteEvent();
                            event.setSheetId(sheetInfo.getMusicSheetId());
                            // Setting collection to false marks this sheet as no longer favourited
                            // for subscribers of MusicFavouriteEvent.
                            event.setCollection(false);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }
}
