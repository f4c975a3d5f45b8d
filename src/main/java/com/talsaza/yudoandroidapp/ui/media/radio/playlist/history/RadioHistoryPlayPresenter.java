/*
 * Toggles a history track's favourite status on the server and mirrors the result into
 * RadioPlayer's local favourite set. favouriteTrack asks RadioPlayer whether the id is already a
 * favourite, then sends either a delete or an add request. On a true result it refreshes the view,
 * updates the local set and shows a success toast. On false it shows a network-failure toast and
 * leaves the local set unchanged. mView must be an Activity, because it is cast to one for each
 * request.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.history;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.RadioDbModel;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.model.RadioCommonDeleteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;
import com.google.common.collect.Lists;

import java.util.List;

public class RadioHistoryPlayPresenter implements RadioHistoryPlayContract.Presenter {

    private RadioHistoryPlayContract.View mView;
    /**
     * Comes from the activity's base class, through the constructor.
     */
    private NetRepository netRepository;

    public RadioHistoryPlayPresenter(RadioHistoryPlayContract.View view, NetRepository netRepository) {
        this.mView = view;
        this.netRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void favouriteTrack(RadioDbModel radioDbModel) {

        // RadioPlayer keys favourites by the id as text. Example: trackId 987 is looked up as
        // "987".
        boolean isFavourite = RadioPlayer.isTrackInFavourite(String.valueOf(radioDbModel.getTrackId()));

        if (isFavourite) {
            // delete from remote radio favourite
            RadioCommonDeleteReqModel radioCommonDeleteReq = new RadioCommonDeleteReqModel();

            // The delete request takes a list of ids. A one-element list removes only this track.
            List<String> idList = Lists.newArrayList(String.valueOf(radioDbModel.getTrackId()));

            radioCommonDeleteReq.setIds(idList);

            netRepository.deleteRadioTrackFavourite((Activity) mView, getUserId(), radioCommonDeleteReq, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        mView.onPreFavouriteTrackSuccessful();

                        // The local set changes only when the server succeeds, so a failed request
                        // leaves the next toggle choosing the same branch.
                        RadioPlayer.deleteTrackFromFavourite(String.valueOf(radioDbModel.getTrackId()));

                        ToastUtils.showShortToast(R.string.radio_cancel_favourite_success);
                    } else {
                        ToastUtils.showShortToast(R.string.common_error_network_fail);
                    }
                }
            });
        } else {
            // insert into remote radio favourite
            RadioTrackFavouriteReqModel radioTrackFavouriteReq = new RadioTrackFavouriteReqModel();
            // Maps history columns onto the favourite model: the track id as contentId and the
            // album id as radioName. The favourite list adapter parses both back with Long.valueOf
            // to play the track.
            radioTrackFavouriteReq.setContentId(String.valueOf(radioDbModel.getTrackId()));
            radioTrackFavouriteReq.setContentName(radioDbModel.getTrackTitle());
            radioTrackFavouriteReq.setDuration(radioDbModel.getDuration());
            radioTrackFavouriteReq.setImageUrl(radioDbModel.getCoverUrlMiddle());
            radioTrackFavouriteReq.setRadioName(String.valueOf(radioDbModel.getBelowAlbumId()));
            radioTrackFavouriteReq.setContentOwner(radioDbModel.getAnnouncerName());

            netRepository.addRadioTrackFavourite((Activity) mView, getUserId(), radioTrackFavouriteReq, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        mView.onPreFavouriteTrackSuccessful();

                        // Keeps the local set in step, so the next favouriteTrack call on this id
                        // takes the delete branch.
                        RadioPlayer.addTrackToFavourite(String.valueOf(radioDbModel.getTrackId()));

                        ToastUtils.showShortToast(R.string.radio_favourite_success);
                    } else {
                        ToastUtils.showShortToast(R.string.common_error_network_fail);
                    }
                }
            });
        }
    }
}
