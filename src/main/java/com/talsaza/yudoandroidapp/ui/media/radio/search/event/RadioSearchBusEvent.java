package com.talsaza.yudoandroidapp.ui.media.radio.search.event;

/**
 * Sent from the radio search screen to its result pages: type 2 = search this keyword, type 3 =
 * redraw the list.
 */
public class RadioSearchBusEvent {

    private int type;
    private String keyword;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
