/*
 * Holds the nevUserId and label strings for a label-add request; both start null and are stored
 * and returned exactly as set.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

public class LableAddReqBean {
    private String nevUserId;
    private String label;

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
