/*
 * Fetches one page of albums for a tag through RadioRepository and passes the list on to the view.
 * The page number and a fixed page size of 50 go out as strings, and needProgress is passed
 * through as given.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more.fragment;

import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class MoreRadioListPresenter implements MoreRadioListContract.Presenter {

    private MoreRadioListContract.View mView;
    private RadioRepository radioRepository;

    public MoreRadioListPresenter(MoreRadioListContract.View mView, RadioRepository radioRepository) {
        this.mView = mView;
        this.radioRepository = radioRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getAlbumListByTag(String tagName, int currentPage, boolean needProgress) {
        // The view is cast to MoreRadioListFragment to get its activity, so any other View
        // implementation fails with a ClassCastException here. The 50 must match the size check in
        // the fragment that ends load more.
        radioRepository.getAlbumList(((MoreRadioListFragment) mView).getActivity(), tagName,
                String.valueOf(currentPage), String.valueOf(50),
                needProgress, new OnNextListener<List<Album>>() {
                    @Override
                    public void onNext(List<Album> data) {
                        mView.onPreGetAlbumListByTagSuccessful(data);
                    }
                });
    }
}
