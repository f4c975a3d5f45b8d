package com.talsaza.yudoandroidapp.ui.home;

/**
 * Home screen event for its tab fragments: {@link HomeEventType#REFRESH} when the home screen
 * refreshes (resume or pull-to-refresh), {@link HomeEventType#COMPLETE} when the refresh is done.
 */
public class HomeBusEvent {

    public enum HomeEventType {
        REFRESH,
        COMPLETE
    }

    private final HomeEventType type;

    public HomeBusEvent(HomeEventType type) {
        this.type = type;
    }

    public HomeEventType getType() {
        return type;
    }
}
