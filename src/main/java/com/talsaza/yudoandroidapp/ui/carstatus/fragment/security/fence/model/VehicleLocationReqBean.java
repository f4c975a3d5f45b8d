package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

/**
 * Request body of the vehicle location call.
 */
public class VehicleLocationReqBean {

    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
