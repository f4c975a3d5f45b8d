package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.sheet;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * Search results come back with the keyword and page they were fetched for, so the view can drop
 * replies to a keyword it has since replaced or to a page it already holds.
 */
public class RadioSearchSheetContract {

    interface View extends BaseView {
        void onPreGetAlbumListBySearchSuccessful(List<Album> albumList, String keyword, int page);
    }

    interface Presenter extends BasePresenter {
        void getAlbumListBySearch(String keyword, int currentPage);
    }
}
