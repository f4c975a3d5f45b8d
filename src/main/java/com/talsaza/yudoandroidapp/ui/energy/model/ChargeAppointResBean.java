package com.talsaza.yudoandroidapp.ui.energy.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

/**
 * Stored charge appointment of a vehicle. duration counts 10-minute units, 255 meaning "until
 * full".
 */
public class ChargeAppointResBean {

    private String pkgSn;
    private int isEffective;
    /**
     * The screens parse this as "yyyy-MM-dd HH:mm:ss" after ParseDateUtil.injectParseDate; an ISO
     * time from the server is rewritten to that form, any other text is left as it is.
     */
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ", tPattern = "yyyy-MM-dd HH:mm:ss")
    private String startTime;
    private int duration;
    private String endTime;

    public String getPkgSn() {
        return pkgSn;
    }

    public void setPkgSn(String pkgSn) {
        this.pkgSn = pkgSn;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
