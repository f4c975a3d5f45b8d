/*
 * Request body for an air-conditioning command, holding the car's vin and every setting as a
 * string, including the switch and defrost flags, which take the text "true" or "false". A new
 * instance already has defaults for opening length, inner temperature, air volume, wind mode and
 * both defrost settings, so a caller only needs to set the vin, the switch and the mode before
 * sending. Setters store whatever string they are given without checking it.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.model;

public class CarAirControlReqModel {

    /**
     * Text forms of the switch state; they are the same texts the defrost fields use.
     */
    public static final String AC_ON = "true";
    public static final String AC_OFF = "false";

    /**
     * 空调预冷
     */
    public static final String PRECOOL = "precool";
    /**
     * 空调预热
     */
    public static final String PREHEAT = "preheat";
    /**
     * 前除霜
     */
    public static final String DEFROST = "defrost";

    public static final String CLOSE = "endClose";

    /**
     * 当前车辆vin
     */
    private String vin;

    /**
     * 空调开关
     */
    private String acCtrlSwitch;

    /**
     * 开口长度
     */
    private String acCtrlOpeningLength = "0";

    /**
     * Shared starting value of both the inner temperature and the air volume fields, so changing
     * it changes the default of both.
     */
    public static final String DEFAULT_LEVEL = "threeBlock";
    /**
     * 内循环温度设置
     */
    private String acCtrlInnertemperature = DEFAULT_LEVEL;

    /**
     * 风量控制
     */
    private String acCtrlAirVolumeCtrl = DEFAULT_LEVEL;

    /**
     * 风模式控制
     */
    public static final String DEFAULT_WIND_MODE = "blowingFaceAndFeet";
    private String acCtrlWindModelCtrl = DEFAULT_WIND_MODE;

    /**
     * 前除霜
     */
    private String acCtrlFontDefrost = "true";

    /**
     * 后除霜
     */
    private String acCtrlBackHeating = "true";

    /**
     * 空调控制模式
     */
    private String acCtrlMode;

    public static final String DEFAULT_TIME = "0";

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAcCtrlSwitch() {
        return acCtrlSwitch;
    }

    public void setAcCtrlSwitch(String acCtrlSwitch) {
        this.acCtrlSwitch = acCtrlSwitch;
    }

    public String getAcCtrlInnertemperature() {
        return acCtrlInnertemperature;
    }

    public void setAcCtrlInnertemperature(String acCtrlInnertemperature) {
        this.acCtrlInnertemperature = acCtrlInnertemperature;
    }

    public String getAcCtrlAirVolumeCtrl() {
        return acCtrlAirVolumeCtrl;
    }

    public void setAcCtrlAirVolumeCtrl(String acCtrlAirVolumeCtrl) {
        this.acCtrlAirVolumeCtrl = acCtrlAirVolumeCtrl;
    }

    public String getAcCtrlWindModelCtrl() {
        return acCtrlWindModelCtrl;
    }

    public void setAcCtrlWindModelCtrl(String acCtrlWindModelCtrl) {
        this.acCtrlWindModelCtrl = acCtrlWindModelCtrl;
    }

    /**
     * Both defrost fields start as the text "true", not a boolean, so a caller that wants one off
     * must set "false".
     */
    public String getAcCtrlFontDefrost() {
        return acCtrlFontDefrost;
    }

    public void setAcCtrlFontDefrost(String acCtrlFontDefrost) {
        this.acCtrlFontDefrost = acCtrlFontDefrost;
    }

    public String getAcCtrlBackHeating() {
        return acCtrlBackHeating;
    }

    public void setAcCtrlBackHeating(String acCtrlBackHeating) {
        this.acCtrlBackHeating = acCtrlBackHeating;
    }

    public String getAcCtrlOpeningLength() {
        return acCtrlOpeningLength;
    }

    public void setAcCtrlOpeningLength(String acCtrlOpeningLength) {
        this.acCtrlOpeningLength = acCtrlOpeningLength;
    }

    /**
     * vin, acCtrlSwitch and acCtrlMode have no initial value, so their getters return null until
     * the matching setter is called.
     */
    public String getAcCtrlMode() {
        return acCtrlMode;
    }

    public void setAcCtrlMode(String acCtrlMode) {
        this.acCtrlMode = acCtrlMode;
    }
}
