/*
 * Plain mutable holder for the four registration values, filled through setters and read back
 * through getters. Nothing here validates, trims or encrypts, so callers must set password already
 * encrypted.
 */
package com.talsaza.yudoandroidapp.ui.register.model;

/**
 * Request body of the registration call. password is RSA-encrypted; deviceId is the IMEI and
 * deviceName "Manufacturer Model".
 */
public class RegisterRequestBean {

    private String mobile;
    private String password;
    private String deviceName;
    private String deviceId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
