package com.talsaza.yudoandroidapp.ui.dcim.event;

/**
 * Posted when a media page enters (true) or leaves (false) selection mode.
 */
public class DcimItemSelectModelEvent {

    private boolean select;

    public DcimItemSelectModelEvent(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }
}
