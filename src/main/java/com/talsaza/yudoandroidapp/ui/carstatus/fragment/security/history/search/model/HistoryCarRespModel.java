/*
 * Plain data holder for one track point of a vehicle's history, with a getter and setter for each
 * field and no other logic. HistoryTrackPresenter reads only amapLatitude, amapLongtitude and
 * vehspd when it filters points. The kept objects are passed on to the view as they are, so every
 * other field reaches the view untouched.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model;

public class HistoryCarRespModel {

    private String vin;
    private String traceTime;
    private String tspSn;
    private String createTime;
    private int positionStat;
    private int isLocValid;
    private int isNSLat;
    private int isEWLon;
    /**
     * These are separate from amapLatitude and amapLongtitude, and the filter in
     * HistoryTrackPresenter reads neither lat nor lon.
     */
    private double lat;
    private double lon;
    /**
     * These map coordinates feed the distance test. A value of exactly 0 in either one makes
     * HistoryTrackPresenter drop the point before any other check.
     */
    private double amapLongtitude;
    private double amapLatitude;
    private int direction;
    /**
     * Any nonzero value makes HistoryTrackPresenter keep the point without a distance check. A
     * value of 0 falls back to the 15 metre test against the last kept point.
     */
    private double vehspd;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public double getVehspd() {
        return vehspd;
    }

    public void setVehspd(double vehspd) {
        this.vehspd = vehspd;
    }
}
