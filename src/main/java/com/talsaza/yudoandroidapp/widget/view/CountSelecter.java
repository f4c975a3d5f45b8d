/*
 * A bottom-anchored dialog that lets the user pick a count from a wheel showing the values 1 to 10
 * with a 次 suffix. The constructor pins the window to the bottom at full width, and onCreate
 * builds the wheel through init. A changing listener then copies each new wheel index into
 * mCurCount, which getCount turns into the picked value. Every method that touches the wheel or
 * the buttons needs init to have run first, because those fields stay null until onCreate. Two
 * adapter subclasses format the wheel text, and DateNumericAdapter is the one installed.
 */
package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.widget.view.datepicker.NumericWheelAdapter;
import com.talsaza.yudoandroidapp.widget.view.datepicker.OnWheelChangedListener;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

public class CountSelecter extends BaseDialog implements View.OnClickListener {

    private final static String TAG = "CountSelecter";

    private DateNumericAdapter mCountAdapter;
    private WheelView mCountPicker;
    private TextView mTvCancel, mTvSubmit;
    private String[] mDateType;
    private Context mContext;
    /**
     * Holds the wheel index, not the count itself; index 0 corresponds to the first value.
     */
    private int mCurCount = 0;

    /**
     * Only the window gravity is set here; the views do not exist until onCreate.
     */
    public CountSelecter(Context context) {
        super(context, R.style.setting_logout_dialog_style);
        Window m = getWindow();
        WindowManager.LayoutParams mlp = m.getAttributes();
        mlp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        m.setAttributes(mlp);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // init reads mRootView from BaseDialog, so it is called only after super.onCreate.
        init();
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.datepicker;
    }

    @Override
    protected float getWidthPercent() {
        // Width and height fractions handed to BaseDialog: full width, and 0.3 for the height.
        return 1;
    }

    @Override
    protected float getHeightPercent() {
        return 0.3f;
    }

    private void init() {

        mCountPicker = (WheelView) mRootView.findViewById(R.id.wv_count);
        mTvSubmit = (TextView) mRootView.findViewById(R.id.datepicker_btn_submit);
        mTvCancel = (TextView) mRootView.findViewById(R.id.datepicker_btn_cancel);
        mTvSubmit.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // 设置次数监听器
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, long oldValue, long newValue) {
                // The wheel reports indices here, so mCurCount tracks the selected position rather
                // than the displayed number.
                mCurCount = (int) newValue;
            }
        };
        mDateType = mContext.getResources().getStringArray(R.array.date);
        // Values run from 1 to 10; the last argument only fills currentValue and does not choose
        // the starting item.
        mCountAdapter = new DateNumericAdapter(mContext, 1, 10, 1);
        mCountAdapter.setTextType(mDateType[0]);
        mCountPicker.setViewAdapter(mCountAdapter);
        // mCurCount is still 0 on first creation, so the wheel opens on its first value, 1.
        mCountPicker.setCurrentItem(mCurCount);
        mCountPicker.addChangingListener(listener);
        mCountPicker.setDrawText("次");
    }

    /**
     * Sets the current item of the count picker
     */
    public void setDate(int count) {
        // Takes a wheel index, not a count: setDate(2) selects the third value, 3. Calling this
        // before onCreate hits a null picker.
        mCountPicker.setCurrentItem(count);
    }

    @Override
    public void onClick(View v) {
        // Both buttons only dismiss the dialog; callers read the choice through getCount after it
        // closes.
        switch (v.getId()) {
            case R.id.datepicker_btn_cancel: {
                dismiss();
                break;
            }
            case R.id.datepicker_btn_submit: {
                dismiss();
                break;
            }
        }
    }

    public int getCount() {
        // Converts the stored index to the shown value: index 4 gives 5.
        return mCurCount + 1;
    }


    /**
     * Replaces the dialog's own click handler, so the button no longer dismisses unless the new
     * listener does; call it only after onCreate.
     */
    public void setOnBtnCancelClickListener(View.OnClickListener l) {
        mTvCancel.setOnClickListener(l);
    }

    public void setOnBtnSubmitClickListener(View.OnClickListener l) {
        mTvSubmit.setOnClickListener(l);
    }

    public void setCurrentItem(int index) {
        mCountPicker.setCurrentItem(index);
    }

    /**
     * 天数的数字滚轮适配器
     */
    private class DayNumericAdapter extends NumericWheelAdapter {
        // 当前项的索引
        int currentItem;

        int currentValue;

        /**
         * 构造函数
         */
        public DayNumericAdapter(Context context, int minValue, int maxValue,
                                 int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(long index) {
            this.currentItem = (int) index;
            // With N base items, indices 0 to N-1 show numbers, and index N, the one extra item
            // added by getItemsCount, shows the datepicker_label_all string.
            if (index == super.getItemsCount()) {
                return CountSelecter.this.mContext.getString(R.string.datepicker_label_all);
            }
            return super.getItemText(index);
        }

        @Override
        public long getItemsCount() {
            return super.getItemsCount() + 1;
        }

    }

    /**
     * 数字滚轮适配器
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // 当前项的索引
        int currentItem;

        int currentValue;

        /**
         * 构造函数
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.datepicker_content_normal));
        }

        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public CharSequence getItemText(int index) {
            // Records the requested index in currentItem before delegating to the base adapter's
            // text.
            this.currentItem = index;
            return super.getItemText(index);
        }
    }



}
