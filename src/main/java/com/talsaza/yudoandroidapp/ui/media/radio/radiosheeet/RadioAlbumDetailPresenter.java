/*
 * Turns the album-detail screen's requests into repository calls and reports only successful
 * results back to the view. Track pages go to the radio repository with a fixed page size.
 * Favourite toggles go to the network repository as either a delete or an add request. The view is
 * told the new state only when the server answers true.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.radiosheeet;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.model.RadioCommonDeleteReqModel;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

public class RadioAlbumDetailPresenter implements RadioAlbumDetailContract.Presenter {

    private RadioAlbumDetailContract.View mView;
    private RadioRepository radioRepository;
    private NetRepository netRepository;

    public RadioAlbumDetailPresenter(RadioAlbumDetailContract.View mView, RadioRepository radioRepository, NetRepository netRepository) {
        this.mView = mView;
        this.radioRepository = radioRepository;
        this.netRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getAlbumTrackList(String albumId, int currentPage, boolean needProgress) {
        // The page number and the fixed page size of 50 are sent as strings, and the view relies
        // on this 50 to decide whether more pages exist. mView is cast to Activity, so the view
        // must be one.
        radioRepository.getAlbumTrackList((Activity) mView, albumId, String.valueOf(currentPage), String.valueOf(50), new OnNextListener<TrackList>() {
            @Override
            public void onNext(TrackList data) {
                mView.onPreGetAlbumTrackListSuccessful(data);
            }
        }, needProgress);
    }

    @Override
    public void favouriteAlbum(boolean isFavourite, Album mAlbumInfo) {
        // isFavourite is the current state, so true means remove and false means add.
        if (isFavourite) {
            RadioCommonDeleteReqModel request = new RadioCommonDeleteReqModel();
            // The delete request takes a list of ids; here the list holds only this album's id.
            List<String> idList = Lists.newArrayList(String.valueOf(mAlbumInfo.getId()));
            request.setIds(idList);
            netRepository.deleteRadioAlbumFavourite((Activity) mView, getUserId(), request, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    // On false the view is not updated, so the icon and the local favourite set
                    // keep their old state.
                    if (data) {
                        mView.onPreFavouriteOperateSuccessful(false);
                        ToastUtils.showShortToast(R.string.radio_cancel_favourite_success);
                    } else {
                        ToastUtils.showShortToast("网络异常");
                    }
                }
            });
        } else {
            // The add request copies the cover, id, title, track count and announcer name from the
            // Album.
            RadioAlbumFavouriteReqModel request = new RadioAlbumFavouriteReqModel();
            request.setImageUrl(mAlbumInfo.getCoverUrlMiddle());
            request.setRadioId(String.valueOf(mAlbumInfo.getId()));
            request.setRadioName(String.valueOf(mAlbumInfo.getAlbumTitle()));
            request.setContentCount((int) mAlbumInfo.getIncludeTrackCount());
            request.setRadioOwner(mAlbumInfo.getAnnouncer().getNickname());
            netRepository.addRadioAlbumFavourite((Activity) mView, getUserId(), request, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data) {
                        mView.onPreFavouriteOperateSuccessful(true);
                        ToastUtils.showShortToast(R.string.radio_favourite_success);
                    } else {
                        ToastUtils.showShortToast("网络异常");
                    }
                }
            });
        }
    }
}
