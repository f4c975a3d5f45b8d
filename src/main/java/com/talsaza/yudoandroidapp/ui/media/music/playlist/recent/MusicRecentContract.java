/*
 * Marker interfaces that tie the recent-play view and presenter to the base contract types, adding
 * no methods.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.recent;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class MusicRecentContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter{

    }
}
