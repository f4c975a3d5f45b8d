/*
 * Defines the collected-sheet track screen's two halves. The presenter loads a sheet's tracks or
 * cancels collection of one or several of them, and it reports each success to the view through
 * the callback for that kind of request.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.musiclist;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.model.MusicPlayListModel;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.List;

/**
 * 收藏歌单MVP contract
 */

public class MusicFavouriteContract {

    interface View extends BaseView {

        void onPreGetSheetMusicListSuccessful(List<MusicPlayListModel> musicPlayListModels);

        /**
         * Receives the rows whose collection was cancelled. It is called only when the repository
         * reports success.
         */
        void onPreDeleteSheetMusicSuccessful(List<MusicPlayListModel> deleteList);

        void onPreDeleteSingleSheetMusicSuccessful(MusicPlayListModel deleteMusic);
    }

    interface Presenter extends BasePresenter{

        void getSheetMusicList(SheetInfo sheetInfo);

        void deleteSheetMusic(SheetInfo sheetInfo,List<MusicPlayListModel> deleteList);

        void deleteSheetMusic(SheetInfo sheetInfo,MusicPlayListModel deleteMusic);
    }
}
