/** Stand-in for Android-PickerView's (bigkoo) TimePickerView (not served by Maven Central at the API this app calls): only the members this app calls. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker shown as a dialog at the bottom of the screen: a title bar with
 * cancel and confirm, then one wheel (NumberPicker) per shown field among year, month, day, hour,
 * minute and second. Confirm passes the chosen time to the {@link OnTimeSelectListener}; fields
 * that are not shown keep their value from the start date (see {@link #setDate}, default now).
 */
public class TimePickerView {

    /**
     * Receives the chosen time when the user confirms.
     */
    public interface OnTimeSelectListener {
        /**
         * @param date the chosen time
         * @param v    the confirm button
         */
        void onTimeSelect(Date date, View v);
    }

    private static final int YEAR_MIN = 1900;
    private static final int YEAR_MAX = 2100;
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final int submitColor;
    private final int cancelColor;
    private final int titleBgColor;
    private final int bgColor;
    private final int textColorCenter;
    private final int textColorOut;
    private final int dividerColor;

    private final Calendar date = Calendar.getInstance();
    private Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        type = builder.type;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        titleBgColor = builder.titleBgColor;
        bgColor = builder.bgColor;
        textColorCenter = builder.textColorCenter;
        textColorOut = builder.textColorOut;
        dividerColor = builder.dividerColor;
    }

    /**
     * The time the wheels start at when shown.
     */
    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
        }
        if (dialog != null) {
            applyDateToPickers();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        applyDateToPickers();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * This stub always shows the picker as a Dialog. The library by default attaches its picker
     * view to the activity's decor view and uses a dialog only when asked to.
     */
    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = makeButton("取消", cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextView submit = makeButton("确定", submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date chosen = readPickers();
                date.setTime(chosen);
                dismiss();
                if (listener != null) {
                    listener.onTimeSelect(chosen, submit);
                }
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        // The divider colour here paints one line under the title bar. In the library it colours
        // the lines around the selected entry of each wheel.
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(dp(8), dp(8), dp(8), dp(8));
        int[][] ranges = {{YEAR_MIN, YEAR_MAX}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        NumberPicker.OnValueChangeListener dayFixer = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setWrapSelectorWheel(i != 0);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i >= 3) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value < 10 ? "0" + value : String.valueOf(value);
                    }
                });
            }
            // Before API 29 the centre text colour is ignored, and the wheels keep the platform
            // NumberPicker colour. The library's own wheels apply this colour on every API level.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(textColorCenter);
            }
            if (i <= 1) {
                picker.setOnValueChangedListener(dayFixer);
            }
            pickers[i] = picker;
            if (!isShown(i)) {
                continue;
            }
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1f));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            // The outer text colour is used only for the unit labels here. In the library it
            // colours the wheel entries away from the selected centre row.
            label.setTextColor(textColorOut);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(dp(2), 0, dp(6), 0);
            wheels.addView(label, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(bgColor));
        }
        return d;
    }

    private boolean isShown(int field) {
        return type == null || field >= type.length || type[field];
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private void applyDateToPickers() {
        int year = Math.max(YEAR_MIN, Math.min(YEAR_MAX, date.get(Calendar.YEAR)));
        pickers[0].setValue(year);
        pickers[1].setValue(date.get(Calendar.MONTH) + 1);
        updateDayRange();
        pickers[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        pickers[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        pickers[4].setValue(date.get(Calendar.MINUTE));
        pickers[5].setValue(date.get(Calendar.SECOND));
    }

    /** Limits the day wheel to the length of the chosen month. */
    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(pickers[2].getValue(), max);
        pickers[2].setMaxValue(max);
        pickers[2].setValue(day);
    }

    private Date readPickers() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTimeInMillis());
        c.set(Calendar.MILLISECOND, 0);
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        return c.getTime();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Builds a {@link TimePickerView}.
     */
    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * The stub shows all six wheels by default. The library defaults to year, month and day
         * only, with hour, minute and second hidden.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private int submitColor = Color.parseColor("#FF057DFF");
        private int cancelColor = Color.parseColor("#FF057DFF");
        private int titleBgColor = Color.parseColor("#FFF5F5F5");
        private int bgColor = Color.WHITE;
        private int textColorCenter = Color.parseColor("#FF2A2A2A");
        private int textColorOut = Color.parseColor("#FFA8A8A8");
        private int dividerColor = Color.parseColor("#FFD5D5D5");

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which wheels to show, in the order year, month, day, hour, minute, second.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Colour of the confirm button text. */
        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        /** Colour of the cancel button text. */
        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /** Background of the title bar. */
        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        /** Background of the wheels. */
        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        /** Colour of the wheel numbers (applied from API 29, where NumberPicker allows it). */
        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /** Colour of the unit labels beside the wheels. */
        public Builder setTextColorOut(int color) {
            this.textColorOut = color;
            return this;
        }

        /** Colour of the line between the title bar and the wheels. */
        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
