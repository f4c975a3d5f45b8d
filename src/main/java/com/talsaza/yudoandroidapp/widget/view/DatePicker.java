/*
 * Shows a full-screen, transparent pop-up with three wheels. The day wheel holds seven labels: 今天
 * for today, then the next six days as month and day, with a year prefix once the list crosses
 * into next year. Next to it are a cyclic hour wheel 0–23 and a cyclic minute wheel 0–59. The
 * constructor builds the day labels through initDate and wires the wheels, whose change listeners
 * store the chosen day index, hour and minute in mCurYear, mCurHour and mCurMin. getDate turns
 * those three fields into a "yyyy-MM-dd HH:mm:ss" string, and judgeIsBefore compares them with the
 * current time. setCurrentPosition moves the wheels to a given time, but showAtLocation and
 * showAsDropDown move all three wheels back to fixed or current values, so its effect only lasts
 * if it is called after showing.
 */
package com.talsaza.yudoandroidapp.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.datepicker.NumericWheelAdapter;
import com.talsaza.yudoandroidapp.widget.view.datepicker.OnWheelChangedListener;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pop-up picker for a day (today plus the following days) and a time of day.
 */

public class DatePicker extends PopupWindow implements View.OnClickListener
{
    private static final String TAG = "DatePicker";
    private View mMenuView;

    private WheelView mYearPicker;
    private WheelView mHourPicker;
    private WheelView mMinPicker;

    private Button mBtnSubmit;
    private Button mBtnCancel;

    private DayNumericAdapter mYearAdapter;
    private DateNumericAdapter mHourAdapter;
    private DateNumericAdapter mMinAdapter;

    private ViewFlipper viewfipper;
    private Activity mContext;
    /**
     * Index of the selected entry in mDateList, which is the number of days after today (0 is 今天);
     * written by the day wheel's listener and read by getDate and judgeIsBefore.
     */
    private int mCurYear = 0;
    /**
     * mCurMonth and mCurDay are written only by setCurrentPosition, which uses them to build the
     * label it searches for.
     */
    private int mCurMonth = 5;
    private int mCurDay = 14;
    /**
     * Selected hour 0–23, and on the next field minute 0–59; the constructor also uses these
     * starting values to pick the wheels' initial items.
     */
    private int mCurHour = 5;
    private int mCurMin = 5;

    private String[] mDateType;

    /**
     * Day labels shown by the day wheel; after the constructor it holds exactly seven entries,
     * index 0 replaced by 今天 and the rest either "M月d日" or "yyyy年M月d日".
     */
    private ArrayList<String> mDateList = new ArrayList<>();

    /**
     * Today as yyyyMMdd, set once in the constructor.
     */
    private String mDate;

    public DatePicker(final Activity context)
    {
        super(context);
        mContext = context;

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date date = new Date();
        mDate = format.format(date);
        Log.e(TAG, "data:" + mDate);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.datepicker1, null);
        // Taps that reach the root layout without being handled by a child dismiss the pop-up;
        // since the window fills the screen, this is how a tap on the empty area closes it.
        mMenuView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // 获取初始化的date
        List<String> dateString = initDate();
        // Keeps only indices 0 to 6, so the day wheel offers today plus six days; the rest of the
        // year-long list from initDate is dropped.
        for (int i = 0; i < dateString.size(); i++)
        {
            if (i <= 6)
            {
                mDateList.add(dateString.get(i));
            }
        }
        // Index 0 is always today, so its label is replaced; getDate depends on this exact text to
        // rebuild the month and day.
        mDateList.set(0, "今天");

        for (int i = 0; i < mDateList.size(); i++)
        {
            Log.d(TAG, mDateList.get(i));
        }

        // The flipper wraps the single inflated layout and becomes the pop-up's content; with one
        // child, flipping keeps showing the same view.
        viewfipper = new ViewFlipper(context);
        viewfipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mYearPicker = (WheelView) mMenuView.findViewById(R.id.year);
        mHourPicker = (WheelView) mMenuView.findViewById(R.id.hour);
        mMinPicker = (WheelView) mMenuView.findViewById(R.id.min);
        // The hour and minute wheels are made cyclic so scrolling can run past the last value back
        // to the first.
        mHourPicker.setCyclic(true);
        mMinPicker.setCyclic(true);
        mBtnSubmit = (Button) mMenuView.findViewById(R.id.datepicker_btn_submit);
        mBtnCancel = (Button) mMenuView.findViewById(R.id.datepicker_btn_cancel);
        // Both buttons start with this class as listener; onClick only acts on cancel, and the
        // setOnBtn methods below replace these listeners.
        mBtnSubmit.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        // year
        mYearAdapter = new DayNumericAdapter(context, 0, mDateList.size() - 1, 0);
        // The adapter range is 0 to mDateList.size() - 1, that is 0–6, so each wheel item index is
        // also an index into mDateList.
        mYearPicker.setViewAdapter(mYearAdapter);
        mYearPicker.setCurrentItem(0);
        mYearPicker.addChangingListener(new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue)
            {
                // The wheel value is the list index, meaning days after today; getDate and
                // judgeIsBefore read it from this field.
                mCurYear = (int) newValue;
                Log.d(TAG, "" + newValue);
            }
        });

        // hour
        mHourAdapter = new DateNumericAdapter(context, 0, 23, 5, "hour");
        mHourPicker.setViewAdapter(mHourAdapter);
        // The hour adapter's range starts at 0, so the item index equals the hour; the same holds
        // for the minute wheel.
        mHourPicker.setCurrentItem(mCurHour);
        mHourPicker.addChangingListener(new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue)
            {
                mCurHour = (int) newValue;
            }
        });

        // min
        mMinAdapter = new DateNumericAdapter(context, 0, 59, 30, "min");
        mMinPicker.setViewAdapter(mMinAdapter);
        mMinPicker.setCurrentItem(mCurMin);
        mMinPicker.addChangingListener(new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue)
            {
                mCurMin= (int)newValue;
            }
        });

        viewfipper.addView(mMenuView);
        // The interval is in milliseconds: 6000000 ms is 100 minutes, and startFlipping in the
        // show methods starts that timer.
        viewfipper.setFlipInterval(6000000);
        setContentView(viewfipper);
        // set sizes
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // transparent background
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent background, so only the inflated layout is visible over the
        // activity.
        this.setBackgroundDrawable(dw);
        // add animation
        this.setAnimationStyle(android.R.anim.fade_in);
        // make pop-up can be clicked
        this.setTouchable(true);
        // Focusable, so the pop-up takes input focus: the wheels and buttons receive events and
        // the Back key closes the window.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // update sizes
        this.update();
    }

    // 初始化日期
    private List<String> initDate()
    {
        // Builds a year of labels starting today: the rest of this year from getThisYearDate, then
        // next year up to the day before today's month and day from getNextYearDate. Example: four
        // days before the end of the year, this year gives 4 labels, so entries 4 to 6 kept by the
        // constructor carry the year prefix.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);
        boolean isLeapYear = getIsLeap(year);
        List<String> dateString = new ArrayList<String>();
        getThisYearDate(month, day, isLeapYear, dateString);
        getNextYearDate(year, month, day, isLeapYear, dateString);
        return dateString;
    }

    /**
     * Appends next year's labels as "yyyy年M月d日" for month 1 through the current month, stopping
     * the current month at day - 1 so no day repeats what getThisYearDate added; when day is 1,
     * the current month adds nothing. February gets 29 or 28 days from the isLeapYear passed in.
     */
    private void getNextYearDate(int year, int month, int day, boolean isLeapYear, List<String> dateString)
    {
        StringBuilder sb;
        for (int i = 1; i <= month; i++)
        {
            sb = new StringBuilder();
            if (i == month)
            {
                for (int j = 1; j < day; j++)
                {
                    sb.append(year + 1);
                    sb.append("年");
                    sb.append(i);
                    sb.append("月");
                    sb.append(j);
                    sb.append("日");
                    dateString.add(sb.toString());
                    sb.setLength(0);
                }
            }
            else if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12)
            {
                for (int j = 1; j <= 31; j++)
                {
                    sb.append(year + 1);
                    sb.append("年");
                    sb.append(i);
                    sb.append("月");
                    sb.append(j);
                    sb.append("日");
                    dateString.add(sb.toString());
                    sb.setLength(0);
                }
            }
            else if (i == 4 || i == 6 || i == 9 || i == 11)
            {
                for (int k = 1; k <= 30; k++)
                {
                    sb.append(year + 1);
                    sb.append("年");
                    sb.append(i);
                    sb.append("月");
                    sb.append(k);
                    sb.append("日");
                    dateString.add(sb.toString());
                    sb.setLength(0);
                }
            }
            else if (i == 2)
            {
                if (isLeapYear)
                {
                    for (int l = 1; l <= 29; l++)
                    {
                        sb.append(year + 1);
                        sb.append("年");
                        sb.append(i);
                        sb.append("月");
                        sb.append(l);
                        sb.append("日");
                        dateString.add(sb.toString());
                        sb.setLength(0);
                    }
                }
                else
                {
                    for (int m = 1; m <= 28; m++)
                    {
                        sb.append(year + 1);
                        sb.append("年");
                        sb.append(i);
                        sb.append("月");
                        sb.append(m);
                        sb.append("日");
                        dateString.add(sb.toString());
                        sb.setLength(0);
                    }
                }
            }
        }
    }

    /**
     * Appends labels "M月d日" without a year from today through the end of month 12; day is a local
     * copy, reset to 1 for every month after the first, so only the current month starts
     * mid-month. Example: the 14th of a 30-day month gives 17 labels (14 to 30) for that month.
     */
    private void getThisYearDate(int month, int day, boolean isLeapYear, List<String> dateString)
    {
        StringBuilder sb;
        for (int i = month; i <= 12; i++)
        {
            if (month != i)
            {
                day = 1;
            }
            sb = new StringBuilder();
            if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12)
            {
                for (int j = day; j <= 31; j++)
                {
                    sb.append(i);
                    sb.append("月");
                    sb.append(j);
                    sb.append("日");
                    dateString.add(sb.toString());
                    sb.setLength(0);
                }
            }
            else if (i == 4 || i == 6 || i == 9 || i == 11)
            {
                for (int k = day; k <= 30; k++)
                {
                    sb.append(i);
                    sb.append("月");
                    sb.append(k);
                    sb.append("日");
                    dateString.add(sb.toString());
                    sb.setLength(0);
                }
            }

            // A separate if rather than else-if; month 2 matches none of the earlier branches, so
            // each month still takes exactly one branch.
            if (i == 2)
            {
                if (isLeapYear)
                {
                    for (int l = day; l <= 29; l++)
                    {
                        sb.append(i);
                        sb.append("月");
                        sb.append(l);
                        sb.append("日");
                        dateString.add(sb.toString());
                        sb.setLength(0);
                    }
                }
                else
                {
                    for (int m = day; m <= 28; m++)
                    {
                        sb.append(i);
                        sb.append("月");
                        sb.append(m);
                        sb.append("日");
                        dateString.add(sb.toString());
                        sb.setLength(0);
                    }
                }
            }
        }
    }

    private boolean getIsLeap(int year)
    {
        boolean isLeapyear = false;
        if ((year % 100 == 0 && year % 4 == 0) || (year % 100 != 0 && year % 4 == 0))
        {
            isLeapyear = true;
        }
        return isLeapyear;
    }

    /**
     * 设置数据
     */
    public void setCurrentPosition(String time)
    {
        // Expects "yyyy-MM-dd HH:mm:ss"; null, empty or the placeholder text 什么时候出发 mean now. A
        // parse failure prints the stack trace and leaves fields and wheels unchanged, because
        // parse throws before any assignment.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        Date date;
        try
        {
            if(time == null || "".equals(time) || "什么时候出发".equals(time))
            {
                date = new Date();
            }
            else
            {
                date = format.parse(time);
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            mCurMonth = cal.get(Calendar.MONTH) + 1;
            mCurDay = cal.get(Calendar.DATE);
            mCurHour = cal.get(Calendar.HOUR_OF_DAY);
            mCurMin = cal.get(Calendar.MINUTE);

            // Builds "M月d日" without zero padding to match the labels from initDate.
            String getDate = mCurMonth + "月" + mCurDay + "日";

            int position = 0;
            // The last entry containing that text wins; with no match, which includes today
            // because its label is 今天, position stays 0, so any date outside the seven-day range
            // also selects today.
            for (int i = 0; i < mDateList.size(); i++)
            {
                if (mDateList.get(i).contains(getDate))
                {
                    position = i;
                }
            }

            // year
            mYearPicker.setCurrentItem(position);

            // hour
            mHourPicker.setCurrentItem(mCurHour);

            // min
            mMinPicker.setCurrentItem(mCurMin);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        // Every show through here puts the wheels on today, 6时 and 0分, overwriting a preceding
        // setCurrentPosition call.
        Calendar calendar = Calendar.getInstance();
        mYearPicker.setCurrentItem(0);
        mHourPicker.setCurrentItem(6);
        mMinPicker.setCurrentItem(0);
        super.showAtLocation(parent, gravity, x, y);
        viewfipper.startFlipping();
    }

    @Override
    public void showAsDropDown(View anchor)
    {
        // Puts the wheels on today and the current hour (24-hour clock) and minute, again
        // overriding any earlier setCurrentPosition.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // year
        mYearPicker.setCurrentItem(0);
        // hour
        mHourPicker.setCurrentItem(hour);
        // min
        mMinPicker.setCurrentItem(minute);

        super.showAsDropDown(anchor);
        viewfipper.startFlipping();
    }

    /**
     * Keeps the day wheel within the selected month and updates mDate
     */
    private void updateDays(WheelView year, WheelView month, WheelView day)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, (int) (calendar.get(Calendar.YEAR) + year.getCurrentItem() - 100));
        calendar.set(Calendar.MONTH, (int) month.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int curDay = (int) Math.min(maxDays, day.getCurrentItem() + 1);
        if (day.getCurrentItem() > maxDays)
        {
            day.setCurrentItem(curDay - 1, true, true);
        }
        int y = calendar.get(Calendar.YEAR);
        if (day.getCurrentItem() < maxDays)
        {
            mDate = String.format("%d%02d%02d", y, month.getCurrentItem() + 1, day.getCurrentItem() + 1);
        }
        else
        {
            mDate = String.format("%d%02d", y, month.getCurrentItem() + 1);
        }

        Log.e(TAG, "date: " + mDate);
    }

    /**
     * 返回日期
     */
    public String getDate()
    {
        // Builds label + hour + 时 + minute + 分, adds the current year when the label has none,
        // then reparses and reformats it as "yyyy-MM-dd HH:mm:ss". The label comes from mDateList
        // at index mCurYear, which the day wheel keeps within 0–6.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        String nowDate = mDateList.get(mCurYear);
        // The 今天 label carries no date, so it is rebuilt from today's month and day of month.
        if (nowDate.equals("今天"))
        {
            nowDate = month + "月" + day + "日";
        }

        nowDate = nowDate + mCurHour  + "时" + mCurMin + "分" ;
        String newTime;
        // entries of the current year carry no year prefix
        if(nowDate.length() <= 12)
        {
            // Length 12 separates the cases: the longest text without a year, a two-digit month
            // and day plus 23时59分, has 12 characters. A year prefix adds five characters, so the
            // shortest prefixed text, a single-digit month and day at 0时0分, has 13.
            newTime= Calendar.getInstance().get(Calendar.YEAR) + "年" + nowDate ;
        }
        else
        {
            newTime = nowDate;
        }

        // Single-digit month, day, hour and minute still parse, because SimpleDateFormat reads
        // numbers without fixed width when they are separated by the unit characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINA);
        try
        {
            Date date = sdf.parse(newTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return simpleDateFormat.format(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }


        // Used when parsing fails: the current time in the same format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date());
    }

    public boolean judgeIsBefore()
    {
        // Moves the current time forward by mCurYear days, then sets the chosen hour and minute,
        // keeping seconds and milliseconds from now; returns true when that moment is not after
        // the current time. Example: today at the current hour and minute is no later than now, so
        // the result is true.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, mCurYear);

        calendar.set(Calendar.HOUR_OF_DAY, mCurHour);
        calendar.set(Calendar.MINUTE, mCurMin);

        long timePick = calendar.getTimeInMillis();
        long timeNow = System.currentTimeMillis();
        if (timePick <= timeNow)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Adapter for the day wheel, showing the entries of mDateList
     */
    private class DayNumericAdapter extends NumericWheelAdapter
    {
        int currentItem;
        int currentValue;

        /**
         * Constructor
         */
        public DayNumericAdapter(Context context, int minValue, int maxValue, int current)
        {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view)
        {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(long index)
        {
            // Returns the mDateList label for the index; an index equal to the adapter's item
            // count gets the datepicker_label_all string instead.
            currentItem = (int) index;
            if (index == super.getItemsCount())
            {
                return mContext.getString(R.string.datepicker_label_all);
            }
            else if (index == mDateList.size() - 1)
            {
                return mDateList.get(mDateList.size() - 1);
            }
            else
            {
                return mDateList.get((int) index);
            }
        }

        @Override
        public long getItemsCount()
        {
            return super.getItemsCount();
        }
    }

    /**
     * Adapter for the hour and minute wheels
     */
    private class DateNumericAdapter extends NumericWheelAdapter
    {
        int currentItem;
        int currentValue;
        boolean isHour = true;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, String type)
        {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(16);
            // Any type other than "hour" makes this a minute adapter, so getItemText appends 分 to
            // the base text instead of 时.
            isHour = type.equals("hour") ? true : false;
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view)
        {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public CharSequence getItemText(long index)
        {
            currentItem = (int) index;
            if (isHour)
            {
                return super.getItemText(index) + "时";
            }
            else
            {
                return super.getItemText(index) + "分";
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only cancel has an action; the submit button and any other view fall to default and do
        // nothing, so submitting needs setOnBtnSubmitClickListener.
        switch (v.getId())
        {
            case R.id.datepicker_btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the built-in dismiss on cancel; the new listener must call dismiss itself if the
     * pop-up should close.
     */
    public void setOnBtnCancelClickListener(View.OnClickListener listener)
    {
        mBtnCancel.setOnClickListener(listener);
    }

    /**
     * Replaces this class as submit listener; the new listener can read the choice through getDate
     * and judgeIsBefore.
     */
    public void setOnBtnSubmitClickListener(View.OnClickListener listener)
    {
        mBtnSubmit.setOnClickListener(listener);
    }

}
