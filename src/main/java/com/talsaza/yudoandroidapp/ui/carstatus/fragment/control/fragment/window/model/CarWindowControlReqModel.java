/*
 * Holds two plain strings, the vehicle identifier and the window command text, with no validation,
 * so each stays null until its setter runs.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.model;

/**
 * Request body for a window command, e.g. "carwindowClose" or "carwindowOpenOverAll".
 */
public class CarWindowControlReqModel {

    private String vin;
    private String carwindowCtrlCmd;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarwindowCtrlCmd() {
        return carwindowCtrlCmd;
    }

    public void setCarwindowCtrlCmd(String carwindowCtrlCmd) {
        this.carwindowCtrlCmd = carwindowCtrlCmd;
    }
}
