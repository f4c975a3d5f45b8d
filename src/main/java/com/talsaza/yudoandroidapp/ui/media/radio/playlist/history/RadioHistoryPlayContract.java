/*
 * Links the history screen's view and presenter. The presenter toggles the favourite status of one
 * history entry, and the view is told when the server accepted the change so it can redraw.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.history;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.data.db.table.RadioDbModel;

public class RadioHistoryPlayContract {
    interface View extends BaseView {
        /**
         * Called only after the server reports success.
         */
        void onPreFavouriteTrackSuccessful();
    }

    interface Presenter extends BasePresenter {
        void favouriteTrack(RadioDbModel radioDbModel);
    }
}
