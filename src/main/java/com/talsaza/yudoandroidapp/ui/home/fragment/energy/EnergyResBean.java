/*
 * Carries one energy status record for a vehicle, read from the network and identified by its VIN.
 * Most fields keep the payload's abbreviated names as they stand, and numeric readings are stored
 * as primitives. It implements Serializable so a record can travel inside an Android Bundle or
 * Intent.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.energy;

import com.talsaza.yudoandroidapp.util.ParseDate;

import java.io.Serializable;

public class EnergyResBean implements Serializable{
    private String  vin;

    /**
     * The annotation holds two patterns, the first with milliseconds and a zone offset and the
     * second a plain date and time; the field is a String either way.
     */
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ",tPattern = "yyyy-MM-dd HH:mm:ss")
    private String  traceTime;

    private String  tspSn;

    /**
     * Primitive fields start at 0, so a value that is never set reads the same as a real zero.
     */
    private double  hvbatsoc;

    private double  rmnngdrvngdist;

    /**
     * Stored as a double, unlike the two int fields below, so callers compare it as a double.
     */
    private double  chrgngplugcnctdsts;

    private int     rmnngslowchrgngtime;

    private int     bmssts;

    /**
     * A String, not a number, so status checks on it are string comparisons and must handle null.
     */
    private String  hvbatchrgsts;

    private String  createTime;

    private String  protVer;

    private String  rmthvbatslowchrgngappntd;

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

    public double getHvbatsoc() {
        return hvbatsoc;
    }

    public void setHvbatsoc(double hvbatsoc) {
        this.hvbatsoc = hvbatsoc;
    }

    public double getRmnngdrvngdist() {
        return rmnngdrvngdist;
    }

    public void setRmnngdrvngdist(double rmnngdrvngdist) {
        this.rmnngdrvngdist = rmnngdrvngdist;
    }

    public double getChrgngplugcnctdsts() {
        return chrgngplugcnctdsts;
    }

    public void setChrgngplugcnctdsts(double chrgngplugcnctdsts) {
        this.chrgngplugcnctdsts = chrgngplugcnctdsts;
    }

    public int getRmnngslowchrgngtime() {
        return rmnngslowchrgngtime;
    }

    public void setRmnngslowchrgngtime(int rmnngslowchrgngtime) {
        this.rmnngslowchrgngtime = rmnngslowchrgngtime;
    }

    public int getBmssts() {
        return bmssts;
    }

    public void setBmssts(int bmssts) {
        this.bmssts = bmssts;
    }

    public String getHvbatchrgsts() {
        return hvbatchrgsts;
    }

    public void setHvbatchrgsts(String hvbatchrgsts) {
        this.hvbatchrgsts = hvbatchrgsts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProtVer() {
        return protVer;
    }

    public void setProtVer(String protVer) {
        this.protVer = protVer;
    }

    public String getRmthvbatslowchrgngappntd() {
        return rmthvbatslowchrgngappntd;
    }

    public void setRmthvbatslowchrgngappntd(String rmthvbatslowchrgngappntd) {
        this.rmthvbatslowchrgngappntd = rmthvbatslowchrgngappntd;
    }
}
