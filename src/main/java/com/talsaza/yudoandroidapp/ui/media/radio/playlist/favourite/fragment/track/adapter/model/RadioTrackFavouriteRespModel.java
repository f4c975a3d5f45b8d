package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model;

import java.util.List;

/**
 * One page of the favourite radio tracks of the user.
 */
public class RadioTrackFavouriteRespModel {

    private List<RadioTrackFavouriteReqModel> list;

    public List<RadioTrackFavouriteReqModel> getList() {
        return list;
    }

    public void setList(List<RadioTrackFavouriteReqModel> list) {
        this.list = list;
    }
}
