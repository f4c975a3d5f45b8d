/*
 * Request body for a lamp command on one car. Each of the three lamp codes starts at OFF, so a new
 * request asks for every lamp off unless a setter changes it. The control mode has no default and
 * stays null until set.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.model;

public class CarLightControlReqModel {
    /**
     * ON and OFF are the values for the three lamp code fields.
     */
    public static final String ON = "on";
    public static final String OFF = "off";
    /**
     * OPEN and CLOSE are the text values for lampCtrlMode.
     */
    public static final String OPEN = "true";
    public static final String CLOSE = "false";

    private String vin;

    /**
     * 前大灯状态码。on：开，off：关
     */
    private String headLampCode = OFF;

    /**
     * 前走灯状态码。on：开，off：关
     */
    private String smallLampCode = OFF;

    /**
     * 后雾灯状态码。on：开，off：关
     */
    private String rearFogLampCode = OFF;

    /**
     * 车灯控制方式 true-带时长，false-不带时长
     */
    private String lampCtrlMode;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getHeadLampCode() {
        return headLampCode;
    }

    public void setHeadLampCode(String headLampCode) {
        this.headLampCode = headLampCode;
    }

    public String getSmallLampCode() {
        return smallLampCode;
    }

    public void setSmallLampCode(String smallLampCode) {
        this.smallLampCode = smallLampCode;
    }

    public String getRearFogLampCode() {
        return rearFogLampCode;
    }

    public void setRearFogLampCode(String rearFogLampCode) {
        this.rearFogLampCode = rearFogLampCode;
    }

    public String getLampCtrlMode() {
        return lampCtrlMode;
    }

    /**
     * The mode is not checked here. Any string, or null, is stored and sent as it is.
     */
    public void setLampCtrlMode(String lampCtrlMode) {
        this.lampCtrlMode = lampCtrlMode;
    }
}
