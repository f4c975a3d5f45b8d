/*
 * Defines how the more-sheets screen and its presenter talk: getSheetInfoList asks for a page, and
 * the view receives the result through onPreGetSheetInfoListSuccessful.
 */
package com.talsaza.yudoandroidapp.ui.media.music.more;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

public class MoreSheetInfoContract {
    interface View extends BaseView {

        void onPreGetSheetInfoListSuccessful(List<MusicSheetInfo> musicSheetList);
    }

    interface Presenter extends BasePresenter {

        void getSheetInfoList(int start, int pageSize);
    }
}
