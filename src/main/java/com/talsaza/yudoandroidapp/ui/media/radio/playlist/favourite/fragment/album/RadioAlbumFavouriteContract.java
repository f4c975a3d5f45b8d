package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteReqModel;

import java.util.List;

/**
 * MVP contract for the favourite album tab.
 */
public class RadioAlbumFavouriteContract {

    /**
     * Delete callbacks hand back the models that were deleted. The fragment removes entries equal
     * to them from its list.
     */
    interface View extends BaseView {

        /**
         * show favourite album list
         *
         * @param favouriteList
         */
        void onPreGetFavouriteAlbumListSuccessful(List<RadioAlbumFavouriteReqModel> favouriteList);

        /**
         * the list request failed: the list kept from before shows again
         */
        void onPreGetFavouriteAlbumListFail();

        /**
         * delete optional favourite album
         *
         * @param deleteAlbum
         */
        void onPreDeleteFavouriteAlbumSuccessful(List<RadioAlbumFavouriteReqModel> deleteAlbum);

        /**
         * delete single favourite album
         *
         * @param deleteAlbum
         */
        void onPreDeleteSingleFavouriteAlbumSuccessful(RadioAlbumFavouriteReqModel deleteAlbum);
    }

    /**
     * The fragment always asks for content type 1. deleteFavouriteAlbum gets a copy of the whole
     * list when clearing all.
     */
    interface Presenter extends BasePresenter {

        /**
         * get favourite album info
         *
         * @param contentType
         */

        void getFavouriteAlbum(int contentType);

        /**
         * delete optional favourite album
         *
         * @param deleteAlbum
         */

        void deleteFavouriteAlbum(List<RadioAlbumFavouriteReqModel> deleteAlbum);

        /**
         * delete single favourite album
         *
         * @param deleteAlbum
         */

        void deleteSingleFavouriteAlbum(RadioAlbumFavouriteReqModel deleteAlbum);
    }
}
