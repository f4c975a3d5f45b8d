/*
 * Carries the fields of a trip-add request, each read and written through a matching getter and
 * setter with no validation or conversion. Text, coordinates and the start time stay as the exact
 * strings set, the weekday repeat values, forewarnedMin and isOnce are ints, and labelSnList holds
 * string values. Fields never set keep Java defaults, null for references and 0 for ints. It
 * implements Serializable, so a filled request can be serialized whole.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

import java.io.Serializable;
import java.util.List;

public class TripAddReqBean implements Serializable  {
    private String nevUserId;

    private String scheduleSn;

    private String title;

    private String poiId;

    private String address;

    /**
     * Longitude and latitude are kept as strings, so no numeric parsing or range check happens
     * here; whatever text is set is what getLongitude and getLatitude return.
     */
    private String longitude;

    private String latitude;

    /**
     * No format is enforced on startTime; it is returned exactly as set.
     */
    private String startTime;


    /**
     * The seven weekday repeat values are independent ints; nothing here ties them to isOnce or to
     * one another.
     */
    private int repeatMonday;

    private int repeatTuesday;

    private int repeatWednesday;

    private int repeatThursday;

    private int repeatFriday;

    private int repeatSaturday;

    private int repeatSunday;

    /**
     * Accepts any int, including zero or negative values, since the setter has no range check.
     */
    private int forewarnedMin;

    private String comment;

    private int isOnce;

    /**
     * setLabelSnList stores the caller's list reference itself, so later changes to that list are
     * seen through getLabelSnList; serializing this bean needs the assigned list to be
     * serializable.
     */
    private List<String> labelSnList;



    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
    public String getPoiId() {
        return poiId;
    }


    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getScheduleSn() {
        return scheduleSn;
    }

    public void setScheduleSn(String scheduleSn) {
        this.scheduleSn = scheduleSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getRepeatMonday() {
        return repeatMonday;
    }

    public void setRepeatMonday(int repeatMonday) {
        this.repeatMonday = repeatMonday;
    }

    public int getRepeatTuesday() {
        return repeatTuesday;
    }

    public void setRepeatTuesday(int repeatTuesday) {
        this.repeatTuesday = repeatTuesday;
    }

    public int getRepeatWednesday() {
        return repeatWednesday;
    }

    public void setRepeatWednesday(int repeatWednesday) {
        this.repeatWednesday = repeatWednesday;
    }

    public int getRepeatThursday() {
        return repeatThursday;
    }

    public void setRepeatThursday(int repeatThursday) {
        this.repeatThursday = repeatThursday;
    }

    public int getRepeatFriday() {
        return repeatFriday;
    }

    public void setRepeatFriday(int repeatFriday) {
        this.repeatFriday = repeatFriday;
    }

    public int getRepeatSaturday() {
        return repeatSaturday;
    }

    public void setRepeatSaturday(int repeatSaturday) {
        this.repeatSaturday = repeatSaturday;
    }

    public int getRepeatSunday() {
        return repeatSunday;
    }

    public void setRepeatSunday(int repeatSunday) {
        this.repeatSunday = repeatSunday;
    }

    public int getForewarnedMin() {
        return forewarnedMin;
    }

    public void setForewarnedMin(int forewarnedMin) {
        this.forewarnedMin = forewarnedMin;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsOnce() {
        return isOnce;
    }

    public void setIsOnce(int isOnce) {
        this.isOnce = isOnce;
    }

    public List<String> getLabelSnList() {
        return labelSnList;
    }

    public void setLabelSnList(List<String> labelSnList) {
        this.labelSnList = labelSnList;
    }
}
