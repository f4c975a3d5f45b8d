package com.talsaza.yudoandroidapp.ui.setting.usecarnotice.modle;

/**
 * One row of the vehicle model picker.
 */
public class VehicleSelectResBean {

    private String vehicle;

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }
}
