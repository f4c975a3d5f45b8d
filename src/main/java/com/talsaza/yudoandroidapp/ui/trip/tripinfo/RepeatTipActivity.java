/*
 * Lets the user choose which weekdays a trip repeats on, then hands the choice back to the caller
 * as an activity result. The choice is held in mRepeatTips, seven slots from Monday at index 0 to
 * Sunday at index 6. An empty string marks a day as off, and a label marks it as on. initData
 * fills the slots from the incoming "repeat_default_data" list. Each day row click flips one slot
 * and its check icon, the work-day and weekend shortcuts flip five or two slots at once, and
 * updateTabView recounts the slots after each row click to restyle the shortcuts.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;

import java.util.ArrayList;

/**
 * @Description 重复提示
 */
public class RepeatTipActivity extends BaseActivity {
    /**
     * Check icons, one per day. Their visibility is the on-screen copy of each mRepeatTips slot,
     * and the row click handlers read it to decide which way to toggle.
     */
    @BindView(R.id.iv_trip_repeat_sunday)
    ImageView ivTripRepeatSunday;
    @BindView(R.id.iv_trip_repeat_saturday)
    ImageView ivTripRepeatSaturday;
    @BindView(R.id.rl_trip_repeat_friday)
    RelativeLayout rlTripRepeatFriday;
    @BindView(R.id.iv_trip_repeat_friday)
    ImageView ivTripRepeatFriday;
    @BindView(R.id.rl_trip_repeat_saturday)
    RelativeLayout rlTripRepeatSaturday;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.tv_trip_no_repeat)
    TextView tvTripNoRepeat;
    @BindView(R.id.iv_trip_repeat_monday)
    ImageView ivTripRepeatMonday;
    @BindView(R.id.tv_trip_work_day)
    TextView tvTripWorkDay;
    @BindView(R.id.tv_trip_week_day)
    TextView tvTripWeekDay;
    @BindView(R.id.iv_trip_repeat_thursday)
    ImageView ivTripRepeatThursday;
    @BindView(R.id.iv_trip_repeat_tuesday)
    ImageView ivTripRepeatTuesday;
    @BindView(R.id.iv_trip_repeat_wednesday)
    ImageView ivTripRepeatWednesday;

    /**
     * Read from and returned as the "trip_is_once" extra; when it is 1, the returned slots carry
     * the weekdayN labels instead of the every-day ones.
     */
    private int mIsOnce = 0;//0否，1是
    /**
     * Holds the value received at start, so a later change of mIsOnce can be told apart from it.
     */
    private int mOIsOnce = 0;//0否，1是
    /**
     * Mirrors whether the work-day shortcut is shown as selected; set by updateTabView and by
     * onTvTripWorkDayClicked.
     */
    private boolean mIsWorkDay = false;//是否是工作日
    /**
     * Mirrors whether the weekend shortcut is shown as selected; set by updateTabView and by
     * onTvTripWeekDayClicked.
     */
    private boolean mIsWeekEndDay = false;//是否是周末
    /**
     * Always seven entries once initData has run: index 0 is Monday and index 6 is Sunday, with ""
     * for a day that is off.
     */
    private ArrayList<CharSequence> mRepeatTips = new ArrayList<>();//重复国际化数据
    /**
     * Replaced in initData by the caller's list, whose entries may be every-day or weekdayN labels
     * in any order.
     */
    private ArrayList<CharSequence> repeatDataList = new ArrayList<>();//默认重复数据

    private boolean mIsModify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat_tip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.repeat));
    }

    @Override
    protected void initData() {
        // The seven slots must exist before the set(index) calls below, because ArrayList.set on a
        // shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < 7; i++) {
            //一个重复位的重复天 0-6
            mRepeatTips.add("");
        }
        repeatDataList = getIntent().getCharSequenceArrayListExtra("repeat_default_data");
        // Falls back to 0 when the extra is absent, since mIsOnce starts at 0.
        mIsOnce = getIntent().getIntExtra("trip_is_once", mIsOnce);
        mOIsOnce = mIsOnce;
        // The no-repeat label uses the selected style only for a flag of 1.
        if (mIsOnce == 0) {
            tvTripNoRepeat.setBackground(getDrawableResource(R.drawable.shape_lable_unselected_bg));
            tvTripNoRepeat.setTextColor(getColorResource(R.color.yellow_e7bf8c));
        } else {
            tvTripNoRepeat.setBackground(getDrawableResource(R.drawable.shape_lable_selected_bg));
            tvTripNoRepeat.setTextColor(getColorResource(R.color.white_ffffff));
        }
        // Each incoming entry is matched by text against both labels for a day, and its slot is
        // normalised to the every-day label. For example, [weekday1, every_friday] turns on slots
        // 0 and 4 with every_monday and every_friday. An entry matching no day is skipped, and a
        // repeated day just sets the same slot again.
        for (int i = 0; i < repeatDataList.size(); i++) {
            CharSequence repeat = repeatDataList.get(i);
            if (repeat.equals(getString(R.string.every_monday)) || repeat.equals(getString(R.string.weekday1))) {
                mRepeatTips.set(0, getString(R.string.every_monday));
                ivTripRepeatMonday.setVisibility(View.VISIBLE);
                continue;
            }
            if (repeat.equals(getString(R.string.every_tuesday)) || repeat.equals(getString(R.string.weekday2))) {
                mRepeatTips.set(1, getString(R.string.every_tuesday));
                ivTripRepeatTuesday.setVisibility(View.VISIBLE);
                continue;
            }
            if (repeat.equals(getString(R.string.every_wesdneday)) || repeat.equals(getString(R.string.weekday3))) {
                mRepeatTips.set(2, getString(R.string.every_wesdneday));
                ivTripRepeatWednesday.setVisibility(View.VISIBLE);
                continue;
            }
            if (repeat.equals(getString(R.string.every_thursday)) || repeat.equals(getString(R.string.weekday4))) {
                mRepeatTips.set(3, getString(R.string.every_thursday));
                ivTripRepeatThursday.setVisibility(View.VISIBLE);
                continue;
            }
            if (repeat.equals(getString(R.string.every_friday)) || repeat.equals(getString(R.string.weekday5))) {
                mRepeatTips.set(4, getString(R.string.every_friday));
                ivTripRepeatFriday.setVisibility(View.VISIBLE);
                continue;
            }
            if (repeat.equals(getString(R.string.every_saturday)) || repeat.equals(getString(R.string.weekday6))) {
                mRepeatTips.set(5, getString(R.string.every_saturday));
                ivTripRepeatSaturday.setVisibility(View.VISIBLE);
                continue;
            }
            if (repeat.equals(getString(R.string.every_sunday)) || repeat.equals(getString(R.string.weekday7))) {
                mRepeatTips.set(6, getString(R.string.every_sunday));
                ivTripRepeatSunday.setVisibility(View.VISIBLE);
                continue;
            }
        }
        // formatRepeatTips1 works by list position, not text: each non-empty entry at index i of
        // repeatDataList becomes the every-day label of day i. So this rewrites repeatDataList,
        // not mRepeatTips.
        if (mIsOnce == 1) {
            formatRepeatTips1(repeatDataList);
        }
        // Restyles the two shortcut labels to match the slots just loaded.
        updateTabView();
    }

    @OnClick(R.id.iv_base_title_back)
    public void onIvBaseTitleBackClicked() {
        onBack();
    }

    /**
     * System back goes through onBack as well, so it also returns a result instead of cancelling.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Builds the same result as onConfirm with RESULT_OK, so leaving with back still delivers the
     * current selection and flag.
     */
    private void onBack() {
        Intent intent = new Intent();
        if (mIsOnce == 1) {
            // Converts the selected slots in place to weekdayN labels; the activity finishes right
            // after, so this screen never shows the converted values.
            formatRepeatTips(mRepeatTips);
        }
        // The list always has seven entries, with empty strings for days that are off.
        intent.putCharSequenceArrayListExtra("repeat_data", mRepeatTips);
        intent.putExtra("trip_is_once", mIsOnce);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The icon's visibility decides which way to toggle; the slot is then set to match, and the
     * shortcut labels are recounted. The other six day handlers follow the same pattern with their
     * own index.
     */
    @OnClick(R.id.rl_trip_repeat_sunday)
    public void onRlTripRepeatSundayClicked() {
        if (ivTripRepeatSunday.getVisibility() == View.VISIBLE) {
            ivTripRepeatSunday.setVisibility(View.GONE);
            mRepeatTips.set(6, "");
        } else {
            ivTripRepeatSunday.setVisibility(View.VISIBLE);
            mRepeatTips.set(6, getString(R.string.every_sunday));
        }
        updateTabView();
    }

    private void checkIsModify() {
        mIsModify = false;
        int matchCount = 0;
        for (int i = 0; i < mRepeatTips.size(); i++) {
            if (!"".equals(mRepeatTips.get(i)) && getString(R.string.none).equals(
                repeatDataList.get(0))) {
                mIsModify = true;
            }
            if (repeatDataList.size() == mRepeatTips.size()
                && repeatDataList.get(i).equals(mRepeatTips.get(i))) {
                matchCount++;
            }
        }
        if (matchCount == 0 && repeatDataList.size() > 1) {
            mIsModify = true;
        }
        if (matchCount != 0 && matchCount != mRepeatTips.size()) {
            mIsModify = true;
        }
        if (mOIsOnce != mIsOnce) {
            mIsModify = true;
        }
        if (mIsModify) {
            tvBaseTitleAction.setEnabled(true);
            tvBaseTitleAction.setTextColor(getColorResource(R.color.white_ffffff));
        } else {
            tvBaseTitleAction.setEnabled(false);
            tvBaseTitleAction.setTextColor(getColorResource(R.color.grey_949494));
        }
    }

    @OnClick(R.id.rl_trip_repeat_saturday)
    public void onRlTripRepeatSaturdayClicked() {
        if (ivTripRepeatSaturday.getVisibility() == View.VISIBLE) {
            ivTripRepeatSaturday.setVisibility(View.GONE);
            mRepeatTips.set(5, "");
        } else {
            ivTripRepeatSaturday.setVisibility(View.VISIBLE);
            mRepeatTips.set(5, getString(R.string.every_saturday));
        }
        updateTabView();
    }

    @OnClick(R.id.rl_trip_repeat_friday)
    public void onRlTripRepeatFridayClicked() {
        if (ivTripRepeatFriday.getVisibility() == View.VISIBLE) {
            ivTripRepeatFriday.setVisibility(View.GONE);
            mRepeatTips.set(4, "");
        } else {
            ivTripRepeatFriday.setVisibility(View.VISIBLE);
            mRepeatTips.set(4, getString(R.string.every_friday));
        }
        updateTabView();
    }

    @OnClick(R.id.rl_trip_repeat_thursday)
    public void onRlTripRepeatThursdayClicked() {
        if (ivTripRepeatThursday.getVisibility() == View.VISIBLE) {
            ivTripRepeatThursday.setVisibility(View.GONE);
            mRepeatTips.set(3, "");
        } else {
            ivTripRepeatThursday.setVisibility(View.VISIBLE);
            mRepeatTips.set(3, getString(R.string.every_thursday));
        }
        updateTabView();
    }

    @OnClick(R.id.rl_trip_repeat_wednesday)
    public void onRlTripRepeatWednesdayClicked() {
        if (ivTripRepeatWednesday.getVisibility() == View.VISIBLE) {
            ivTripRepeatWednesday.setVisibility(View.GONE);
            mRepeatTips.set(2, "");
        } else {
            ivTripRepeatWednesday.setVisibility(View.VISIBLE);
            mRepeatTips.set(2, getString(R.string.every_wesdneday));
        }
        updateTabView();
    }

    @OnClick(R.id.rl_trip_repeat_tuesday)
    public void onRlTripRepeatTuesdayClicked() {
        if (ivTripRepeatTuesday.getVisibility() == View.VISIBLE) {
            ivTripRepeatTuesday.setVisibility(View.GONE);
            mRepeatTips.set(1, "");
        } else {
            ivTripRepeatTuesday.setVisibility(View.VISIBLE);
            mRepeatTips.set(1, getString(R.string.every_tuesday));
        }
        updateTabView();
    }

    @OnClick(R.id.rl_trip_repeat_monday)
    public void onRlTripRepeatMondayClicked() {
        if (ivTripRepeatMonday.getVisibility() == View.VISIBLE) {
            ivTripRepeatMonday.setVisibility(View.GONE);
            mRepeatTips.set(0, "");
        } else {
            ivTripRepeatMonday.setVisibility(View.VISIBLE);
            mRepeatTips.set(0, getString(R.string.every_monday));
        }
        updateTabView();
    }

    /**
     * Counts the selected slots in the two groups and derives both shortcut flags and label styles
     * from those counts alone.
     */
    private void updateTabView() {
        CharSequence repeatWeek;
        int workDayCount = 0;
        int weekEndDayCount = 0;
        for (int i = 0; i < mRepeatTips.size(); i++) {
            repeatWeek = mRepeatTips.get(i);
            // Indices 0 to 4 are Monday to Friday; 5 and 6 are Saturday and Sunday.
            if ((i == 0 || i == 1 || i == 2 || i == 3 || i == 4) && !"".equals(repeatWeek)) {
                workDayCount++;
            }
            if ((i == 5 || i == 6) && !"".equals(repeatWeek)) {
                weekEndDayCount++;
            }
        }

        // For example, Monday to Friday plus Saturday gives counts 5 and 1, so neither shortcut is
        // selected. All seven days give 5 and 2, so both are selected.
        if (workDayCount == 5 && (weekEndDayCount == 0 || weekEndDayCount == 2)) {//周一到周五已选中，周六日可选择或不选择
            mIsWorkDay = true;
        } else {
            mIsWorkDay = false;
        }
        if (weekEndDayCount == 2 && (workDayCount == 0 || workDayCount == 5)) {//周六日已选中，周一到周五可选择或不选择
            mIsWeekEndDay = true;
        } else {
            mIsWeekEndDay = false;
        }
        if (mIsWorkDay) {
            tvTripWorkDay.setBackground(getDrawableResource(R.drawable.shape_lable_selected_bg));
            tvTripWorkDay.setTextColor(getColorResource(R.color.white_ffffff));
        } else {
            tvTripWorkDay.setBackground(getDrawableResource(R.drawable.shape_lable_unselected_bg));
            tvTripWorkDay.setTextColor(getColorResource(R.color.yellow_e7bf8c));
        }
        if (mIsWeekEndDay) {
            tvTripWeekDay.setBackground(getDrawableResource(R.drawable.shape_lable_selected_bg));
            tvTripWeekDay.setTextColor(getColorResource(R.color.white_ffffff));
        } else {
            tvTripWeekDay.setBackground(getDrawableResource(R.drawable.shape_lable_unselected_bg));
            tvTripWeekDay.setTextColor(getColorResource(R.color.yellow_e7bf8c));
        }
    }

    /**
     * Toggles the flag between 0 and 1 and restyles the label; the day slots are left untouched.
     */
    @OnClick(R.id.tv_trip_no_repeat)
    public void onTvTripNoRepeatClicked() {
        if (mIsOnce == 0) {
            tvTripNoRepeat.setBackground(getDrawableResource(R.drawable.shape_lable_selected_bg));
            tvTripNoRepeat.setTextColor(getColorResource(R.color.white_ffffff));
            mIsOnce = 1;
        } else {
            mIsOnce = 0;
            tvTripNoRepeat.setBackground(getDrawableResource(R.drawable.shape_lable_unselected_bg));
            tvTripNoRepeat.setTextColor(getColorResource(R.color.yellow_e7bf8c));
        }
    }

    @OnClick(R.id.tv_trip_work_day)
    public void onTvTripWorkDayClicked() {
        // Setting or clearing the shortcut here sets mIsWorkDay directly instead of calling
        // updateTabView.
        if (mIsWorkDay) {
            ivTripRepeatMonday.setVisibility(View.GONE);
            ivTripRepeatTuesday.setVisibility(View.GONE);
            ivTripRepeatWednesday.setVisibility(View.GONE);
            ivTripRepeatThursday.setVisibility(View.GONE);
            ivTripRepeatFriday.setVisibility(View.GONE);
            // Clearing Monday to Friday leaves a work-day count of 0. updateTabView also accepts 0
            // for the weekend shortcut, so the weekend label can stay as it is.
            mRepeatTips.set(4, "");
            mRepeatTips.set(3, "");
            mRepeatTips.set(2, "");
            mRepeatTips.set(1, "");
            mRepeatTips.set(0, "");
            tvTripWorkDay.setBackground(getDrawableResource(R.drawable.shape_lable_unselected_bg));
            tvTripWorkDay.setTextColor(getColorResource(R.color.yellow_e7bf8c));
            mIsWorkDay = false;
        } else {
            ivTripRepeatMonday.setVisibility(View.VISIBLE);
            ivTripRepeatTuesday.setVisibility(View.VISIBLE);
            ivTripRepeatWednesday.setVisibility(View.VISIBLE);
            ivTripRepeatThursday.setVisibility(View.VISIBLE);
            ivTripRepeatFriday.setVisibility(View.VISIBLE);
            // Partial weekend picks are cleared so the result is exactly Monday to Friday; for
            // example, Monday to Thursday plus Saturday becomes Monday to Friday. A full weekend
            // is kept, which matches the rule that 5 work days with 0 or 2 weekend days counts as
            // work days.
            if (!mIsWeekEndDay) {
                ivTripRepeatSaturday.setVisibility(View.GONE);
                ivTripRepeatSunday.setVisibility(View.GONE);
                mRepeatTips.set(6, "");
                mRepeatTips.set(5, "");
            }
            mRepeatTips.set(4, getString(R.string.every_friday));
            mRepeatTips.set(3, getString(R.string.every_thursday));
            mRepeatTips.set(2, getString(R.string.every_wesdneday));
            mRepeatTips.set(1, getString(R.string.every_tuesday));
            mRepeatTips.set(0, getString(R.string.every_monday));
            tvTripWorkDay.setBackground(getDrawableResource(R.drawable.shape_lable_selected_bg));
            tvTripWorkDay.setTextColor(getColorResource(R.color.white_ffffff));
            mIsWorkDay = true;
        }
    }

    @OnClick(R.id.tv_trip_week_day)
    public void onTvTripWeekDayClicked() {
        // Mirror of the work-day shortcut for slots 5 and 6, again without calling updateTabView.
        if (mIsWeekEndDay) {
            ivTripRepeatSaturday.setVisibility(View.GONE);
            ivTripRepeatSunday.setVisibility(View.GONE);
            mRepeatTips.set(6, "");
            mRepeatTips.set(5, "");
            tvTripWeekDay.setBackground(getDrawableResource(R.drawable.shape_lable_unselected_bg));
            tvTripWeekDay.setTextColor(getColorResource(R.color.yellow_e7bf8c));
            mIsWeekEndDay = false;
        } else {
            // Unless Monday to Friday are all on, any weekday picks are dropped. For example,
            // Monday and Wednesday become just Saturday and Sunday, which keeps the work-day
            // label's unselected state correct.
            if (!mIsWorkDay) {
                ivTripRepeatMonday.setVisibility(View.GONE);
                ivTripRepeatTuesday.setVisibility(View.GONE);
                ivTripRepeatWednesday.setVisibility(View.GONE);
                ivTripRepeatThursday.setVisibility(View.GONE);
                ivTripRepeatFriday.setVisibility(View.GONE);
                mRepeatTips.set(4, "");
                mRepeatTips.set(3, "");
                mRepeatTips.set(2, "");
                mRepeatTips.set(1, "");
                mRepeatTips.set(0, "");
            }
            ivTripRepeatSaturday.setVisibility(View.VISIBLE);
            ivTripRepeatSunday.setVisibility(View.VISIBLE);
            mRepeatTips.set(6, getString(R.string.every_sunday));
            mRepeatTips.set(5, getString(R.string.every_saturday));
            tvTripWeekDay.setBackground(getDrawableResource(R.drawable.shape_lable_selected_bg));
            tvTripWeekDay.setTextColor(getColorResource(R.color.white_ffffff));
            mIsWeekEndDay = true;
        }
    }

    /**
     * The title action button confirms the selection.
     */
    @OnClick(R.id.tv_base_title_action)
    public void onViewClicked() {
        onConfirm();
    }

    /**
     * Same result as onBack: it returns the slots and flag with RESULT_OK, converting the labels
     * first when the flag is 1.
     */
    private void onConfirm() {
        Intent intent = new Intent();
        if (mIsOnce == 1) {
            formatRepeatTips(mRepeatTips);
        }
        intent.putCharSequenceArrayListExtra("repeat_data", mRepeatTips);
        intent.putExtra("trip_is_once", mIsOnce);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * @Description 格式化repeat TIP
     */
    private void formatRepeatTips(ArrayList<CharSequence> repeatTips) {
        // Switches on the position: each non-empty slot i gets the weekdayN label for day i. For
        // example, slot 2 holding every_wesdneday becomes weekday3, and empty slots stay empty.
        for (int i = 0; i < repeatTips.size(); i++) {
            if (!repeatTips.get(i).equals("")) {
                switch (i) {
                    case 0:
                        repeatTips.set(0, getString(R.string.weekday1));
                        break;
                    case 1:
                        repeatTips.set(1, getString(R.string.weekday2));
                        break;
                    case 2:
                        repeatTips.set(2, getString(R.string.weekday3));
                        break;
                    case 3:
                        repeatTips.set(3, getString(R.string.weekday4));
                        break;
                    case 4:
                        repeatTips.set(4, getString(R.string.weekday5));
                        break;
                    case 5:
                        repeatTips.set(5, getString(R.string.weekday6));
                        break;
                    case 6:
                        repeatTips.set(6, getString(R.string.weekday7));
                        break;
                }
            }
        }
    }

    /**
     * Counterpart of formatRepeatTips that writes the every-day labels instead. Positions past 6
     * are left as they are, because the switch has no case for them.
     */
    private void formatRepeatTips1(ArrayList<CharSequence> repeatTips) {
        for (int i = 0; i < repeatTips.size(); i++) {
            if (!repeatTips.get(i).equals("")) {
                switch (i) {
                    case 0:
                        repeatTips.set(0, getString(R.string.every_monday));
                        break;
                    case 1:
                        repeatTips.set(1, getString(R.string.every_tuesday));
                        break;
                    case 2:
                        repeatTips.set(2, getString(R.string.every_wesdneday));
                        break;
                    case 3:
                        repeatTips.set(3, getString(R.string.every_thursday));
                        break;
                    case 4:
                        repeatTips.set(4, getString(R.string.every_friday));
                        break;
                    case 5:
                        repeatTips.set(5, getString(R.string.every_saturday));
                        break;
                    case 6:
                        repeatTips.set(6, getString(R.string.every_sunday));
                        break;
                }
            }
        }
    }
}
