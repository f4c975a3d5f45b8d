/*
 * Shows a dialog with three wheels (a day offset from today, an hour and a minute) and turns their
 * positions into a formatted date-time string. setCurrentPosition parses the incoming string, or
 * picks the next whole hour when the string is null or empty, and then positions the wheels. Each
 * wheel's change listener stores its value in mCurYear, mCurHour or mCurMin and calls
 * checkIsModify. getDate rebuilds the string from today's midnight plus those three offsets, using
 * the same pattern that setCurrentPosition parses. The confirm button hands that string to the
 * listener, and leaving with changes asks for confirmation first.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.widget.view.datepicker.NumericWheelAdapter;
import com.talsaza.yudoandroidapp.widget.view.datepicker.OnWheelChangedListener;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择dialog
 */

public class TimeSelectDialog extends BaseDialog {

    /**
     * Filled by TimeSelectDialog_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_time_select_start_time) TextView tvTimeSelectStartTime;
    @BindView(R.id.tv_time_select_confirm) TextView tvTimeSelectConfirm;
    @BindView(R.id.year) WheelView mYearPicker;
    @BindView(R.id.hour) WheelView mHourPicker;
    @BindView(R.id.min) WheelView mMinPicker;

    private DayNumericAdapter mYearAdapter;
    private DateNumericAdapter mHourAdapter;
    private MinNumericAdapter mMinAdapter;

    /**
     * The constructor's context cast to Activity; used for the adapters, the colour lookups and
     * the discard dialog.
     */
    private Activity mActivity;
    /**
     * mCurYear holds the day wheel's value, which getDate multiplies by one day, and it is
     * assigned only by that wheel's listener; mCurHour and mCurMin are also set directly by
     * setCurrentPosition.
     */
    private long mCurYear, mCurHour, mCurMin;
    /**
     * In seconds, like mTodayZeroTime; DayNumericAdapter multiplies both by 1000 to get its bounds
     * in milliseconds.
     */
    private long mLastTime = 1924963200L;//2031、1月一日对应的秒数
    /**
     * Set in initDialogView; the integer division by 1000 drops the millisecond field, so
     * mTodayZeroTime * 1000 lands on a whole second.
     */
    private long mTodayZeroTime;//当天的零点对应的秒数
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000.
     */
    private long mOneDayTime = 86400000l;
    /**
     * The string the dialog opened with; checkIsModify compares against it, and null or empty
     * makes setCurrentPosition choose the next whole hour.
     */
    private String mSelectedTime;

    /**
     * context must be an Activity, because it is cast without a check and any other Context throws
     * ClassCastException.
     */
    public TimeSelectDialog(@NonNull Context context, String selectedTime) {
        super(context, R.style.setting_logout_dialog_style);
        mActivity = (Activity) context;
        mSelectedTime = selectedTime;
    }

    /**
     * Builds the three adapters and registers a change listener on each wheel, and only then
     * positions the wheels from mSelectedTime. The hour and minute wheels are set to wrap around.
     */
    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);
        mHourPicker.setCyclic(true);
        mMinPicker.setCyclic(true);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        mTodayZeroTime = calendar.getTimeInMillis()/1000;
        // 日期
        mYearAdapter = new DayNumericAdapter(mActivity, mTodayZeroTime, mLastTime, 0, "day");
        mYearPicker.setViewAdapter(mYearAdapter);
        mYearPicker.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue) {
                mCurYear = newValue;
                checkIsModify();
                Log.d("timewheel", "year = " + mCurYear);
            }
        });

        // 时
        mHourAdapter = new DateNumericAdapter(mActivity, 0, 23, 5, "hour");
        mHourPicker.setViewAdapter(mHourAdapter);
        mHourPicker.setCurrentItem(mCurHour);
        mHourPicker.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue) {
                mCurHour = newValue;
                checkIsModify();
            }
        });

        // 分
        mMinAdapter = new MinNumericAdapter(mActivity, 0, 59, 30, "min");
        mMinPicker.setViewAdapter(mMinAdapter);
        mMinPicker.setCurrentItem(mCurMin);
        mMinPicker.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, long oldValue, long newValue) {
                Log.d("timeselecter", "newValue = " + newValue);
                mCurMin = newValue;
                checkIsModify();
            }
        });

        setCurrentPosition(mSelectedTime);
    }

    /**
     * 判断数据是否被修改
     */
    private boolean checkIsModify() {
        boolean modified;
        // Equal strings mean nothing changed, so the confirm button is disabled and greyed. A null
        // mSelectedTime never equals, so any position counts as modified. The result also decides
        // what onBack does.
        if (getDate().equals(mSelectedTime)) {
            tvTimeSelectConfirm.setEnabled(false);
            tvTimeSelectConfirm.setTextColor(mActivity.getResources().getColor(R.color.grey_70_424242));
            modified = false;
        } else {
            tvTimeSelectConfirm.setEnabled(true);
            tvTimeSelectConfirm.setTextColor(mActivity.getResources().getColor(R.color.grey_70_ffffff));
            modified = true;
        }
        return modified;
    }

    /**
     * 获取日期
     */
    public String getDate() {
        // Milliseconds since the epoch: midnight today plus whole days, hours and minutes.
        // Example: day 2, hour 8 and minute 30 add 172800000 + 28800000 + 1800000 = 203400000 ms
        // to midnight.
        long time = mTodayZeroTime * 1000 + mCurYear * mOneDayTime + mCurHour * 1000l * 60 * 60 + mCurMin * 1000l * 60;
        Date date = new Date(time);
        // Same pattern and locale as setCurrentPosition, so checkIsModify can compare this output
        // with the original string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        return simpleDateFormat.format(date);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_select;
    }

    /**
     * Width and height are given to BaseDialog as fractions.
     */
    @Override
    protected float getWidthPercent() {
        return 0.9f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.35f;
    }

    /**
     * The back key and the back icon both go through onBack, so both ask before discarding
     * changes.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    @OnClick(R.id.iv_timeselect_back)
    public void onBackClicked() {
        onBack();
    }

    private void onBack() {
        // If nothing changed, the dialog dismisses at once. If something changed, a confirmation
        // dialog is shown, and only its confirm action dismisses this dialog.
        if (checkIsModify()) {
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(mActivity, R.string.trip_discard_editing);
            confirmDialog.setConfirmAction(new Consumer<Object>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Object confirm) throws Exception {
                    dismiss();
                }
            });
            confirmDialog.show();
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.tv_time_select_confirm)
    public void onConfirmClicked() {
        // Nothing here dismisses the dialog after confirming. Without a listener the click does
        // nothing.
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm(getDate());
        }
    }

    private OnConfirmListener mOnConfirmListener;
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }
    /**
     * Receives the selected time in the format that getDate produces.
     */
    public interface OnConfirmListener {
        void onConfirm(String time);
    }

    /**
     * The numeric wheel adapter.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {

        /**
         * The range and type go to NumericWheelAdapter, and the adapter applies text size 16 and
         * the normal picker colour. configureTextView switches each item to sans serif after the
         * base setup.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, String type) {
            super(context, minValue, maxValue, type);
            currentValue = current;
            setTextSize(16);
            isHour = type.equals("hour");
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        int currentItem;
        boolean isHour = true;
        int currentValue;

        /**
         * Records the last requested index in currentItem and returns the base text unchanged.
         */
        public CharSequence getItemText(int index) {
            currentItem = index;
            return isHour ? super.getItemText(index) : super.getItemText(index);
        }
    }

    private class MinNumericAdapter extends NumericWheelAdapter {

        /**
         * Same setup as DateNumericAdapter, and it also keeps maxValue in its own field.
         */
        public MinNumericAdapter(Context context, int minValue, int maxValue, int current, String type) {
            super(context, minValue, maxValue, type);
            currentValue = current;
            this.maxValue = maxValue;

            setTextSize(16);
            isMin = type.equals("min");
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        int currentItem;
        boolean isMin = true;
        int currentValue;
        int maxValue;

        public CharSequence getItemText(int index) {
            currentItem = index;
            return super.getItemText(index);
        }
    }

    private class DayNumericAdapter extends NumericWheelAdapter {

        /**
         * Bounds arrive in seconds and are passed to the base adapter in milliseconds.
         */
        public DayNumericAdapter(Context context, long minValue, long maxValue, int current, String type) {
            super(context, minValue * 1000, maxValue * 1000, type);
            currentValue = current;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        long currentItem;
        int currentValue;

        /**
         * Logs and records each requested index, then returns the base text.
         */
        @Override
        public CharSequence getItemText(long index) {
            currentItem = index;
            Log.d("index", "index = " + index);
            return super.getItemText(index);
        }

        /**
         * The count comes unchanged from the base adapter.
         */
        @Override
        public long getItemsCount() {
            return super.getItemsCount() ;
        }
    }

    /**
     * 根据时间设置各滚轮的当前位置
     */
    public void setCurrentPosition(String time) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // This is today at 00:00 local time, the reference point for the day offset.
        long curTime = cal.getTimeInMillis();

        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        // If a non-empty time does not match the pattern, parse throws. The catch below only
        // prints the error, so the wheels and mCurHour/mCurMin stay as they were.
        try {
            if (time == null || "".equals(time)) {
                Calendar next = Calendar.getInstance();//获取当前时间
                next.add(Calendar.HOUR_OF_DAY, 1);
                next.set(Calendar.MINUTE, 0);
                date = next.getTime();
            } else {
                date = sdf.parse(time);
            }
            long setTime = date.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mCurHour = calendar.get(Calendar.HOUR_OF_DAY);
            mCurMin = calendar.get(Calendar.MINUTE);

            // Whole days from today 00:00, truncated. Example: two days later at 08:30 is 2 days
            // plus 8.5 hours, which gives 2.
            int position = (int) ((setTime - curTime) / 86400000);//一天为24*60*60*1000毫秒

            // The day wheel gets the offset, but mCurYear is not set here; it changes only through
            // the day wheel's listener. A time before today gives zero or a negative offset, since
            // integer division truncates toward zero.
            mYearPicker.setCurrentItem(position);
            if (time == null || "".equals(time)) {
                // With no time given, the wheels show the next whole hour after now, on the next
                // day if needed, and the minute resets to 0.
                mCurMin = 0;
                mHourPicker.setCurrentItem(mCurHour);
                mMinPicker.setCurrentItem(mCurMin);
            } else {
                mHourPicker.setCurrentItem(mCurHour);
                mMinPicker.setCurrentItem(mCurMin);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
