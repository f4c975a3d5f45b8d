/*
 * Pairs the sheet-detail screen with its presenter: the presenter loads a sheet's songs and
 * toggles its favourite state, and reports each success back through the matching View callback.
 */
package com.talsaza.yudoandroidapp.ui.media.music.sheetdetail;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

public class SheetDetailContract {

    interface View extends BaseView {
        void onPreGetSheetMusicListSuccessful(List<MusicInfo> musicInfoList);

        void onPreFavouriteSheetSuccessful(boolean isFavourite);
    }

    interface Presenter extends BasePresenter {
        void getSheetMusicList(String sheetId);

        void favouriteSheet(MusicSheetInfo sheetInfo, boolean isFavourite);

    }

}
