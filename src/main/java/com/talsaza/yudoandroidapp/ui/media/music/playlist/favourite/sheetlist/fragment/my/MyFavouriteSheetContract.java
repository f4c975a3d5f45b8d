/*
 * Defines how the own-sheet list screen and its presenter talk to each other. The presenter loads,
 * deletes and renames sheets, and it answers through one view callback carrying the fetched list
 * and one signalling a successful change.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.List;

public class MyFavouriteSheetContract {

    interface View extends BaseView {
        void onPreFavouriteGetSheetListSuccessful(List<SheetInfo> favouriteSheetList);

        void onPreOperateSheetSuccessful();
    }

    interface Presenter extends BasePresenter {
        void getFavouriteSheetList();

        void deleteSheet(String sheetId);

        void modifySheetName(String sheetId, String newSheetName);
    }
}
