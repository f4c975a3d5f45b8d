/*
 * Builds Chinese-labelled navigation text in which only the number or place part is drawn at a
 * given absolute pixel size. The texts cover distance, duration, traffic-light count, arrival time
 * and start place. Most methods compose the label, measure the part to enlarge and pass that range
 * to transToSpan. transTimeToSpan instead builds its own SpannableStringBuilder with two spans,
 * because hours and minutes are separate runs; it formats them through TimeUtil.unitFormat.
 */
package com.talsaza.yudoandroidapp.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SpannableUtil {

    /**
     * Wraps text in one AbsoluteSizeSpan of pxSize over [start, end); the range must lie inside
     * text or setSpan throws.
     */
    public static Spannable transToSpan(String text, int pxSize, int start, int end) {

        Spannable result;
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(pxSize);
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result = spannableString;
        return result;

    }

    public static Spannable transDistanceToSpan(float distance, int pxSize) {

        float disResult;
        String prf;

        // Exactly 1000 stays in metres ("1000.0米"). Above it, 2560 becomes 2.56, and ROUND_DOWN
        // cuts that to 2.5, giving "2.5公里" with "2.5" enlarged.
        if (distance > 1000) {
            float res = distance / 1000;
            BigDecimal bigDecimal = new BigDecimal(res);
            disResult = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            prf = "公里";
        } else {
            disResult = distance;
            prf = "米";
        }

        // Metres keep Float.toString form, so 800 shows as "800.0米".
        String text = Float.toString(disResult);
        String resultText = text + prf;
        return transToSpan(resultText, pxSize, 0, text.length());

    }

    public static SpannableStringBuilder transTimeToSpan(long second, int pxSize) {

        int hourStringLength = 0;
        int minuteStringLength;

        String result;

        // Integer division drops leftover seconds; 3725 s gives 62 minutes.
        long minute = second / 60;

        if (minute < 60) {
            String minuteR = String.valueOf(TimeUtil.unitFormat(minute));
            minuteStringLength = minuteR.length();
            result = minuteR + "分钟";
        } else {
            long hour = minute / 60;
            minute = minute % 60;
            hourStringLength = (hour + "").length();
            minuteStringLength = String.valueOf(TimeUtil.unitFormat(minute)).length();
            result = hour + "小时" + TimeUtil.unitFormat(minute) + "分钟";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        // Two span objects are needed because setting the same span again only moves it, which
        // would leave one run unsized.
        AbsoluteSizeSpan hourSpan = new AbsoluteSizeSpan(pxSize);
        AbsoluteSizeSpan minuteSpan = new AbsoluteSizeSpan(pxSize);

        if (0 != hourStringLength) {
            builder.setSpan(hourSpan, 0, hourStringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The +2 skips the two characters of "小时"; for 62 minutes the text "1小时2分钟" gets spans
            // [0,1) and [3,4).
            builder.setSpan(minuteSpan, hourStringLength + 2,
                    hourStringLength + 2 + minuteStringLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(minuteSpan, 0, minuteStringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public static Spannable transLightCountToSpan(int lightCount, int pxSize) {

        String lightS = Integer.toString(lightCount);
        String disResult = lightS + "红绿灯";
        return transToSpan(disResult, pxSize, 0, lightS.length());
    }

    public static Spannable transArrivedTimeToSpan(long planTime, int pxSize) {
        String result;
        int timeLength;

        // planTime is in seconds, and exactly one day still takes the clock branch. 90000 s is
        // 90,000,000 ms, which is above 86,400,000, so the text is "预计1天后抵达".
        long planMillis = planTime * 1000;
        long oneDay = 24 * 60 * 60 * 1000;
        if (planMillis > oneDay) {
            int day = (int) (planMillis / oneDay);
            timeLength = Integer.toString(day).length();
            result = "预计" + day + "天后抵达";
        } else {
            // Below a day the arrival is now plus the plan, shown as HH:mm in the device's default
            // time zone.
            long arrivedTime = planMillis + System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(arrivedTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String timeS = simpleDateFormat.format(calendar.getTime());
            timeLength = timeS.length();
            result = "预计" + timeS + "抵达";
        }
        // Start 2 skips the two characters "预计", so the span covers the day count or the HH:mm
        // text.
        return transToSpan(result, pxSize, 2, 2 + timeLength);


    }

    public static Spannable transStartWith(String startAddress, int pxSize) {

        String result = "从" + startAddress + "出发";
        // The span starts after the single character "从" and covers the whole address.
        return transToSpan(result, pxSize, 1, 1 + startAddress.length());
    }

}
