/*
 * Pairs the playing screen's view and presenter: the presenter adds or removes a favourite, and
 * the view learns whether the track is now liked.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playing;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class RadioPlayingContract {

    interface View extends BaseView {

        void onPreFavouriteOperateSuccessful(boolean like);
    }

    interface Presenter extends BasePresenter {

        void favouriteTrack(boolean isFavouriteTrack, Track track);
    }
}
