/*
 * Shows the default car's battery and charging state on the home screen and picks the charging tip
 * to display. Loading starts by asking the presenter for the default car. When there is a car, the
 * presenter fetches appointment and energy data together and returns it to
 * onGetEnergyStatusSuccess, which fills the appointment fields, refresh text, gauge and tip. The
 * refresh icon instead asks for vehicle status first; an offline car after a user tap gets a wake
 * dialog, whose result comes back over the event bus and starts another status check. The
 * appointment fields are handed to EnergyActivity when the gauge is tapped and are zeroed once a
 * deletion succeeds.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.energy;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.service.weather.WeatherService;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.energy.EnergyActivity;
import com.talsaza.yudoandroidapp.ui.energy.EnergyConstance;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointReqBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointResBean;
import com.talsaza.yudoandroidapp.ui.home.HomeBusEvent;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.idcard.IdCardSetActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.widget.view.home.HomeEnergyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for EnergyFragmentPresenter: the presenter's callbacks below update the layouts
 * and the shared appointment fields.
 */
public class HomeEnergyFragment extends BaseFragment implements EnergyFragmentContract.View, ICarControlFunction
{
    @BindView(R.id.tv_home_car_status_bind_car)
    TextView tvHomeCarStatusBindCar;
    //刷新图标，刷新时间
    @BindView(R.id.tv_home_energy_refresh_time)
    TextView tvHomeEnergyRefreshTime;
    /**
     * Spins while a request is in flight; taps are ignored while the spin animation runs.
     */
    @BindView(R.id.iv_home_energy_refresh)
    ImageView ivHomeEnergyRefresh;
    /**
     * Gauge drawn from state of charge and remaining range; also the tap target that opens
     * EnergyActivity.
     */
    @BindView(R.id.hcv_home_energy_main)
    HomeEnergyView hcvHomeEnergyMain;
    /**
     * Tip line whose text is chosen by the charging-state branches in onGetEnergyStatusSuccess.
     */
    @BindView(R.id.tv_home_energy_tips)
    TextView tvHomeEnergyTips;

    /**
     * Assigned in onCreateView when ButterKnife binds the fields, released in onDestroyView.
     */
    Unbinder unbinder;
    //searching布局
    @BindView(R.id.ll_home_energy_status_searching_bg)
    LinearLayout llHomeEnergyStatusSearchingBg;
    //无车 布局
    @BindView(R.id.ll_home_energy_status_no_car_bg)
    LinearLayout llHomeEnergyStatusNoCarBg;
    //有车 布局
    @BindView(R.id.ll_home_energy_status_has_car_bg)
    LinearLayout llHomeEnergyStatusHasCarBg;

    /**
     * Created in initView, so initData and both click handlers rely on initView having run first.
     */
    private EnergyFragmentPresenter mEnergyPresenter;
    //默认车辆
    private DefaultCarRespModel mDefaultCar;
    //刷新图标的旋转动画
    private ObjectAnimator mRotationAnimation;
    //json字段
    private EnergyResBean mEnergyResBean = new EnergyResBean();

    //有无定时预约充电
    private boolean mHasAppointCharge = true;
    //预约充电的剩余时间-单位分钟
    private int mAppointLeftTime = 0;
    //预约充电的开始时间 例如：今天23:30开始充满
    private String mAppointStartTime = "";
    //预约充电的结束时间
    private long mAppointEndTime;
    //预约充电的请求体
    private ChargeAppointReqBean mChargeAppointReqBean = new ChargeAppointReqBean();
    //车辆状态
    private String mVehicleStatus = "车辆离线";
    //点击刷新唤醒车辆
    private boolean mIsClickRefresh = false;

    public static HomeEnergyFragment newInstance(){
        return new HomeEnergyFragment();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_home_energy;
    }

    /**
     * Starts in the searching state with the spinner running; it keeps spinning until a status or
     * energy callback ends it.
     */
    @Override
    protected void initView(Bundle savedInstanceState){

        mBus.register(this);
        mEnergyPresenter = new EnergyFragmentPresenter(this, mNetRepository);
        llHomeEnergyStatusSearchingBg.setVisibility(View.VISIBLE);
        llHomeEnergyStatusNoCarBg.setVisibility(View.INVISIBLE);
        llHomeEnergyStatusHasCarBg.setVisibility(View.INVISIBLE);

        //刷新图标、旋转、循环、动画
        mRotationAnimation = ObjectAnimator.ofFloat(ivHomeEnergyRefresh, "rotation", 0, 359.9f);
        // Repeats forever at linear speed, so only an explicit end() stops it; the two result
        // callbacks and onDestroyView call it.
        mRotationAnimation.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnimation.setDuration(1500);
        mRotationAnimation.setInterpolator(new LinearInterpolator());
        mRotationAnimation.start();

        //事件
        setListener();
    }

    /**
     * Wires both tap targets; it needs the bound views and mRotationAnimation, which is why
     * initView calls it last.
     */
    private void setListener() {
        //进入充电页面
        hcvHomeEnergyMain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Sends the energy bean and appointment state as they are at tap time; before any
                // energy callback these are the initial empty bean and zeroed appointment fields.
                Intent intent = new Intent(getContext(), EnergyActivity.class);
                intent.putExtra(EnergyConstance.TO_ENERGYACTIVITY_DATA, mEnergyResBean);
                intent.putExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_DATA, mChargeAppointReqBean);
                intent.putExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_TIME, mAppointLeftTime);
                intent.putExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_START_TIME, mAppointStartTime);
                intent.putExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_END_TIME, mAppointEndTime);
                startActivity(intent);
            }
        });

        //刷新数据
        ivHomeEnergyRefresh.setOnClickListener(v -> {
            //动画执行中时点击无效
            if(!mRotationAnimation.isRunning()){

                // A pending wake or control command for the current user blocks the refresh with a
                // toast; a pending wake is checked and reported first.
                if(isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())){
                    ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
                    return;
                }

                if(isCarControlExistDb(UserManager.getInstance().getNevUserId()) ){
                    ToastUtils.showShortToast(R.string.car_control_tx_already_issue_psg);
                    return;
                }
                //记录唤醒
                mIsClickRefresh = true;
                // Setting the flag makes onCheckVehicleStatusSuccess offer the wake dialog only
                // for a user-started refresh; restarting the spinner also blocks further taps
                // until the status arrives.
                mRotationAnimation.start();
                mEnergyPresenter.checkVehicleStatus();
            }
        });
    }

    @Override
    protected void initData(){
        // Start of the load chain, also re-run by a REFRESH home event; the default-car result
        // decides whether energy data is fetched.
        mEnergyPresenter.getDefaultCar();
    }

    @Override
    public void onDestroyView(){
        // Unregisters from the bus before the views are unbound, so no event handler runs against
        // released views; ending the animator stops its infinite loop.
        mBus.unregister(this);
        super.onDestroyView();
        unbinder.unbind();
        //動畫
        mRotationAnimation.end();
    }

    @Subscribe
    public void onReceiveHomeEvent(HomeBusEvent event){
        // Any event type other than REFRESH is ignored.
        switch (event.getType()){
            case REFRESH:
                this.initData();
                break;
            default:
                break;
        }
    }
    @Subscribe
    public void onReceiveAwakeCarEvent(QueryCarStatusResult result){
        //唤醒车辆的结果
        if(result.getCarControlType() == 23){
            if(result.isSuccessful()){
                LoggerUtil.log("唤醒成功，再次刷新最新车辆数据");
                mEnergyPresenter.checkVehicleStatus();
            } else {
                ToastUtils.showShortToast("车辆唤醒失败");
            }
        }
    }

    @Override
    public void onGetEnergyStatusSuccess(ChargeAppointAndEnergyResBean energyResBean){
        //关闭旋转动画
        if(mRotationAnimation.isRunning()){
            mRotationAnimation.end();
        }

        if(energyResBean == null){
            tvHomeEnergyRefreshTime.setText(getContext().getResources().getString(R.string.have_no_vehicle_reltime_data));
            ivHomeEnergyRefresh.setClickable(false);
            if(hcvHomeEnergyMain != null){
                hcvHomeEnergyMain.setClickable(false);
            }
        } else {
            if(hcvHomeEnergyMain != null){
                hcvHomeEnergyMain.setClickable(true);
            }
            ivHomeEnergyRefresh.setClickable(true);

            //预约充电
            final ChargeAppointResBean chargeAppointResBean = energyResBean.getChargeAppointResBean();
            // Copies the server appointment into the request bean that EnergyActivity receives;
            // without a server appointment the bean keeps its earlier values. Effective flag and
            // duration are narrowed to short.
            if(chargeAppointResBean != null){
                mChargeAppointReqBean.setPkgSn(chargeAppointResBean.getPkgSn());
                mChargeAppointReqBean.setIsEffective((short) chargeAppointResBean.getIsEffective());
                mChargeAppointReqBean.setStartTime(chargeAppointResBean.getStartTime());
                mChargeAppointReqBean.setDuration((short) chargeAppointResBean.getDuration());
                mChargeAppointReqBean.setEndTime(chargeAppointResBean.getEndTime());
            }
            int chargeDuration;
            // A missing start time counts as no appointment, zeroing every derived value.
            if(chargeAppointResBean == null || chargeAppointResBean.getStartTime() == null) {
                //没有预约充电数据
                mAppointEndTime = 0;
                chargeDuration = 0;
                mAppointLeftTime = 0;
                mAppointStartTime = "";
            }else{
                //有充电数据
                ParseDateUtil.injectParseDate(chargeAppointResBean);
                //预约充电剩余时间 leftTime
                mAppointLeftTime = formatAppointLeftTime(chargeAppointResBean.getStartTime());
                //预约充电开始时间
                mAppointStartTime = formatAppointStringTime(chargeAppointResBean.getStartTime(), chargeAppointResBean.getDuration());
                //预约充电结束时间
                mAppointEndTime = formatAppointEndTime(chargeAppointResBean.getStartTime(), chargeAppointResBean.getDuration());

                // Duration is in ten-minute units, as formatAppointEndTime applies it; 255 takes
                // the charge-until-full path in the charging branch below.
                chargeDuration = chargeAppointResBean.getDuration();

                //结束时间不晚于当前时间，说明预约已过期，删除预约
                if(mAppointEndTime <= new Date().getTime()){
                    LoggerUtil.log("预约充电结束时间小于当前时间,说明已经过期了,那么就要删除掉");
                    // An end time of 0 from a parse failure also lands here. Deleting does not
                    // return early: the tip logic below still sees the old values, because the
                    // fields are only cleared in onDeleteAppointChargeSuccess.
                    mEnergyPresenter.deleteAppointCharge(UserManager.getInstance().getNevUserId(),
                            UserManager.getInstance().getmDefaultCar().getVin());
                }

                LoggerUtil.log("预约充电剩余时间: " + mAppointLeftTime + ",,,预约充电时间: " + mAppointStartTime);
            }

            CarTuStatusModel carTuStatusModel = energyResBean.getCarTuStatusModel();
            // Without a status model mVehicleStatus keeps its previous value, initially the
            // offline text.
            if(carTuStatusModel != null){
                // A false isDormant is shown as offline and true as online, the same mapping
                // onCheckVehicleStatusSuccess uses.
                if(!carTuStatusModel.isDormant()){
                    mVehicleStatus = getString(R.string.vehicle_offline);
                }else{
                    mVehicleStatus = getString(R.string.vehicle_online);
                }
            }

            //具体json
            mEnergyResBean = energyResBean.getEnergyResBean();

            // When the bean is null the refresh text, gauge and tip keep their old content, and a
            // later gauge tap passes null to EnergyActivity.
            if(mEnergyResBean != null){
                ivHomeEnergyRefresh.setVisibility(View.VISIBLE);

                ParseDateUtil.injectParseDate(energyResBean.getEnergyResBean());
                tvHomeEnergyRefreshTime.setText(mVehicleStatus + "，最后数据时间： " + energyResBean.getEnergyResBean().getTraceTime());
                // The casts truncate, so a state of charge of 57.8 is drawn as 57.
                hcvHomeEnergyMain.start((int) energyResBean.getEnergyResBean().getHvbatsoc(), (int) energyResBean.getEnergyResBean().getRmnngdrvngdist());

                final String hvbatchrgsts = energyResBean.getEnergyResBean().getHvbatchrgsts();
                final double chrgngplugcnctdsts = energyResBean.getEnergyResBean().getChrgngplugcnctdsts();
                final int rmnngslowchrgngtime = energyResBean.getEnergyResBean().getRmnngslowchrgngtime();

                //充电连接状态
                if(chrgngplugcnctdsts == 0){//未连接

                    // Plug value 0 is the unplugged case. An appointment not yet started (left
                    // time above zero) or not yet finished is deleted, and the tip says not
                    // charging.
                    LoggerUtil.log("充电线没有连接");
                    //仍有未开始或未结束的预约
                    if(mAppointLeftTime > 0 || mAppointEndTime > new Date().getTime()){
                        LoggerUtil.log("仍有预约充电的信息 == 删除预约充电的信息");
                        mEnergyPresenter.deleteAppointCharge(UserManager.getInstance().getNevUserId(),
                                UserManager.getInstance().getmDefaultCar().getVin());
                    }
                    tvHomeEnergyTips.setText(getString(R.string.not_charge));

                }else{//连接
                    // From here the plug value is anything but 0, though the appointment branch
                    // below also requires exactly 1. Status "1" (ready/stop in the log) with no
                    // server appointment shows not charging.
                    if (chargeAppointResBean == null && hvbatchrgsts.equals("1")) {
                        LoggerUtil.log("没有预约充电的时间信息,并且充电状态是ready/stop,说明经过了停止充电且未重新插拔接头");
                        tvHomeEnergyTips.setText(getString(R.string.not_charge));

                    } else {
                        //预约已开始但未结束，而此时是ready/stop状态
                        if(mAppointLeftTime <= 0 && mAppointEndTime > new Date().getTime() && hvbatchrgsts.equals("1")){
                            // A started but unfinished appointment while the status is "1" is
                            // shown as not charging and deleted.
                            tvHomeEnergyTips.setText(getString(R.string.not_charge));
                            LoggerUtil.log("预约充电时间上已经开始但是还未结束,而此时是ready/stop状态,那么就要删除预约充电数据");
                            mEnergyPresenter.deleteAppointCharge(UserManager.getInstance().getNevUserId(),
                                    UserManager.getInstance().getmDefaultCar().getVin());

                        }else if(mEnergyResBean.getRmthvbatslowchrgngappntd().equals("1") && chrgngplugcnctdsts == 1){

                            // Flagged appointment with plug value 1: status "3" counts as full,
                            // then a start still ahead shows the minutes to wait, then status "2"
                            // shows minutes to finish; anything else is not charging.
                            if(hvbatchrgsts.equals("3")){
                                LoggerUtil.log("已经充满了.....");
                                tvHomeEnergyTips.setText(getString(R.string.not_charge));
                            }else if(mAppointLeftTime > 0){
                                //1.预约充电 - 不充电 - x分钟后开始充电
                                tvHomeEnergyTips.setText(String.format(getString(R.string.appoint_charge_status_to_charge), String.valueOf(mAppointLeftTime)));
                                LoggerUtil.log("预约充电 -- 未充电 --" + mAppointLeftTime + "分钟后开始充电");

                            } else if(hvbatchrgsts.equals("2")) { //2.预约充电 - 慢充 - 充电中
                                LoggerUtil.log("预约充电 -- 慢充 -- 充电中");

                                // With duration 255 the car's remaining slow-charge time is used
                                // directly. Otherwise the estimate is the smaller of minutes to
                                // the appointment end and that remaining time; e.g. end 40 minutes
                                // away with 90 remaining gives 40, end 120 away gives 90, and an
                                // end already passed is negative and falls back to 90.
                                long toFinishLeftTime = 0;
                                //预约充满
                                if(chargeDuration == 255){

                                    toFinishLeftTime = energyResBean.getEnergyResBean().getRmnngslowchrgngtime();

                                }else{
                                    //按时长预约，距离结束时间，单位分钟
                                    long toEndLeftTime = (mAppointEndTime - new Date().getTime()) / 1000 / 60;

                                    //取距离结束时间与距离充满时间中的较小值
                                    if(toEndLeftTime <= energyResBean.getEnergyResBean().getRmnngslowchrgngtime() && toEndLeftTime >= 0){
                                        toFinishLeftTime = toEndLeftTime;
                                    } else {
                                        toFinishLeftTime = energyResBean.getEnergyResBean().getRmnngslowchrgngtime();
                                    }
                                }

                                // A zero estimate is shown as not charging rather than as 0
                                // minutes.
                                if(toFinishLeftTime == 0){
                                    tvHomeEnergyTips.setText(getString(R.string.not_charge));
                                }else{
                                    tvHomeEnergyTips.setText(String.format(getString(R.string.appoint_charge_status_charging), String.valueOf(toFinishLeftTime)));
                                }
                                LoggerUtil.log("预约充电 -- 在充电 --" + rmnngslowchrgngtime + "分钟后充电完成");
                            }else{
                                tvHomeEnergyTips.setText(getString(R.string.not_charge));
                            }

                        }else{

                            //非预约充电
                            if(hvbatchrgsts.equals("3")){
                                // Without an appointment, only status "2" shows a minutes-to-full
                                // tip, taken from the car's remaining slow-charge time.
                                LoggerUtil.log("已经充满了.....");
                                tvHomeEnergyTips.setText(getString(R.string.not_charge));

                            }else if(hvbatchrgsts.equals("2")){ //不是预约充电 - 慢充 - 非预约充电中
                                tvHomeEnergyTips.setText(String.format(getString(R.string.self_charge_status_charging), String.valueOf(rmnngslowchrgngtime)));
                                LoggerUtil.log("不是预约充电 -- " + rmnngslowchrgngtime + "分钟后充电完成");
                            }else{
                                tvHomeEnergyTips.setText(getString(R.string.not_charge));
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Adds duration ten-minute blocks to the parsed start: start 22:00 with duration 12 gives
     * 22:00 plus 120 minutes, i.e. midnight. A parse failure returns 0, which the caller treats as
     * already expired. At 255 the product is 153,000,000 ms, still within int range.
     */
    private long formatAppointEndTime(String startTime, int duration) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long endTime = 0;

        try {
            endTime = format.parse(startTime).getTime() + duration * 10 * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }

    /**
     * 生成预约充电开始时间的文案，开始时间已过时返回空串
     *
     * @param startTime
     * @param duration
     * @return
     */
    private String formatAppointStringTime(String startTime, int duration) {

        // Any start after today's 23:59 gets the tomorrow label, however many days ahead it is.
        // duration / 6 is integer division, so 12 gives 2 hours and 9 gives 1. A parse failure
        // also returns the empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat sdfTwo = new SimpleDateFormat("HH:mm", Locale.CHINA);

        String formatTime = "";
        try {
            long time = format.parse(startTime).getTime();

            // 今天23:59的时间
            Calendar calendar = Calendar.getInstance();
            // Only hour and minute are replaced; seconds and milliseconds keep their current
            // values.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59);
            long todayStartTime = calendar.getTimeInMillis();

            if (time < new Date().getTime()) {
                formatTime = "";
            } else if (time > todayStartTime) {
                if(duration == 255){
                    formatTime = "明天" + sdfTwo.format(new Date(time)) + "开始充满";
                }else{
                    formatTime = "明天" + sdfTwo.format(new Date(time)) + "开始充" + duration / 6 + "小时";
                }
            } else {
                if(duration == 255){
                    formatTime = "今天" + sdfTwo.format(new Date(time)) + "开始充满";
                }else{
                    formatTime = "今天" + sdfTwo.format(new Date(time)) + "开始充" + duration / 6 + "小时";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatTime;
    }

    /**
     * 距离预约开始时间的分钟数
     *
     * @param startTime
     * @return
     */
    private int formatAppointLeftTime(String startTime) {
        // Integer division rounds down: a start 90.5 minutes away gives 90. A start now or in the
        // past, or an unparseable string, gives 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        int leftTime = 0;

        try {
            long startAppointTime = format.parse(startTime).getTime();
            long appointleftTime = 0;
            if (startAppointTime - new Date().getTime() > 0) {
                appointleftTime = startAppointTime - new Date().getTime();
            } else {
                appointleftTime = 0;
            }
            leftTime = (int) (appointleftTime / 1000 / 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return leftTime;
    }

    @Override
    public void onPreGetDefaultCarSuccess(DefaultCarRespModel model) {

        // Leaves the searching state either way. The model is stored in UserManager first, because
        // the energy request below and the later deletes read the car from there. The weather
        // service is started only when a car exists.
        llHomeEnergyStatusSearchingBg.setVisibility(View.INVISIBLE);
        mDefaultCar = model;
        UserManager.getInstance().setmDefaultCar(mDefaultCar);
        if (UserManager.getInstance().getmDefaultCar() != null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), WeatherService.class);
            getContext().startService(intent);
        }
        //开始查询电车状态
        if(model == null){
            // A null model shows the bind-car layout and makes its link text clickable.
            llHomeEnergyStatusNoCarBg.setVisibility(View.VISIBLE);
            llHomeEnergyStatusHasCarBg.setVisibility(View.INVISIBLE);
            //文案
            setSpanTextToBindCar();
        } else {
            mDefaultCar = model;
            llHomeEnergyStatusNoCarBg.setVisibility(View.INVISIBLE);
            llHomeEnergyStatusHasCarBg.setVisibility(View.VISIBLE);
            mEnergyPresenter.getChargeAppointAndEnergyStatus(UserManager.getInstance().getmDefaultCar().getVin());
        }
    }

    @Override
    public void onGetAppointChargeSuccess(ChargeAppointResBean chargeAppointResBean){

    }

    @Override
    public void onDeleteAppointChargeSuccess(boolean isSuccess){

        //清空预约相关的数据
        mAppointLeftTime = 0;
        // Clears these fields regardless of isSuccess. The request bean is not touched here, so
        // the next gauge tap still carries the old appointment until new data arrives.
        mAppointStartTime = "";
        mAppointEndTime = 0;
    }

    @Override
    public void onCheckVehicleStatusSuccess(CarTuStatusModel carTuStatusModel){

        //关闭旋转动画
        if(mRotationAnimation.isRunning()){
            mRotationAnimation.end();
        }

        //isDormant 为 false 表示离线，点击刷新时需要唤醒
        if(carTuStatusModel != null){
            if(!carTuStatusModel.isDormant()){
                mVehicleStatus = getString(R.string.vehicle_offline);
                if (mIsClickRefresh) {
                    // 唤醒
                    showAwakeDialog(getActivity(), mNetRepository);
                }
            } else {
                mVehicleStatus = getString(R.string.vehicle_online);
                mIsClickRefresh = false;
                //在线再call接口
                mEnergyPresenter.getChargeAppointAndEnergyStatus(UserManager.getInstance().getmDefaultCar().getVin());
            }
            tvHomeEnergyRefreshTime.setText( mVehicleStatus + "，最后数据时间: " + (mEnergyResBean != null ? mEnergyResBean.getTraceTime() : ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Binds the annotated view fields to the root view; the Unbinder is kept so onDestroyView
        // can release them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 设置文字高亮
     */
    private void setSpanTextToBindCar() {
        // The transparent highlight hides the pressed-link background. LinkMovementMethod is what
        // lets the span receive taps.
        tvHomeCarStatusBindCar.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder spannable = new SpannableStringBuilder(tvHomeCarStatusBindCar.getText().toString());
        // The span covers characters 15 and 16 of the layout text, so that text must be at least
        // 17 characters long.
        spannable.setSpan(new TextClick(), 15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHomeCarStatusBindCar.setText(spannable);
        tvHomeCarStatusBindCar.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends a user without a recorded ID number to the ID-card screen first, otherwise straight to
     * the car info screen.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            UserModel userModel = UserManager.getInstance().getUserModel();
            boolean hasIdNum = userModel.getHasIdNum();
            if (hasIdNum) {
                //已经填写过 跳转到 个人车辆信息
                CarInfoActivity.startSelf(getActivity());
            } else {
                //未填写过
                IdCardSetActivity.startSelf(getActivity());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Styles only the spanned characters, with a fixed colour, the x36 text size and no
            // underline.
            ds.setColor(Color.parseColor("#e2b67d"));
            ds.setTextSize(getContext().getResources().getDimension(R.dimen.x36));
            ds.setUnderlineText(false);

        }
    }

}
