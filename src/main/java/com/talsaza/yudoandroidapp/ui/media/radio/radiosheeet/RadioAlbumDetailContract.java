/*
 * Pairs the album-detail view's success callbacks with the presenter requests that trigger them,
 * for track pages and favourite changes.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.radiosheeet;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public class RadioAlbumDetailContract {

    interface View extends BaseView {

        void onPreGetAlbumTrackListSuccessful(TrackList albumTrackList);

        void onPreFavouriteOperateSuccessful(boolean isFavourite);
    }

    interface Presenter extends BasePresenter {

        /**
         * needProgress chooses whether the request shows a progress indicator.
         */
        void getAlbumTrackList(String albumId, int currentPage, boolean needProgress);

        void favouriteAlbum(boolean favourite, Album mAlbumInfo);
    }
}
