/*
 * Declares the view callbacks and presenter requests for the favourite-track screen. The presenter
 * loads or deletes favourites, then reports each outcome through one of these View methods.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;

import java.util.List;

public class RadioTrackFavouriteContract {

    interface View extends BaseView {

        void onPreGetFavouriteTrackListSuccessful(List<RadioTrackFavouriteReqModel> favouriteTrackList);

        /** The list request failed: the list kept from before shows again. */
        void onPreGetFavouriteTrackListFail();

        void onPreDeleteFavouriteTrackSuccessful(List<RadioTrackFavouriteReqModel> deleteTrack);

        void onPreDeleteSingleFavouriteTrackSuccessful(RadioTrackFavouriteReqModel deleteSingleTrack);
    }

    interface Presenter extends BasePresenter {

        /**
         * startPage is a page number; the presenter sends it as text with a fixed page size of 50.
         */
        void getFavouriteTrackList(int startPage);

        void deleteFavouriteTrack(List<RadioTrackFavouriteReqModel> deleteTrack);

        void deleteSingleFavouriteTrack(RadioTrackFavouriteReqModel deleteTrack);
    }
}
