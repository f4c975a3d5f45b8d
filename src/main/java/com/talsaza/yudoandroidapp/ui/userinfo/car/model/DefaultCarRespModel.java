/*
 * Holds one user's default-vehicle record: a user id, a VIN, default and owner flags stored as
 * ints, and a nickname. Each field is read and written through a plain getter and setter, with no
 * checks or conversion in between.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.car.model;

public class DefaultCarRespModel {

    private String nevUserId;
    private String vin;
    private int defaultVeh;
    private int ownerVeh;
    private String vehNickName;

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getDefaultVeh() {
        return defaultVeh;
    }

    public void setDefaultVeh(int defaultVeh) {
        this.defaultVeh = defaultVeh;
    }

    public int getOwnerVeh() {
        return ownerVeh;
    }

    public void setOwnerVeh(int ownerVeh) {
        this.ownerVeh = ownerVeh;
    }

    public String getVehNickName() {
        return vehNickName;
    }

    public void setVehNickName(String vehNickName) {
        this.vehNickName = vehNickName;
    }
}
