/*
 * Passes album searches from the results view to the repository and calls the view back with each
 * successful reply. The page number and page size go out as strings, and the page size of 50 is
 * the figure the fragment uses to tell a full page from the last one.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.sheet;

import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class RadioSearchSheetPresenter implements RadioSearchSheetContract.Presenter {

    private RadioSearchSheetContract.View mView;
    private RadioRepository radioRepository;

    public RadioSearchSheetPresenter(RadioSearchSheetContract.View mView, RadioRepository radioRepository) {
        this.mView = mView;
        this.radioRepository = radioRepository;
    }

    /**
     * Nothing to set up; work starts only when getAlbumListBySearch is called.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void getAlbumListBySearch(String keyword, int currentPage) {
        // For page 3 the repository receives "3" and "50".
        radioRepository.getAlbumListBySearch(keyword,
                String.valueOf(currentPage),
                String.valueOf(50),
                new OnNextListener<List<Album>>() {
                    @Override
                    public void onNext(List<Album> data) {
                        // Return the keyword and page this request was made with, not the view's
                        // current ones, so the view can recognise stale replies.
                        mView.onPreGetAlbumListBySearchSuccessful(data, keyword, currentPage);
                    }
                });
    }
}
