/*
 * Request body for a horn command: the car's VIN, the control mode and the horn length. All three
 * are strings. A new instance starts in timed mode ("true") with a length of "1". CLOSE matches
 * the "false" mode value.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model;

public class CarDiDiControlModel {
    /**
     * 开启鸣笛不带时长
     */
    public static final String CLOSE = "false";

    /**
     * 车的VIN
     */
    private String vin;

    /**
     * 鸣笛控制方式（true:带时长，false:不带时长）
     */
    private String hornCtrlMode = "true";

    /**
     * 鸣笛时长，默认为1
     */
    private String hornOpeningLength = "1";

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getHornCtrlMode() {
        return hornCtrlMode;
    }

    /**
     * The mode is sent as the text "true" or "false", not as a boolean, so callers pass the
     * strings as they are.
     */
    public void setHornCtrlMode(String hornCtrlMode) {
        this.hornCtrlMode = hornCtrlMode;
    }

    public String getHornOpeningLength() {
        return hornOpeningLength;
    }

    public void setHornOpeningLength(String hornOpeningLength) {
        this.hornOpeningLength = hornOpeningLength;
    }
}
