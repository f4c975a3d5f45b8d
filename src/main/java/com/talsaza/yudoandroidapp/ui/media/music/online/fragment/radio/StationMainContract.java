/*
 * Pairs the radio home screen with its presenter: the presenter fetches recommended albums and
 * passes the resulting list back through the view callback.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class StationMainContract {

    interface View extends BaseView {

        void onPreGetRecommendedAlbumListSuccessful(List<Album> recommendedList);
    }

    interface Presenter extends BasePresenter {

        void getRecommendedAlbumList();

    }
}
