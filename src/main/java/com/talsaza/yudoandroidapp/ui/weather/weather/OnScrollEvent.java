package com.talsaza.yudoandroidapp.ui.weather.weather;

/**
 * Posted by a weather page while it scrolls: the title bar's alpha (-1 clear, 256 opaque) and the
 * page's city.
 */
public class OnScrollEvent {
    private int alpha;
    private String location;

    public OnScrollEvent(int alpha, String location) {
        this.alpha = alpha;
        this.location = location;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getLocation() {
        return location;
    }
}
