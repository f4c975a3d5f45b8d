/*
 * Turns the fragment's requests into NetRepository calls for the current user and reports the
 * results back to the view. Each call casts mView to RadioTrackFavouriteFragment to get its
 * Activity, so the view must be that fragment. Listing forwards both success and error. Both
 * deletes send content ids in a RadioCommonDeleteReqModel. Only when the server answers true do
 * they update the view, mark each id as no longer a favourite in RadioPlayer and show a success
 * toast.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.model.RadioCommonDeleteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteRespModel;
import com.google.common.collect.Lists;

import java.util.List;

public class RadioTrackFavouritePresenter implements RadioTrackFavouriteContract.Presenter {

    private RadioTrackFavouriteContract.View mView;
    private NetRepository netRepository;

    public RadioTrackFavouritePresenter(RadioTrackFavouriteContract.View view, NetRepository repository) {
        mView = view;
        netRepository = repository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getFavouriteTrackList(int startPage) {
        // Page and size go as strings: startPage 1 becomes "1", and the size is always "50".
        netRepository.queryRadioTrackFavouriteList(((RadioTrackFavouriteFragment) mView).getActivity(),
                getUserId(),
                String.valueOf(startPage),
                String.valueOf(50),
                new OnNextListener<RadioTrackFavouriteRespModel>() {
                    @Override
                    public void onNext(RadioTrackFavouriteRespModel data) {
                        // getList may be null; the fragment then clears its list instead of
                        // failing.
                        mView.onPreGetFavouriteTrackListSuccessful(data.getList());
                    }

                    @Override
                    public void onError() {
                        // The fragment keeps its old rows and only swaps the loading view back for
                        // the list.
                        mView.onPreGetFavouriteTrackListFail();
                    }
                });
    }

    @Override
    public void deleteFavouriteTrack(List<RadioTrackFavouriteReqModel> deleteTrack) {

        RadioCommonDeleteReqModel model = new RadioCommonDeleteReqModel();

        // Ids follow the list order: tracks with content ids A and B produce the request ids [A,
        // B].
        List<String> ids = Lists.newArrayList();
        for (RadioTrackFavouriteReqModel deleteId : deleteTrack) {
            ids.add(deleteId.getContentId());
        }
        model.setIds(ids);

        netRepository.deleteRadioTrackFavourite(((RadioTrackFavouriteFragment) mView).getActivity(),
                getUserId(),
                model,
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        // A false answer leaves the view, the player and the user without any
                        // change or message.
                        if (data) {
                            // The same list the caller passed is handed back, and the fragment
                            // removes its entries by equality.
                            mView.onPreDeleteFavouriteTrackSuccessful(deleteTrack);
                            for (RadioTrackFavouriteReqModel track : deleteTrack) {
                                // Keeps the player's favourite state in step with the server for
                                // each removed id.
                                RadioPlayer.deleteTrackFromFavourite(track.getContentId());
                            }
                            ToastUtils.showShortToast(R.string.radio_cancel_favourite_success);
                        }
                    }
                });
    }

    @Override
    public void deleteSingleFavouriteTrack(RadioTrackFavouriteReqModel deleteTrack) {
        RadioCommonDeleteReqModel model = new RadioCommonDeleteReqModel();

        List<String> ids = Lists.newArrayList();
        // A one-element id list, so the request has the same shape as the bulk delete.
        ids.add(deleteTrack.getContentId());
        model.setIds(ids);

        netRepository.deleteRadioTrackFavourite(((RadioTrackFavouriteFragment) mView).getActivity(),
                getUserId(),
                model,
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (data) {
                            // The view removes just this row, and the player is updated
                            // afterwards, as in the bulk case.
                            mView.onPreDeleteSingleFavouriteTrackSuccessful(deleteTrack);
                            RadioPlayer.deleteTrackFromFavourite(deleteTrack.getContentId());
                            ToastUtils.showShortToast(R.string.radio_cancel_favourite_success);
                        }
                    }
                });
    }
}
