/*
 * Holds two plain strings, the vehicle identifier and the sunroof command text, with no checks, so
 * either stays null until its setter is called.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model;

/**
 * Request body for a sunroof command, e.g. "sunroofClose" or "sunroofSmoothOpen".
 */
public class CarSunroofControlReqModel {

    private String vin;
    private String sunRoofCtrlCmd;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSunRoofCtrlCmd() {
        return sunRoofCtrlCmd;
    }

    public void setSunRoofCtrlCmd(String sunRoofCtrlCmd) {
        this.sunRoofCtrlCmd = sunRoofCtrlCmd;
    }
}
