package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.model;

import java.util.List;

/**
 * Request body of removing favourite radio albums or tracks: their ids.
 */
public class RadioCommonDeleteReqModel {

    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
