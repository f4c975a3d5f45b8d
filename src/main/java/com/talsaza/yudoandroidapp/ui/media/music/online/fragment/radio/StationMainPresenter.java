/*
 * Loads the first page of recommended albums, up to 50, from the radio repository and hands the
 * list unchanged to the view's success callback.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio;

import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class StationMainPresenter implements StationMainContract.Presenter {

    /**
     * Page number and size are passed to the repository as strings.
     */
    public static final String DEFAULT_PAGE_SIZE = "50";
    public static final String DEFAULT_START_PAGE = "1";

    private StationMainContract.View mView;
    private RadioRepository radioRepository;

    public StationMainPresenter(StationMainContract.View view, RadioRepository repository) {
        mView = view;
        this.radioRepository = repository;
    }

    @Override
    public void initialize() {

    }


    @Override
    public void getRecommendedAlbumList() {
        // The cast requires the view to be a StationMainFragment, whose activity is given to the
        // repository; the null and true arguments are passed through as they stand.
        radioRepository.getAlbumList(((StationMainFragment) mView).getActivity(), null, DEFAULT_START_PAGE, DEFAULT_PAGE_SIZE, true, new OnNextListener<List<Album>>() {

            @Override
            public void onNext(List<Album> data) {
                mView.onPreGetRecommendedAlbumListSuccessful(data);
            }
        });

    }
}
