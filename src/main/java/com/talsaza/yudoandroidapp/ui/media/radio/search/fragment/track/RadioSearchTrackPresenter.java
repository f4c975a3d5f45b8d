/*
 * Passes track searches from the results view to the repository and calls the view back with each
 * successful reply. The page number and page size go out as strings, and the page size of 50 is
 * the figure the fragment uses to tell a full page from the last one.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track;

import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class RadioSearchTrackPresenter implements RadioSearchTrackContract.Presenter {

    private RadioSearchTrackContract.View mView;
    private RadioRepository radioRepository;

    public RadioSearchTrackPresenter(RadioSearchTrackContract.View mView, RadioRepository radioRepository) {
        this.mView = mView;
        this.radioRepository = radioRepository;
    }

    /**
     * Nothing to set up; work starts only when getTrackListBySearch is called.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void getTrackListBySearch(String keyword, int currentPage) {
        // For page 2 the repository receives "2" and "50".
        radioRepository.getTrackListBySearch(keyword,
                String.valueOf(currentPage),
                String.valueOf(50),
                new OnNextListener<List<Track>>() {
                    @Override
                    public void onNext(List<Track> data) {
                        // Return the keyword and page this request was made with, not the view's
                        // current ones, so the view can recognise stale replies.
                        mView.onPreGetTrackListBySearchSuccessful(data, keyword, currentPage);
                    }
                });
    }
}
