/*
 * Groups trip items under one month heading and exposes them as a flat, header-first sequence. The
 * outer bean keeps a month label, a categoryTime, an optional single item and a list of nested
 * TripItemAdapterBean objects. Each addTripItemAdapterBean call sorts that list into ascending
 * startTimeInMillis order. getItemCount and getItem together treat index 0 as the month string and
 * shift every later index down by one into the list. Both classes implement Serializable, so a
 * whole group can be serialized along with its items.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TripListAdapterBean implements Serializable {

    /**
     * Returned by getItem(0) as the header; stays null when the no-argument constructor is used
     * and setMonth is never called.
     */
    private String month;
    private long categoryTime;   // 当前对象的日期对应的分类中的某个时间点的时间戳
    /**
     * A single item held apart from adapterBeanList; getItem and getItemCount never read it, so
     * setting it does not change the header-first sequence.
     */
    private TripItemAdapterBean tripItemAdapterBean;
    /**
     * Starts as an empty ArrayList so add calls work right after either constructor;
     * setAdapterBeanList replaces it wholesale.
     */
    private List<TripItemAdapterBean> adapterBeanList=new ArrayList<>();

    public TripListAdapterBean(){

    }
    public TripListAdapterBean(String month) {
        this.month=month;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public long getCategoryTime() {
        return categoryTime;
    }

    public void setCategoryTime(long categoryTime) {
        this.categoryTime = categoryTime;
    }

    public TripItemAdapterBean getTripItemAdapterBean() {
        return tripItemAdapterBean;
    }

    public void setTripItemAdapterBean(TripItemAdapterBean tripItemAdapterBean) {
        this.tripItemAdapterBean = tripItemAdapterBean;
    }


    /**
     * Appends the item and then re-sorts the whole list, so each call costs a full sort. The
     * item's startTimeInMillis must be set before this call, because an unset value is 0 and the
     * item then sorts ahead of every positive time.
     */
    public void addTripItemAdapterBean(TripItemAdapterBean tripItemAdapterBean){
        adapterBeanList.add(tripItemAdapterBean);
        // Collections.sort is stable, so items with equal startTimeInMillis keep the order in
        // which they were added; for example items with times 900, 500, 500 added in that order
        // end as 500 (second added), 500 (third added), 900.
        Collections.sort(adapterBeanList, new Comparator<TripItemAdapterBean>() {
            @Override
            public int compare(TripItemAdapterBean o1, TripItemAdapterBean o2) {
                // Long.compare avoids the overflow that subtracting two long millisecond values
                // and casting to int could cause.
                return Long.compare(o1.getStartTimeInMillis(), o2.getStartTimeInMillis());
            }
        });
    }

    /**
     * Returns the live list, not a copy, so callers that add to it directly skip the sort done in
     * addTripItemAdapterBean.
     */
    public List<TripItemAdapterBean> getAdapterBeanList() {
        return adapterBeanList;
    }

    /**
     * Stores the given list itself without sorting it. Later addTripItemAdapterBean calls add to
     * and sort that same list, so it must be mutable and non-null or those calls throw.
     */
    public void setAdapterBeanList(List<TripItemAdapterBean> adapterBeanList) {
        this.adapterBeanList = adapterBeanList;
    }

    // Position 0 is the month header, the rest are the trip items.
    public Object getItem(int position) {
        // With three items getItemCount is 4 and position 2 returns adapterBeanList.get(1);
        // position 4 or any negative position throws IndexOutOfBoundsException.
        return position == 0 ? month : adapterBeanList.get(position - 1);
    }

    /**
     * The +1 accounts for the month header, so an empty group still reports 1.
     */
    public int getItemCount() {
        return adapterBeanList.size() + 1;
    }



    /**
     * Holds one trip's display fields alongside the raw schedule values; it is Serializable so it
     * can be serialized inside the outer bean.
     */
    public static class TripItemAdapterBean implements Serializable {
        private String tripSn;
        private String date;
        private String weekDay;

        private String time;
        private String address;
        private String title;
        private String comment;
        private List<LableResBean> lableList;

        private String longitude;
        private String latitude;
        private String startTime;
        private String beforeTime;
        /**
         * Java serialization of an item succeeds only if the lists assigned to lableList and
         * repeatList and their elements are serializable; LableResBean is, while CharSequence
         * elements depend on their runtime class.
         */
        private List<CharSequence> repeatList;

        private String poiId;

        private int repeatMonday;

        private int repeatTuesday;

        private int repeatWednesday;

        private int repeatThursday;

        private int repeatFriday;

        private int repeatSaturday;

        private int repeatSunday;

        private int forewarnedMin;

        private String oStartTime;

        private String serverTime;

        private long longServerTime;

        /**
         * The only field the outer class reads: it is the sort key in addTripItemAdapterBean. It
         * is not derived from startTime or any other field here, so the caller must set it.
         */
        private long startTimeInMillis;
        private String strWeek;

        private int isOnce;

        public String getTripSn() {
            return tripSn;
        }

        public void setTripSn(String tripSn) {
            this.tripSn = tripSn;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }




        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<LableResBean> getLableList() {
            return lableList;
        }

        public void setLableList(List<LableResBean> lableList) {
            this.lableList = lableList;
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

        public String getBeforeTime() {
            return beforeTime;
        }

        public void setBeforeTime(String beforeTime) {
            this.beforeTime = beforeTime;
        }

        public List<CharSequence> getRepeatList() {
            return repeatList;
        }

        public void setRepeatList(List<CharSequence> repeatList) {
            this.repeatList = repeatList;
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

        public String getoStartTime() {
            return oStartTime;
        }

        public void setoStartTime(String oStartTime) {
            this.oStartTime = oStartTime;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public long getLongServerTime() {
            return longServerTime;
        }

        public void setLongServerTime(long longServerTime) {
            this.longServerTime = longServerTime;
        }

        public void setStartTimeInMillis(long startTimeInMillis) {
            this.startTimeInMillis = startTimeInMillis;
        }
        public long getStartTimeInMillis() {
            return startTimeInMillis;
        }

        public void setStrWeek(String strWeek) {
            this.strWeek = strWeek;
        }

        public String getStrWeek() {
            return strWeek;
        }

        public int getIsOnce() {
            return isOnce;
        }

        public void setIsOnce(int isOnce) {
            this.isOnce = isOnce;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public String getPoiId() {
            return poiId;
        }
    }


}
