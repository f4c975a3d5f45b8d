/*
 * Request body for saving a home or office location: an address text, a longitude and latitude,
 * and a user id. Coordinates pass through convertToDoubleSix on the way in, so they are always
 * held with at most six decimal places.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.model;

import java.math.BigDecimal;

public class SetHomeOfficeReqBean {

    private String addr;
    private Double longitude;
    private Double latitude;
    private String nevUserId;


    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Unboxes the stored Double, so calling this before setLongitude throws NullPointerException;
     * the same holds for getLatitude.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = convertToDoubleSix(longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = convertToDoubleSix(latitude);
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    /**
     * Truncates to six decimals using the decimal form of the double; ROUND_DOWN cuts toward zero,
     * so 121.4737019 becomes 121.473701 and -31.2304169 becomes -31.230416, never rounding up.
     */
    private double convertToDoubleSix(double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        BigDecimal bd1 = bd.setScale(6, BigDecimal.ROUND_DOWN);
        return bd1.doubleValue();
    }

}
