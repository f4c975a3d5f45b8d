/*
 * Holds one climate-control status record for a vehicle: vin, traceTime and tspSn strings, int
 * flags, and an air-conditioning mode kept as text. Getters and setters pass fields through
 * unchanged, while the three predicates parse the mode on every call, so it must hold a decimal
 * integer string before any of them runs.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model;

public class CarAirStatus {

    private String vin;
    private String traceTime;
    private String tspSn;

    private int acon;
    private int innertepon;
    private int airvolumectl;
    private int windmod;
    private int frontwindon;
    private int backwindon;
    private String airconditioningmode;

    public final static int AIR_ON = 1;
    public final static int AIR_OFF = 0;
    /**
     * The three mode values compared by the predicates are distinct (5, 3, 11), so for one parsed
     * mode at most one of isPreColdOn, isPreHeatingOn and isDefrostOn is true.
     */
    public final static int AIR_MODE_PRE_COLD_ON = 5;
    public final static int AIR_MODE_PRE_HEATING_ON = 3;
    public final static int AIR_MODE_PRE_DEFROST_ON = 11;
    public final static int AIR_MODE_OFF = 4;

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

    public int getAcon() {
        return acon;
    }

    public void setAcon(int acon) {
        this.acon = acon;
    }

    public int getInnertepon() {
        return innertepon;
    }

    public void setInnertepon(int innertepon) {
        this.innertepon = innertepon;
    }

    public int getAirvolumectl() {
        return airvolumectl;
    }

    public void setAirvolumectl(int airvolumectl) {
        this.airvolumectl = airvolumectl;
    }

    public int getWindmod() {
        return windmod;
    }

    public void setWindmod(int windmod) {
        this.windmod = windmod;
    }

    public int getFrontwindon() {
        return frontwindon;
    }

    public void setFrontwindon(int frontwindon) {
        this.frontwindon = frontwindon;
    }

    public int getBackwindon() {
        return backwindon;
    }

    public void setBackwindon(int backwindon) {
        this.backwindon = backwindon;
    }

    public String getAirconditioningmode() {
        return airconditioningmode;
    }

    public void setAirconditioningmode(String airconditioningmode) {
        this.airconditioningmode = airconditioningmode;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text and does not trim,
     * so "5" gives true here while " 5" throws; the other two predicates behave the same way.
     */
    public boolean isPreColdOn(){
        return Integer.parseInt(airconditioningmode) == AIR_MODE_PRE_COLD_ON;
    }

    public boolean isPreHeatingOn(){
        return Integer.parseInt(airconditioningmode) == AIR_MODE_PRE_HEATING_ON;
    }

    public boolean isDefrostOn(){
        return Integer.parseInt(airconditioningmode) == AIR_MODE_PRE_DEFROST_ON;
    }
}
