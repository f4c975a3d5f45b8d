package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model;

/**
 * A favourite radio album, as sent when it is added and as listed by the server: album id,
 * title, announcer, cover URL and number of tracks.
 */
public class RadioAlbumFavouriteReqModel {

    private String radioId;
    private String radioName;
    private String radioOwner;
    private String imageUrl;
    private int contentCount;

    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public String getRadioOwner() {
        return radioOwner;
    }

    public void setRadioOwner(String radioOwner) {
        this.radioOwner = radioOwner;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }
}
