/*
 * Sits between the favourite-album fragment and NetRepository: it loads the user's favourite radio
 * albums and removes one or many of them. Each request is asynchronous, and its result comes back
 * through an OnNextListener callback that calls into the view. Successful deletions are also
 * passed to RadioPlayer so its favourite state matches, and a short toast confirms them. The view
 * must be a RadioAlbumFavouriteFragment, because every request casts it to reach its activity.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteRespModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.model.RadioCommonDeleteReqModel;
import com.google.common.collect.Lists;

import java.util.List;

public class RadioAlbumFavouritePresenter implements RadioAlbumFavouriteContract.Presenter {

    private NetRepository netRepository;
    private RadioAlbumFavouriteContract.View mView;

    public RadioAlbumFavouritePresenter(NetRepository netRepository, RadioAlbumFavouriteContract.View mView) {
        this.netRepository = netRepository;
        this.mView = mView;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getFavouriteAlbum(int startPage) {
        // Both paging values are sent as strings, so startPage 2 becomes "2" and Integer.MAX_VALUE
        // becomes "2147483647". The view hears back only through these two callbacks: the
        // response's list on success, or a failure call otherwise.
        netRepository.queryRadioAlbumFavouriteList(((RadioAlbumFavouriteFragment) mView).getActivity(), getUserId(),
                String.valueOf(startPage), String.valueOf(Integer.MAX_VALUE), new OnNextListener<RadioAlbumFavouriteRespModel>() {
                    @Override
                    public void onNext(RadioAlbumFavouriteRespModel data) {
                        mView.onPreGetFavouriteAlbumListSuccessful(data.getList());
                    }

                    @Override
                    public void onError() {
                        mView.onPreGetFavouriteAlbumListFail();
                    }
                });
    }

    @Override
    public void deleteFavouriteAlbum(List<RadioAlbumFavouriteReqModel> deleteIds) {
        RadioCommonDeleteReqModel model = new RadioCommonDeleteReqModel();
        // Only the radio ids are collected; duplicates in deleteIds are kept as they are, and an
        // empty deleteIds sends an empty id list.
        List<String> ids = Lists.newArrayList();
        for (RadioAlbumFavouriteReqModel deleteId : deleteIds) {
            ids.add(deleteId.getRadioId());
        }
        model.setIds(ids);
        netRepository.deleteRadioAlbumFavourite(((RadioAlbumFavouriteFragment) mView).getActivity(), getUserId(), model, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // Only a true result updates the view, RadioPlayer and the toast; false leaves
                // everything as it was. The view is told about all models at once, then each id is
                // removed from RadioPlayer one by one.
                if (data) {
                    mView.onPreDeleteFavouriteAlbumSuccessful(deleteIds);
                    for (RadioAlbumFavouriteReqModel deleteId : deleteIds) {
                        RadioPlayer.deleteAlbumFromFavourite(deleteId.getRadioId());
                    }
                    ToastUtils.showShortToast(R.string.radio_cancel_favourite_success);
                }
            }
        });
    }

    @Override
    public void deleteSingleFavouriteAlbum(RadioAlbumFavouriteReqModel singleAlbum) {
        RadioCommonDeleteReqModel model = new RadioCommonDeleteReqModel();
        List<String> ids = Lists.newArrayList();
        // Same request as the bulk delete, carrying a one-element id list.
        ids.add(singleAlbum.getRadioId());
        model.setIds(ids);
        netRepository.deleteRadioAlbumFavourite(((RadioAlbumFavouriteFragment) mView).getActivity(), getUserId(), model, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    // Here RadioPlayer is updated before the view, the reverse order of the bulk
                    // path.
                    RadioPlayer.deleteAlbumFromFavourite(singleAlbum.getRadioId());
                    mView.onPreDeleteSingleFavouriteAlbumSuccessful(singleAlbum);
                    ToastUtils.showShortToast(R.string.radio_cancel_favourite_success);
                }
            }
        });
    }
}
