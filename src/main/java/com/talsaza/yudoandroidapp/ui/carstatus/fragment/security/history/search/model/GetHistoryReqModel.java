/*
 * Carries the vehicle identifier and the search window as three strings with no parsing here, so a
 * malformed time or a start after the end passes through unchanged.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model;

/**
 * Request body of the track history call. The times are "yyyy-MM-dd HH:mm:ss".
 */
public class GetHistoryReqModel {

    private String vin;
    private String startTime;
    private String endTime;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
