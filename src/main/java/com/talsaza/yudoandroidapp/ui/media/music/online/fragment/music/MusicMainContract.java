/*
 * Pairs the view and presenter of the online music main page: the presenter requests the
 * recommended sheets and hands the grouped sections back through the view callback.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.media.music.online.adapter.model.MediaSheetInfoModel;

import java.util.List;

public class MusicMainContract {
    interface View extends BaseView {
        /**
         * 获取推荐歌单成功
         * */
        void onPreGetRecommandMusicSuccessful(List<MediaSheetInfoModel> recommendList);
    }

    interface Presenter extends BasePresenter {

        /**
         * 请求推荐歌单
         * */
        void getRecommendMusicSheet();
    }
}
