/*
 * Computes reminder times for trips that repeat on selected weekdays and formats them for display.
 * getNextAlarmTime and getEndAlarmTime read an AlarmModel's time string and its seven repeat
 * flags, and try each selected weekday through a per-day helper. They keep the earliest or the
 * latest candidate, and both set isSingleTime when no flag is set. formatTipTime turns a time in
 * ms into a today, tomorrow or month-day label. cacluteNextAlarm instead reads a weekday bitmask
 * and builds the next alarm as a Calendar, using helpers that pick the weekday, count the days
 * ahead and carry over month and year ends.
 */
package com.talsaza.yudoandroidapp.ui.trip.alarm;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmUtils {
    /**
     * Returns the next trigger time in ms. The original start is returned while its reminder
     * moment is more than 1 s ahead. Otherwise the earliest selected weekday at the start's clock
     * time whose reminder moment is still ahead is returned, so a reminder that fires now moves on
     * to the next occurrence. With no weekday selected, it returns today at that clock time. On a
     * parse failure it returns now. It also sets isSingleTime when no weekday is selected.
     */
    public static long getNextAlarmTime(AlarmModel flowModel) {
        // startTime must match this pattern. Anything else throws ParseException, which is caught
        // below so that a time is still returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String startTime = flowModel.startTime;
        long curTime = new Date().getTime();
        long oTime = 0;
        Log.e("###########当前时间#######", "curTime = " + sdf.format(new Date(curTime)));
        Log.e("###########开始时间#######", "startTime = " + startTime);
        try {
            Date oStartDate = sdf.parse(startTime);
            oTime = oStartDate.getTime();

            Calendar oCalendar = Calendar.getInstance();
            oCalendar.setTime(oStartDate);
            int oHour = oCalendar.get(Calendar.HOUR_OF_DAY);
            int oMinute = oCalendar.get(Calendar.MINUTE);
            int oSecond = oCalendar.get(Calendar.SECOND);
            Calendar curCalendar = Calendar.getInstance();
            int cYear = curCalendar.get(Calendar.YEAR);
            int cMonth = curCalendar.get(Calendar.MONTH);
            int cDay = curCalendar.get(Calendar.DAY_OF_MONTH);
            // curTime becomes today's date at the start's clock time, e.g. a start of Monday
            // 08:30:00 read on a Thursday gives Thursday 08:30:00. Every weekday candidate is
            // built from this value.
            curCalendar.set(cYear, cMonth, cDay, oHour, oMinute, oSecond);
            curTime = curCalendar.getTimeInMillis();

            int repeatMonday = flowModel.repeatMonday;//0 未选中 1 选中
            int repeatTuesday = flowModel.repeatTuesday;
            int repeatWednesday = flowModel.repeatWednesday;
            int repeatThursday = flowModel.repeatThursday;
            int repeatFriday = flowModel.repeatFriday;
            int repeatSaturday = flowModel.repeatSaturday;
            int repeatSunday = flowModel.repeatSunday;
            Calendar calendar = Calendar.getInstance();
            // A start counts only when its reminder moment is after now.
            long remindAfter = calendar.getTimeInMillis() + flowModel.forwardTime * 60 * 1000L;
            // Calendar counts Sunday as 1 and Saturday as 7. Subtracting 1 and mapping 0 to 7
            // gives Monday 1 through Sunday 7, which matches the 1 to 7 passed for the repeat
            // flags.
            int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (week == 0) {
                week = 7;
            }
            // Long.MAX_VALUE marks that no selected weekday has produced a candidate.
            long smallerTime = Long.MAX_VALUE;
            Log.e("tripweek", "week = " + week);
            int flag = 0;  //判断最近若闹钟是否有设置重复时间
            if (repeatMonday == 1) {
                flag++;
                // Monday is checked first, so its result is assigned without a comparison.
                smallerTime = calculateSmallerTime(curTime, remindAfter, 1, week);
            }
            if (repeatTuesday == 1) {
                flag++;
                long tempTime = calculateSmallerTime(curTime, remindAfter, 2, week);
                // Each later weekday replaces the candidate when it is not later, so the earliest
                // upcoming occurrence wins.
                if (smallerTime >= tempTime) {
                    smallerTime = tempTime;
                }
            }
            if (repeatWednesday == 1) {
                flag++;
                long tempTime = calculateSmallerTime(curTime, remindAfter, 3, week);
                if (smallerTime >= tempTime) {
                    smallerTime = tempTime;
                }
            }
            if (repeatThursday == 1) {
                flag++;
                long tempTime = calculateSmallerTime(curTime, remindAfter, 4, week);
                if (smallerTime >= tempTime) {
                    smallerTime = tempTime;
                }
            }
            if (repeatFriday == 1) {
                flag++;
                long tempTime = calculateSmallerTime(curTime, remindAfter, 5, week);
                if (smallerTime >= tempTime) {
                    smallerTime = tempTime;
                }
            }
            if (repeatSaturday == 1) {
                flag++;
                long tempTime = calculateSmallerTime(curTime, remindAfter, 6, week);
                if (smallerTime >= tempTime) {
                    smallerTime = tempTime;
                }
            }
            if (repeatSunday == 1) {
                flag++;
                long tempTime = calculateSmallerTime(curTime, remindAfter, 7, week);
                if (smallerTime >= tempTime) {
                    smallerTime = tempTime;
                }
            }
            // flag counts the selected weekdays. isSingleTime is only ever set to true here and
            // never cleared.
            if (flag == 0) {
                flowModel.isSingleTime = true;
            }
            // forwardTime is in minutes. With a start of 08:30:00 and forwardTime 10, 08:20:00 must
            // be more than 1 s after now, the margin AlarmManage.enableAlert arms with.
            if (oTime - flowModel.forwardTime * 60 * 1000 > new Date().getTime() + 1000) {
                Log.e("#########最近闹钟时间######", "oTime = " + oTime);
                return oTime;
            }
            // Reached only when the start's reminder moment is not more than 1 s ahead, so a
            // selected weekday supplies the next occurrence.
            if (!(smallerTime == Long.MAX_VALUE)) {
                Log.e("#########最近闹钟时间######", "smallerTime = " + smallerTime);
                return smallerTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("#########最近闹钟时间######", "curTime = " + curTime);
        // After a parse failure curTime is still the current time. With no weekday selected it is
        // today at the start's clock time.
        return curTime;
    }

    /**
     * Same weekday with the time still after curTime gives today. A later weekday adds the
     * difference in days, and a week more when that is not after curTime. An earlier weekday, or
     * today already passed, wraps by 7. For example, Wednesday(3) to Monday(1) gives 1-3+7 = 5
     * days. The largest offset, 7 × 86,400,000, fits in an int.
     */
    private static long calculateSmallerTime(long setCurTime, long curTime, int curRepeatWeek, int curWeek) {
        long smallerTime;
        // Here setCurTime is today at the start's clock time, and curTime is the threshold passed
        // from getNextAlarmTime: now plus forwardTime minutes, not the plain current time.
        if ((curRepeatWeek - curWeek) == 0 && setCurTime > curTime) {
            smallerTime = setCurTime;
        } else if ((curRepeatWeek - curWeek) > 0) {
            smallerTime = setCurTime + (curRepeatWeek - curWeek) * 24 * 3600 * 1000;
            // This adds a week only when the threshold lies beyond the later weekday. An example
            // is a forwardTime of 2,000 minutes, about 1.4 days, against a weekday one day ahead.
            if (smallerTime <= curTime) {
                smallerTime += 7 * 24 * 3600 * 1000;
            }
        } else {
            // Also covers today's weekday once its time is not after the threshold: Saturday(6) to
            // Saturday gives 0+7 = 7 days ahead.
            smallerTime = setCurTime + (curRepeatWeek - curWeek + 7) * 24 * 3600 * 1000;
        }
        return smallerTime;
    }

    /**
     * Returns the latest of the selected weekdays at serverTime's clock time, each at most 7 days
     * after serverTime. serverTime, not startTime, is parsed. A null serverTime gives now, and a
     * parse failure or no selected weekday gives longStartTime plus 3 s. Like getNextAlarmTime, it
     * sets isSingleTime when no weekday is selected.
     */
    public static long getEndAlarmTime(AlarmModel flowModel) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String startTime = flowModel.serverTime;
        long endTime = 0;
        Log.e("###########开始时间#######", "startTime = " + startTime);
        if (startTime == null) {
            endTime = new Date().getTime();
        } else {
            try {
                Date oStartDate = sdf.parse(startTime);
                long oTime = oStartDate.getTime();
                Calendar oCalendar = Calendar.getInstance();
                oCalendar.setTime(oStartDate);
                int repeatMonday = flowModel.repeatMonday;//0 未选中 1 选中
                int repeatTuesday = flowModel.repeatTuesday;
                int repeatWednesday = flowModel.repeatWednesday;
                int repeatThursday = flowModel.repeatThursday;
                int repeatFriday = flowModel.repeatFriday;
                int repeatSaturday = flowModel.repeatSaturday;
                int repeatSunday = flowModel.repeatSunday;
                Calendar calendar = Calendar.getInstance();
                // The weekday comes from serverTime's date, not from today, with the same Monday 1
                // to Sunday 7 mapping. calendar only supplies the current time.
                int week = oCalendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (week == 0) {
                    week = 7;
                }
                // 0 marks that no selected weekday has produced a candidate yet; the fallback
                // below replaces it.
                endTime = 0;
                Log.d("tripweek", "week = " + week);
                int flag = 0;  //判断最近若闹钟是否有设置重复时间
                if (repeatMonday == 1) {
                    flag++;
                    endTime = calculateEndTime(oTime, calendar.getTimeInMillis(), 1, week);
                }
                if (repeatTuesday == 1) {
                    flag++;
                    long tempTime = calculateEndTime(oTime, calendar.getTimeInMillis(), 2, week);
                    // Keeps the larger candidate, so the latest occurrence wins. For serverTime on
                    // Wednesday 09:00 with Monday and Friday selected, Friday gives +2 days and
                    // Monday gives +5 days, so the result is next Monday 09:00.
                    if (endTime <= tempTime) {
                        endTime = tempTime;
                    }
                }
                if (repeatWednesday == 1) {
                    flag++;
                    long tempTime = calculateEndTime(oTime, calendar.getTimeInMillis(), 3, week);
                    if (endTime <= tempTime) {
                        endTime = tempTime;
                    }
                }
                if (repeatThursday == 1) {
                    flag++;
                    long tempTime = calculateEndTime(oTime, calendar.getTimeInMillis(), 4, week);
                    if (endTime <= tempTime) {
                        endTime = tempTime;
                    }
                }
                if (repeatFriday == 1) {
                    flag++;
                    long tempTime = calculateEndTime(oTime, calendar.getTimeInMillis(), 5, week);
                    if (endTime <= tempTime) {
                        endTime = tempTime;
                    }
                }
                if (repeatSaturday == 1) {
                    flag++;
                    long tempTime = calculateEndTime(oTime, calendar.getTimeInMillis(), 6, week);
                    if (endTime <= tempTime) {
                        endTime = tempTime;
                    }
                }
                if (repeatSunday == 1) {
                    flag++;
                    long tempTime = calculateEndTime(oTime, calendar.getTimeInMillis(), 7, week);
                    if (endTime <= tempTime) {
                        endTime = tempTime;
                    }
                }
                if (flag == 0) {
                    flowModel.isSingleTime = true;
                }
                if (endTime == 0) {
                    // Taken only when no weekday is selected: 3,000 ms after longStartTime.
                    endTime = flowModel.longStartTime + 3000;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                endTime = flowModel.longStartTime + 3000;
            }
        }
        return endTime;
    }

    /**
     * Works like calculateSmallerTime, but compares against the plain current time and never
     * pushes a later weekday a further week. An earlier weekday, or the same weekday whose time is
     * not after curTime, wraps by 7 days: Thursday(4) to Tuesday(2) gives 2-4+7 = 5 days.
     */
    private static long calculateEndTime(long setCurTime, long curTime, int curRepeatWeek, int curWeek) {
        long bigerTime;
        if ((curRepeatWeek - curWeek) == 0 && setCurTime > curTime) {
            bigerTime = setCurTime;
        } else if ((curRepeatWeek - curWeek) > 0) {
            bigerTime = setCurTime + (curRepeatWeek - curWeek) * 24 * 3600 * 1000;
        } else {
            bigerTime = setCurTime + (curRepeatWeek - curWeek + 7) * 24 * 3600 * 1000;
        }
        return bigerTime;
    }

    /**
     * Labels a time relative to today. Up to today 23:59, past times included, it gives the today
     * label with morning or afternoon and HH:mm. Within the following 24 hours it gives the
     * tomorrow label in the same way, and anything later gives month, day and HH:mm. Morning or
     * afternoon comes from Calendar.AM_PM, where 0 means morning, while the clock stays 24-hour,
     * e.g. 14:05 today reads as today afternoon 14:05.
     */
    public static String formatTipTime(long nextStartTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日HH:mm", Locale.CHINA);
        String time = sdf.format(new Date(nextStartTime));
        String formatTipTime = "";
        Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);
        int cMonth = calendar.get(Calendar.MONTH);
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The cutoff is 23:59 today. set() leaves the current seconds and ms in place.
        calendar.set(cYear, cMonth, cDay, 23, 59);
        long nowDate = calendar.getTimeInMillis();
        calendar.setTimeInMillis(nextStartTime);
        if (nowDate >= nextStartTime) {
            int mark = calendar.get(Calendar.AM_PM);
            if (mark == 0) {
                formatTipTime = "今天上午" + time;

            } else {
                formatTipTime = "今天下午" + time;
            }
        } else if (nowDate + 24 * 3600 * 1000 >= nextStartTime) {
            int mark = calendar.get(Calendar.AM_PM);
            if (mark == 0) {
                formatTipTime = "明天上午" + time;
            } else {
                formatTipTime = "明天下午" + time;
            }
        } else {
            formatTipTime = sdf1.format(new Date(nextStartTime));
        }
        return formatTipTime;
    }

    //计算下次闹钟的从当前时间开始的闹钟/毫秒 循环
    public static Calendar cacluteNextAlarm(int hour, int minute, int data) {
        // 得到当前时间
        Calendar mCalendar = Calendar.getInstance();
        // 当前时间
        mCalendar.setTimeInMillis(System.currentTimeMillis());

        // Starts from now with the hour and minute replaced; seconds and ms are cleared only at
        // the end. data is a weekday bitmask read by getNextDayOfWeek, and the date is moved
        // forward by the number of days it yields.
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        //求得mCalendar日期是星期的第几天
        int cWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        //求得下最近的闹钟是在几天后
        int differDays = getNextAlarmDifferDays(data, cWeek, mCalendar.getTimeInMillis());

        int currentYear = mCalendar.get(Calendar.YEAR);
        int currentDayOfYear = mCalendar.get(Calendar.DAY_OF_YEAR);
        int currentDayOfYears = mCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // Year, month and day are each derived from the same differDays. For example, day 30 of a
        // 31-day January with differDays 3 gives 1-3 < 0, so the month is incremented and the day
        // is 30+3-31 = 2, giving February 2.
        int nextAlarmYear = getNextAlarmYear(currentYear, currentDayOfYear, currentDayOfYears, differDays);

        int currentMonthOfYear = mCalendar.get(Calendar.MONTH);
        int currentDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        int currentDayOfMonths = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int nextAlarmMonthOfYear = getNextAlarmMonth(currentMonthOfYear, currentDayOfMonth, currentDayOfMonths, differDays);

        int nextAlarmDayOfMonth = getNextAlarmDay(currentDayOfMonth, currentDayOfMonths, differDays);

        mCalendar.set(Calendar.YEAR, nextAlarmYear);
        // After December the month comes back as 12, and % 12 turns it into January.
        // getNextAlarmYear has already advanced the year.
        mCalendar.set(Calendar.MONTH, nextAlarmMonthOfYear % 12);
        mCalendar.set(Calendar.DAY_OF_MONTH, nextAlarmDayOfMonth);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar;
    }

    /**
     * Counts the days from today to the next selected weekday. Today counts only while now is
     * before today's alarm time. Otherwise the gap wraps past the end of the week, so a weekday
     * equal to today gives 7.
     */
    private static int getNextAlarmDifferDays(int data, int currentDayOfWeek, long timeInMills) {
        // 以下获得即将闹钟需要延迟的天数
        int nextDayOfWeek = getNextDayOfWeek(data, currentDayOfWeek, timeInMills); // (返回的是1,2,3,4..)
        int differDays = 0;
        if (currentDayOfWeek < nextDayOfWeek
                || (currentDayOfWeek == nextDayOfWeek && System.currentTimeMillis() < timeInMills)) {
            // 在同一周内
            differDays = nextDayOfWeek - currentDayOfWeek;
        } else {
            // 不在同一周内
            differDays = 7 - currentDayOfWeek + nextDayOfWeek;
        }
        return differDays;
    }

    /**
     * Advances the year when the days left in it, the year length minus the day of year, are fewer
     * than differDays. For example, day 364 of 365 with 3 days ahead gives 1-3 < 0.
     */
    private static int getNextAlarmYear(int currentYear, int currentDayOfYear, int currentDayOfYears, int differDays) {
        int result = 0;
        // 是否跨年了
        result = (currentDayOfYears - currentDayOfYear) - differDays;
        if (result < 0) {
            currentYear += 1; // 跨年
        } else {
            // 没有跨年
        }
        return currentYear;
    }

    /**
     * Uses the same test against the days left in the month. It returns 12 after December, and the
     * caller wraps that with % 12.
     */
    private static int getNextAlarmMonth(int currentMonthOfYear, int currentDayOfMonth, int currentDayOfMonths, int differDays) {
        int result = 0;
        // 是否跨月了
        result = (currentDayOfMonths - currentDayOfMonth) - differDays;
        if (result < 0) {
            currentMonthOfYear += 1; // 跨月
        } else {
            // 没有跨月
        }
        return currentMonthOfYear;
    }

    /**
     * Day 30 of a 31-day month plus 3 days gives 30+3-31 = 2. Without a carry the result is the
     * plain sum.
     */
    private static int getNextAlarmDay(int currentDayOfMonth, int currentDayOfMonths, int differDays) {
        int result = 0;
        // 是否跨月
        result = (currentDayOfMonths - currentDayOfMonth) - differDays;
        if (result < 0) {
            currentDayOfMonth = currentDayOfMonth + differDays - currentDayOfMonths; // 跨月
        } else {
            currentDayOfMonth = currentDayOfMonth + differDays; // 没有跨月
        }
        return currentDayOfMonth;
    }

    /**
     * 以当前日期为基准,即将循环闹钟的星期数（1,2,3,4,5,6,7）
     *
     * @param data     copyDaysOfWeek
     * @param cWeek    日历数据 当前一周的第几天
     * @param timeInMills 今天闹钟的时间
     * @return 下次闹钟的星期数，没有设置则返回0
     */
    private static int getNextDayOfWeek(int data, int cWeek, long timeInMills) {
        int k = 0, temp = 0;
        int week = cWeek;
        // Bit i of data stands for Calendar.DAY_OF_WEEK value i+1, so shifting by week-1 puts
        // today's bit lowest. For example, data 34 (bits 1 and 5) on day 4 gives 34>>3 = 4, binary
        // 100.
        int tempBack = data >> (week - 1); // 把data数据视为2进制，右移(week-1)位
        // Today is chosen only while its alarm time is still ahead.
        if (tempBack % 2 == 1 && System.currentTimeMillis() < timeInMills) {
            return week;
        }
        tempBack = tempBack >> 1;
        // Scans the remaining days of this week, with k counting days after today. In the example,
        // 4 is shifted to 2, bit 1 is found at k=2 and 4+2 = 6 is returned.
        for (k = 1; tempBack != 0; k++) {
            int left = tempBack % 2;
            if (left == 1) {
                return week + k;
            }
            tempBack = tempBack / 2;
        }
        temp = data;
        //如果跨周就从星期一开始计起
        for (k = 0; k < week; k++) {
            int left = temp % 2;
            if (left == 1) {
                // 从星期一算起
                return k + 1;
            }
            temp = temp / 2;
        }
        // Reached when none of data's bits that this scan reaches is set.
        return 0;
    }
}
