/*
 * Lets the user pick a start time on three wheels: a day wheel counted from today's midnight, an
 * hour wheel and a five-minute wheel. The chosen time is returned to the calling activity.
 * onCreate builds the wheels, then reads the "selected_time" extra, or defaults to the next full
 * hour, and turns it into wheel positions. Each wheel listener updates one of mCurYear (a day
 * offset), mCurHour or mCurMin, and getDate() rebuilds a formatted string from today's midnight
 * plus those offsets. checkIsModify() compares that string with the one passed in to enable the
 * confirm action, and both back paths use the same check before discarding.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.view.datepicker.NumericWheelAdapter;
import com.talsaza.yudoandroidapp.widget.view.datepicker.OnWheelChangedListener;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelectActivity extends BaseActivity {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;

    private String mSelectedTime;  // 通过startActivity传递过来的时间
    private WheelView mYearPicker;
    private WheelView mHourPicker;
    private WheelView mMinPicker;
    private DateNumericAdapter mHourAdapter;
    private MinNumericAdapter mMinAdapter;
    private DayNumericAdapter mYearAdapter;

    /**
     * mCurYear holds a day offset from mTodayZeroTime, not a year. mCurHour is the hour 0 to 23,
     * and mCurMin is in minutes.
     */
    private long mCurYear;
    private long mCurHour;
    private long mCurMin;
    /**
     * mTodayZeroTime and mLastTime are both in seconds, since the day adapter multiplies both by
     * 1000. mOneDayTime is in milliseconds: 24 * 3600 * 1000 = 86,400,000, which fits in int
     * before widening.
     */
    private long mTodayZeroTime;
    private long mLastTime = 1924963200;
    private long mOneDayTime = 24 * 3600 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wheels must exist before setCurrentPosition moves them, so initDatePicker runs
        // first.
        initDatePicker();
        mSelectedTime = getIntent().getStringExtra("selected_time");
        setCurrentPosition(mSelectedTime);
    }

    private void initDatePicker() {

        mYearPicker = (WheelView) findViewById(R.id.year);
        mHourPicker = (WheelView) findViewById(R.id.hour);
        mMinPicker = (WheelView) findViewById(R.id.min);

        // Hour and minute wheels wrap around, for example scrolling past 23 returns to 0. The day
        // wheel is not set to wrap.
        mHourPicker.setCyclic(true);
        mMinPicker.setCyclic(true);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Seconds are zeroed but milliseconds are not. Dividing by 1000 drops them, so the result
        // is today's midnight in whole seconds.
        mTodayZeroTime = calendar.getTimeInMillis() / 1000;

        // The range runs from today's midnight to mLastTime. The listener stores the wheel index
        // in mCurYear, and getDate() uses it as a count of days.
        mYearAdapter = new DayNumericAdapter(this, mTodayZeroTime, mLastTime, 0, "day");
        mYearPicker.setViewAdapter(mYearAdapter);
        mYearPicker.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue) {
                mCurYear = newValue;
                checkIsModify();
                Log.d("timewheel", "year = " + mCurYear);
            }
        });

        // The hour wheel's index equals the hour. mCurHour is still its default 0 here, so this
        // wheel starts at 0 until setCurrentPosition moves it.
        mHourAdapter = new DateNumericAdapter(this, 0, 23, 5, "hour");
        mHourPicker.setViewAdapter(mHourAdapter);
        mHourPicker.setCurrentItem(mCurHour);
        mHourPicker.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue) {
                mCurHour = newValue;
                checkIsModify();
            }
        });

        // 59 / 5 is integer division and gives 11, so the minute wheel has indexes 0 to 11. Each
        // step stands for five minutes, and the listener converts it with 5L * newValue, for
        // example index 7 gives 35.
        mMinAdapter = new MinNumericAdapter(this, 0, 59 / 5, 30, "min");
        mMinPicker.setViewAdapter(mMinAdapter);
        mMinPicker.setCurrentItem(mCurMin);
        mMinPicker.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue) {
                Log.d("timeselecter", "newValue = " + newValue);
                mCurMin = 5L * newValue;
                checkIsModify();
            }
        });
    }

    /**
     * Formats the current selection and compares it as text with the passed-in string; a match
     * means nothing changed, so the action is disabled and greyed. If no time was passed in,
     * mSelectedTime is null, equals returns false, and the action is enabled.
     */
    private boolean checkIsModify() {
        if (getDate().equals(mSelectedTime)) {
            tvBaseTitleAction.setEnabled(false);
            tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_70_424242));
            return false;
        } else {
            tvBaseTitleAction.setEnabled(true);
            tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_70_ffffff));
            return true;
        }
    }

    /**
     * 给日期时间控件设置默认位置
     */
    public void setCurrentPosition(String time) {
        Calendar cal = Calendar.getInstance();
        // The reference point is today at midnight. The division below truncates toward
        // zero, so any time today lands on day 0.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long curTime = cal.getTimeInMillis();

        // The pattern matches getDate(), which is what makes the text comparison in checkIsModify
        // meaningful. A string in any other form throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        Date date;
        try {
            // No time was passed in, so the next full hour is used as the default.
            if (time == null || "".equals(time)) {
                // Adds one hour, then zeroes the minutes. For example, 14:37 becomes 15:00, and
                // 23:37 rolls into tomorrow, so the day position becomes 1.
                Calendar next = Calendar.getInstance();
                next.add(Calendar.HOUR_OF_DAY, 1);
                next.set(Calendar.MINUTE, 0);
                date = next.getTime();
            } else {
                date = sdf.parse(time);
            }
            long setTime = date.getTime();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Only hour and minute come from the parsed date. The day comes from the position
            // computed next.
            mCurHour = calendar.get(Calendar.HOUR_OF_DAY);
            mCurMin = calendar.get(Calendar.MINUTE);

            // For example, a time two days ahead at 10:00 gives (2 days + 10 h) / 1 day = 2.
            int position = (int) ((setTime - curTime) / mOneDayTime);
            mYearPicker.setCurrentItem(position);

            if (time == null || "".equals(time)) {
                mCurMin = 0;
                mHourPicker.setCurrentItem(mCurHour);
            } else {
                mHourPicker.setCurrentItem(mCurHour);
            }

            // The index is minutes divided by 5, rounded down, so 35 and 37 both give index 7.
            mMinPicker.setCurrentItem(mCurMin / 5);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getDate() {
        // Adds the day, hour and minute offsets in milliseconds to today's midnight. For example,
        // day 2 at 10:35 gives midnight + 2 × 86,400,000 + 10 × 3,600,000 + 35 × 60,000. Each
        // product starts from a long field, so the whole sum is long.
        long dateTime = mTodayZeroTime * 1000 + (mCurYear * mOneDayTime) + (mCurHour * 1000 * 60 * 60) + (mCurMin * 1000 * 60);
        Date date = new Date(dateTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.start_time));
        tvBaseTitleAction.setText(getString(R.string.confirm));
        // The action starts disabled and grey. checkIsModify enables it once a wheel change makes
        // the formatted time differ from the passed-in one.
        tvBaseTitleAction.setEnabled(false);
        tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_70_424242));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // When the selection differs from the passed-in time, the dialog's confirm action finishes
        // the activity. Otherwise it finishes at once; neither path calls setResult.
        if (checkIsModify()) {
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(TimeSelectActivity.this, R.string.trip_discard_editing);
            confirmDialog.setConfirmAction(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    TimeSelectActivity.this.finish();
                }
            });
            confirmDialog.show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.tv_base_title_action)
    public void onConfirmClicked() {
        // The string uses the same pattern that setCurrentPosition parses "selected_time" with.
        String date = getDate();
        Intent intent = new Intent();
        intent.putExtra("time_select_data", date);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Time adapter
     */
    private class MinNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        int currentValue;
        int maxValue;
        boolean isMin = true;

        public MinNumericAdapter(Context context, int minValue, int maxValue,
                                 int current, String label) {
            super(context, minValue, maxValue, label);
            this.currentValue = current;
            this.maxValue = maxValue;
            setTextSize(16);
            // isMin is true only for the exact label "min", and a null label would throw here.
            isMin = label.equals("min");
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public CharSequence getItemText(int index) {
            // Records the last index asked for, then lets the base adapter produce the text.
            this.currentItem = index;

            return super.getItemText(index);
        }
    }

    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        int currentValue;
        boolean isHour = true;

        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current, String label) {
            super(context, minValue, maxValue, label);
            this.currentValue = current;
            setTextSize(16);
            // isHour is true only for the exact label "hour".
            isHour = label.equals("hour");
            setTextColor(context.getResources().getColor(
                    R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public CharSequence getItemText(int index) {
            this.currentItem = index;

            return isHour ? super.getItemText(index) : super.getItemText(index);
        }

    }

    private class DayNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        long currentItem;
        int currentValue;

        public DayNumericAdapter(Context context, long minValue, long maxValue,
                                     int current, String label) {
            // The bounds arrive in seconds and are scaled to milliseconds here. The multiplication
            // is done in long, so it cannot overflow int.
            super(context, minValue * 1000, maxValue * 1000, label);
            this.currentValue = current;
            setTextSize(16);
            setTextColor(context.getResources().getColor(
                    R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(long index) {
            // Records the last index asked for. It is a long, matching this wheel's long range,
            // unlike the other two adapters.
            this.currentItem = index;
            Log.d("index", "index = " + index);
            return super.getItemText(index);
        }

        @Override
        public long getItemsCount() {
            return super.getItemsCount();
        }
    }
}
