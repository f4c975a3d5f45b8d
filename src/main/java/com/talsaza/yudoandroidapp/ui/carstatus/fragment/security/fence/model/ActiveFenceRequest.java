/*
 * Holds a user id, VIN, fence id and an integer source as one request body, with plain getters and
 * setters.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

public class ActiveFenceRequest {

    private String nevUserId;
    private String vin;
    private String fenceId;
    private int source=0;

    /**
     * This is the only constructor and it takes all four values, so the field default of 0 for
     * source is replaced by whatever the caller passes.
     */
    public ActiveFenceRequest(String nevUserId, String vin, String fenceId, int source) {
        this.nevUserId = nevUserId;
        this.vin = vin;
        this.fenceId = fenceId;
        this.source = source;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
