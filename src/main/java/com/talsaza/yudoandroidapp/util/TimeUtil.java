/*
 * Formats times for display: millisecond instants become date strings, and second counts become
 * Chinese hour/minute text or h:mm:ss clocks. It also turns "H:mm" strings into minute counts or
 * text, and picker values into yyyy-MM-dd. getNetworkTime and getNetworkTimeNoDialog read the
 * current time from the Date header of a request to getTimeUrl() on an I/O thread. They hand it to
 * the listener on the main thread and fall back to the device clock when the request throws.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;

import com.talsaza.yudoandroidapp.network.net.HttpManager;
import com.talsaza.yudoandroidapp.network.subscriber.NoErrorToastSubscriber;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.network.subscriber.ProgressSubscriber;
import com.orhanobut.logger.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化工具类
 **/
public class TimeUtil {

    public static final int SPEC_DATE = 1;
    public static final int SPEC_TIME_MIN = 2;
    public static final int SPEC_TIME_SEC = 3;

    public static final long ONE_HOUR_MILLIS = 1000 * 60 * 60;

    /**
     * The setting (a system property) naming the time source, whose HTTP Date header is the
     * network time; by default the backend's "time" path.
     */
    public static final String TIME_URL_PROPERTY = "yudo.time.url";

    /**
     * The property is read on each call, so setting it later affects the next network time
     * request.
     */
    public static String getTimeUrl() {
        return System.getProperty(TIME_URL_PROPERTY, HttpManager.getBaseUrl() + "time");
    }

    /**
     * @param type specified output which date or time
     * @param time milliseconds
     * @return yyyy-mm-dd HH:MM or yyyy-mm-dd or  yyyy-mm-dd HH:MM:SS
     */
    public static String getTimeString(int type, long time) {
        SimpleDateFormat myF = null;
        // type must be one of the three SPEC constants; any other value leaves myF null. The
        // formats use the default time zone.
        switch (type) {
            case SPEC_DATE:
                myF = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case SPEC_TIME_MIN:
                myF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
            case SPEC_TIME_SEC:
                myF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
        }

        Date date = new Date();
        date.setTime(time);
        return myF.format(date);
    }

    public static String transPicker(int year, int month, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // month goes straight into Calendar.MONTH, so it is zero-based: 0 formats as month 01.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Logger.d(sdf.format(calendar.getTime()));
        return sdf.format(calendar.getTime());
    }

    public static String transCusPicker(String date) {
        // Expects at least 8 characters in yyyyMMdd order and inserts dashes to give yyyy-MM-dd.
        String s = date.substring(0, 4) + "-";
        String s1 = date.substring(4, 6) + "-";
        return s + s1 + date.substring(6, 8);
    }


    public static String secToTime(int time) {
        String timeStr;
        int hour;
        int minute;
        int second;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            // Under an hour only minutes show and seconds drop, so 125 gives "2分钟". 3725 gives
            // hour 1 and minute 2, so "1小时 2分钟". Above 99 hours a fixed text is returned.
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + "分钟";
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "超过99小时";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "小时" + " " + unitFormat(minute) + "分钟";
            }
        }
        return timeStr;
    }

    public static int milesecToMinute(long milesec) {
        // Anything up to one minute, including 0 and negatives, counts as 1; longer spans floor,
        // so 150000 ms gives 2.
        return milesec <= 60000 ? 1 : (int) (milesec / 60000);
    }


    public static String secMusicDurationToTime(long time) {
        String timeStr;
        long hour;
        long minute;
        long second;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            // Minutes and seconds are zero-padded, with the hour left unpadded: 65 gives "01:05"
            // and 3725 gives "1:02:05".
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormatForMusic(minute) + ":" + unitFormatForMusic(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "超过99小时";
                minute = minute % 60;
                second = time - 3600 * hour - 60 * minute;
                timeStr = unitFormat(hour) + ":" + unitFormatForMusic(minute) + ":" + unitFormatForMusic(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr;
        // Both branches give the plain decimal, so there is no zero padding: 5 gives "5".
        if (i >= 0 && i < 10)
            retStr = Integer.toString(i);
        else
            retStr = "" + i;

        return retStr;
    }

    public static String unitFormat(long i) {
        String retStr;
        if (i >= 0 && i < 10)
            retStr = Long.toString(i);
        else
            retStr = "" + i;

        return retStr;
    }

    public static String unitFormatForMusic(long i) {
        String retStr;
        // Pads 0 to 9 with a leading zero; negatives and larger values are left as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;

        return retStr;
    }

    public static int parseStrTimeToIntTime(String string) {
        // Reads "H:mm", so "01:30" gives 90; input without a colon or with non-digits throws.
        String[] split = string.split(":");
        int intHour = Integer.parseInt(split[0]);
        int intMin = Integer.parseInt(split[1]);
        return intMin + intHour * 60;
    }

    public static String parseTime(String time) {
        StringBuilder sb = new StringBuilder();

        String[] split = time.split(":");
        int hour = Integer.parseInt(split[0]);
        if (hour != 0) {
            sb.append(hour + "小时");
        }

        int min = Integer.parseInt(split[1]);
        if (min != 0) {
            sb.append(min + "分钟");
        }
        // "01:30" gives "1小时30分钟", "00:45" gives "45分钟" and "00:00" gives "无需等待".
        return (hour == 0 && min == 0) ? "无需等待" : sb.toString();
    }


    /**
     * Runs the request on the I/O scheduler and delivers the result on the Android main thread
     * through a ProgressSubscriber built with context.
     */
    public static void getNetworkTime(Context context, OnNextListener<Long> listener) {

        // Emits one value: the Date header, or the device clock if anything in the try throws.
        // URLConnection.getDate() yields 0 when the header is absent.
        Flowable.create((FlowableEmitter<Long> e) -> {
            URLConnection uc = null;
            try {
                URL url = new URL(getTimeUrl());
                uc = url.openConnection();
                uc.connect();
                e.onNext(uc.getDate());
            } catch (Exception exe) {
                e.onNext(System.currentTimeMillis());
            } finally {
                // The HTTP connection is closed in finally whether or not the request succeeded.
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
            }

        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(context, listener));
    }

    public static void getNetworkTimeNoDialog(OnNextListener<Long> listener) {
        // Same request, fallback and threading as getNetworkTime; only the subscriber wrapping the
        // listener differs.
        Flowable.create((FlowableEmitter<Long> e) -> {
            URLConnection uc = null;
            try {
                URL url = new URL(getTimeUrl());
                uc = url.openConnection();
                uc.connect();
                e.onNext(uc.getDate());
            } catch (Exception exe) {
                e.onNext(System.currentTimeMillis());
            } finally {
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
            }

        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoErrorToastSubscriber<>(listener));
    }

}
