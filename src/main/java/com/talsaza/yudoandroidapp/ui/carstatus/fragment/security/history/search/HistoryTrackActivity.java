/*
 * Shows the default car on an AMap view and draws its route between two chosen times. The default
 * car's VIN drives both presenter calls. initData and the locate button ask for the current
 * position, and the search button asks for the track, but only after a verify-code screen has
 * returned RESULT_OK once. The presenter answers through the two View callbacks, which move a
 * single car marker or replace a single route overlay. The MapView receives the activity's create,
 * resume, pause and destroy calls.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.HistoryCarRespModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.overlay.CommonRouteOverlay;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.verifycode.VerifyCodeActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.util.AMapUtil;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description: 车辆历史轨迹页面
 */
public class HistoryTrackActivity extends BaseActivity implements HistoryTrackContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_history_track_start_time)
    TextView tvHistoryTrackStartTime;
    @BindView(R.id.tv_history_track_end_time)
    TextView tvHistoryTrackEndTime;
    @BindView(R.id.map_v_history_track_map)
    MapView mapVHistoryTrackMap;
    /**
     * 24小时毫秒数
     */
    public static final long MAX_TIME = 1000 * 60 * 60 * 24;
    /**
     * 是否已经验证过验证码
     */
    private boolean alreadyVerifyCode = false;
    private HistoryTrackContract.Presenter mPresenter;
    private DefaultCarRespModel mDefaultCar;
    /**
     * The text and Date forms of each time are filled only by the time picker. They stay null
     * until the user picks a time and are passed to the presenter as they are.
     */
    private String mStartTime;
    private String mEndTime;
    private CommonRouteOverlay mRouteOverlay;
    /**
     * Last known car position in AMap coordinates, null until the first location answer; the
     * empty-track branch falls back to it.
     */
    private LatLng mCarLocation;
    /**
     * The one car marker, which is moved on each new location rather than added again while it is
     * visible.
     */
    private Marker mCarMarker;
    private AMap mAMap;
    private Date mStartDate;
    private Date mEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state goes to the MapView first, and only then is its AMap taken and kept for
        // every later marker and camera call.
        mapVHistoryTrackMap.onCreate(savedInstanceState);
        mAMap = mapVHistoryTrackMap.getMap();
        // The built-in zoom buttons are hidden; the layout's own zoom in and zoom out views
        // animate the camera instead.
        mAMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapVHistoryTrackMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapVHistoryTrackMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class tears down.
        mapVHistoryTrackMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_track;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(R.string.car_history_location_track_tx_title);
        // Created with this activity as its view and the inherited mNetRepository; initData, the
        // click handler and onActivityResult all call it.
        mPresenter = new HistoryTrackPresenter(this, mNetRepository);
    }

    @Override
    protected void initData() {
        // With no default car, nothing is requested here and the locate button does nothing. After
        // verification the search does nothing either.
        mDefaultCar = UserManager.getInstance().getmDefaultCar();
        if (mDefaultCar != null) {
            //初始化请求车辆当前位置
            mPresenter.getCarCurrentLocation(mDefaultCar.getVin());
        }
    }

    @OnClick({R.id.btn_history_track_search_btn, R.id.iv_car_location_track_car, R.id.iv_car_location_track_zoom_in,
            R.id.iv_car_location_track_zoom_out, R.id.iv_base_title_back, R.id.rl_history_track_end_time,
            R.id.rl_history_track_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.rl_history_track_start_time:
                //选择开始时间
                showTimePicker(R.id.rl_history_track_start_time);
                break;
            case R.id.rl_history_track_end_time:
                //选择结束时间
                showTimePicker(R.id.rl_history_track_end_time);
                break;
            // The first tap only opens the verify-code screen, and the query then runs from
            // onActivityResult. Once the code is verified, each tap queries directly.
            case R.id.btn_history_track_search_btn:
                //此处进判断是否验证过验证码，没有进行初始化验证
                if (!alreadyVerifyCode) {
                    //进入验证码页面
                    VerifyCodeActivity.startSelf(this);
                } else {
                    //进行请求时间段内的轨迹信息
                    if (mDefaultCar != null) {
                        // Times that have not been picked yet go through as null. The presenter
                        // receives both the string and the Date form of each time.
                        mPresenter.getHistoryTrackList(mStartTime, mEndTime, mDefaultCar.getVin(), mStartDate, mEndDate);
                    }
                }
                break;
            case R.id.iv_car_location_track_car:
                //获取车辆当前位置
                if (mDefaultCar != null) {
                    mPresenter.getCarCurrentLocation(mDefaultCar.getVin());
                }
                break;
            case R.id.iv_car_location_track_zoom_in:
                //地图放大
                mAMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_car_location_track_zoom_out:
                //地图缩小
                mAMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so RESULT_OK from any started activity marks the code as
        // verified and runs the query with the times picked so far.
        super.onActivityResult(requestCode, resultCode, data);
        // 验证码页面返回结果
        if (resultCode == Activity.RESULT_OK) {
            //已经验证过验证码
            alreadyVerifyCode = true;
            if (mDefaultCar != null) {
                mPresenter.getHistoryTrackList(mStartTime, mEndTime, mDefaultCar.getVin(), mStartDate, mEndDate);
            }
        }
    }

    /**
     * 当前车量位置返回结果
     */
    @Override
    public void onPreGetCarLocationSuccessful(VehicleLocationResBean bean) {
        // A failed request answers null; the car location stays unknown.
        if (bean == null) {
            return;
        }
        //使用高德坐标
        mCarLocation = new LatLng(bean.getAmapLatitude(),
                bean.getAmapLongtitude());
        // A marker that exists but is hidden is not moved; a new one is added and takes over the
        // field.
        if (mCarMarker != null && mCarMarker.isVisible()) {
            //已经存在则移动
            mCarMarker.setPosition(mCarLocation);
        } else {
            mCarMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_car))
                    .position(new LatLng(mCarLocation.latitude, mCarLocation.longitude)));
        }
        //居中定位
        mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
        // With bearing and tilt reset, the view is flat and north-up before it centres on the car
        // at zoom 15.
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCarLocation, 15));
    }

    @Override
    public void onPreGetHistoryTrackListSuccessful(List<HistoryCarRespModel> carList) {
        //清除上一次的轨迹线路
        if (mRouteOverlay != null) {
            // Removing the old overlay first keeps only one route on the map, so an empty result
            // also clears the previous route.
            mRouteOverlay.removeFromMap();
        }
        //添加此次轨迹线路信息
        if (carList != null && !carList.isEmpty()) {
            List<LatLng> pointList = Lists.newArrayListWithCapacity(carList.size());
            LatLng point;
            for (HistoryCarRespModel historyCarRespModel : carList) {
                // Records with a zero AMap latitude or longitude are skipped; for example, (0,
                // 121.5) is dropped. If every record is skipped, the overlay is still built from
                // an empty list and no toast is shown.
                if (historyCarRespModel.getAmapLatitude() != 0 &&
                        historyCarRespModel.getAmapLongtitude() != 0) {
                    point = new LatLng(AMapUtil.convertToDoubleSix(historyCarRespModel.getAmapLatitude()),
                            AMapUtil.convertToDoubleSix(historyCarRespModel.getAmapLongtitude()));
                    pointList.add(point);
                }
            }
            mRouteOverlay = new CommonRouteOverlay(mAMap, pointList);
            mRouteOverlay.addToMap();
            mRouteOverlay.zoomToSpan();
        } else {
            //此次未查询出数据
            ToastUtils.showShortToast(R.string.car_history_location_track_error_no_data);
            //居中定位
            mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
            mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
            // Falls back to centring on the last known car location, if one is known.
            if (mCarLocation != null) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCarLocation, 15));
            }
        }
    }

    /**
     * 支持完整时间显示的选择器
     */
    private void showTimePicker(final int id) {
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The chosen date is stored both as a Date and as text in the same yyyy-MM-dd HH:mm:ss
        // form shown on screen. The id decides which pair is set, and any id other than the start
        // row counts as the end.
        TimePickerView timePicker = new TimePickerView.Builder(this, (date, v) -> {
            if (id == R.id.rl_history_track_start_time) {
                tvHistoryTrackStartTime.setText(simpleDateFormat.format(date));
                mStartDate = date;
                mStartTime = simpleDateFormat.format(date);
            } else {
                tvHistoryTrackEndTime.setText(simpleDateFormat.format(date));
                mEndDate = date;
                mEndTime = simpleDateFormat.format(date);
            }
        }).setSubmitColor(getColorResource(R.color.grey_70_ffffff))
                .setCancelColor(getColorResource(R.color.grey_70_ffffff))
                .setTitleBgColor(getColorResource(R.color.black_303030))
                .setBgColor(getColorResource(R.color.black_212121))
                .setTextColorCenter(getColorResource(R.color.yellow_e6bf8c))
                .setTextColorOut(getColorResource(R.color.grey_70_ffffff))
                .setDividerColor(getColorResource(R.color.black_80_000000)).build();
        // Reopening a picker starts from the date chosen last time for that row; before any choice
        // the picker shows its own default.
        Calendar calendar = Calendar.getInstance();
        if (id == R.id.rl_history_track_start_time) {
            //设置开始时间
            if (mStartDate != null) {
                calendar.setTime(mStartDate);
                timePicker.setDate(calendar);
            }
        } else {
            //设置结束时间
            if (mEndDate != null) {
                calendar.setTime(mEndDate);
                timePicker.setDate(calendar);
            }
        }
        timePicker.show();
    }
}
