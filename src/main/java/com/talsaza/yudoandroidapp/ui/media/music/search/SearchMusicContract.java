package com.talsaza.yudoandroidapp.ui.media.music.search;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

/**
 * Pairs the view and the presenter of the music search screen. The presenter answers only through
 * the View callbacks, and both callbacks report success only.
 */
public class SearchMusicContract {

    interface View extends BaseView {

        /**
         * 预获取热字列表成功
         *
         * @param hotTagList 热词列表
         */
        void onPreGetHotTagListSuccessful(List<String> hotTagList);

        /**
         * 预获取音乐数据成功
         *
         * @param list           歌单列表
         * @param searchKeyword 搜索关键字
         * @param page          the page these results answer
         */
        void onPreGetMusicInfoListSuccessful(List<MusicInfo> list, String searchKeyword, int page);
    }

    /**
     * Calls may come from the view at any time, and each call answers through its matching View
     * callback.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取热字列表
         */
        void getHotTagList();

        /**
         * 通过关键字获取音乐信息列表
         *
         * @param pageNo        当前页码
         * @param searchKeyword 关键字
         */
        void getMusicInfoListByKeyword(int pageNo, String searchKeyword);
    }
}
