package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model;

import java.util.List;

/**
 * One page of the favourite radio albums of the user.
 */
public class RadioAlbumFavouriteRespModel {

    private List<RadioAlbumFavouriteReqModel> list;

    public List<RadioAlbumFavouriteReqModel> getList() {
        return list;
    }

    public void setList(List<RadioAlbumFavouriteReqModel> list) {
        this.list = list;
    }
}
