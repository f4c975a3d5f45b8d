/*
 * Shows a vehicle's battery, range and charging state, and lets the user book, change, cancel or
 * stop a scheduled slow charge. Every refresh, whether from the 30-second poll, pull-to-refresh or
 * a status check, lands in onGetEnergyStatusSuccess. That method stores the energy and appointment
 * data and calls setViewData, which picks a display state from the plug, appointment and
 * charge-status fields. Each user action sets exactly one of four event flags and asks the
 * presenter whether a command may be sent. onCheckIsCanCommondDownSuccess then builds the request,
 * records the rollback kind in mNeedCommondDownType and the control kind in mNeedCheckModel, and
 * calls the matching presenter method. A non-null packet serial is posted on the bus while polling
 * is paused, and the later QueryCarStatusResult event either rolls the server record back to
 * mOrigialChargeAppointReqBean or commits the sent request into it, then restarts polling.
 */
package com.talsaza.yudoandroidapp.ui.energy;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.service.car.WakeupDialogCaneclEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarControlEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarEventType;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointReqBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointResBean;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.ChargeAppointAndEnergyResBean;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.EnergyResBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.widget.dialog.ChargeTimeSelectDialog;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.layout.HomeRefreshLayout;
import com.talsaza.yudoandroidapp.widget.view.energy.EnergyStatusView;
import com.talsaza.yudoandroidapp.widget.view.energy.SlideOrderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * Receives EnergyPresenter results through the EnergyContract.View callbacks below, and registers
 * on mBus in initView to receive the wake-up-cancel and command-result events.
 */
public class EnergyActivity extends BaseActivity implements EnergyContract.View, ICarControlFunction {

    @BindView(R.id.iv_energy_refresh)
    ImageView ivEnergyRefresh;

    @BindView(R.id.srl_energy_refresh_bg)
    HomeRefreshLayout srlEnergyRefreshBg;

    @BindView(R.id.tv_energy_refresh_time)
    TextView tvEnergyRefreshTime;

    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;

    @BindView(R.id.btn_energy_order_charge)
    Button btnEnergyOrderCharge;

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @BindView(R.id.tv_energy_left_electric)
    TextView tvEnergyLeftElectric;

    @BindView(R.id.tv_energy_left_electric_desc)
    TextView tvEnergyLeftElectricDesc;

    @BindView(R.id.tv_energy_left_electric_percent)
    TextView tvEnergyLeftElectricPercent;

    @BindView(R.id.tv_energy_left_mile)
    TextView tvEnergyLeftMile;

    @BindView(R.id.tv_energy_left_mile_percent)
    TextView tvEnergyLeftMilePercent;

    @BindView(R.id.tv_energy_charge_line)
    TextView tvEnergyChargeLine;

    @BindView(R.id.tv_energy_charge_line_percent)
    TextView tvEnergyChargeLinePercent;

    @BindView(R.id.tv_energy_charge_finish)
    TextView tvEnergyChargeFinish;

    @BindView(R.id.tv_energy_charge_finish_percent)
    TextView tvEnergyChargeFinishPercent;

    @BindView(R.id.tv_energy_charge_finish_desc)
    TextView tvEnergyChargeFinishDesc;

    @BindView(R.id.tv_energy_charge_status)
    TextView tvEnergyChargeStatus;

    @BindView(R.id.tv_energy_charge_tips)
    TextView tvEnergyChargeTips;

    @BindView(R.id.iv_energy_car)
    EnergyStatusView ivEnergyCar;

    @BindView(R.id.sov_energy)
    SlideOrderView sovEnergy;

    @BindView(R.id.btn_energy_cancel_order_charge)
    Button btnEnergyCancelOrderCharge;


    /**
     * Battery step drawn on the car image, computed as state of charge divided by 25 and
     * truncated, so 0 to 24 gives 0 and 100 gives 4. The charging animation advances it on each
     * tick.
     */
    private int mBatteryEnergy;

    /**
     * Replaced from the intent in initView and on every poll. It can become null there, and
     * setViewData then takes its disabled branch.
     */
    private EnergyResBean mEnergyResBean = new EnergyResBean();
    /**
     * Appointment start picked in the time dialog, in epoch milliseconds. It starts as the current
     * time, is passed back to the dialog as its default, and is zeroed when the user confirms a
     * slide-to-cancel.
     */
    private long mOrderTime;
    /**
     * Charge length picked in the dialog. A value of 0 is encoded as the 255 duration; any other
     * value is multiplied by 60 and divided by 10 to get ten-minute units.
     */
    private int mChargeTime;

    private EnergyPresenter mEnergyPresenter;

    /**
     * True for any nonzero plug status. The add, change and slide commands are only sent while
     * this holds.
     */
    private boolean mIsConnected;

    /**
     * Appointment length in ten-minute units, where 255 means no fixed length. It caps the
     * remaining-time figure shown while an appointment waits or runs.
     */
    private int mChargeDuration;

    /**
     * Endless spin of the refresh icon. Taps on the icon are ignored while it runs, and it ends
     * when an energy or vehicle status result arrives.
     */
    private ObjectAnimator mRotationAnimation;

    /**
     * Request built for the command currently in flight. After a successful command its fields are
     * copied into mOrigialChargeAppointReqBean.
     */
    private ChargeAppointReqBean mChargeAppointReqBean = new ChargeAppointReqBean();
    /**
     * Whole minutes until the appointment starts; 0 when there is none or its start has passed. A
     * positive value makes setViewData choose the waiting-appointment layout.
     */
    private int mAppointLeftTime = 0;
    private boolean mHasAppointCharge = false;
    /**
     * mChargeTimer drives the charging animation once per second, and mEnergyTimer polls the
     * server every 30 seconds. Each task is kept so it can be cancelled together with its timer.
     */
    private Timer mChargeTimer;
    private TimerTask mChargeTimeTask;
    private Timer mEnergyTimer;
    private TimerTask mEnergyTimerTask;
    /**
     * Which server record change goes with the command in flight, so a failed command can be
     * undone: 1 added, 2 updated, 3 deleted, -1 none.
     */
    private int mNeedCommondDownType = -1;
    private String mVin;
    private String mNevUserId;
    /**
     * Set when the stop command is sent without touching an appointment record. In that case a
     * failed result skips the record restore for the update and delete kinds.
     */
    private boolean mIsOnlyCommondDown = false;
    /**
     * Last appointment known to be in effect. It is used to restore the server record after a
     * failed command and is refreshed after a successful one.
     */
    private ChargeAppointReqBean mOrigialChargeAppointReqBean = new ChargeAppointReqBean();
    /**
     * Start text shown on the slide control. It comes from the intent, the dialog, or
     * formatAppointStringTime.
     */
    private String mAppointStartTime;
    /**
     * One flag per user action: time tap on the slide control, stop button, slide to cancel, and
     * book button. Each handler sets its own flag and clears the other three, and
     * onCheckIsCanCommondDownSuccess branches on them.
     */
    private boolean mIsSovClickEvent = false;
    private boolean mIsStopBtnClickEvent = false;
    private boolean mIsSlideEvent = false;
    private boolean mIsSavaBtnClickEvent = false;
    /**
     * True while no animation timer runs. startChargingAnimation only creates a timer when this is
     * true, so repeated renders never stack timers.
     */
    private boolean mStopCharge = true;
    /**
     * Selects the control type posted by sendToCarContorlService (1→25, 2→26, 3→28, 4→27, 5→29,
     * 6→30). It is reset to -1 when a command result arrives.
     */
    private int mNeedCheckModel = -1;
    /**
     * End of the current appointment in epoch milliseconds, 0 when there is none. An appointment
     * counts as live only while this is later than the current time.
     */
    private long mAppointEndTime = 0;
    /**
     * Display state recorded by setViewData and read when a delete-and-command request fails. 1 is
     * an appointment waiting, 2 an appointment charging, 3 other slow-charge states with the book
     * button shown, and 4 a manual slow charge in progress.
     */
    private int mCurrentModel = -1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // After step 4 the level restarts at the current base, so the drawing cycles
                    // from the real level up to 4. Example: charge 60 gives base 2, and the ticks
                    // show 2, 3, 4, 2, 3, 4. At 100 the base is 4 and the drawing stays at 4.
                    if (mBatteryEnergy == 5) {
                        mBatteryEnergy = (int) (mEnergyResBean.getHvbatsoc() / 25.0);
                    }
                    // Post-increment draws the current step, then moves to the next one.
                    ivEnergyCar.setCurrentBattery(mBatteryEnergy++);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any request is made so that no QueryCarStatusResult or wake-up-cancel
        // event is missed. It is unregistered in onDestroy.
        mBus.register(this);

        tvBaseTitleTitle.setText(getString(R.string.home_tx_tab_title_energy));

        // Default start for the first time-dialog opening.
        mOrderTime = Calendar.getInstance().getTimeInMillis();

        // The caller must supply these extras. The int and long casts unbox, so a missing
        // appointment-time or end-time extra throws here.
        mEnergyResBean = (EnergyResBean) getIntent().getSerializableExtra(EnergyConstance.TO_ENERGYACTIVITY_DATA);
        mOrigialChargeAppointReqBean = (ChargeAppointReqBean) getIntent().getSerializableExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_DATA);
        mAppointLeftTime = (int) getIntent().getSerializableExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_TIME);
        mAppointEndTime = (long) getIntent().getSerializableExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_END_TIME);
        // Duration, booked flag and start text are taken from the intent only while the
        // appointment has not yet ended.
        if (mAppointEndTime > new Date().getTime()) {
            mChargeDuration = mOrigialChargeAppointReqBean.getDuration();
            mHasAppointCharge = true;
            mAppointStartTime = getIntent().getStringExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_START_TIME);
        }

        srlEnergyRefreshBg.setColorSchemeResources(R.color.black_212121, R.color.yellow_e6bf8c);
        // Pulls the refresh spinner down to the y240 dimension.
        srlEnergyRefreshBg.setProgressViewEndTarget(false, (int) getResources().getDimension(R.dimen.y240));

        // The presenter reports back through the callbacks on this activity.
        mEnergyPresenter = new EnergyPresenter(mNetRepository, this);

        // Started here so the icon spins until the first status result. The first poll runs one
        // second after onResume.
        mRotationAnimation = ObjectAnimator.ofFloat(ivEnergyRefresh, "rotation", 0, 359);
        mRotationAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        mRotationAnimation.setDuration(1500);
        mRotationAnimation.setInterpolator(new LinearInterpolator());
        mRotationAnimation.start();

        // Renders the intent data immediately, before any server response.
        setViewData();
    }

    /**
     * Renders the current snapshot. Plug status 0 means unplugged. An appointment governs the
     * state when the appointed flag is "1" and the plug status is exactly 1.0; otherwise the state
     * is manual, with 1.0 treated as slow and other nonzero values as fast. Within each group,
     * charge status "2", "1", "0" and anything else select the charging, ready-or-stopped,
     * not-charging and full layouts. Repeated calls start at most one animation timer.
     */
    private void setViewData() {

        // Without data both actions are disabled and only the plug-in hint is shown.
        if (mEnergyResBean == null) {
            btnEnergyOrderCharge.setEnabled(false);
            btnEnergyCancelOrderCharge.setEnabled(false);
            tvEnergyLeftMilePercent.setVisibility(View.GONE);
            tvEnergyChargeFinishPercent.setVisibility(View.GONE);
            tvEnergyLeftElectricPercent.setVisibility(View.GONE);
            tvEnergyChargeLinePercent.setVisibility(View.GONE);
            tvEnergyChargeStatus.setText("");
            tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
        } else {
            tvEnergyLeftMilePercent.setVisibility(View.VISIBLE);
            tvEnergyLeftElectricPercent.setVisibility(View.VISIBLE);
            tvEnergyChargeLinePercent.setVisibility(View.VISIBLE);
            tvEnergyLeftElectric.setText(String.valueOf((int) mEnergyResBean.getHvbatsoc()));
            tvEnergyLeftMile.setText(String.valueOf((int) mEnergyResBean.getRmnngdrvngdist()));
            // The trace time shown next line is filled in by this call.
            ParseDateUtil.injectParseDate(mEnergyResBean);
            tvEnergyRefreshTime.setText(mEnergyResBean.getTraceTime());

            // Resets the animation base so the next tick starts from the fresh level.
            mBatteryEnergy = (int) (mEnergyResBean.getHvbatsoc() / 25.0);

            // Any nonzero value counts as connected. The branches below treat exactly 1.0 as slow
            // charging.
            mIsConnected = mEnergyResBean.getChrgngplugcnctdsts() != 0.0;
            tvEnergyChargeTips.setText("");
            if (!mIsConnected) {
                // Unplugged: the real level is drawn without animation and every action is
                // disabled.
                ivEnergyCar.setCurrentBattery((int) (mEnergyResBean.getHvbatsoc() / 25.0));
                stopChargingAnimation();
                tvEnergyChargeLine.setText("OFF");
                tvEnergyChargeLinePercent.setText("/ON");

                btnEnergyOrderCharge.setEnabled(false);
                btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                sovEnergy.setVisibility(View.GONE);
                btnEnergyCancelOrderCharge.setEnabled(false);
                tvEnergyChargeFinish.setText("--");
                tvEnergyChargeFinishPercent.setVisibility(View.GONE);
                tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
            } else {
                tvEnergyChargeLine.setText("ON");
                tvEnergyChargeLinePercent.setText("/OFF");
                // equals is called on the returned strings, so these status fields must be
                // non-null in any snapshot that reaches this point.
                if (mEnergyResBean.getRmthvbatslowchrgngappntd().equals("1") && mEnergyResBean.getChrgngplugcnctdsts() == 1.0) {


                    LoggerUtil.log("预约充电 --- 慢充");
                    mHasAppointCharge = true;
                    if (mEnergyResBean.getHvbatchrgsts().equals("2")) {//充电中
                        LoggerUtil.log("预约充电 --- 慢充 -- 充电中");

                        tvEnergyChargeStatus.setText(getString(R.string.appoint_charging));
                        long toFinishLeftTime;
                        // Inside a live appointment window the slide control shows the expected
                        // finish. Otherwise the vehicle is charging outside any window and the
                        // book button is offered instead.
                        if (mAppointEndTime > new Date().getTime()) {
                            // With 255 the vehicle's remaining slow-charge minutes are used.
                            // Otherwise the smaller of the minutes left to the appointment end and
                            // the vehicle estimate is used. Example: end 45 minutes away and
                            // estimate 120 gives 45.
                            if (mChargeDuration == 255) {
                                toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                            } else {
                                // Dividing by 60 and then by 1000 turns milliseconds into whole
                                // minutes, truncated.
                                long toEndLeftTime = ((mAppointEndTime - new Date().getTime()) / 60 / 1000);
                                if (toEndLeftTime > mEnergyResBean.getRmnngslowchrgngtime()) {
                                    toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                                } else {
                                    toFinishLeftTime = toEndLeftTime;
                                }
                            }

                            // Records the appointment-charging state, so a failed slide-cancel
                            // re-saves the original appointment.
                            mCurrentModel = 2;
                            btnEnergyOrderCharge.setVisibility(View.GONE);
                            btnEnergyCancelOrderCharge.setEnabled(true);
                            sovEnergy.setVisibility(View.VISIBLE);
                            sovEnergy.setSlideable(true);
                            sovEnergy.setThumbText("预");
                            // formatAppointChargingTime adds both minute counts to now and labels
                            // the result with a today or tomorrow prefix.
                            sovEnergy.setChargeTime(formatAppointChargingTime(mAppointLeftTime, (int) toFinishLeftTime));
                            tvEnergyChargeTips.setText(getString(R.string.slide_to_right_to_cancel_appoint));
                        } else {
                            toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                            mCurrentModel = 3;
                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            btnEnergyOrderCharge.setEnabled(true);
                            btnEnergyCancelOrderCharge.setEnabled(true);
                            sovEnergy.setVisibility(View.GONE);
                            tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
                        }

                        // The guard in startChargingAnimation keeps one timer across the 30-second
                        // polls.
                        startChargingAnimation();
                        tvEnergyChargeFinishPercent.setVisibility(View.VISIBLE);
                        LoggerUtil.log("剩余充电时间: " + String.format(getString(R.string.appoint_charge_status_charging), String.valueOf(mEnergyResBean.getRmnngslowchrgngtime())));
                        tvEnergyChargeFinish.setText(String.valueOf(toFinishLeftTime));
                    } else if (mEnergyResBean.getHvbatchrgsts().equals("1")) {//就绪或停止
                        LoggerUtil.log("预约充电 --- 慢充 -- 就绪或停止");
                        stopChargingAnimation();
                        // A positive lead means the appointment has not started yet.
                        if (mAppointLeftTime > 0) {
                            tvEnergyChargeStatus.setText(getString(R.string.appoint_ing));
                            btnEnergyCancelOrderCharge.setEnabled(true);
                            mCurrentModel = 1;
                            long toFinishLeftTime;
                            // The shown time is capped by the booked length, duration × 10
                            // minutes, against the vehicle estimate. Example: duration 12 gives
                            // 120; an estimate of 90 gives 90, and with a 30-minute lead the
                            // finish field shows 120.
                            if (mChargeDuration == 255) {
                                toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                            } else {
                                if (mChargeDuration * 10 > mEnergyResBean.getRmnngslowchrgngtime()) {
                                    toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                                } else {
                                    toFinishLeftTime = mChargeDuration * 10;
                                }
                            }

                            btnEnergyOrderCharge.setVisibility(View.GONE);
                            sovEnergy.setVisibility(View.VISIBLE);
                            sovEnergy.setThumbText("预");
                            sovEnergy.setSlideable(true);
                            // Waiting appointments show their start text rather than a finish
                            // time.
                            sovEnergy.setChargeTime(mAppointStartTime);
                            tvEnergyChargeTips.setText(getString(R.string.slide_to_right_to_cancel_appoint));
                            tvEnergyChargeFinishPercent.setVisibility(View.VISIBLE);
                            //剩余充电时间
                            LoggerUtil.log("剩余充电时间: " + String.format(getString(R.string.appoint_charge_status_charging), String.valueOf(mAppointLeftTime + toFinishLeftTime)));
                            LoggerUtil.log("预计开始剩余时间:" + mAppointLeftTime + ",,预计充电剩余时间:" + toFinishLeftTime);
                            tvEnergyChargeFinish.setText(String.valueOf(mAppointLeftTime + toFinishLeftTime));
                        } else {
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            mCurrentModel = 3;
                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            btnEnergyOrderCharge.setEnabled(false);
                            btnEnergyCancelOrderCharge.setEnabled(false);
                            sovEnergy.setVisibility(View.GONE);
                            tvEnergyChargeFinish.setText("--");
                            tvEnergyChargeFinishPercent.setVisibility(View.GONE);
                            tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
                        }

                    } else if (mEnergyResBean.getHvbatchrgsts().equals("0")) {//未充电
                        LoggerUtil.log("预约充电 -- 慢充 -- 未充电");
                        // Stop stays enabled in both branches below.
                        btnEnergyCancelOrderCharge.setEnabled(true);
                        long toFinishLeftTime;
                        // The layout matches the ready-or-stopped waiting case. Without a lead,
                        // the book button is offered and the vehicle estimate is used.
                        if (mAppointLeftTime > 0) {
                            tvEnergyChargeStatus.setText(getString(R.string.appoint_ing));
                            mCurrentModel = 1;

                            btnEnergyOrderCharge.setVisibility(View.GONE);
                            sovEnergy.setVisibility(View.VISIBLE);
                            sovEnergy.setThumbText("预");
                            sovEnergy.setSlideable(true);
                            sovEnergy.setChargeTime(mAppointStartTime);
                            tvEnergyChargeTips.setText(getString(R.string.slide_to_right_to_cancel_appoint));

                            if (mChargeDuration == 255) {
                                toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                            } else {
                                if (mChargeDuration * 10 > mEnergyResBean.getRmnngslowchrgngtime()) {
                                    toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                                } else {
                                    toFinishLeftTime = mChargeDuration * 10;
                                }
                            }
                        } else {
                            toFinishLeftTime = mEnergyResBean.getRmnngslowchrgngtime();
                            mCurrentModel = 3;
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            btnEnergyOrderCharge.setEnabled(true);
                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            sovEnergy.setVisibility(View.GONE);
                            tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
                        }
                        stopChargingAnimation();
                        LoggerUtil.log("剩余充电时间: " + String.format(getString(R.string.appoint_charge_status_charging), String.valueOf(mAppointLeftTime + mEnergyResBean.getRmnngslowchrgngtime())));
                        tvEnergyChargeFinishPercent.setVisibility(View.VISIBLE);
                        // The finish field is the lead plus the chosen minutes; the lead is 0 when
                        // formatAppointLeftTime found the start past.
                        tvEnergyChargeFinish.setText(String.valueOf(mAppointLeftTime + toFinishLeftTime));
                    } else {//充满了
                        tvEnergyChargeTips.setVisibility(View.GONE);
                        LoggerUtil.log("预约充电 --- 慢充 -- 充满了");
                        tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                        stopChargingAnimation();
                        tvEnergyChargeFinish.setText("--");
                        tvEnergyChargeFinishPercent.setVisibility(View.GONE);

                        btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                        btnEnergyOrderCharge.setEnabled(false);
                        sovEnergy.setVisibility(View.GONE);
                        btnEnergyCancelOrderCharge.setEnabled(false);
                        tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
                    }
                } else {//此时为手动充电
                    tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
                    LoggerUtil.log("手动充电");
                    // No appointment governs this session, so later change and slide actions send
                    // nothing, because both require mHasAppointCharge.
                    mHasAppointCharge = false;
                    if (mEnergyResBean.getChrgngplugcnctdsts() == 1.0) {//慢充
                        LoggerUtil.log("手动充电 -- 慢充");
                        if (mEnergyResBean.getHvbatchrgsts().equals("2")) {//充电中
                            LoggerUtil.log("手动充电 -- 慢充 -- 充电中");
                            tvEnergyChargeStatus.setText(getString(R.string.slow_charge));
                            // Marks manual slow charging, so a failed stop command re-enables both
                            // buttons.
                            mCurrentModel = 4;
                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            btnEnergyOrderCharge.setEnabled(true);
                            btnEnergyCancelOrderCharge.setEnabled(true);
                            sovEnergy.setVisibility(View.GONE);
                            startChargingAnimation();
                            tvEnergyChargeFinishPercent.setVisibility(View.VISIBLE);
                            //剩余充电时间
                            LoggerUtil.log("剩余充电时间: " + String.format(getString(R.string.appoint_charge_status_charging), String.valueOf(mEnergyResBean.getRmnngslowchrgngtime())));
                            tvEnergyChargeFinish.setText(String.valueOf(mEnergyResBean.getRmnngslowchrgngtime()));
                        } else if (mEnergyResBean.getHvbatchrgsts().equals("1")) {//就绪或停止
                            LoggerUtil.log("手动充电 -- 慢充 -- 就绪或者停止");
                            // Ready or stopped with no appointment offers neither booking nor
                            // stopping.
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            mCurrentModel = 3;
                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            btnEnergyOrderCharge.setEnabled(false);
                            btnEnergyCancelOrderCharge.setEnabled(false);
                            sovEnergy.setVisibility(View.GONE);
                            stopChargingAnimation();
                            tvEnergyChargeFinishPercent.setVisibility(View.GONE);
                            LoggerUtil.log("剩余充电时间: " + String.format(getString(R.string.appoint_charge_status_charging), String.valueOf(mEnergyResBean.getRmnngslowchrgngtime())));
                            tvEnergyChargeFinish.setText("--");
                        } else if (mEnergyResBean.getHvbatchrgsts().equals("0")) {//未充电
                            LoggerUtil.log("手动充电 -- 慢充 -- 未充电");
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            mCurrentModel = 3;
                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            btnEnergyOrderCharge.setEnabled(false);
                            btnEnergyCancelOrderCharge.setEnabled(false);
                            sovEnergy.setVisibility(View.GONE);
                            stopChargingAnimation();
                            tvEnergyChargeFinishPercent.setVisibility(View.GONE);
                            tvEnergyChargeFinish.setText("--");
                        } else {//充满了
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            LoggerUtil.log("手动充电 -- 慢充 -- 充满了");
                            stopChargingAnimation();
                            tvEnergyChargeFinish.setText("--");
                            tvEnergyChargeFinishPercent.setVisibility(View.GONE);

                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            btnEnergyOrderCharge.setEnabled(false);
                            sovEnergy.setVisibility(View.GONE);
                            btnEnergyCancelOrderCharge.setEnabled(false);
                        }
                    } else {//快充
                        // Fast charging disables both actions in every status. Only the status
                        // text, the finish field and the animation vary.
                        tvEnergyChargeTips.setText(getString(R.string.appoint_charge_must_be_on));
                        LoggerUtil.log("手动充电 -- 快充");
                        btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                        sovEnergy.setVisibility(View.GONE);
                        btnEnergyOrderCharge.setEnabled(false);
                        btnEnergyCancelOrderCharge.setEnabled(false);
                        if (mEnergyResBean.getHvbatchrgsts().equals("2")) {//充电中
                            LoggerUtil.log("手动充电 -- 快充 -- 充电中");
                            tvEnergyChargeStatus.setText(getString(R.string.quick_charge));
                            startChargingAnimation();
                            tvEnergyChargeFinishPercent.setVisibility(View.VISIBLE);
                            //剩余充电时间
                            LoggerUtil.log("剩余充电时间: " + String.format(getString(R.string.appoint_charge_status_charging), String.valueOf(mAppointLeftTime + mEnergyResBean.getRmnngslowchrgngtime())));
                            // The finish figure is the slow-charge estimate plus the appointment
                            // lead.
                            tvEnergyChargeFinish.setText(String.valueOf(mAppointLeftTime + mEnergyResBean.getRmnngslowchrgngtime()));
                        } else if (mEnergyResBean.getHvbatchrgsts().equals("1")) {//就绪或者停止
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            stopChargingAnimation();
                            LoggerUtil.log("手动充电 -- 快充 -- 就绪或者停止");
                            tvEnergyChargeFinishPercent.setVisibility(View.GONE);
                            tvEnergyChargeFinish.setText("--");
                        } else if (mEnergyResBean.getHvbatchrgsts().equals("0")) {//未充电
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            stopChargingAnimation();
                            LoggerUtil.log("手动充电 -- 快充 -- 未充电");
                            tvEnergyChargeFinishPercent.setVisibility(View.GONE);
                            tvEnergyChargeFinish.setText("--");
                        } else {//充满了
                            tvEnergyChargeStatus.setText(getString(R.string.not_charge));
                            LoggerUtil.log("手动充电 -- 快充 -- 充满了");
                            stopChargingAnimation();
                            tvEnergyChargeFinish.setText("--");
                            tvEnergyChargeFinishPercent.setVisibility(View.GONE);
                        }
                    }

                }

                // After rendering, if the book button is offered and enabled while a stored
                // appointment has not ended, that appointment is deleted on the server. The delete
                // callback zeroes mAppointEndTime and renders again, so this check does not fire a
                // second time.
                if (btnEnergyOrderCharge.getVisibility() == View.VISIBLE && btnEnergyOrderCharge.isEnabled() && mAppointEndTime > new Date().getTime()) {
                    mEnergyPresenter.chargintAppointDelete(mNevUserId, mVin);
                }
            }
        }
    }

    @Override
    protected void setListener() {
        srlEnergyRefreshBg.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after one second whatever the outcome; the data arrives
                // later through onGetEnergyStatusSuccess.
                srlEnergyRefreshBg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srlEnergyRefreshBg.setRefreshing(false);
                    }
                }, 1000);

                // Reads the vin from the default car instead of mVin.
                mEnergyPresenter.getChargeAppointAndEnergyStatus(UserManager.getInstance().getmDefaultCar().getVin());
            }
        });
        ivBaseTitleBack.setOnClickListener((v) -> finish());
        btnEnergyOrderCharge.setOnClickListener(v -> {

            // A pending wake-up is checked before a pending control command, so only the first
            // matching toast appears.
            if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            } else if (isCarControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showLongToast(getString(R.string.car_control_tx_already_issue_psg));
            } else {
                // Opens with the last picked start and length as defaults.
                ChargeTimeSelectDialog chargeTimeSelectDialog = new ChargeTimeSelectDialog(EnergyActivity.this, mOrderTime, mChargeTime);
                chargeTimeSelectDialog.show();
                chargeTimeSelectDialog.setOnConfirmListener((time, orderTime, chargeTime) -> {

                    // Rejects starts within ten minutes (600000 ms) of now and leaves the dialog
                    // open for another pick. A start 9 minutes ahead is refused; 11 minutes is
                    // accepted.
                    if (orderTime - new Date().getTime() <= 10 * 60 * 1000) {
                        ToastUtils.showLongToast("预约时间需在十分钟之后");
                    } else {
                        chargeTimeSelectDialog.dismiss();

                        // Stored before the check so onCheckIsCanCommondDownSuccess can build the
                        // request from them.
                        mChargeTime = chargeTime;
                        mOrderTime = orderTime;
                        mAppointStartTime = time;
                        mIsSovClickEvent = false;
                        mIsStopBtnClickEvent = false;
                        mIsSlideEvent = false;
                        mIsSavaBtnClickEvent = true;
                        mEnergyPresenter.checkIsCanCommondDown(mNevUserId, mVin);

                    }


                });
            }
        });
        btnEnergyCancelOrderCharge.setOnClickListener(v -> {

            if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            } else if (isCarControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showLongToast(getString(R.string.car_control_tx_already_issue_psg));
            } else {

                CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(EnergyActivity.this, getString(R.string.confirm_stop_charge));
                commonConfirmDialog.show();
                // Only the confirm action sends anything. Closing the dialog without confirming
                // changes no state.
                commonConfirmDialog.setConfirmAction(o -> {
                    mIsSovClickEvent = false;
                    mIsStopBtnClickEvent = true;
                    mIsSlideEvent = false;
                    mIsSavaBtnClickEvent = false;
                    mEnergyPresenter.checkIsCanCommondDown(mNevUserId, mVin);
                });

            }
        });
        // Tapping the time on the slide control edits an existing appointment. It differs from the
        // book button only in setting mIsSovClickEvent.
        sovEnergy.setOnChargeTimeClickListener(() -> {
            if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
            } else if (isCarControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showLongToast(getString(R.string.car_control_tx_already_issue_psg));
            } else {
                ChargeTimeSelectDialog chargeTimeSelectDialog = new ChargeTimeSelectDialog(EnergyActivity.this, mOrderTime, mChargeTime);
                chargeTimeSelectDialog.show();
                chargeTimeSelectDialog.setOnConfirmListener((time, orderTime, chargeTime) -> {
                    if (orderTime - new Date().getTime() <= 10 * 60 * 1000) {
                        ToastUtils.showLongToast("预约时间需在十分钟之后");
                    } else {
                        chargeTimeSelectDialog.dismiss();

                        mChargeTime = chargeTime;
                        mOrderTime = orderTime;
                        mAppointStartTime = time;
                        mIsSovClickEvent = true;
                        mIsStopBtnClickEvent = false;
                        mIsSlideEvent = false;
                        mIsSavaBtnClickEvent = false;
                        mEnergyPresenter.checkIsCanCommondDown(mNevUserId, mVin);
                    }

                });
            }
        });
        sovEnergy.setOnOrderChargeCancelListener(() -> {
            if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
                // On refusal the thumb goes back, so the control is not left in its slid position.
                sovEnergy.setThumbToDefaultStatus();
            } else if (isCarControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showLongToast(getString(R.string.car_control_tx_already_issue_psg));
                sovEnergy.setThumbToDefaultStatus();
            } else {
                CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(EnergyActivity.this, getString(R.string.cancel_charge_appoint_and_charge_now));
                commonConfirmDialog.show();
                commonConfirmDialog.setConfirmAction(o -> {
                    // Cleared before sending; the slide request below is built from mOrderTime.
                    mOrderTime = 0;
                    mChargeTime = 0;
                    mIsSovClickEvent = false;
                    mIsStopBtnClickEvent = false;
                    mIsSlideEvent = true;
                    mIsSavaBtnClickEvent = false;
                    // 15 s后若滑块仍未复位则复位
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!sovEnergy.isDefaultStatus()) {
                                sovEnergy.setThumbToDefaultStatus();
                            }
                        }
                    }, 15 * 1000);

                    mEnergyPresenter.checkIsCanCommondDown(mNevUserId, mVin);
                });
                // Declining also returns the thumb.
                commonConfirmDialog.setCancelAction(o -> {

                    sovEnergy.setThumbToDefaultStatus();
                });
            }

        });
        ivEnergyRefresh.setOnClickListener(v -> {

            // Taps are ignored while the icon spins, so only one status check runs at a time. A
            // pending wake-up also blocks the check.
            if (!mRotationAnimation.isRunning()) {
                if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                    ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
                } else {
                    mRotationAnimation.start();
                    // The answer arrives in onCheckVehicleStatusSuccess, which stops the spin.
                    mEnergyPresenter.checkVehicleStatus(mVin);
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Caches the user id and vin that every presenter call below passes along.
        mNevUserId = UserManager.getInstance().getNevUserId();
        mVin = UserManager.getInstance().getmDefaultCar().getVin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts on each resume; refreshData replaces any timer already running.
        refreshData();
    }

    /**
     * Replaces any existing poll timer, so repeated calls keep a single poller. The first poll
     * runs after 1 s, then every 30 s. The task runs on the timer thread and skips polling when no
     * default car is set.
     */
    private void refreshData() {
        if (mEnergyTimer != null) {
            mEnergyTimer.cancel();
        }
        mEnergyTimer = new Timer();
        mEnergyTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (UserManager.getInstance().getmDefaultCar() != null) {
                    mEnergyPresenter.getChargeAppointAndEnergyStatus(UserManager.getInstance().getmDefaultCar().getVin());
                }
            }
        };
        mEnergyTimer.schedule(mEnergyTimerTask, 1000, 30 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
        // Matches the flag to the stopped animation timer.
        mStopCharge = true;
        clearTimer();
        mRotationAnimation.end();
    }


    /**
     * Each timer is cancelled only when both it and its task exist.
     */
    private void clearTimer() {
        if (mChargeTimeTask != null && mChargeTimer != null) {
            mChargeTimeTask.cancel();
            mChargeTimer.cancel();
        }

        if (mEnergyTimer != null && mEnergyTimerTask != null) {
            mEnergyTimerTask.cancel();
            mEnergyTimer.cancel();
        }
    }

    @Subscribe
    public void onReceiveWakeupDialogCancelEvent(WakeupDialogCaneclEvent wakeupDialogCancelEvent) {
        LoggerUtil.log("车辆睡着了 === 让它睡吧,不唤醒了...");
        sovEnergy.setThumbToDefaultStatus();
    }

    @Subscribe
    public void onReceiveQueryCarStatusResultEvent(QueryCarStatusResult result) {

        // Cleared first so a late or repeated result cannot reuse the previous action's choice.
        mIsSovClickEvent = false;
        mIsStopBtnClickEvent = false;
        mIsSlideEvent = false;
        mIsSavaBtnClickEvent = false;
        mNeedCheckModel = -1;

        if (!result.isSuccessful()) {
            LoggerUtil.log("命令下发失败 === 准备恢复数据");
            switch (mNeedCommondDownType) {
                case 1://添加并预约充电命令下发失败
                    LoggerUtil.log("添加并预约充电命令下发失败 === 手动删除数据");
                    mEnergyPresenter.chargintAppointDelete(mNevUserId, mVin);
                    break;
                case 2://修改并预约充电命令下发失败
                    if (!mIsOnlyCommondDown) {
                        LoggerUtil.log("修改并预约充电命令下发失败 === 手动恢复数据");
                        mEnergyPresenter.chargintAppointUpdate(mNevUserId, mVin, mOrigialChargeAppointReqBean);
                    }
                    break;
                case 3://删除并预约充电命令下发失败
                    if (!mIsOnlyCommondDown) {
                        LoggerUtil.log("删除并预约充电命令下发失败 === 手动添加原数据");
                        mEnergyPresenter.chargintAppointSave(mNevUserId, mVin, mOrigialChargeAppointReqBean);
                    }
                // Case 3 has no break, but default only breaks, so no further step runs.
                default:
                    break;
            }
        } else {
            LoggerUtil.log("命令下发成功!!!!");
            // A successful delete-and-command stops the charging animation at once instead of
            // waiting for the next poll.
            if (mNeedCommondDownType == 3) {
                stopChargingAnimation();
            }
            mNeedCommondDownType = -1;
            setOrigialAppointData();
        }

        // Cancelled timers are not set to null, so once refreshData has run this restarts polling
        // after every result.
        if (mEnergyTimer != null) {
            LoggerUtil.log("最终数据已经刷新了,下行命令流程结束,重新启动定时刷新..");
            refreshData();
        }
    }


    private void stopChargingAnimation() {
        // Only the timer is tested; startChargingAnimation creates the task together with it.
        if (mChargeTimer != null) {
            mChargeTimeTask.cancel();
            mChargeTimer.cancel();
        }
        // Reads mEnergyResBean, so a snapshot must be present when this runs.
        ivEnergyCar.setCurrentBattery((int) (mEnergyResBean.getHvbatsoc() / 25.0));
        mStopCharge = true;
    }

    /**
     * Starts a one-second tick, first after one second, that sends message 0 to mHandler. Ticks
     * run on the timer thread, and the drawing happens in the handler.
     */
    private void startChargingAnimation() {
        if (mStopCharge) {
            mStopCharge = false;
            mChargeTimer = new Timer();
            mChargeTimeTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(0);
                }
            };
            mChargeTimer.schedule(mChargeTimeTask, 1000, 1000);
        }
    }

    /**
     * 设置原数据
     */
    private void setOrigialAppointData() {
        // Copies five fields into the existing snapshot object, so the two beans remain distinct
        // and later edits to mChargeAppointReqBean do not change the snapshot.
        mOrigialChargeAppointReqBean.setEndTime(mChargeAppointReqBean.getEndTime());
        mOrigialChargeAppointReqBean.setDuration(mChargeAppointReqBean.getDuration());
        mOrigialChargeAppointReqBean.setStartTime(mChargeAppointReqBean.getStartTime());
        mOrigialChargeAppointReqBean.setIsEffective(mChargeAppointReqBean.getIsEffective());
        mOrigialChargeAppointReqBean.setPkgSn(mChargeAppointReqBean.getPkgSn());
    }

    /**
     * Entry point for every poll and refresh. A null result disables the refresh icon until a
     * later non-null one arrives. Appointment duration, start text and end time change only when
     * the appointment starts in the future. Once the start has passed they keep their previous
     * values, so a running appointment keeps its end time.
     */
    @Override
    public void onGetEnergyStatusSuccess(ChargeAppointAndEnergyResBean chargeAppointAndEnergyResBean) {
        if (mRotationAnimation.isRunning()) {
            mRotationAnimation.end();
        }
        if (chargeAppointAndEnergyResBean == null) {
            ivEnergyRefresh.setClickable(false);
        } else {
            if (!ivEnergyRefresh.isClickable()) {
                ivEnergyRefresh.setClickable(true);
            }
            mEnergyResBean = chargeAppointAndEnergyResBean.getEnergyResBean();

            ChargeAppointResBean chargeAppointResBean = chargeAppointAndEnergyResBean.getChargeAppointResBean();
            if (chargeAppointResBean != null) {
                ParseDateUtil.injectParseDate(chargeAppointResBean);
                // Lead in whole minutes; 0 when the start has passed.
                mAppointLeftTime = formatAppointLeftTime(chargeAppointResBean.getStartTime());
                if (mAppointLeftTime > 0) {
                    mHasAppointCharge = true;
                    mChargeDuration = chargeAppointResBean.getDuration();
                    mAppointStartTime = formatAppointStringTime(chargeAppointResBean.getStartTime(), mChargeDuration);
                    // End time is the start plus duration × 10 minutes: duration 12 gives two
                    // hours later, and 255 gives 42.5 hours later.
                    mAppointEndTime = formatAppointEndTime(chargeAppointResBean.getStartTime(), mChargeDuration);
                }
            } else {
                // No appointment on the server: the lead, start text and end time are cleared so
                // setViewData treats the state as manual.
                mAppointLeftTime = 0;
                mAppointStartTime = "";
                mAppointEndTime = 0;
            }

            setViewData();
        }

    }

    /**
     * Updates only the lead and start text. It does not re-render, and it leaves the duration and
     * end time untouched.
     */
    @Override
    public void onChargingAppointGetSuccess(ChargeAppointResBean chargeAppointResBean) {
        ParseDateUtil.injectParseDate(chargeAppointResBean);
        mAppointLeftTime = formatAppointLeftTime(chargeAppointResBean.getStartTime());
        if (mAppointLeftTime > 0) {
            mHasAppointCharge = true;
            mAppointStartTime = formatAppointStringTime(chargeAppointResBean.getStartTime(), chargeAppointResBean.getDuration());
        }
    }

    @Override
    public void onCheckIsCanCommondDownSuccess(boolean isSuccess) {
        if (isSuccess) {
            mIsOnlyCommondDown = false;

            if (mIsSavaBtnClickEvent) {//添加预约充电
                if (mIsConnected) {//当前没有预约,也没有在充电,且充电枪连接
                    btnEnergyOrderCharge.setVisibility(View.GONE);
                    sovEnergy.setVisibility(View.VISIBLE);
                    sovEnergy.setChargeTime(mAppointStartTime);
                    LoggerUtil.log("当前没有预约,也没有在充电,且充电枪连接 == 开始预约并命令下发");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    // Duration in ten-minute units. A dialog value of 2 gives 2 × 60 / 10 = 12 and
                    // an end 120 minutes after the start. A value of 0 becomes 255, with the end
                    // 2550 minutes later; 255 × 600000 = 153,000,000 still fits in an int.
                    short duration = mChargeTime != 0 ? (short) (mChargeTime * 60 / 10) : 255;
                    long endTime = mOrderTime + (duration * 10 * 60 * 1000);
                    mChargeAppointReqBean.setStartTime(sdf.format(new Date(mOrderTime)));
                    mChargeAppointReqBean.setDuration(duration);
                    mChargeAppointReqBean.setEndTime(sdf.format(new Date(endTime)));
                    // A failed command then deletes the new record; control model 1 posts control
                    // type 25.
                    mNeedCommondDownType = 1;
                    mNeedCheckModel = 1;
                    LoggerUtil.log("当前需要下发的类型是: 添加预约充电并下发");
                    mEnergyPresenter.chargintAppointSaveAndCommondDwon(mNevUserId, mVin, mChargeAppointReqBean);
                }

            }

            if (mIsSovClickEvent) {//修改预约充电

                // The new start text is shown before the plug and appointment checks below.
                sovEnergy.setChargeTime(mAppointStartTime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                short duration = mChargeTime != 0 ? (short) (mChargeTime * 60 / 10) : 255;
                long endTime = mOrderTime + (duration * 10 * 60 * 1000);
                mChargeAppointReqBean.setStartTime(sdf.format(new Date(mOrderTime)));
                mChargeAppointReqBean.setDuration(duration);
                mChargeAppointReqBean.setEndTime(sdf.format(new Date(endTime)));
                // Set even when the conditions below prevent sending;
                // onReceiveQueryCarStatusResultEvent resets it later.
                mNeedCheckModel = 4;
                if (mHasAppointCharge && mIsConnected) {
                    LoggerUtil.log("当前已预约 且没有充电,且充电枪已连接 == 修改预约充电并下发");
                    mNeedCommondDownType = 2;
                    LoggerUtil.log("当前需要下发的类型是: 修改预约充电并下发");
                    mEnergyPresenter.chargintAppointUpdateAndCommondDwon(mNevUserId, mVin, mChargeAppointReqBean);
                }

            }

            // Stop sends a zero-length request that starts and ends at mOrderTime. With no lead
            // only the charge-off command goes out, and mIsOnlyCommondDown skips the record
            // restore. Otherwise the appointment is deleted together with the command.
            if (mIsStopBtnClickEvent) {//停止充电
                sovEnergy.setVisibility(View.GONE);
                btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                // Set for both branches, so a successful result stops the animation.
                mNeedCommondDownType = 3;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                short duration = 0;
                long endTime = mOrderTime + 0;
                mChargeAppointReqBean.setStartTime(sdf.format(new Date(mOrderTime)));
                mChargeAppointReqBean.setDuration(duration);
                mChargeAppointReqBean.setEndTime(sdf.format(new Date(endTime)));

                if (mAppointLeftTime <= 0) {//当前没有预约
                    mIsOnlyCommondDown = true;
                    mNeedCheckModel = 2;
                    LoggerUtil.log("当前需要下发的类型是: 仅下发停止充电的命令");
                    mEnergyPresenter.chargeCommondDown(mNevUserId, mVin, "chargeOff", mChargeAppointReqBean);
                } else {//当前存在预约
                    mNeedCheckModel = 6;
                    LoggerUtil.log("当前需要下发的类型是: 删除预约充电数据并下发停止充电的命令");
                    mEnergyPresenter.chargintAppointDeleteAndCommondDwon(mNevUserId, mVin, "chargeOff", false, mChargeAppointReqBean);
                }

            }

            if (mIsSlideEvent) {//右滑事件
                // The thumb returns at once. The layout changes below are applied only when the
                // command is actually sent.
                sovEnergy.setThumbToDefaultStatus();
                if (mHasAppointCharge && mIsConnected) {//当前已预约 且没有充电,且充电枪已连接
                    LoggerUtil.log("当前已预约 且没有充电,且充电枪已连接 == 右滑取消预约并立即开始充电");

                    mNeedCommondDownType = 3;
                    mNeedCheckModel = 3;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    // The 255 length puts the end 2550 minutes after mOrderTime, which was cleared
                    // when the slide was confirmed.
                    short duration = 255;
                    long endTime = mOrderTime + (duration * 10 * 60 * 1000);
                    mChargeAppointReqBean.setStartTime(sdf.format(new Date(mOrderTime)));
                    mChargeAppointReqBean.setDuration(duration);
                    mChargeAppointReqBean.setEndTime(sdf.format(new Date(endTime)));
                    LoggerUtil.log("当前需要下发的类型是: 删除预约充电数据并下发立即开始充电命令");

                    mEnergyPresenter.chargintAppointDeleteAndCommondDwon(mNevUserId, mVin, "chargeOff", true, mChargeAppointReqBean);
                    sovEnergy.setVisibility(View.GONE);
                    btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                    btnEnergyOrderCharge.setEnabled(true);
                }
            }
        } else {
            // Sending is not allowed, so the user is offered a wake-up.
            showAwakeDialog(this, mNetRepository);
        }
    }

    /**
     * The flag is not checked; the view is re-rendered either way.
     */
    @Override
    public void onChargingAppointSaveSuccess(boolean isSuccess) {
        setViewData();

    }

    @Override
    public void onChargingAppointUpdateSuccess(boolean isSuccess) {
        setViewData();
    }

    @Override
    public void onChargingAppointDeleteSuccess(boolean isSuccess) {
        mAppointLeftTime = 0;
        mAppointEndTime = 0;
        mAppointStartTime = "";
        setViewData();
    }

    @Override
    public void onChargeAppointDeleteAndCommondDownSuccess(String pskSn) {

        if (pskSn == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoggerUtil.log("命令下发失败 == 手动恢复数据...");
                    ToastUtils.showLongToast(getString(R.string.common_error_network_fail));
                    switch (mCurrentModel) {
                        // Both appointment states re-save the original appointment. State 3 needs
                        // nothing, and state 4 restores the manual-charging controls.
                        case 1://预约 - 慢充 - 未充电 - 取消
                            LoggerUtil.log("恢复的数据类型 == 预约 - 慢充 - 未充电");
                            mEnergyPresenter.chargintAppointSave(mNevUserId, mVin, mOrigialChargeAppointReqBean);
                            break;
                        case 2://预约 - 慢充 - 充电中 - 取消
                            LoggerUtil.log("恢复的数据类型 == 预约 - 慢充 - 充电中");

                            mEnergyPresenter.chargintAppointSave(mNevUserId, mVin, mOrigialChargeAppointReqBean);
                            break;
                        case 3:
                            break;
                        case 4://手动 - 慢充 - 充电中 - 取消
                            LoggerUtil.log("恢复的数据类型 == 手动 - 慢充 - 充电中");
                            btnEnergyOrderCharge.setVisibility(View.VISIBLE);
                            btnEnergyCancelOrderCharge.setEnabled(true);
                            sovEnergy.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            sendToCarContorlService(pskSn);
        }

    }

    @Override
    public void onChargeAppointSaveAndCommondDownSuccess(String pskSn) {
        if (pskSn == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoggerUtil.log("下发异常 == 手动恢复数据...");
                    ToastUtils.showLongToast(getString(R.string.common_error_network_fail));
                    mEnergyPresenter.chargintAppointDelete(mNevUserId, mVin);
                }
            });

        } else {
            LoggerUtil.log("下发成功 == 准备发送数据...");
            sendToCarContorlService(pskSn);
        }
    }

    @Override
    public void onChargeAppointUpdateAndCommondDownSuccess(String pskSn) {
        if (pskSn == null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoggerUtil.log("命令下发失败 == 手动恢复数据...");
                    ToastUtils.showLongToast(getString(R.string.common_error_network_fail));
                    mEnergyPresenter.chargintAppointUpdate(mNevUserId, mVin, mOrigialChargeAppointReqBean);
                }
            });

        } else {
            LoggerUtil.log("下发成功 == 准备发送数据...");
            sendToCarContorlService(pskSn);
        }
    }

    @Override
    public void onChargeCommondDownSuccess(String pskSn) {
        if (pskSn == null) {
            ToastUtils.showLongToast(getString(R.string.common_error_network_fail));
            switch (mCurrentModel) {
                case 4:
                    btnEnergyOrderCharge.setEnabled(true);
                    btnEnergyCancelOrderCharge.setEnabled(true);
                    break;
                default:
                    break;
            }
        } else {
            sendToCarContorlService(pskSn);
        }
    }

    @Override
    public void onCheckVehicleStatusSuccess(CarTuStatusModel carTuStatusModel) {
        if (mRotationAnimation.isRunning()) {
            mRotationAnimation.end();
        }
        if (carTuStatusModel == null) {
            ivEnergyRefresh.setClickable(false);
        } else {
            if (!ivEnergyRefresh.isClickable()) {
                ivEnergyRefresh.setClickable(true);
            }
            if (!carTuStatusModel.isDormant()) {
                showAwakeDialog(this, mNetRepository);
            } else {
                // 刷新数据
                mEnergyPresenter.getChargeAppointAndEnergyStatus(mVin);
            }
        }
    }

    //进行下发
    private void sendToCarContorlService(String pskSn) {
        // Polling stays off until onReceiveQueryCarStatusResultEvent calls refreshData.
        if (mEnergyTimer != null) {
            LoggerUtil.log("下发命令成功,取消定时刷新,等待最终数据的刷新...");
            mEnergyTimerTask.cancel();
            mEnergyTimer.cancel();
        }

        CarControlEvent carControlEvent = new CarControlEvent();
        // With mNeedCheckModel at -1 the switch sets no control type on the event.
        switch (mNeedCheckModel) {
            case 1://添加并充电
                LoggerUtil.log("当前下发类型 : 充电 --> 预约充电");
                carControlEvent.setControlType(25);
                break;
            case 2://停止充电
                LoggerUtil.log("当前下发类型 : 充电 --> 停止充电");
                carControlEvent.setControlType(26);
                break;
            case 3:// 立即充电
                LoggerUtil.log("当前下发类型 : 预约 --> 立即充电");
                carControlEvent.setControlType(28);
                break;
            case 4:// 已预约充电中 --> 修改预约充电
                LoggerUtil.log("当前下发类型 : 已预约充电中 --> 修改预约充电");
                carControlEvent.setControlType(27);
                break;
            case 5:// 已预约未充电 --> 修改预约充电
                LoggerUtil.log("当前下发类型 : 已预约未充电 --> 修改预约充电");
                carControlEvent.setControlType(29);
                break;
            case 6:// 已预约未充电 --> 停止充电
                LoggerUtil.log("当前下发类型 : 已预约未充电 --> 停止充电");
                carControlEvent.setControlType(30);
                break;
            default:
                break;
        }

        // The posted event carries the packet serial as its info and the default car's vin.
        carControlEvent.setEventType(CarEventType.ISSUE_PSG_SUCCESSFUL);
        carControlEvent.setVin(UserManager.getInstance().getmDefaultCar().getVin());
        carControlEvent.setInfo(pskSn);
        mBus.post(carControlEvent);

    }

    /**
     * 根据起始时间与时长获取结束时间
     */
    private long formatAppointEndTime(String startTime, int chargeDuration) {
        // Parses the "yyyy-MM-dd HH:mm:ss" start and adds duration × 10 minutes: a 10:00 start
        // with duration 6 gives 11:00. An unparsable start returns 0, which reads as no
        // appointment.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long endTime = 0;
        try {
            endTime = sdf.parse(startTime).getTime() + (chargeDuration * 10 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return endTime;
    }


    /**
     * Finish time is now plus both minute counts, labelled today or tomorrow depending on whether
     * it falls after 23:59 today. Example: at 22:30 with no lead and 120 minutes, the 00:30 finish
     * is past the cutoff and gets the tomorrow prefix.
     */
    private String formatAppointChargingTime(int mAppointTime, int rmnngslowchrgngtime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        long chargeFinishTime = new Date().getTime() + ((rmnngslowchrgngtime + mAppointTime) * 60 * 1000);
        Calendar calendar = Calendar.getInstance();
        // Only the date, hour and minute are set, so the cutoff keeps the current seconds and
        // milliseconds.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 23, 59);

        long today24Time = calendar.getTimeInMillis();

        return chargeFinishTime > today24Time ? "明天" + sdf.format(new Date(chargeFinishTime)) + "将结束充电" : "今天" + sdf.format(new Date(chargeFinishTime)) + "将结束充电";
    }

    /**
     * Returns an empty string when the start is already past or cannot be parsed. Otherwise it
     * adds a today or tomorrow prefix by the 23:59 cutoff and the HH:mm start, then either the
     * full-charge wording for 255 or duration / 6 hours, truncated (12 gives 2, 9 gives 1).
     */
    private String formatAppointStringTime(String startTime, int duration) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.CHINA);

        try {
            long longStartTime = sdf.parse(startTime).getTime();

            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 23, 59);

            long today24Time = calendar.getTimeInMillis();

            // A start that has passed yields an empty string, so the slide control shows no start
            // text.
            if (longStartTime < new Date().getTime()) {
                return "";
            }
            return longStartTime > today24Time ? (duration == 255 ? "明天" + sdf1.format(new Date(longStartTime)) + "开始充满"
                    : "明天" + sdf1.format(new Date(longStartTime)) + "开始充" + (duration / 6) + "小时") :
                    (duration == 255 ? "今天" + sdf1.format(new Date(longStartTime)) + "开始充满"
                            : "今天" + sdf1.format(new Date(longStartTime)) + "开始充" + (duration / 6) + "小时");
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 计算预约时间与当前时间的时间差
     */
    private int formatAppointLeftTime(String startTime) {

        // Returns whole minutes from now to the start, floored and never below 0: a start
        // 5,430,000 ms ahead gives 90. A past or unparsable start gives 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long startAppointTime = format.parse(startTime).getTime();
            long appointleftTime = startAppointTime - new Date().getTime() > 0 ? startAppointTime - new Date().getTime() : 0;
            return (int) ((appointleftTime / 1000) / 60);

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
