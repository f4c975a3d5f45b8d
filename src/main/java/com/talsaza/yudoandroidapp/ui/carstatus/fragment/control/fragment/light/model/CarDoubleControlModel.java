package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model;

/**
 * Request body for the hazard lights: alarmLampCtrlMode "true" switches them on, "false" off.
 */
public class CarDoubleControlModel {

    private String vin;
    private String alarmLampCtrlMode;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAlarmLampCtrlMode() {
        return alarmLampCtrlMode;
    }

    public void setAlarmLampCtrlMode(String alarmLampCtrlMode) {
        this.alarmLampCtrlMode = alarmLampCtrlMode;
    }
}
