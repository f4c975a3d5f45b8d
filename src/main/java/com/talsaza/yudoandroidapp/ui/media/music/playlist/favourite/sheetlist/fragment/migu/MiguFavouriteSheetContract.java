/*
 * Pairs the view and presenter for the favourite Migu sheet list. The presenter loads a page,
 * reloads a count of rows from the start, or cancels a favourite, and it reports back through the
 * view's two callbacks.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

/**
 * @ Describe 我收藏的咪咕歌单列表的接口契约
 */
public class MiguFavouriteSheetContract {
    interface View extends BaseView {

        /**
         * When isPaging is true, the rows are appended as the next page; when false, they replace
         * the whole list.
         */
        void onPreGetMiguFavouriteSheetListSuccessful(List<MusicSheetInfo> musicSheetInfoList, boolean isPaging);

        void onPreCancelFavouriteSuccessful(MusicSheetInfo deleteInfo);
    }

    interface Presenter extends BasePresenter {

        void getMiguFavouriteSheetList(int currentPage);

        void getAllMiguFavouriteSheetList(int count);

        void cancelFavourite(MusicSheetInfo sheetInfo);
    }
}
