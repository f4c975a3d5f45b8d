/*
 * Drives the car control screen: a horizontal list of control types kept in step with a pager of
 * control pages, a car image with lock and air-conditioning icons, and a tips line. The presenter
 * loads status on first data setup, on pull to refresh and when a query result event arrives
 * without a network error. Its callbacks redraw the car and post CarStatusRefreshEvent with code 2
 * when a load starts, 1 with the status on success and 3 on failure. A sent-command event starts a
 * once-per-second countdown in the tips line that a query result event cancels. EventBus
 * registration in initView is undone in onDestroyView.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.adapter.CarControlPagerAdapter;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.adapter.CarControlTypeAdapter;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.CarControlSendSuccessEvent;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.CarStatusRefreshEvent;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarCountingModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.widget.layout.HomeRefreshLayout;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 车辆控制Fragment
 *
 */
public class CarControlFragment
        extends BaseFragment
        implements CarControlContract.View, ICarControlFunction {

    /**
     * Filled by the generated CarControlFragment_ViewBinding and set back to null by its unbind,
     * so these views are usable only between the two.
     */
    @BindView(R.id.rv_car_control_control_type_list)
    RecyclerView rvCarControlControlTypeList;

    @BindView(R.id.vpg_car_control_control_info_holder)
    ViewPager vPgCarControHolder;

    @BindView(R.id.swipe_refresh_car_control_bg)
    HomeRefreshLayout swipeRefreshCarControlBg;

    @BindView(R.id.tv_car_control_tips)
    TextView tvCarControlTips;

    @BindView(R.id.iv_car_control_remind)
    ImageView ivCarControlRemind;

    @BindView(R.id.iv_car_control_car_status_lock)
    ImageView ivCarControlCarStatusLock;

    @BindView(R.id.iv_car_control_car_status_air)
    ImageView ivCarControlCarStatusAir;

    @BindView(R.id.sdv_car_control_car_status)
    SimpleDraweeView sdvCarControlCarStatus;

    private CarControlTypeAdapter mAdapter;

    private CarControlContract.Presenter mPresenter;

    /**
     * Set true on every countdown tick and false on completion or when a query result arrives;
     * while true, a successful status load leaves the countdown text in place.
     */
    private boolean isCountingTime = false; // 是否在倒计时

    /**
     * Handle of the running countdown, replaced by each new countdown and cancelled before a new
     * one starts, when a query result arrives and in onDestroyView.
     */
    private Subscription mSubscription;

    /**
     * Prefix text for the countdown; the tips line shows this, then the remaining seconds, then
     * DEFAULT_PREX.
     */
    private String mCurrentTips; // 当前的倒计时tips

    private CarControlPagerAdapter mPagerAdapter;

    public static CarControlFragment newInstance() {
        return new CarControlFragment();
    }

    /**
     * Unregisters and cancels the countdown before the parent's teardown, so no event handler or
     * tick later writes to this fragment's views.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_control;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; the @Subscribe handlers below run
        // only between the two.
        EventBus.getDefault().register(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCarControlControlTypeList.setLayoutManager(linearLayoutManager);
        mAdapter = new CarControlTypeAdapter(getContext(), linearLayoutManager);
        rvCarControlControlTypeList.setAdapter(mAdapter);

        mPagerAdapter = new CarControlPagerAdapter(getChildFragmentManager());
        vPgCarControHolder.setAdapter(mPagerAdapter);
        // Keeps up to six pages on either side of the current one alive, so switching control
        // types does not recreate their fragments.
        vPgCarControHolder.setOffscreenPageLimit(6);

        // 同步 pager 和 recycler
        mAdapter.setUpWithVpg(vPgCarControHolder);
        vPgCarControHolder.setCurrentItem(0);

        //处理下拉刷新
        swipeRefreshCarControlBg.setColorSchemeResources(
                R.color.black_212121,
                R.color.yellow_e6bf8c);
        swipeRefreshCarControlBg.setProgressViewEndTarget(false,
                (int) getResources().getDimension(R.dimen.y180));
        // mPresenter is assigned in initData, so this listener relies on initData having run
        // before the first swipe; code 2 tells other subscribers a reload has begun.
        swipeRefreshCarControlBg.setOnRefreshListener(() -> {
            mPresenter.getCarStatus();
            EventBus.getDefault().post(new CarStatusRefreshEvent(null, 2));
        });

        final LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) sdvCarControlCarStatus.getLayoutParams();
        // A negative top margin of the y80 dimension pulls the car image up over the view above
        // it.
        lp.topMargin =
                -(int) getResources().getDimension(R.dimen.y80);
        sdvCarControlCarStatus.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        mPresenter = new CarControlPresenter(this);
        mPresenter.initialize();
        // Queued on the refresh layout so the first load runs after the current UI pass: spinner
        // on, status requested, code 2 posted.
        swipeRefreshCarControlBg.post(() -> {
            swipeRefreshCarControlBg.setRefreshing(true);
            mPresenter.getCarStatus();
            EventBus.getDefault().post(new CarStatusRefreshEvent(null, 2));
        });
        // Resumes a countdown saved for this user and car, if one exists, right after the first
        // load is queued.
        isNeedContinueCountTime();
    }

    @Override
    public void onPreGetCarStatusSuccess(final CarAllStatus carAllStatus) {
        // Bound views are null once unbound, so a result arriving after teardown is dropped here.
        if (swipeRefreshCarControlBg == null) {
            return;
        }
        swipeRefreshCarControlBg.setRefreshing(false);
        setupCarView(carAllStatus, false);
        EventBus.getDefault().post(new CarStatusRefreshEvent(carAllStatus, 1));
        // The update-time tip is written only when no countdown is running, so a countdown keeps
        // its text; the remind icon is hidden only in that case too.
        if (!isCountingTime) {
            CarLightStatus status = carAllStatus.getLightStatus();
            if (status != null) {
                // ParseDateUtil is applied to the light status before its trace time fills the
                // update-time string.
                ParseDateUtil.injectParseDate(status);
                ivCarControlRemind.setVisibility(View.GONE);
                tvCarControlTips.setText(String.format(getString(R.string.car_location_tx_track_tx_update_time),
                        status.getTraceTime()));
            }
        }
    }

    @Override
    public void onPreGetCarStatusFail() {
        if (swipeRefreshCarControlBg == null) {
            return;
        }
        swipeRefreshCarControlBg.setRefreshing(false);
        tvCarControlTips.setText(R.string.car_control_error_need_refresh);
        // A null status is allowed here only because isNetError is true, which shows the default
        // car image.
        setupCarView(null, true);
        EventBus.getDefault().post(new CarStatusRefreshEvent(null, 3));
    }

    @Subscribe
    public void onReceiveCarControlSendSuccessfulEvent(final CarControlSendSuccessEvent event) {
        // Shows the remind icon, takes the tip text for the sent command's type and restarts the
        // countdown at 120 seconds.
        ivCarControlRemind.setVisibility(View.VISIBLE);
        mCurrentTips = getControlInfoTips(getResources(), event.getType());
        startCountNumber(CarControlConstants.DEFAULT_COUNT_NUMBER);
    }

    @Subscribe
    public void onReceiveQueryCarStatusResultEvent(final QueryCarStatusResult result) {
        LoggerUtil.log("车控结束，停止计时并重新获取最新车辆状态");
        // Cancelling does not reach onComplete, so isCountingTime is cleared by hand; otherwise
        // the next successful load would not write the update time.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        isCountingTime = false;
        // A network error shows the error tip and the default car without reloading; any other
        // result reloads status with the spinner on and posts code 2.
        if (result.getResultType() == QueryCarStatusResult.NET_ERROR) {
            tvCarControlTips.setText(R.string.car_control_error_need_refresh);
            EventBus.getDefault().post(new CarStatusRefreshEvent(null, 3));
            setupCarView(null, true);
        } else {
            swipeRefreshCarControlBg.setRefreshing(true);
            mPresenter.getCarStatus();
            EventBus.getDefault().post(new CarStatusRefreshEvent(null, 2));
        }
    }

    /**
     * 开启倒计时
     *
     * @param count 默认120s
     */
    private void startCountNumber(final int count) {
        // Cancelling the previous countdown first keeps two timers from writing the tips line at
        // once.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        // interval emits 0, 1, 2 and so on every second starting immediately; take(count + 1) and
        // count minus the tick give count down to 0, so 120 yields 121 values, 120 through 0, over
        // 120 seconds.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(aLong -> count - aLong)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onSubscribe(final Subscription s) {
                        // Stored so later calls can cancel this countdown; unbounded demand lets
                        // interval emit every tick without waiting for further requests.
                        mSubscription = s;
                        mSubscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(final Long integer) {
                        isCountingTime = true;
                        // For count 120 the first text is mCurrentTips followed by 120s and the
                        // last is mCurrentTips followed by 0s, which stays shown after completion.
                        tvCarControlTips.setText(mCurrentTips + integer + CarControlConstants.DEFAULT_PREX);
                    }

                    @Override
                    public void onError(final Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        isCountingTime = false;
                    }
                });
    }

    private void isNeedContinueCountTime() {
        // Uses the user id and the default car's VIN to look up a saved countdown; with none, or
        // with no tip text for its control type, nothing is shown.
        final String userId = UserManager.getInstance().getNevUserId();
        final String vin = UserManager.getInstance().getmDefaultCar().getVin();
        final CarCountingModel model = isNeedContinueCountingTime(userId, vin);
        if (model == null || getControlInfoTips(getResources(), model.getControlType()) == null) {
            return;
        } else {
            ivCarControlRemind.setVisibility(View.VISIBLE);
            mCurrentTips = getControlInfoTips(getResources(), model.getControlType());
            // model.getTime() becomes the starting count, ticking down one per second like a fresh
            // countdown.
            startCountNumber(model.getTime());
        }
    }

    /**
     * 设置小车状态
     */
    private void setupCarView(final CarAllStatus carAllStatus, final boolean isNetError) {
        final GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());
        // On a network error the default car image is shown without overlays; carAllStatus may be
        // null here, and the lock and air icons keep whatever they showed before.
        if (isNetError) {
            final GenericDraweeHierarchy hierarchy = builder
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            sdvCarControlCarStatus.setHierarchy(hierarchy);
            sdvCarControlCarStatus.setImageURI(Uri.parse("res:///" + R.mipmap.icon_car_status_default));
        } else {
            final GenericDraweeHierarchy hierarchy = builder
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setOverlays(getCarStatusList(getActivity(), carAllStatus))
                    .build();
            sdvCarControlCarStatus.setHierarchy(hierarchy);
            sdvCarControlCarStatus.setImageURI(Uri.parse("res:///" + R.mipmap.icon_car_status_car));

            // Only a present door status reporting locked shows the locked icon; a missing door
            // status shows unlocked.
            if (carAllStatus.getDoorStatus() != null && carAllStatus.getDoorStatus().isCarLock()) {
                ivCarControlCarStatusLock.setBackgroundResource(R.mipmap.icon_car_status_lock); // 关锁
            } else {
                ivCarControlCarStatusLock.setBackgroundResource(R.mipmap.icon_car_status_unlock); // 锁打开
            }

            // With no air status the air icon is left as it was; otherwise pre-cool wins over
            // pre-heat, which wins over defrost, and none of them hides the icon.
            if (carAllStatus.getAirStatus() != null) { // 空调状态
                if (carAllStatus.getAirStatus().isPreColdOn()) {
                    ivCarControlCarStatusAir.setVisibility(View.VISIBLE);
                    ivCarControlCarStatusAir.setBackgroundResource(R.mipmap.icon_car_status_air_pre_cold); // 预冷
                } else if (carAllStatus.getAirStatus().isPreHeatingOn()) {
                    ivCarControlCarStatusAir.setVisibility(View.VISIBLE);
                    ivCarControlCarStatusAir.setBackgroundResource(R.mipmap.icon_car_status_air_pre_heating); // 预热
                } else if (carAllStatus.getAirStatus().isDefrostOn()) {
                    ivCarControlCarStatusAir.setVisibility(View.VISIBLE);
                    ivCarControlCarStatusAir.setBackgroundResource(R.mipmap.icon_car_status_air_defrost); // 除霜
                } else {
                    ivCarControlCarStatusAir.setVisibility(View.GONE);
                }
            }
        }
    }
}
