/*
 * A vehicle position record with a VIN, a trace time, a serial string, integer status and
 * hemisphere flags, raw and AMap coordinates, and a direction. It has only plain getters and
 * setters.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

/**
 * Description: 车辆当前位置实体类
 */
public class VehicleLocationResBean {

    private String vin;
    /**
     * The annotation holds two patterns: one for text with milliseconds and a zone offset, and one
     * without them. The field itself stays a String.
     */
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ", tPattern = "yyyy-MM-dd HH:mm:ss")
    private String traceTime;
    private String tspSn;
    private int positionStat;
    private int isLocValid;
    private int isNSLat;
    private int isEWLon;
    /**
     * lat and lon are kept apart from the AMap pair below, and HistoryTrackActivity does not read
     * them.
     */
    private double lat;
    private double lon;
    /**
     * HistoryTrackActivity builds its car marker from these two values, so the getter names,
     * spelling included, must match the calls it makes.
     */
    private double amapLongtitude;
    private double amapLatitude;
    private int direction;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getTraceTime() {
        return traceTime;
    }

    public void setTraceTime(String traceTime) {
        this.traceTime = traceTime;
    }

    public String getTspSn() {
        return tspSn;
    }

    public void setTspSn(String tspSn) {
        this.tspSn = tspSn;
    }

    public int getPositionStat() {
        return positionStat;
    }

    public void setPositionStat(int positionStat) {
        this.positionStat = positionStat;
    }

    public int getIsLocValid() {
        return isLocValid;
    }

    public void setIsLocValid(int isLocValid) {
        this.isLocValid = isLocValid;
    }

    public int getIsNSLat() {
        return isNSLat;
    }

    public void setIsNSLat(int isNSLat) {
        this.isNSLat = isNSLat;
    }

    public int getIsEWLon() {
        return isEWLon;
    }

    public void setIsEWLon(int isEWLon) {
        this.isEWLon = isEWLon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getAmapLongtitude() {
        return amapLongtitude;
    }

    public void setAmapLongtitude(double amapLongtitude) {
        this.amapLongtitude = amapLongtitude;
    }

    public double getAmapLatitude() {
        return amapLatitude;
    }

    public void setAmapLatitude(double amapLatitude) {
        this.amapLatitude = amapLatitude;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
