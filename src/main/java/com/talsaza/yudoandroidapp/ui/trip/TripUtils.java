/*
 * Turns the server's trip list into rows grouped by day for display, and keeps the local alarm
 * table in step with those rows. formatTripListData walks each trip once. formatRepeatTime moves a
 * past start forward to its next repeat day, trips still in the past are dropped, and the rest are
 * filed under a day key, with parseWeek, parseRepeatWeek and parseBeforeTime supplying the display
 * text. The caller's category list is state shared across calls: keys are appended to it, and
 * outside a refresh, groups whose key it already holds get no header. After the list is built, a
 * background thread clears the alarms on a refresh and then rebuilds them from the same list, so
 * the alarms change after the method has returned.
 */
package com.talsaza.yudoandroidapp.ui.trip;

import android.content.Context;
import android.util.Log;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmManage;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel_Table;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every method builds its own SimpleDateFormat instances, so the background alarm thread and the
 * caller never share a formatter.
 */
public class TripUtils {

    /**
     * Rebuilds alarms from the grouped list. It cancels and deletes the stored alarms of the trips
     * in the list, then saves and enables one alarm per trip. It throws ParseException on the first unparsable time, so
     * later trips get no alarm. Rebuilds started by loads close together run one after another.
     */
    private static synchronized void updateAlarmDatabase(List<TripListAdapterBean> mTripListAdapterBeen, Context context) throws ParseException {
        //删除数据库中闹钟数据相关重夏
        List<AlarmModel> alarmModelList = new Select().from(AlarmModel.class).queryList();
        // Only stored alarms whose tripSn occurs somewhere in the new list are cancelled and
        // deleted; alarms for trips outside the list stay scheduled.
        for (int i = alarmModelList.size() - 1; i >= 0; i--) {
            // A stored alarm with a null tripSn never matches here, so it is kept.
            if (!listContainsTripSn(mTripListAdapterBeen, alarmModelList.get(i).tripSn)) {
                continue;
            }
            AlarmManage.cancelAlert(context, alarmModelList.get(i));
            alarmModelList.get(i).delete();
        }

        for (int i = 0; i < mTripListAdapterBeen.size(); i++) {
            for (int j = 0; j < mTripListAdapterBeen.get(i).getAdapterBeanList().size(); j++) {
                TripListAdapterBean.TripItemAdapterBean tripItemAdapterBean = mTripListAdapterBeen.get(i).getAdapterBeanList().get(j);

                AlarmModel alarmModel = null;

                boolean isFound = false;
                String tripSn = tripItemAdapterBean.getTripSn();
                // The first loop removed every row whose tripSn is in this list, so a row found
                // here can only come from an earlier item of this same list with the same tripSn;
                // such duplicates share the first item's alarm.
                alarmModel = new Select().from(AlarmModel.class)
                        .where(AlarmModel_Table.tripSn.is(tripSn))
                        .querySingle();
                isFound = alarmModel != null;

                if (isFound) {
                    // Already on database

                } else {
                    // oStartTime is the next occurrence built by formatRepeatTime, e.g.
                    // "2018-01-08 09:00:00", so longStartTime is that moment in local-time
                    // milliseconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    long time = sdf.parse(tripItemAdapterBean.getoStartTime()).getTime();


                    int forewarnedMin = tripItemAdapterBean.getForewarnedMin();

                    alarmModel = new AlarmModel();

                    alarmModel.title = tripItemAdapterBean.getTitle();
                    alarmModel.address = tripItemAdapterBean.getAddress();
                    //此处不能采用tripItemAdapterBean.getStartTime() 因为此返回的是已经格式化的时间和日期，所以需要直接获取原始的时间格式yyyy-MM-dd HH:mm:ss
                    alarmModel.startTime = tripItemAdapterBean.getoStartTime();
                    alarmModel.longStartTime = time;
                    // These are minutes before the start; -1 is the value that parseBeforeTime
                    // shows as no reminder.
                    alarmModel.forwardTime = forewarnedMin;
                    alarmModel.repeatMonday = tripItemAdapterBean.getRepeatMonday();
                    alarmModel.repeatTuesday = tripItemAdapterBean.getRepeatTuesday();
                    alarmModel.repeatWednesday = tripItemAdapterBean.getRepeatWednesday();
                    alarmModel.repeatThursday = tripItemAdapterBean.getRepeatThursday();
                    alarmModel.repeatFriday = tripItemAdapterBean.getRepeatFriday();
                    alarmModel.repeatSaturday = tripItemAdapterBean.getRepeatSaturday();
                    alarmModel.repeatSunday = tripItemAdapterBean.getRepeatSunday();
                    alarmModel.comment = tripItemAdapterBean.getComment();
                    alarmModel.tripSn = tripItemAdapterBean.getTripSn();
                    alarmModel.alarmCode = 0;
                    alarmModel.isEnable = true;
                    // An isOnce of 0 means weekly repeat, as in parseRepeatWeek, so any other
                    // value stores a non-repeating alarm.
                    alarmModel.isRepeat = tripItemAdapterBean.getIsOnce() == 0;
                    // serverTime is the server's unmodified start. For a trip rolled forward to
                    // its next repeat day it is earlier than startTime, and an unparsable value
                    // also throws here.
                    alarmModel.serverTime = tripItemAdapterBean.getServerTime();
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    alarmModel.longServerTime = sdf2.parse(tripItemAdapterBean.getServerTime()).getTime();
                    alarmModel.nevUserId = UserManager.getInstance().getNevUserId();

                    // The row is written before scheduling, so a later item with the same tripSn
                    // finds it in the lookup above.
                    alarmModel.save();
                    //启动闹钟
                    AlarmManage.enableAlert(context, alarmModel);
                }
            }
        }
    }

    /**
     * Cancels and deletes every stored alarm.
     */
    private static synchronized void clearAlarmDatabase(Context context) {
        // On a refresh this runs before updateAlarmDatabase, so the rebuild finds no stored rows
        // and creates an alarm for each listed trip.
        List<AlarmModel> alarmModelList = new Select().from(AlarmModel.class).queryList();
        for (int i = alarmModelList.size() - 1; i >= 0; i--) {
            AlarmManage.cancelAlert(context, alarmModelList.get(i));
            alarmModelList.get(i).delete();
        }
    }

    /**
     * Returns false for a null tripSn; otherwise it returns true at the first item whose tripSn is
     * equal. The cost grows with groups times items, and it is paid once per stored alarm.
     */
    private static boolean listContainsTripSn(List<TripListAdapterBean> beans, String tripSn) {
        for (TripListAdapterBean bean : beans) {
            for (TripListAdapterBean.TripItemAdapterBean item : bean.getAdapterBeanList()) {
                if (tripSn != null && tripSn.equals(item.getTripSn())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the groups in ascending day order, each holding its trips in input order, and
     * appends every kept day key to mCategoryList if it is absent. data.getList() must be
     * non-null. The alarm rebuild starts on a new thread before the return and reads the same list
     * that is handed back.
     */
    public static ArrayList<TripListAdapterBean> formatTripListData(TripListResBean data, List<String> mCategoryList, boolean isRefresh, final Context context) {
        ArrayList<TripListAdapterBean> tripListAdapterBeen = new ArrayList<>();

        // Only sdf parses, reading the server's "yyyy-MM-dd HH:mm:ss" text. The other formatters
        // produce output: 2024-03-05 14:30:00 gives "2024年03月05日 14:30", "14:30", and the day key
        // "03月05日", or "2024年03月05日" when the date falls after this year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        SimpleDateFormat formatSdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat categroySdfThisYear = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat categroySdfNextYear = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);


        Calendar curCal = Calendar.getInstance();
        // Calendar month 11 is December, so this is the last second of the current year; the
        // milliseconds keep their current value.
        curCal.set(curCal.get(Calendar.YEAR), 11, 31, 23, 59, 59);
        long curYearLastTime = curCal.getTimeInMillis();

        Date date = new Date();
        String time = "";
        int day = 1;
        long startTimeInMillis = 0;
        String strWeek = "";
        String formatStartTime = "";
        // This is declared outside the loop and never reset, so each iteration starts with the
        // previous item's group; only the first kept item sees null.
        TripListAdapterBean tripListAdapterBean = null;

        List<TripListResBean.ListBean> dataList = data.getList();
        // These are the keys seen in this call only; the list starts empty each time and decides
        // when a group is created and added to the result.
        List<String> categoryList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            TripListResBean.ListBean listBean = dataList.get(i);
            // A past repeating trip comes back moved to its next repeat day; any other trip comes
            // back unchanged.
            String startTime = formatRepeatTime(listBean);

            try {
                date = sdf.parse(startTime);
                // A start still in the past here means a past trip with no repeat day set, so the
                // trip is neither shown nor passed to the alarm rebuild.
                if (date.getTime() < new Date().getTime()) {
                    continue;
                }

                formatStartTime = formatSdf.format(date);
                time = timeSdf.format(date);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                startTimeInMillis = calendar.getTimeInMillis();
                int month = calendar.get(Calendar.MONTH) + 1;

                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 and mapping 0 to 7
                // gives Monday=1 to Sunday=7, the numbering parseWeek expects.
                int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                week = week == 0 ? 7 : week;
                strWeek = parseWeek(context, week);

                day = calendar.get(Calendar.DAY_OF_MONTH);

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            String strCategroy;

            // Example in 2024: a trip on 2025-01-03 gets the key "2025年01月03日", and one on
            // 2024-06-05 gets "06月05日".
            if (startTimeInMillis > curYearLastTime) {
                strCategroy = categroySdfNextYear.format(date);
            } else {
                strCategroy = categroySdfThisYear.format(date);
            }


            // Finds an earlier group of this call with the same key, so trips on the same day join
            // that group even when trips of other days came in between.
            for (int j = 0; j < tripListAdapterBeen.size(); j++) {
                if (tripListAdapterBeen.get(j).getMonth().equals(strCategroy)) {
                    tripListAdapterBean = tripListAdapterBeen.get(j);
                    break;
                }
            }

            // This is true only for the first kept item. Outside a refresh, that first group gets
            // neither a month nor a category time, so it shows no header.
            if (tripListAdapterBean == null) {
                tripListAdapterBean = new TripListAdapterBean();
                if (isRefresh) {
                    tripListAdapterBean.setMonth(strCategroy);
                    tripListAdapterBean.setCategoryTime(startTimeInMillis);
                }
            } else {
                // A new group starts when the day key is new to this batch. Outside a refresh it
                // gets no header if the key is already in mCategoryList.
                if (!categoryListIsContain(categoryList, strCategroy)) {
                    tripListAdapterBean = new TripListAdapterBean();
                    if (isRefresh || !categoryListIsContain(mCategoryList, strCategroy)) {
                        tripListAdapterBean.setMonth(strCategroy);
                        tripListAdapterBean.setCategoryTime(startTimeInMillis);
                    }
                }
            }

            TripListAdapterBean.TripItemAdapterBean tripItemAdapterBean = new TripListAdapterBean.TripItemAdapterBean();

            tripItemAdapterBean.setTime(time);
            tripItemAdapterBean.setTitle(listBean.getTitle());
            // The date is the plain day of the month, e.g. "5" for the 5th.
            tripItemAdapterBean.setDate(String.valueOf(day));
            // A null address becomes "", which the alarm row then stores as well.
            tripItemAdapterBean.setAddress(listBean.getAddress() == null ? "" : listBean.getAddress());
            tripItemAdapterBean.setPoiId(listBean.getPoiId());
            tripItemAdapterBean.setLatitude(String.valueOf(listBean.getLatitude()));
            tripItemAdapterBean.setLongitude(String.valueOf(listBean.getLongitude()));
            tripItemAdapterBean.setTripSn(listBean.getScheduleSn());
            // tripWeekDay will show "every monday" or "周一"
            String repeatWeek = parseRepeatWeek(listBean, tripItemAdapterBean, context);
            tripItemAdapterBean.setWeekDay(repeatWeek);
            tripItemAdapterBean.setStrWeek(strWeek);
            tripItemAdapterBean.setStartTime(formatStartTime);
            // this is the origin time like 2018-01-01 00:00:00
            tripItemAdapterBean.setoStartTime(startTime);
            // This is the server start before any roll-forward; updateAlarmDatabase stores it next
            // to oStartTime.
            tripItemAdapterBean.setServerTime(listBean.getStartTime());

            String beforeTime = parseBeforeTime(listBean.getForewarnedMin(), context);
            tripItemAdapterBean.setBeforeTime(beforeTime);
            tripItemAdapterBean.setForewarnedMin(listBean.getForewarnedMin());
            tripItemAdapterBean.setRepeatMonday(listBean.getRepeatMonday());
            tripItemAdapterBean.setRepeatTuesday(listBean.getRepeatTuesday());
            tripItemAdapterBean.setRepeatWednesday(listBean.getRepeatWednesday());
            tripItemAdapterBean.setRepeatThursday(listBean.getRepeatThursday());
            tripItemAdapterBean.setRepeatFriday(listBean.getRepeatFriday());
            tripItemAdapterBean.setRepeatSaturday(listBean.getRepeatSaturday());
            tripItemAdapterBean.setRepeatSunday(listBean.getRepeatSunday());
            // This is the same moment as oStartTime, and it is also the group's category time when
            // this item opens a group.
            tripItemAdapterBean.setStartTimeInMillis(startTimeInMillis);
            tripItemAdapterBean.setIsOnce(listBean.getIsOnce());

            List<LableResBean> labelList = listBean.getLabelList();
            if (labelList != null) {
                tripItemAdapterBean.setLableList(labelList);
            }

            Log.d("triptime", "trip item time = " + startTime);
            // The item joins the found or new group before a new group is added to the result, so
            // the group already holds it.
            tripListAdapterBean.addTripItemAdapterBean(tripItemAdapterBean);
            // mCategoryList belongs to the caller and outlives this call; adding the key here is
            // what makes later non-refresh loads omit headers for days already shown.
            if (!categoryListIsContain(mCategoryList, strCategroy)) {
                mCategoryList.add(strCategroy);
            }
            // A group enters the result only the first time its key appears in this call; later
            // items reach it through the search above.
            if (!categoryListIsContain(categoryList, strCategroy)) {
                categoryList.add(strCategroy);
                Log.d("triptime", "trip category = " + tripListAdapterBean.getMonth());
                tripListAdapterBeen.add(tripListAdapterBean);

                // The list is re-sorted after each new group. The earlier category time comes
                // first, and the comparator never returns 0, so equal times compare as -1 in both
                // orders.
                Collections.sort(tripListAdapterBeen, new Comparator<TripListAdapterBean>() {
                            @Override
                            public int compare(TripListAdapterBean o1, TripListAdapterBean o2) {
                                return o1.getCategoryTime() - o2.getCategoryTime() > 0 ? 1 : -1;
                            }
                        }
                );
            }
        }


        // The caller gets the list back before the alarms change. On a refresh every stored alarm
        // is removed first; otherwise only the alarms of trips in this list are replaced.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isRefresh) {
                        clearAlarmDatabase(context);
                    }
                    updateAlarmDatabase(tripListAdapterBeen, context);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        return tripListAdapterBeen;
    }

    /**
     * Maps Monday=1 to Sunday=7 onto the weekday1 to weekday7 texts; any other number yields "".
     */
    private static String parseWeek(Context context, int week) {
        String strWeek = "";

        switch (week) {

            case 1:
                strWeek = context.getResources().getString(R.string.weekday1);
                break;
            case 2:
                strWeek = context.getResources().getString(R.string.weekday2);
                break;
            case 3:
                strWeek = context.getResources().getString(R.string.weekday3);
                break;
            case 4:
                strWeek = context.getResources().getString(R.string.weekday4);
                break;
            case 5:
                strWeek = context.getResources().getString(R.string.weekday5);
                break;
            case 6:
                strWeek = context.getResources().getString(R.string.weekday6);
                break;
            case 7:
                strWeek = context.getResources().getString(R.string.weekday7);
                break;
            default:
                break;

        }

        return strWeek;
    }

    // parse the time start time
    private static String formatRepeatTime(TripListResBean.ListBean listBean) {

        // Returns the server start unchanged when it is still ahead, when it cannot be parsed, or
        // when no repeat flag equals 1. isOnce is not read here, so any item with a flag set rolls
        // forward.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        String startTime = listBean.getStartTime();
        long curTime = new Date().getTime();
        java.util.Date oStartDate;

        try {
            oStartDate = sdf.parse(startTime);
            // first we need find the repeat date which is after the current date
            if (oStartDate.getTime() <= curTime) {
                // get hour,min,and sec of start set time
                Calendar oCalendar = Calendar.getInstance();
                // Only the time of day of the original start is kept; its date is replaced by
                // today's.
                oCalendar.setTime(oStartDate);
                int hour = oCalendar.get(Calendar.HOUR_OF_DAY);
                int min = oCalendar.get(Calendar.MINUTE);
                int sec = oCalendar.get(Calendar.SECOND);

                Calendar curCalendar = Calendar.getInstance();
                // From here on, curTime means today at the trip's time of day, not the current
                // moment; the current moment is read from calendar below. set leaves the
                // milliseconds at their current value, and they are dropped again when the result
                // is formatted to seconds.
                curCalendar.set(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH), curCalendar.get(Calendar.DAY_OF_MONTH), hour, min, sec);
                curTime = curCalendar.getTimeInMillis();

                int repeatMonday = listBean.getRepeatMonday();
                int repeatTuesday = listBean.getRepeatTuesday();
                int repeatWednesday = listBean.getRepeatWednesday();
                int repeatThursday = listBean.getRepeatThursday();
                int repeatFriday = listBean.getRepeatFriday();
                int repeatSaturday = listBean.getRepeatSaturday();
                int repeatSunday = listBean.getRepeatSunday();

                // find which week of today
                Calendar calendar = Calendar.getInstance();
                int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                week = week == 0 ? 7 : week;

                // min of every setting repeat date time
                long smallerTime = Long.MAX_VALUE;
                Log.d("tripweek", "week = " + week);

                // For each flagged day, calculateSmallerTime gives its next occurrence, and the
                // earliest one is kept. Example: today is Wednesday (3) at 10:00, the set time is
                // 08:00, and Monday and Friday are flagged. Monday is 1-3+7 = 5 days ahead and
                // Friday is 5-3 = 2 days ahead, so Friday at 08:00 wins.
                if (repeatMonday == 1) {
                    smallerTime = calculateSmallerTime(curTime, calendar.getTimeInMillis(), 1, week);
                }

                if (repeatTuesday == 1) {
                    smallerTime = smallerTime < calculateSmallerTime(curTime, calendar.getTimeInMillis(), 2, week) ? smallerTime : calculateSmallerTime(curTime, calendar.getTimeInMillis(), 2, week);
                }

                if (repeatWednesday == 1) {
                    smallerTime = smallerTime < calculateSmallerTime(curTime, calendar.getTimeInMillis(), 3, week) ? smallerTime : calculateSmallerTime(curTime, calendar.getTimeInMillis(), 3, week);
                }

                if (repeatThursday == 1) {
                    smallerTime = smallerTime < calculateSmallerTime(curTime, calendar.getTimeInMillis(), 4, week) ? smallerTime : calculateSmallerTime(curTime, calendar.getTimeInMillis(), 4, week);
                }

                if (repeatFriday == 1) {
                    smallerTime = smallerTime < calculateSmallerTime(curTime, calendar.getTimeInMillis(), 5, week) ? smallerTime : calculateSmallerTime(curTime, calendar.getTimeInMillis(), 5, week);
                }

                if (repeatSaturday == 1) {
                    smallerTime = smallerTime < calculateSmallerTime(curTime, calendar.getTimeInMillis(), 6, week) ? smallerTime : calculateSmallerTime(curTime, calendar.getTimeInMillis(), 6, week);
                }

                if (repeatSunday == 1) {
                    smallerTime = smallerTime < calculateSmallerTime(curTime, calendar.getTimeInMillis(), 7, week) ? smallerTime : calculateSmallerTime(curTime, calendar.getTimeInMillis(), 7, week);
                }

                // Long.MAX_VALUE remains only when no flag was 1; startTime then stays in the
                // past, and the caller drops the trip.
                if (smallerTime != Long.MAX_VALUE) {    //已经过了设置的时间的
                    startTime = sdf.format(new Date(smallerTime));
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startTime;
    }

    /**
     * setCurTime is today at the trip's time of day and curTime is the current moment; both week
     * numbers use Monday=1 to Sunday=7. Today's slot is used only while it is still ahead.
     * Otherwise the method adds 1 to 6 days, or 7 days when the day is today and the time has
     * passed. Days are fixed 24-hour spans, and the largest product, 7*1000*3600*24 = 604,800,000,
     * fits in an int before it is added to the long.
     */
    private static long calculateSmallerTime(long setCurTime, long curTime, int curRepeatWeek, int curWeek) {
        long smallerTime;
        if ((curRepeatWeek - curWeek == 0) && (setCurTime > curTime)) {
            smallerTime = setCurTime;
        } else {
            smallerTime = setCurTime + (curRepeatWeek - curWeek > 0 ? curRepeatWeek - curWeek : curRepeatWeek - curWeek + 7) * 1000 * 3600 * 24;
        }

        return smallerTime;
    }

    /**
     * Minutes before the start map to a text: -1, 5, 15, 30, 60, 120 and 1440 each have their own.
     * Any other value, 0 included, falls back to the no-tips text, the same as -1.
     */
    private static String parseBeforeTime(int forewarnedMin, Context context) {
        String beforeTime = context.getString(R.string.no_tips);
        switch (forewarnedMin) {
            case -1:
                beforeTime = context.getString(R.string.no_tips);
                break;
            case 5:
                beforeTime = context.getString(R.string.trip_tip_time_five_min);
                break;
            case 15:
                beforeTime = context.getString(R.string.trip_tip_time_fifteen_min);
                break;
            case 30:
                beforeTime = context.getString(R.string.trip_tip_time_thirty_min);
                break;
            case 60:
                beforeTime = context.getString(R.string.trip_tip_time_one_hour);
                break;
            case 1440:
                beforeTime = context.getString(R.string.trip_tip_time_one_day);
                break;
            case 120:
                beforeTime = context.getString(R.string.trip_tip_time_two_hour);
                break;
            default:
                break;
        }

        return beforeTime;
    }

    /**
     * A linear equals scan; a null strMonth never matches.
     */
    private static boolean categoryListIsContain(List<String> monthList, String strMonth) {
        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).equals(strMonth)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills seven slots, index 0 for Monday through 6 for Sunday, each with "" or a day text: the
     * "every …" text when isOnce is 0, and the plain weekday name otherwise. The slot list is
     * stored on the item, and checkRepeatData turns it into the summary.
     */
    private static String parseRepeatWeek(TripListResBean.ListBean listBean, TripListAdapterBean.TripItemAdapterBean tripItemAdapterBean, Context context) {

        List<CharSequence> weekList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            weekList.add("");
        }

        int count = 0;
        if (listBean.getRepeatMonday() == 1) {
            if (listBean.getIsOnce() == 0) {//0:周重复，1:一次性
                weekList.set(0, context.getString(R.string.every_monday));
            } else {
                weekList.set(0, context.getString(R.string.weekday1));
            }
            count++;
        }

        if (listBean.getRepeatTuesday() == 1) {
            // 0 is repeat 1 once
            if (listBean.getIsOnce() == 0) {
                weekList.set(1, context.getString(R.string.every_tuesday));
            } else {
                weekList.set(1, context.getString(R.string.weekday2));
            }
            count++;
        }

        if (listBean.getRepeatWednesday() == 1) {
            if (listBean.getIsOnce() == 0) {
                weekList.set(2, context.getString(R.string.every_wesdneday));
            } else {
                weekList.set(2, context.getString(R.string.weekday3));
            }

            count++;
        }

        if (listBean.getRepeatThursday() == 1) {
            if (listBean.getIsOnce() == 0) {
                weekList.set(3, context.getString(R.string.every_thursday));
            } else {
                weekList.set(3, context.getString(R.string.weekday4));
            }
            count++;
        }

        if (listBean.getRepeatFriday() == 1) {
            if (listBean.getIsOnce() == 0) {
                weekList.set(4, context.getString(R.string.every_friday));
            } else {
                weekList.set(4, context.getString(R.string.weekday5));
            }
            count++;
        }

        if (listBean.getRepeatSaturday() == 1) {
            if (listBean.getIsOnce() == 0) {
                weekList.set(5, context.getString(R.string.every_saturday));
            } else {
                weekList.set(5, context.getString(R.string.weekday6));
            }
            count++;
        }

        if (listBean.getRepeatSunday() == 1) {
            if (listBean.getIsOnce() == 0) {
                weekList.set(6, context.getString(R.string.every_sunday));
            } else {
                weekList.set(6, context.getString(R.string.weekday7));
            }
            count++;
        }


        tripItemAdapterBean.setRepeatList(weekList);

        return checkRepeatData(context, weekList, listBean.getIsOnce());
    }

    /**
     * Joins the non-empty slots with commas and counts the Monday–Friday and Saturday–Sunday
     * picks; a matching named pattern then replaces the joined text.
     */
    private static String checkRepeatData(Context context, List<CharSequence> repeatList, int isOnce) {
        // isOnce 0 is repeat 1 is once
        // 周一～周五
        boolean isWorkDay = false;
        // 周六～周日
        boolean isWeekEndDay = false;
        // 周一～周日
        boolean isEveryDay = false;
        // 用户选择的具体日期
        StringBuilder sb = new StringBuilder();
        int workDayCount = 0;
        int weekEndDayCount = 0;
        for (int i = 0; i < repeatList.size(); i++) {
            if (!repeatList.get(i).equals("")) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                // get the repeat date which selected by user
                sb.append((repeatList.get(i)));
            }

            CharSequence repeatWeek;
            repeatWeek = repeatList.get(i);

            // count the work days selected by user
            if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                if (!"".equals(repeatWeek)) {
                    workDayCount++;
                }
            }

            // count the weekend days selected by user
            if (i == 5 || i == 6) {
                if (!"".equals(repeatWeek)) {
                    weekEndDayCount++;
                }
            }
        }

        // The workday pattern needs all five weekdays and either no weekend day or both. The
        // weekend pattern needs both weekend days and either 0 or 5 weekdays. Both hold only when
        // all seven days are picked. Examples: Monday–Friday gives 5 and 0, so only isWorkDay is
        // set; Monday–Saturday gives 5 and 1, so neither is set and the joined text is kept.
        if (workDayCount == 5 && (weekEndDayCount == 0 || weekEndDayCount == 2)) {
            isWorkDay = true;
        }

        if (weekEndDayCount == 2 && (workDayCount == 0 || workDayCount == 5)) {
            isWeekEndDay = true;
        }

        if (isWeekEndDay && isWorkDay) {
            isEveryDay = true;
        }

        sb.toString();
        String repeatWeek;
        repeatWeek = sb.toString();
        //只显示12个字符，后边拼接省略符
        if (sb.length() > 12) {
            repeatWeek = sb.substring(0, 12) + "...";
        }

        // isOnce 0 is repeat 1 is do once
        // if repeat week is none
        if ("".equals(repeatWeek)) {
            repeatWeek = context.getString(R.string.none);
            // Setting isOnce to 1 sends an empty pick into the second branch; no pattern flag is
            // set there, so the none text stays.
            isOnce = 1;
            // if user selected the every day
        } else if (sb.toString().length() == 27) {
            repeatWeek = context.getString(R.string.every_day);
        }

        // An isOnce of 0 selects the "every …" texts, and any other value selects the "only …"
        // texts. When isEveryDay is false, at most one of isWeekEndDay and isWorkDay is true, so
        // the order of the two checks does not matter.
        if (isOnce == 0) {

            if (isEveryDay) {
                repeatWeek = context.getString(R.string.every_day);
            } else {
                if (isWeekEndDay) {
                    repeatWeek = context.getString(R.string.every_weekend);

                }

                if (isWorkDay) {
                    repeatWeek = context.getString(R.string.every_workday);

                }
            }

        } else {

            if (isEveryDay) {
                repeatWeek = context.getString(R.string.only_one_week);
            } else {
                if (isWeekEndDay) {
                    repeatWeek = context.getString(R.string.only_weekend);
                }

                if (isWorkDay) {
                    repeatWeek = context.getString(R.string.only_workday);
                }
            }

        }
        // remove last char
        if (repeatWeek.endsWith(",")) {
            repeatWeek = repeatWeek.substring(0, repeatWeek.length() - 1);
        }

        return repeatWeek;
    }
}
