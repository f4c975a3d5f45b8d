/*
 * Carries the fields of a trip-edit request through plain getters and setters that store and
 * return values unchanged. It holds the same fields as the add request except poiId and isOnce.
 * Unlike that class it does not implement Serializable, so it cannot be written with Java
 * serialization. Unset fields keep Java defaults, null for references and 0 for ints.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

import java.util.List;

public class TripEditReqBean {
   private String nevUserId;

    private String scheduleSn;

    private String title;

    private String address;

    /**
     * Coordinates are stored as strings without parsing, so any text set here passes through
     * untouched.
     */
    private String longitude;

    private String latitude;

    /**
     * startTime has no format check; it is returned exactly as set.
     */
    private String startTime;


    /**
     * Each weekday repeat value is a separate int with no range check, defaulting to 0 when its
     * setter is never called.
     */
    private int repeatMonday;

    private int repeatTuesday;

    private int repeatWednesday;

    private int repeatThursday;

    private int repeatFriday;

    private int repeatSaturday;

    private int repeatSunday;

    /**
     * Any int is accepted, including zero or negative values.
     */
    private int forewarnedMin;

    private String comment;


    /**
     * The setter keeps the caller's list reference, so changes made to that list after
     * setLabelSnList are visible through getLabelSnList.
     */
    private List<String> labelSnList;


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

    public List<String> getLabelSnList() {
        return labelSnList;
    }

    public void setLabelSnList(List<String> labelSnList) {
        this.labelSnList = labelSnList;
    }
}
