/*
 * Carries the user id, phone number, device IMEI and a device name as plain string properties with
 * getters and setters; nothing is checked, so a field that is never set stays null.
 */
package com.talsaza.yudoandroidapp.ui.login.newdevice.model;

/**
 * Request body that adds a new device (by IMEI) to the user's whitelist.
 */
public class NewDeviceReqBean {

    private String nevUserId;
    private String phoneNum;
    private String imei;
    private String deviceName;

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
