/*
 * Drives the home screen's car card, showing a searching state until the presenter reports the
 * user's default car and then either a "bind a car" prompt or the car's live status. Loading
 * starts in initData: a non-null default car leads to a status query, whose success or failure
 * callbacks draw the car image with Fresco overlays, lock and air-conditioning icons and the
 * refresh time. Tapping the refresh icon or time asks the presenter whether the car is awake and
 * spins the icon until a result callback ends the animation. EventBus events either reload
 * everything (REFRESH) or re-query status after a successful wake-up.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.car;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.ui.carstatus.CarStatusActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.home.HomeBusEvent;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.idcard.IdCardSetActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Package: com.talsaza.yudoandroidapp.ui.home.fragment.car
 * @Description: 车相关信息fragment
 */
public class HomeCarFragment extends BaseFragment implements HomeCarContract.View, ICarControlFunction {

    /**
     * One of three mutually exclusive panels: initView shows only the searching panel, and
     * onPreGetDefaultCarSuccess hides it and shows exactly one of the no-car or has-car panels.
     */
    @BindView(R.id.ll_home_car_status_no_car_bg)
    LinearLayout llHomeCarStatusNoCarBg;

    @BindView(R.id.ll_home_car_status_searching_bg)
    LinearLayout llHomeCarStatusSearchingBg;

    @BindView(R.id.ll_home_car_status_has_car_bg)
    LinearLayout llHomeCarStatusHasCarBg;

    /**
     * Also serves as the busy indicator, since mRefreshAnimator rotates this view while a status
     * request is pending.
     */
    @BindView(R.id.iv_home_car_status_refresh)
    ImageView ivHomeCarStatusRefresh;

    @BindView(R.id.tv_home_car_status_refresh_time)
    TextView tvHomeCarStatusRefreshTime;

    @BindView(R.id.sdv_home_car_status)
    SimpleDraweeView sdvHomeCarStatus;

    @BindView(R.id.iv_home_car_status_lock)
    ImageView ivHomeCarStatusLock;

    @BindView(R.id.iv_home_car_status_air)
    ImageView ivHomeCarStatusAir;

    @BindView(R.id.tv_home_car_status_bind_car)
    TextView tvHomeCarStatusBindCar;

    /**
     * Started only from onViewClicked and ended by the success, failure and wake-up callbacks;
     * isRunning() doubles as the "request in flight" flag that blocks repeat taps.
     */
    private ObjectAnimator mRefreshAnimator;

    private HomeCarContract.Presenter mPresenter;
    /**
     * Last default-car response; null means the user has no bound car.
     */
    private DefaultCarRespModel mDefaultCar;

    public static HomeCarFragment newInstance() {
        return new HomeCarFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView so subscriber methods never run
        // against views that are no longer bound.
        EventBus.getDefault().register(this);
        // The presenter is created here rather than in initData, so REFRESH events that call
        // initData again reuse it.
        mPresenter = new HomeCarPresenter(this);
        mPresenter.initialize();
        // Starting state until the default-car lookup answers; the car image stays hidden until a
        // status result arrives.
        llHomeCarStatusSearchingBg.setVisibility(View.VISIBLE);
        llHomeCarStatusNoCarBg.setVisibility(View.INVISIBLE);
        llHomeCarStatusHasCarBg.setVisibility(View.INVISIBLE);
        sdvHomeCarStatus.setVisibility(View.INVISIBLE);
        // Ending at 359.9 instead of 360 keeps the last frame of one cycle from matching the
        // 0-degree first frame of the next, so the infinite repeat spins without a visible pause.
        mRefreshAnimator = ObjectAnimator.ofFloat(ivHomeCarStatusRefresh, "rotation", 0, 359.9f);
        mRefreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mRefreshAnimator.setDuration(1500);
        mRefreshAnimator.setInterpolator(new LinearInterpolator());
        // A negative top margin of the y90 dimension pulls the car image upward so it overlaps the
        // view above it in the LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sdvHomeCarStatus.getLayoutParams();
        layoutParams.topMargin = -(int) getResources().getDimension(R.dimen.y90);
        sdvHomeCarStatus.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // Reloads from the very start: status is only queried after the default car comes back
        // non-null.
        mPresenter.getDefaultCar();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onReceiveHomeEvent(HomeBusEvent event) {
        // Only REFRESH triggers a reload; every other event type is ignored.
        switch (event.getType()) {
            case REFRESH:
                initData();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onReceiveAwakeCarEvent(QueryCarStatusResult result) {
        // 23: 唤醒车辆
        if (result.getCarControlType() == 23 && result.isSuccessful()) {
            LoggerUtil.log("唤醒成功，再次刷新最新车辆数据");
            // Follows up onPreCarNeedWakeUp: once waking succeeds, status is fetched again, while
            // a failed wake or any other control type does nothing.
            mPresenter.getCarStatus();
        }
    }


    @Override
    public void onPreGetDefaultCarSuccess(DefaultCarRespModel response) {
        // The searching panel is hidden whether or not a car was found.
        llHomeCarStatusSearchingBg.setVisibility(View.INVISIBLE);
        mDefaultCar = response;
        // Stored globally even when null, so a removed default car is cleared for the rest of the
        // app too.
        UserManager.getInstance().setmDefaultCar(mDefaultCar);
        if (response == null) {
            llHomeCarStatusNoCarBg.setVisibility(View.VISIBLE);
            llHomeCarStatusHasCarBg.setVisibility(View.INVISIBLE);
            setSpanTextToBindCar();
        } else {
            llHomeCarStatusNoCarBg.setVisibility(View.INVISIBLE);
            llHomeCarStatusHasCarBg.setVisibility(View.VISIBLE);
            mPresenter.getCarStatus();
        }
    }

    /**
     * Turns characters 15 and 16 of the prompt's existing text into a tappable link; the layout
     * text must be at least 17 characters long, otherwise setSpan throws.
     */
    private void setSpanTextToBindCar() {

        // Clears the highlight a TextView draws behind a pressed link.
        tvHomeCarStatusBindCar.setHighlightColor(getResources().getColor(android.R.color.transparent));

        SpannableStringBuilder spannable = new SpannableStringBuilder(tvHomeCarStatusBindCar.getText().toString());

        spannable.setSpan(new TextClick(), 15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHomeCarStatusBindCar.setText(spannable);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvHomeCarStatusBindCar.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Link handler that routes users who already have an ID number on record to car info, and
     * everyone else to ID card setup first.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {

            UserModel userModel = UserManager.getInstance().getUserModel();

            boolean hasIdNum = userModel.getHasIdNum();

            if (hasIdNum) {
                CarInfoActivity.startSelf(getActivity());
            } else {
                IdCardSetActivity.startSelf(getActivity());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#e2b67d"));
            ds.setTextSize(getContext().getResources().getDimension(R.dimen.x36));

            ds.setUnderlineText(false);

        }
    }


    /**
     * A null status changes nothing on screen, not even the spinning refresh icon.
     */
    @Override
    public void onPreGetCarStatusSuccess(CarAllStatus allStatus) {
        // 获取车辆状态成功
        if (allStatus != null) {
            sdvHomeCarStatus.setVisibility(View.VISIBLE);
            // Clickable only after real status data has been shown; the failure path turns this
            // off.
            sdvHomeCarStatus.setClickable(true);
            setupCarView(allStatus, false);

            CarLightStatus lightStatus = allStatus.getLightStatus();
            if (lightStatus != null) {
                ParseDateUtil.injectParseDate(lightStatus);
                // Text is the car status, a full-width comma, then the update-time string with the
                // trace time filled in, e.g. "<status>，<formatted time>".
                tvHomeCarStatusRefreshTime.setText(allStatus.getMyCarStatus() + "，" + String.format(getString(R.string.car_location_tx_track_tx_update_time), lightStatus.getTraceTime()));
            }
            mRefreshAnimator.end();
        }
    }

    @Override
    public void onPreGetCarStatusFail() {
        mRefreshAnimator.end();
        sdvHomeCarStatus.setVisibility(View.VISIBLE);
        sdvHomeCarStatus.setClickable(false);
        tvHomeCarStatusRefreshTime.setText(getContext().getResources().getString(R.string.have_no_vehicle_reltime_data));
        setupCarView(null, true);
    }

    @Override
    public void onPreCarNeedWakeUp() {
        showAwakeDialog(getActivity(), mNetRepository);
        mRefreshAnimator.end();
    }


    @OnClick({R.id.iv_home_car_status_refresh, R.id.tv_home_car_status_refresh_time, R.id.sdv_home_car_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_car_status_refresh:
            case R.id.tv_home_car_status_refresh_time:
                // Ignores taps while a request is running, so repeated taps never queue duplicate
                // awake checks.
                if (!mRefreshAnimator.isRunning()) {
                    mPresenter.isCarAwake();
                    mRefreshAnimator.start();
                }
                break;
            case R.id.sdv_home_car_status:
                // Only reachable once a successful status result has made the image clickable.
                CarStatusActivity.startSelf(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new Fresco hierarchy on every call so overlays from an earlier result never remain;
     * isNetError selects the default picture with no overlays, otherwise allStatus drives the
     * overlays and icons.
     */
    private void setupCarView(CarAllStatus allStatus, boolean isNetError) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        if (isNetError) {
            // 显示默认汽车图片
            GenericDraweeHierarchy hierarchy = builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            sdvHomeCarStatus.setHierarchy(hierarchy);
            sdvHomeCarStatus.setImageURI(Uri.parse("res:///" + R.mipmap.icon_car_status_default));

        } else {
            GenericDraweeHierarchy hierarchy = builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setOverlays(getCarStatusList(getActivity(), allStatus))
                    .build();
            sdvHomeCarStatus.setHierarchy(hierarchy);
            sdvHomeCarStatus.setImageURI(Uri.parse("res:///" + R.mipmap.icon_car_status_car));

            // A missing door status is shown as unlocked.
            if (allStatus.getDoorStatus() != null && allStatus.getDoorStatus().isCarLock()) {
                ivHomeCarStatusLock.setBackgroundResource(R.mipmap.icon_car_status_lock);
            } else {
                ivHomeCarStatusLock.setBackgroundResource(R.mipmap.icon_car_status_unlock);
            }
            if (allStatus.getAirStatus() != null) {
                // Checked in priority order, so pre-cooling wins over pre-heating, which wins over
                // defrost; when air status is null the icon keeps whatever state it had.
                if (allStatus.getAirStatus().isPreColdOn()) {
                    ivHomeCarStatusAir.setVisibility(View.VISIBLE);
                    ivHomeCarStatusAir.setBackgroundResource(R.mipmap.icon_car_status_air_pre_cold);
                } else if (allStatus.getAirStatus().isPreHeatingOn()) {
                    ivHomeCarStatusAir.setVisibility(View.VISIBLE);
                    ivHomeCarStatusAir.setBackgroundResource(R.mipmap.icon_car_status_air_pre_heating);
                } else if (allStatus.getAirStatus().isDefrostOn()) {
                    ivHomeCarStatusAir.setVisibility(View.VISIBLE);
                    ivHomeCarStatusAir.setBackgroundResource(R.mipmap.icon_car_status_air_defrost);
                } else {
                    ivHomeCarStatusAir.setVisibility(View.GONE);
                }
            }
        }
    }


}
