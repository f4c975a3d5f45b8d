package com.talsaza.yudoandroidapp.ui.dcim.event;

/**
 * Posted by a media page when its list was (re)loaded: whether the page has items, and the page
 * (type = page index of DcimActivity).
 */
public class DcimDataEvent {

    private boolean hasData;
    private int type;

    public DcimDataEvent(boolean hasData, int type) {
        this.hasData = hasData;
        this.type = type;
    }

    public boolean isHasData() {
        return hasData;
    }

    public int getType() {
        return type;
    }
}
