/*
 * Carries the fields of a door control request: a vin and six door fields, each a plain string
 * read and written through its getter and setter. Two string constants, lock and unlock, are
 * declared alongside them.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock.model;

public class CarDoorControlReqModel {

    public static final String DOOR_LOCK = "lock";
    public static final String DOOR_UNLOCK = "unlock";

    /**
     * No default, so it stays null until setVin is called.
     */
    private String vin;
    /**
     * Every door field starts as "none", so any door whose setter is never called is sent with
     * that value.
     */
    private String vehDoorAll = "none";
    private String vehDoorFl = "none";
    private String vehDoorFr = "none";
    private String vehDoorBl = "none";
    private String vehDoorBr = "none";
    private String vehDoorBt = "none";

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehDoorAll() {
        return vehDoorAll;
    }

    public void setVehDoorAll(String vehDoorAll) {
        this.vehDoorAll = vehDoorAll;
    }

    public String getVehDoorFl() {
        return vehDoorFl;
    }

    public void setVehDoorFl(String vehDoorFl) {
        this.vehDoorFl = vehDoorFl;
    }

    public String getVehDoorFr() {
        return vehDoorFr;
    }

    public void setVehDoorFr(String vehDoorFr) {
        this.vehDoorFr = vehDoorFr;
    }

    public String getVehDoorBl() {
        return vehDoorBl;
    }

    public void setVehDoorBl(String vehDoorBl) {
        this.vehDoorBl = vehDoorBl;
    }

    public String getVehDoorBr() {
        return vehDoorBr;
    }

    public void setVehDoorBr(String vehDoorBr) {
        this.vehDoorBr = vehDoorBr;
    }

    public String getVehDoorBt() {
        return vehDoorBt;
    }

    public void setVehDoorBt(String vehDoorBt) {
        this.vehDoorBt = vehDoorBt;
    }
}
