package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.event;

/**
 * Event of the radio favourite screen for its pages: 1 = reload, 2 = playing item changed,
 * 3 = clear the favourite albums, 4 = clear the favourite tracks.
 */
public class RadioFavouriteBusEvent {

    private int eventType;

    public RadioFavouriteBusEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
