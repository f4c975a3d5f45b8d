package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model;

/**
 * A favourite radio track, as sent when it is added and as listed by the server: track id, title,
 * announcer, cover URL and duration in seconds. radioName carries the id of the album the track
 * belongs to (the app plays the track within that album).
 */
public class RadioTrackFavouriteReqModel {

    private String contentId;
    private String contentName;
    private String contentOwner;
    private String imageUrl;
    private int duration;
    private String radioName;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentOwner() {
        return contentOwner;
    }

    public void setContentOwner(String contentOwner) {
        this.contentOwner = contentOwner;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }
}
