/*
 * Toggles whether the playing track is a favourite on the server and reports the outcome to the
 * view. favouriteTrack takes the track's current state: when it is already a favourite it sends a
 * delete request with its id, otherwise an add request built from the track's title, duration,
 * cover, album id and announcer nickname. On a true reply the view is told the new state,
 * RadioPlayer's favourite record is updated by the same id string, and a toast confirms. A false
 * reply only shows a network-failure toast. The view must also be an Activity, since it is cast to
 * one for every request.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playing;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.model.RadioCommonDeleteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class RadioPlayPresenter implements RadioPlayingContract.Presenter {

    private NetRepository netRepository;

    private RadioPlayingContract.View mView;

    public RadioPlayPresenter(RadioPlayingContract.View mView, NetRepository netRepository) {
        this.mView = mView;
        this.netRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void favouriteTrack(boolean isFavouriteTrack, Track track) {
        // isFavouriteTrack is the state before the tap, so true means remove and false means add.
        if (isFavouriteTrack) {
            RadioCommonDeleteReqModel deleteReq = new RadioCommonDeleteReqModel();
            // The delete endpoint takes a list of ids, so the single track id is wrapped in a
            // one-element list, e.g. data id 42 becomes ["42"].
            List<String> favouriteId = Lists.newArrayList(String.valueOf(track.getDataId()));
            deleteReq.setIds(favouriteId);
            netRepository.deleteRadioTrackFavourite((Activity) mView, getUserId(), deleteReq, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data) {
                        // false is passed because the track is no longer a favourite once this
                        // delete has succeeded.
                        mView.onPreFavouriteOperateSuccessful(false);
                        RadioPlayer.deleteTrackFromFavourite(String.valueOf(track.getDataId()));

                        ToastUtils.showShortToast(R.string.radio_cancel_favourite_success);
                    } else {
                        ToastUtils.showShortToast(R.string.common_error_network_fail);
                    }
                }
            });
        } else {
            RadioTrackFavouriteReqModel req = new RadioTrackFavouriteReqModel();
            req.setContentId(String.valueOf(track.getDataId()));
            req.setContentName(track.getTrackTitle());
            req.setDuration(track.getDuration());
            req.setImageUrl(track.getCoverUrlMiddle());
            // The radio name field carries the album id as text, not an album title.
            req.setRadioName(String.valueOf(track.getAlbum().getAlbumId()));
            req.setContentOwner(track.getAnnouncer().getNickname());
            netRepository.addRadioTrackFavourite((Activity) mView, getUserId(), req, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data) {
                        mView.onPreFavouriteOperateSuccessful(true);
                        RadioPlayer.addTrackToFavourite(String.valueOf(track.getDataId()));

                        ToastUtils.showShortToast(R.string.radio_favourite_success);
                    } else {
                        ToastUtils.showShortToast(R.string.common_error_network_fail);
                    }
                }
            });
        }
    }
}
