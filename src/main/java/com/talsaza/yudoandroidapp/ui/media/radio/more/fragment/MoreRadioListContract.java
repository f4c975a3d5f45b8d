/*
 * Pairs the album-list view with its presenter. The presenter's getAlbumListByTag asks for one
 * page of albums under a tag name, and the view gets that page through
 * onPreGetAlbumListByTagSuccessful.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more.fragment;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class MoreRadioListContract {
    /**
     * Only a success callback is declared, so the view never hears about a failed request.
     */
    interface View extends BaseView {

        /**
         * 获取指定标签Tag下的Album列表回调成功
         *
         * @param albumList
         */
        void onPreGetAlbumListByTagSuccessful(List<Album> albumList);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取指定标签Tag下的Album列表
         *
         * @param tagName
         * @param currentPage
         * @param needProgress
         */
        void getAlbumListByTag(String tagName, int currentPage, boolean needProgress);
    }
}
