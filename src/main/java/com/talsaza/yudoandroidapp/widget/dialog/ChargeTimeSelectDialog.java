/*
 * Lets the user pick a charge start time as a day (today or tomorrow), an hour and a ten-minute
 * step, plus a charge length from 0 to 8 hours. getCurrentPosition restores the wheel positions
 * from a stored future time or from the next hour. It must run after today's bounds are computed
 * and before the wheels receive their items. Wheel listeners keep day and time consistent:
 * changing the day adjusts the time through updateTime, and changing the time moves the day
 * through updateDay. Confirm reports a label, absolute milliseconds and hours. Back or cancel asks
 * before discarding a changed selection.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.widget.view.datepicker.NumericWheelAdapter;
import com.talsaza.yudoandroidapp.widget.view.datepicker.OnWheelScrollListener;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChargeTimeSelectDialog extends BaseDialog {

    @BindView(R.id.wv_charge_hour)
    WheelView mChargeHourPicker;
    @BindView(R.id.tv_charge_hour)
    TextView tvChargeHour;
    @BindView(R.id.tv_time_select_confirm)
    TextView tvTimeSelectConfirm;
    @BindView(R.id.wv_order_hour)
    WheelView mOrderHourPicker;
    @BindView(R.id.wv_order_min)
    WheelView mOrderMinPicker;
    @BindView(R.id.wv_order_day)
    WheelView mOrderDayPicker;
    /**
     * mOrderHour equals the hour wheel index (0–23); mOrderMin is an index from 0 to 5 counting
     * ten-minute steps, so 1 means :10. getCurrentPosition overwrites both before the wheels are
     * set.
     */
    private long mOrderHour = 6;
    private long mOrderMin = 1;
    // 当天的零点时间
    private long mTodayZeroTime;
    /**
     * Unlike mTodayZeroTime, which is stored in seconds, this is milliseconds at 23:59:59 today;
     * getCurrentPosition treats a stored time at or after it as tomorrow.
     */
    private long mTodayEndTime;
    /**
     * Absolute milliseconds of the previously chosen time, or 0 when there is none to restore.
     */
    private long mOrderTime;
    /**
     * 0 means today and 1 means tomorrow, matching the day wheel's two items.
     */
    private long mOrderDay;
    /**
     * The original charge hours, kept as the baseline checkIsModify compares against; mChargeHour
     * follows the wheel, where 0 means charge until full.
     */
    private int mChargeTime;
    private Activity mActivity;
    private long mChargeHour;


    public ChargeTimeSelectDialog(@NonNull Context context, long currentOrderTime, int chargeTime) {
        super(context, R.style.setting_logout_dialog_style);
        // The context must be an Activity, or this cast throws.
        this.mActivity = (Activity) context;
        // EnergyActivity passes now until a time is picked; only a time still ahead is restored.
        this.mOrderTime = currentOrderTime > System.currentTimeMillis() ? currentOrderTime : 0;
        this.mChargeTime = chargeTime;
        this.mChargeHour = chargeTime;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);
        mOrderHourPicker.setCyclic(false);
        mOrderHourPicker.setCyclic(true);
        mOrderMinPicker.setCyclic(true);
        mChargeHourPicker.setCyclic(false);

        // Milliseconds are not reset here; dividing by 1000 drops them, and each selection formula
        // multiplies the value back by 1000.
        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.set(Calendar.HOUR_OF_DAY, 0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);
        mTodayZeroTime = calendarFrom.getTimeInMillis() / 1000;

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.set(Calendar.HOUR_OF_DAY, 23);
        calendarTo.set(Calendar.MINUTE, 59);
        calendarTo.set(Calendar.SECOND, 59);
        mTodayEndTime = calendarTo.getTimeInMillis();
        // Must come after mTodayEndTime is set, which it reads, and before any setCurrentItem
        // below, which use the fields it fills.
        getCurrentPosition();

        // Day wheel with two items: 0 for today, 1 for tomorrow.
        DateNumericAdapter dayNumericAdapter = new DateNumericAdapter(mActivity, 0, 1, 0, "date");
        mOrderDayPicker.setViewAdapter(dayNumericAdapter);
        mOrderDayPicker.setCurrentItem(mOrderDay, false, true);
        // A day change pulls hour and minute into line with the chosen day, then refreshes the
        // modified state.
        mOrderDayPicker.addChangingListener((wheel, oldValue, newValue) -> {
            mOrderDayPicker.setIsNotify(false);
            mOrderDay = newValue;
            updateTime();
            checkIsModify();
        });
        mOrderDayPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When a fling settles, the final item is read again and the same day adjustment
                // is applied.
                mOrderDay = wheel.getCurrentItem();
                updateTime();
            }
        });
        DateNumericAdapter hourAdapter = new DateNumericAdapter(mActivity, 0, 23, 6, "hour");
        mOrderHourPicker.setViewAdapter(hourAdapter);
        mOrderHourPicker.setCurrentItem(mOrderHour, false, true);
        // Hour and minute changes work the other way round: updateDay moves the day wheel to
        // tomorrow when the picked time has already passed today.
        mOrderHourPicker.addChangingListener((wheel, oldValue, newValue) -> {
            mOrderHourPicker.setIsNotify(false);
            mOrderHour = newValue;
            updateDay();
            checkIsModify();
        });
        mOrderHourPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mOrderHour = wheel.getCurrentItem();
                updateDay();
            }
        });
        // Six items; getSelectTime multiplies the index by ten minutes, so index 5 is :50.
        MinNumericAdapter minNumericAdapter = new MinNumericAdapter(mActivity, 0, 5, 0, "chargemin");
        mOrderMinPicker.setViewAdapter(minNumericAdapter);
        mOrderMinPicker.setCurrentItem(mOrderMin, false, true);
        mOrderMinPicker.addChangingListener((wheel, oldValue, newValue) -> {
            mOrderMinPicker.setIsNotify(false);
            mOrderMin = newValue;
            updateDay();
            checkIsModify();
        });
        mOrderMinPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mOrderMin = wheel.getCurrentItem();
                updateDay();
            }
        });
        // Charge wheel from 0 to 8 hours; at 0 the hour label is hidden and getDate reports a full
        // charge.
        DateNumericAdapter chargeHourAdapter = new DateNumericAdapter(mActivity, 0, 8, 0, "chargehour");
        mChargeHourPicker.setViewAdapter(chargeHourAdapter);
        mChargeHourPicker.setCurrentItem(mChargeHour);
        mChargeHourPicker.addChangingListener((wheel, oldValue, newValue) -> {
            mChargeHour = newValue;
            if (mChargeHour == 0) {
                tvChargeHour.setVisibility(View.GONE);
            } else {
                tvChargeHour.setVisibility(View.VISIBLE);
            }
            checkIsModify();
        });
    }

    /**
     * 选择天数时，更新时间的逻辑处理
     */
    private void updateTime() {
        Calendar currentCal = Calendar.getInstance();
        // Tomorrow with a time still ahead today would still resolve to today, because
        // getSelectedTime adds a day only to past times. Resetting to 00:00 makes the time past,
        // so it resolves to tomorrow.
        if (mOrderDay == 1) {
            if (getSelectTime() > currentCal.getTimeInMillis()) {

                mOrderHourPicker.setCurrentItem(0, true, false);
                mOrderMinPicker.setCurrentItem(0, true, false);
            }
        } else {
            int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
            int currentMin = currentCal.get(Calendar.MINUTE);
            // Today with a time already passed jumps to the next ten-minute step after now.
            if (getSelectTime() < currentCal.getTimeInMillis()) {
                // 当天时间往后滑动修改当天时间
                mOrderHour = currentHour;
                // At 14:27, 27/10+1 = 3 gives 14:30; at 14:53 the index 6 exceeds 5, so 15:00; at
                // 23:5x the hour wraps to 0.
                mOrderMin = currentMin / 10 + 1;
                if (mOrderMin > 5) {
                    mOrderHour = (currentHour + 1) % 24;
                    mOrderMin = 0;
                }
                // 修改控件选中状态
                mOrderHourPicker.setCurrentItem(mOrderHour, true, false);
                mOrderMinPicker.setCurrentItem(mOrderMin, true, false);
            }
        }
    }

    /**
     * 返回当天选中的时间（毫秒）
     */
    private long getSelectTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Always a time on today's date, whatever mOrderDay is: hour 6 and index 3 give today
        // 06:30. The formatting below only logs.
        long selectTime = mTodayZeroTime * 1000 + mOrderHour * 1000 * 60 * 60 + mOrderMin * 10 * 1000 * 60;
        if (selectTime > new Date().getTime()) {
            String time = simpleDateFormat.format(new Date(selectTime));
            Log.d("chargetime", time);
        }
        String time = simpleDateFormat.format(new Date(selectTime));
        Log.d("chargetime", time);
        return selectTime;
    }

    /**
     * 返回选中时的时间
     */
    private long getSelectedTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Same base as getSelectTime; only a past time with tomorrow selected is shifted.
        long selectTime = mTodayZeroTime * 1000 + mOrderHour * 1000 * 60 * 60 + mOrderMin * 10 * 1000 * 60;
        if (selectTime > new Date().getTime()) {
            String time = simpleDateFormat.format(new Date(selectTime));
            Log.d("chargetime", time);
        } else {
            // At 14:00 with 06:30 on tomorrow, 24 hours are added, giving tomorrow 06:30.
            if (mOrderDay == 1) {
                selectTime = selectTime + 24 * 1000 * 60 * 60;
            }
            String time = simpleDateFormat.format(new Date(selectTime));
            Log.d("chargetime", time);
        }
        return selectTime;
    }

    private void updateDay() {
        Calendar currentCal = Calendar.getInstance();
        // A time that has passed today belongs to tomorrow, and a time still ahead belongs to
        // today; the wheel is moved only when it differs.
        if (getSelectTime() < currentCal.getTimeInMillis()) {
            if (mOrderDay != 1) {
                mOrderDayPicker.setCurrentItem(1, true, false);
            }
        } else {
            if (mOrderDay != 0) {
                mOrderDayPicker.setCurrentItem(0, true, false);
            }
        }
    }

    /**
     * With no stored order time, the first call pins mOrderTime to the next whole hour, the
     * default selection, and that becomes the baseline for later checks. The
     * result is unchanged only when hour, minute and charge hours all match it.
     */
    private boolean checkIsModify() {
        boolean isModify = true;
        Calendar calendar = Calendar.getInstance();
        if (mOrderTime == 0) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
            mOrderTime = calendar.getTimeInMillis();
        }
        calendar.setTimeInMillis(mOrderTime);
        int formerOrderHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Minutes are compared as ten-minute indexes: a stored 07:35 gives hour 7 and index 3.
        int formerOrderMin = calendar.get(Calendar.MINUTE) / 10;
        if (mOrderHour == formerOrderHour && mOrderMin == formerOrderMin && mChargeHour == mChargeTime) {
            isModify = false;
        }
        return isModify;
    }

    public String getDate() {
        // The today/tomorrow label depends only on whether today's instance of the time is still
        // ahead, not on mOrderDay: 06:30 picked at 14:00 reads as tomorrow.
        long selectTime = mTodayZeroTime * 1000 + mOrderHour * 1000 * 60 * 60 + mOrderMin * 10 * 1000 * 60;
        Date date = new Date(selectTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String timeString = "";
        if (selectTime > new Date().getTime()) {
            // 当天时间大于当前时间
            timeString = mActivity.getResources().getString(R.string.today) + simpleDateFormat.format(date);
        } else {
            timeString = mActivity.getResources().getString(R.string.tomorrow) + simpleDateFormat.format(date);
        }
        // The text ends with the charge length, either the hour count or the full-charge word when
        // mChargeHour is 0.
        timeString = timeString + "开始充" + (mChargeHour == 0 ? "满" : mChargeHour + "小时");
        return timeString;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_charge_time_select;
    }

    @Override
    protected float getWidthPercent() {
        return 0.9f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.35f;
    }

    /**
     * The hardware back button and the cancel button share the same discard check.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    @OnClick(R.id.tv_time_select_cancel)
    public void onBackClicked() {
        onBack();
    }

    private void onBack() {
        // An unchanged selection dismisses at once. Otherwise a confirm dialog opens, and only its
        // confirm action dismisses this dialog.
        if (checkIsModify()) {
            CommonConfirmDialog cancelConfirmDialog = new CommonConfirmDialog(mActivity, mActivity.getResources().getString(R.string.trip_discard_editing));
            cancelConfirmDialog.setConfirmAction(o -> dismiss());
            cancelConfirmDialog.show();
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.tv_time_select_confirm)
    public void onConfirmClicked() {
        if (onConfirmListener != null) {
            // Passes the label, absolute milliseconds (including the extra day for tomorrow) and
            // charge hours. Nothing in this method dismisses the dialog.
            onConfirmListener.onConfirm(getDate(), getSelectedTime(), (int) mChargeHour);
        }
    }

    /**
     * While this is null, confirm clicks do nothing.
     */
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void getCurrentPosition() {
        Date date;
        // Without a stored time, the default is the next whole hour after now.
        if (mOrderTime == 0) {
            // 用当前时间恢复
            date = new Date();
        } else {
            // A stored time at or past 23:59:59 today restores to tomorrow; anything earlier
            // restores to today.
            if (mOrderTime >= mTodayEndTime) {
                mOrderDay = 1;
            } else {
                mOrderDay = 0;
            }
            date = new Date(mOrderTime);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (mChargeHour == 0) {
            tvChargeHour.setVisibility(View.GONE);
        } else {
            tvChargeHour.setVisibility(View.VISIBLE);
        }
        if (mOrderTime == 0) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            mOrderHour = calendar.get(Calendar.HOUR_OF_DAY);
            mOrderMin = 0;
            // If the next hour wraps to 0, as at 23:20, that midnight is tomorrow.
            if (mOrderHour == 0) {
                mOrderDay = 1;
            }
        } else {
            mOrderHour = calendar.get(Calendar.HOUR_OF_DAY);
            // A stored minute is floored to its ten-minute step: 35 becomes index 3, shown as :30.
            mOrderMin = calendar.get(Calendar.MINUTE) / 10;
        }
    }


    public interface OnConfirmListener {
        void onConfirm(String orderTime, long selectTime, int chargeHour);
    }

    /**
     * Minute wheel adapter; getItemText records the last index it was asked for in currentItem.
     */
    private class MinNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        int currentValue;
        int maxValue;

        MinNumericAdapter(Context context, int minValue, int maxValue, int current, String label) {
            super(context, minValue, maxValue, label);
            this.currentValue = current;
            this.maxValue = maxValue;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public CharSequence getItemText(int index) {
            currentItem = index;
            return super.getItemText(index);
        }
    }

    private class DayNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        long currentItem;
        int currentValue;

        public DayNumericAdapter(Context context, long minValue, long maxValue, int current,
                                 String label) {
            // The range bounds are multiplied by 1000 before they reach the base adapter.
            super(context, minValue * 1000, maxValue * 1000, label);
            this.currentValue = current;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(long index) {
            currentItem = index;
            Log.d("index", "index = " + index);
            return super.getItemText(index);
        }

        @Override
        public long getItemsCount() {
            return super.getItemsCount();
        }
    }

    /**
     * Adapter used for the day, hour and charge wheels, each with its own inclusive range and
     * label.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        int currentValue;

        DateNumericAdapter(Context context, int minValue, int maxValue, int current,
                           String label) {
            super(context, minValue, maxValue, label);
            this.currentValue = current;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public CharSequence getItemText(int index) {
            currentItem = index;
            return super.getItemText(index);
        }
    }
}
