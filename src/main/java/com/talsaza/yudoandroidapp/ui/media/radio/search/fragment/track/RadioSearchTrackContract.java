package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * Search results come back with the keyword and page they were fetched for, so the view can drop
 * replies to a keyword it has since replaced or to a page it already holds.
 */
public class RadioSearchTrackContract {

    interface View extends BaseView {
        void onPreGetTrackListBySearchSuccessful(List<Track> trackList, String keyword, int page);
    }

    interface Presenter extends BasePresenter {
        void getTrackListBySearch(String keyword, int currentPage);
    }
}
