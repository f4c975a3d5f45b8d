/*
 * Holds one page of trips as a list of ListBean rows, each a plain data holder with getters and
 * setters and no logic. Getters return the stored objects themselves, so changing the list from
 * getList() or getLabelList() changes the bean. Unset ints stay 0 and doubles 0.0, so a row with
 * no repeat days reads as every day off.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

import java.util.List;

/**
 * One page of the user's trips (schedules).
 */
public class TripListResBean {

    /**
     * Null until setList is called, so callers cannot assume an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One trip. startTime is "yyyy-MM-dd HH:mm:ss"; each repeat day is 1 when set, isOnce is 1 for
     * a one-off trip and 0 for a weekly one; forewarnedMin is the reminder lead time in minutes.
     */
    public static class ListBean {

        /**
         * String fields are null when never set; latitude and longitude are stored as plain
         * doubles.
         */
        private String scheduleSn;
        private String title;
        private String poiId;
        private String address;
        private double latitude;
        private double longitude;
        private String startTime;
        /**
         * Example: a weekly trip on Monday and Friday has repeatMonday = 1 and repeatFriday = 1,
         * the other five days 0, and isOnce = 0; a one-off trip has isOnce = 1.
         */
        private int repeatMonday;
        private int repeatTuesday;
        private int repeatWednesday;
        private int repeatThursday;
        private int repeatFriday;
        private int repeatSaturday;
        private int repeatSunday;
        /**
         * With a startTime ending in 08:30:00 and forewarnedMin = 15, the lead time puts the
         * reminder at 08:15.
         */
        private int forewarnedMin;
        private int isOnce;
        private List<LableResBean> labelList;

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

        public String getPoiId() {
            return poiId;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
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

        public int getIsOnce() {
            return isOnce;
        }

        public void setIsOnce(int isOnce) {
            this.isOnce = isOnce;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<LableResBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LableResBean> labelList) {
            this.labelList = labelList;
        }
    }
}
