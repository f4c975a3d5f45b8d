/*
 * Turns a numeric range into wheel item text, picking a rendering rule from the format string
 * fixed at construction. getItemsCount sets how many positions exist, and getItemText maps each
 * position to minValue plus an offset. The offset is rendered as a dated weekday label for "day",
 * zero-padded numbers for "min" and "hour", a today or tomorrow string for "date", tens for
 * "chargemin", and a plain number otherwise. In "day" mode the bounds are epoch milliseconds and
 * each item is one day later than the one before.
 */
package com.talsaza.yudoandroidapp.widget.view.datepicker;

import android.content.Context;
import android.util.Log;

import com.talsaza.yudoandroidapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 5;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;

	// Values
	private long minValue;
	/**
	 * Inclusive upper bound, held in epoch milliseconds in "day" mode.
	 */
	private long maxValue;

	// format
	private String format;
	private Context mContext;

	/**
	 * Default constructor
	 */
	public NumericWheelAdapter(Context context) {
		// With no format, the wheel has six items, 0 to 5, and 0 is shown by the fallback label.
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(Context context, long minValue, long maxValue) {
		this(context, minValue, maxValue, null);
	}

	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 * @param format the format string
	 */
	public NumericWheelAdapter(Context context, long minValue, long maxValue, String format) {
		super(context);
		mContext = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * Indexes outside 0 to getItemsCount() - 1 give null, and a null or unknown format takes the
	 * last branch.
	 */
	@Override
	public CharSequence getItemText(long index) {
		CharSequence itemValueStr;
		long i = getItemsCount();
		if (index >= 0 && index < i) {
			if ("day".equals(format)) {
				// Index 2 adds 172,800,000 ms, and because index is long the product is computed
				// in long.
				long tmpTime = minValue + (index * 60 * 60 * 24) * 1000;
				SimpleDateFormat yearday = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
				SimpleDateFormat day = new SimpleDateFormat("MM月dd日", Locale.CHINA);
				Date tmpDate = new Date();
				// Only the current year is read before the Date is moved to the item time, and the
				// cut-off is 23:59:59 on December 31, which is Calendar month 11.
				int year = tmpDate.getYear() + 1900;
				tmpDate.setTime(tmpTime);
				Calendar cd = Calendar.getInstance();
				cd.set(year, 11, 31, 23, 59, 59);
				long time = cd.getTimeInMillis();
				Log.d("wheel", "year = " + year + ",, time = " + time + ",,, value = " + tmpTime);
				String weekday = "";
				Calendar c = Calendar.getInstance();
				c.setTime(tmpDate);
				int weekFlag = c.get(Calendar.DAY_OF_WEEK);
				weekday = parseToStrWeekDay(weekFlag);
				// Dates within the current year omit the year
				if (tmpTime < time) {
					itemValueStr = day.format(tmpDate) + " " + weekday;
				} else {
					itemValueStr = yearday.format(tmpDate) + " " + weekday;
				}
			} else if ("min".equals(format)) {
				// Values below 10 get a leading zero, so 7 shows "07" and 12 shows "12".
				long th = minValue + index;
				if (th < 10) {
					itemValueStr = "0" + th;
				} else {
					itemValueStr = Long.toString(th);
				}
			} else if ("hour".equals(format)) {
				long th = minValue + index;
				if (th < 10) {
					itemValueStr = "0" + th;
				} else {
					itemValueStr = Long.toString(th);
				}
			} else if ("date".equals(format)) {
				// Only a value of exactly zero maps to today, and every other value maps to
				// tomorrow.
				if ((minValue+index) == 0) {
					itemValueStr = mContext.getResources().getString(R.string.today);
				} else {
					itemValueStr = mContext.getResources().getString(R.string.tomorrow);
				}
			} else if ("chargemin".equals(format)) {
				// A minValue of 0 with index 3 shows 30, and index 0 shows "00".
				long th = (minValue + index) * 10;
				if (th < 10) {
					itemValueStr = "0" + th;
				} else {
					itemValueStr = Long.toString(th);
				}
			} else {
				long th = minValue + index;
				if (th == 0) {
					itemValueStr = "充满";
				} else {
					itemValueStr = Long.toString(th);
				}
			}
			return itemValueStr;
		}
		return null;
	}

	/**
	 * Calendar counts Sunday as 1, so Sunday reads weekday7 and Monday to Saturday read weekday1
	 * to weekday6, while any other flag gives an empty string.
	 */
	private String parseToStrWeekDay(int weekFlag) {
		String weekday = "";
		switch (weekFlag) {
			case Calendar.SUNDAY:
				weekday = mContext.getResources().getString(R.string.weekday7);
				break;
			case Calendar.MONDAY:
				weekday = mContext.getResources().getString(R.string.weekday1);
				break;
			case Calendar.TUESDAY:
				weekday = mContext.getResources().getString(R.string.weekday2);
				break;
			case Calendar.WEDNESDAY:
				weekday = mContext.getResources().getString(R.string.weekday3);
				break;
			case Calendar.THURSDAY:
				weekday = mContext.getResources().getString(R.string.weekday4);
				break;
			case Calendar.FRIDAY:
				weekday = mContext.getResources().getString(R.string.weekday5);
				break;
			case Calendar.SATURDAY:
				weekday = mContext.getResources().getString(R.string.weekday6);
				break;
			default:
				break;
		}
		return weekday;
	}

	/**
	 * The integer division drops any partial day. Other formats count every integer from min to
	 * max, so 0 to 5 gives 6.
	 */
	@Override
	public long getItemsCount() {
		if ("day".equals(format)) {
			// Both bounds are counted: the difference in ms is divided by one day and one is added.
			return (maxValue - minValue) / (1000*60*60*24) + 1;
		} else {
			return maxValue - minValue + 1;
		}
	}
}
