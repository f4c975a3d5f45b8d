/*
 * Lets the user pick one reminder lead time for a trip from seven fixed options and returns it to
 * the calling screen. initData reads the current label from the incoming intent, shows the check
 * mark for the matching row and records its minutes twice: as the baseline mOTipTime and as the
 * working value mBeforeTime. Each row click moves the single visible check through setOtherGone or
 * clears it, updates the label and minutes, then calls checkIsModify. checkIsModify enables the
 * confirm action only while the minutes differ from the baseline. Confirm hands label and minutes
 * back with RESULT_OK, and back asks before discarding a change.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class TipTimeActivity extends BaseActivity {
    /**
     * Working lead time in minutes: -1 means no reminder, otherwise 5, 15, 30, 60, 120 or 1440. It
     * is sent back as "tip_time".
     */
    private int mBeforeTime = -1;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.iv_trip_tip_time_no_tip)
    ImageView ivTripTipTimeNoTip;
    @BindView(R.id.iv_trip_tip_time_five)
    ImageView ivTripTipTimeFive;
    @BindView(R.id.iv_trip_tip_time_fifteen)
    ImageView ivTripTipTimeFifteen;
    @BindView(R.id.iv_trip_tip_time_thirty)
    ImageView ivTripTipTimeThirty;
    @BindView(R.id.iv_trip_tip_time_one_hour)
    ImageView ivTripTipTimeOneHour;
    @BindView(R.id.iv_trip_tip_time_two_hour)
    ImageView ivTripTipTimeTwoHour;
    @BindView(R.id.iv_trip_tip_time_one_day)
    ImageView ivTripTipTimeOneDay;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    /**
     * True while mBeforeTime differs from mOTipTime. Only checkIsModify sets it, and onBack reads
     * it to decide whether to ask before leaving.
     */
    private boolean mIsModify =false;
    /**
     * Label of the current choice, sent back as "tip_time_data". initView seeds it with the
     * no-tips label until initData replaces it with the incoming label.
     */
    private String mTipTime;
    /**
     * Minutes of the choice the screen opened with, used as the baseline that checkIsModify
     * compares against.
     */
    private int mOTipTime=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tip_time;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.tips_time));
        mTipTime= getString(R.string.no_tips);
        tvBaseTitleAction.setText(getString(R.string.confirm));
        // Confirm starts disabled and greyed because nothing has changed yet. Only checkIsModify
        // turns it back on.
        tvBaseTitleAction.setEnabled(false);
        tvBaseTitleAction.setTextColor(getColorResource(R.color.grey_949494));
    }

    @Override
    protected void initData() {
        // The incoming label is matched by exact string equality against the same resources the
        // rows use, so the caller must pass one of those seven labels. If none matches, no check
        // mark is shown and mBeforeTime keeps its -1 default, while mTipTime still takes the
        // unmatched label.
        String tipTimeData = getIntent().getStringExtra("to_tip_time_data");
        if (tipTimeData.equals(getString(R.string.no_tips))) {
            ivTripTipTimeNoTip.setVisibility(View.VISIBLE);
            mBeforeTime=-1;
        }else if(tipTimeData.equals(getString(R.string.trip_tip_time_five_min))){
            ivTripTipTimeFive.setVisibility(View.VISIBLE);
            mBeforeTime=5;
        }else if(tipTimeData.equals(getString(R.string.trip_tip_time_fifteen_min))){
            ivTripTipTimeFifteen.setVisibility(View.VISIBLE);
            mBeforeTime=15;
        }else if(tipTimeData.equals(getString(R.string.trip_tip_time_thirty_min))){
            ivTripTipTimeThirty.setVisibility(View.VISIBLE);
            mBeforeTime=30;
        }else if(tipTimeData.equals(getString(R.string.trip_tip_time_one_hour))){
            ivTripTipTimeOneHour.setVisibility(View.VISIBLE);
            mBeforeTime=60;
        }else if(tipTimeData.equals(getString(R.string.trip_tip_time_two_hour))){
            ivTripTipTimeTwoHour.setVisibility(View.VISIBLE);
            mBeforeTime=120;
        }else if(tipTimeData.equals(getString(R.string.trip_tip_time_one_day))){
            ivTripTipTimeOneDay.setVisibility(View.VISIBLE);
            // One day expressed in minutes: 60 * 24 = 1440.
            mBeforeTime=60*24;
        }
        // Baseline and working value start equal, so mIsModify stays false until a row click
        // changes the minutes.
        mOTipTime=mBeforeTime;
        mTipTime=tipTimeData;
    }

    @OnClick(R.id.iv_base_title_back)
    public void onIvBaseTitleBackClicked() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Both the title back arrow and the system back key route here. With an unconfirmed change,
     * the dialog's confirm action finishes the activity. Otherwise it finishes at once, and in
     * neither case is a result set.
     */
    private void onBack() {
        if(mIsModify){
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, R.string.trip_discard_editing);
            confirmDialog.setConfirmAction(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    finish();
                }
            });
            confirmDialog.show();
        }else {
            finish();
        }
    }

    @OnClick(R.id.rl_trip_tip_time_none)
    public void onRlTripTipTimeNoneClicked() {
        // Both branches store the no-tips label and -1. Tapping this row while it is already
        // checked only hides every check mark, so the returned value is the same either way.
        if(ivTripTipTimeNoTip.getVisibility()==View.VISIBLE){
            ivTripTipTimeNoTip.setVisibility(View.GONE);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }else {
            setOtherGone(ivTripTipTimeNoTip);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }
        checkIsModify();
    }

    /**
     * Compares minutes only, not labels. Example: the screen opens at 15 and thirty is tapped,
     * giving 30 ≠ 15, so confirm turns white and enabled. Tapping thirty again clears it to -1,
     * still ≠ 15, so confirm stays enabled. Tapping fifteen gives 15 = 15, which disables confirm
     * again.
     */
    private void checkIsModify() {

        mIsModify=(mOTipTime==mBeforeTime?false:true);
        if (mIsModify){
            tvBaseTitleAction.setEnabled(true);
            tvBaseTitleAction.setTextColor(getColorResource(R.color.white_ffffff));
        }else {
            tvBaseTitleAction.setEnabled(false);
            tvBaseTitleAction.setTextColor(getColorResource(R.color.grey_949494));
        }
    }

    @OnClick(R.id.rl_trip_tip_time_five)
    public void onRlTripTipTimeFiveClicked() {
        // Tapping an already checked row toggles it off and falls back to no tips (-1) with no
        // check visible, instead of keeping the choice. The other duration rows below behave the
        // same way.
        if(ivTripTipTimeFive.getVisibility()==View.VISIBLE){
            ivTripTipTimeFive.setVisibility(View.GONE);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }else {
            setOtherGone(ivTripTipTimeFive);
            mTipTime=getString(R.string.trip_tip_time_five_min);
            mBeforeTime=5;
        }
        checkIsModify();
    }

    @OnClick(R.id.rl_trip_tip_time_fifteen)
    public void onRlTripTipTimeFifteenClicked() {
        if(ivTripTipTimeFifteen.getVisibility()==View.VISIBLE){
            ivTripTipTimeFifteen.setVisibility(View.GONE);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }else {
            setOtherGone(ivTripTipTimeFifteen);
            mTipTime=getString(R.string.trip_tip_time_fifteen_min);
            mBeforeTime=15;
        }
        checkIsModify();
    }

    @OnClick(R.id.rl_trip_tip_time_thirty)
    public void onRlTripTipTimeThirtyClicked() {
        if(ivTripTipTimeThirty.getVisibility()==View.VISIBLE){
            ivTripTipTimeThirty.setVisibility(View.GONE);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }else {
            setOtherGone(ivTripTipTimeThirty);
            mTipTime=getString(R.string.trip_tip_time_thirty_min);
            mBeforeTime=30;
        }
        checkIsModify();
    }

    @OnClick(R.id.rl_trip_tip_time_one_hour)
    public void onRlTripTipTimeOneHourClicked() {
        if(ivTripTipTimeOneHour.getVisibility()==View.VISIBLE){
            ivTripTipTimeOneHour.setVisibility(View.GONE);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }else {
            setOtherGone(ivTripTipTimeOneHour);
            mTipTime=getString(R.string.trip_tip_time_one_hour);
            mBeforeTime=60;
        }
        checkIsModify();
    }

    @OnClick(R.id.rl_trip_tip_time_two_hour)
    public void onRlTripTipTimeTwoHourClicked() {
        if(ivTripTipTimeTwoHour.getVisibility()==View.VISIBLE){
            ivTripTipTimeTwoHour.setVisibility(View.GONE);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }else {
            setOtherGone(ivTripTipTimeTwoHour);
            mTipTime=getString(R.string.trip_tip_time_two_hour);
            mBeforeTime=120;
        }
        checkIsModify();
    }

    @OnClick(R.id.rl_trip_tip_time_one_day)
    public void onRlTripTipTimeOneDayClicked() {
        if(ivTripTipTimeOneDay.getVisibility()==View.VISIBLE){
            ivTripTipTimeOneDay.setVisibility(View.GONE);
            mTipTime=getString(R.string.no_tips);
            mBeforeTime=-1;
        }else {
            setOtherGone(ivTripTipTimeOneDay);
            mTipTime=getString(R.string.trip_tip_time_one_day);
            // Same 1440 minutes that initData assigns for the one-day label.
            mBeforeTime=60*24;
        }
        checkIsModify();
    }

    /**
     * Hides all seven check marks, then shows the given one, so at most one check is visible after
     * any row click. This holds only when the argument is one of those seven fields.
     */
    private void setOtherGone(ImageView ivTripTipTime) {
        ivTripTipTimeNoTip.setVisibility(View.GONE);
        ivTripTipTimeFive.setVisibility(View.GONE);
        ivTripTipTimeFifteen.setVisibility(View.GONE);
        ivTripTipTimeThirty.setVisibility(View.GONE);
        ivTripTipTimeOneHour.setVisibility(View.GONE);
        ivTripTipTimeTwoHour.setVisibility(View.GONE);
        ivTripTipTimeOneDay.setVisibility(View.GONE);
        ivTripTipTime.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the label and minutes to the caller with RESULT_OK. Example: choosing one hour
     * returns the one-hour label with tip_time 60. It is reachable only after checkIsModify has
     * enabled the action.
     */
    @OnClick(R.id.tv_base_title_action)
    public void onConfirmClicked() {
        Intent intent = new Intent();
        intent.putExtra("tip_time_data",mTipTime);
        intent.putExtra("tip_time",mBeforeTime);
        setResult(RESULT_OK,intent);
        finish();
    }
}
