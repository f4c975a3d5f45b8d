/*
 * Shows the weather for the one city carried in the fragment's arguments. View setup fills the
 * screen from any cached WeatherDataBean whose location key matches the city id, then initData
 * asks WeatherPresenter for fresh data, either by city id or, when the id is empty, by the current
 * coordinates. The presenter answers through onGetWeatherDataSuccess, which fades out the
 * placeholder background and passes the bean to setViewData, which fills the text views, the
 * horizontal hourly list and the daily rows built by setDailyReport. The visibility of ivWeatherBg
 * acts as shared state recording whether data is already on screen, and once the header is laid
 * out, scroll offsets become alpha values that tint the header and are posted on the bus with the
 * city name.
 */
package com.talsaza.yudoandroidapp.ui.weather.weather;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.weather.adapter.WeatherHourAdapter;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.Forecast15DaysBean;
import com.talsaza.yudoandroidapp.ui.weather.model.Forecast24HoursBean;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherDataBean;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;
import com.talsaza.yudoandroidapp.widget.view.ObserverScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeatherFragment extends BaseFragment
        implements WeatherContract.View, ObserverScrollView.ObserverScrollViewListener {

    /**
     * Bundle key under which getNewInstance stores the ChoosedCityBean and onCreate reads it back.
     */
    private static final String WEATHER_LOCATION = "weather_location";
    @BindView(R.id.tv_weather_detail_tempreture)
    TextView tvWeatherDetailTempreture;
    @BindView(R.id.tv_weather_detail_area)
    TextView tvWeatherDetailArea;
    @BindView(R.id.tv_weather_detail_status)
    TextView tvWeatherDetailStatus;
    @BindView(R.id.tv_weather_detail_air_quality)
    TextView tvWeatherDetailAirQuality;
    @BindView(R.id.tv_weather_wind)
    TextView tvWeatherWind;
    @BindView(R.id.tv_weather_wind_level)
    TextView tvWeatherWindLevel;
    @BindView(R.id.tv_weather_relative_humidity)
    TextView tvWeatherRelativeHumidity;
    @BindView(R.id.tv_weather_sendible_temperature)
    TextView tvWeatherSendibleTemperature;
    @BindView(R.id.tv_weather_washing_index)
    TextView tvWeatherWashingIndex;
    @BindView(R.id.rv_weather_hours_report)
    RecyclerView rvWeatherHoursReport;
    @BindView(R.id.ll_weather_daily_report)
    LinearLayout llWeatherDailyReport;
    @BindView(R.id.tv_weather_forecast_15days)
    TextView tvWeatherForecast15days;
    @BindView(R.id.osv_weather)
    ObserverScrollView osvWeather;
    @BindView(R.id.rl_weather_detail)
    RelativeLayout rlWeatherDetail;
    @BindView(R.id.tv_weather_forecast_24hours)
    TextView tvWeatherForecast24hours;
    @BindView(R.id.iv_weather_detail_bg)
    ImageView ivWeatherDetailBg;
    @BindView(R.id.iv_weather_bg)
    ImageView ivWeatherBg;
    @BindView(R.id.iv_weather_forecast_15days)
    ImageView ivWeatherForecast15days;
    @BindView(R.id.ll_weather_forecast_15days)
    LinearLayout llWeatherForecast15days;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * hold views only between those two calls.
     */
    Unbinder unbinder;

    private WeatherPresenter mWeatherPresenter;
    private ChoosedCityBean mChoosedCityBean;
    /**
     * The daily list is read by setDailyReport; the hour list is the same instance handed to
     * WeatherHourAdapter, so it is cleared and refilled in place and the adapter is then notified.
     */
    private List<Forecast15DaysBean.DailyForecastsBean> mWeatherDailyList = new ArrayList<>();
    private List<Forecast24HoursBean> mWeatherHourList = new ArrayList<>();
    private WeatherHourAdapter mWeatherHourAdapter;
    private CommonProgressDialog mCommonProgressDialog;
    /**
     * Measured height of rlWeatherDetail, zero until the global layout listener fires; the scroll
     * listener is attached only after it is set, so the scroll code never divides by zero here.
     */
    private float mRlWeatherHeight;
    private int mTvWeatherTitleHeight;
    /**
     * Copied from the last bean shown; mLocationCity is reused in every daily row and in every
     * scroll event.
     */
    private String mLocationCity;
    private String mLocationKey;
    private String mLocationTempreture;
    private String mLocationDate;

    /**
     * Passes the city through arguments rather than a constructor, so onCreate can read it back
     * when the framework recreates the fragment.
     */
    public static WeatherFragment getNewInstance(ChoosedCityBean choosedCityBean) {
        WeatherFragment weatherFragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putSerializable(WEATHER_LOCATION, choosedCityBean);
        weatherFragment.setArguments(args);
        return weatherFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires getNewInstance: a fragment created any other way has null arguments and this
        // line throws NullPointerException.
        mChoosedCityBean = (ChoosedCityBean) getArguments().getSerializable(WEATHER_LOCATION);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCommonProgressDialog = new CommonProgressDialog(getContext());
        //设置24小时天气RecycleView
        mWeatherHourAdapter = new WeatherHourAdapter(mWeatherHourList, getContext());
        rvWeatherHoursReport.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvWeatherHoursReport.setAdapter(mWeatherHourAdapter);
        //判断是否有该城市的数据
        List<WeatherDataBean> weatherDataBeanList = WeatherModel.getInstance().getWeatherDataBeanList();
        // Every cached bean whose key equals the city id is applied, so with duplicates the last
        // match wins; hiding ivWeatherBg marks the data as shown, which makes initData skip the
        // progress dialog and startWeatherBgAnimation skip the fade.
        for (int i = 0; i < weatherDataBeanList.size(); i++) {
            WeatherDataBean weatherDataBean = weatherDataBeanList.get(i);
            if (weatherDataBean.getLocationKey().equals(mChoosedCityBean.getCityId())) {
                ivWeatherBg.setVisibility(View.INVISIBLE);
                setViewData(weatherDataBean);
            }
        }
        setListener();
    }

    private void setListener() {
        llWeatherForecast15days.setOnClickListener(v -> {
            // More than 10 rows means the expanded list is showing, so this collapses to
            // setDailyReport(3), which builds 2 rows because index 0 is skipped; otherwise it
            // expands to 15, at most 14 rows.
            if (llWeatherDailyReport.getChildCount() > 10) {
                setDailyReport(3);
            } else {
                setDailyReport(15);
            }
        });
    }


    @Override
    protected void initData() {
        mWeatherPresenter = new WeatherPresenter(mNetRepository, mWeatherRepository, this);
        // The dialog appears only while the placeholder is still visible, that is, when no cached
        // data matched this city.
        if (ivWeatherBg.getVisibility() == View.VISIBLE) {
            mCommonProgressDialog.show();
        }
        // An empty city id selects the current location: coordinates are formatted to two decimals
        // with US symbols so the separator is always a dot, e.g. 31.2304 and 121.4737 become
        // "31.23,121.47"; with no known point the dialog is closed and no request is made.
        if (TextUtils.isEmpty(mChoosedCityBean.getCityId())) {
            LatLonPoint latLonPoint = LocationManager.getInstance().getmCurrentPoint();
            if (latLonPoint != null) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String locationStr = decimalFormat.format(latLonPoint.getLatitude()) + "," + decimalFormat.format(latLonPoint.getLongitude());
                mWeatherPresenter.getWeatherData(locationStr);
            } else {
                mCommonProgressDialog.dismiss();
            }
        } else {
            mWeatherPresenter.getWeatherDataByLocationKey(mChoosedCityBean.getCityId(),mChoosedCityBean.getCityName());
        }

    }

    //数据加载完成后執行启动动画
    public void startWeatherBgAnimation() {
        // Acts only while the placeholder is visible; it is hidden at the end of this block, so
        // later calls do nothing. The alpha runs from 1 to 0 over 1500 ms and fillAfter keeps the
        // final transparent frame.
        if (ivWeatherBg.getVisibility() == View.VISIBLE) {
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setDuration(1500);
            aa.setFillAfter(true);
            ivWeatherBg.setAnimation(aa);
            mCommonProgressDialog.dismiss();
            ivWeatherBg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGetWeatherDataSuccess(WeatherDataBean weatherDataBean) {
        // With no chosen cities yet, the location that just loaded is saved through the presenter
        // as the first chosen city.
        if (ChoosedCityModel.getInstance().getCityBeanList().size() == 0) {
            ChoosedCityBean chooseCityBean = new ChoosedCityBean();
            chooseCityBean.setCityId(weatherDataBean.getLocationKey());
            chooseCityBean.setCityName(weatherDataBean.getLocationCity());
            mWeatherPresenter.onAddChooseCity(chooseCityBean);
        }
        // ivWeatherBg is null after unbind, so a result arriving after onDestroyView is dropped
        // instead of touching released views.
        if (ivWeatherBg != null) {
            startWeatherBgAnimation();
            setViewData(weatherDataBean);
        }
    }

    @Override
    public void onGetChoosedCityListSuccess(List<ChoosedCityBean> cityBeanList) {

    }

    @Override
    public void onAddChooseCitySuccess(boolean isSuccess) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both lists are cleared first, so a second call, e.g. fresh data after cached data, replaces
     * the rows instead of appending to them.
     */
    private void setViewData(WeatherDataBean weatherDataBean) {
        mWeatherDailyList.clear();
        mWeatherHourList.clear();
        RealtimeWeatherResBean realtimeWeatherResBean = weatherDataBean.getRealtimeWeatherResBean();
        ParseDateUtil.injectParseDate(realtimeWeatherResBean);
        mLocationCity = weatherDataBean.getLocationCity();
        mLocationKey = weatherDataBean.getLocationKey();
        // The feels-like value is rounded, 23.6 giving "24℃", while the main temperature below is
        // truncated by the int cast, 23.6 giving "23".
        mLocationTempreture = Math.round(realtimeWeatherResBean.getRealFeelTemperature().getMetric().getValue()) + "℃";
        mLocationDate = realtimeWeatherResBean.getLocalObservationDateTime();
        tvWeatherDetailArea.setText(mLocationCity);
        tvWeatherDetailStatus.setText(realtimeWeatherResBean.getWeatherText());
        tvWeatherDetailTempreture.setText(String.valueOf((int) realtimeWeatherResBean.getTemperature().getMetric().getValue()));
        tvWeatherSendibleTemperature.setText(mLocationTempreture);
        tvWeatherWind.setText(realtimeWeatherResBean.getWind().getDirection().getLocalized() + "风");
        // The metric wind speed is mapped to a level by WeatherApiUtils.getWindLevel and shown
        // with the 级 suffix.
        tvWeatherWindLevel.setText(WeatherApiUtils.getWindLevel(realtimeWeatherResBean.getWind().getSpeed().getMetric().getValue()) + "级");
        tvWeatherRelativeHumidity.setText(realtimeWeatherResBean.getRelativeHumidity() + "%");
        // The index and air quality beans may be absent; "N/A" is shown in their place.
        if (weatherDataBean.getIndiceResBean() == null) {
            tvWeatherWashingIndex.setText("N/A");
        } else {
            tvWeatherWashingIndex.setText(weatherDataBean.getIndiceResBean().getCategory());
        }
        if (weatherDataBean.getAirQualityResBean() == null) {
            tvWeatherDetailAirQuality.setText("N/A");
        } else {
            tvWeatherDetailAirQuality.setText(weatherDataBean.getAirQualityResBean().getIndex() + " " + WeatherApiUtils.getAirQuality(weatherDataBean.getAirQualityResBean().getIndex(), getContext()));
        }
        Forecast15DaysBean forecast15DaysBeans = weatherDataBean.getForecast15DaysBeans();
        List<Forecast15DaysBean.DailyForecastsBean> dailyForecasts = forecast15DaysBeans.getDailyForecasts();
        mWeatherDailyList.addAll(dailyForecasts);
        // Each data load resets the daily list to the collapsed view of 2 rows.
        setDailyReport(3);
        List<Forecast24HoursBean> forecast24HoursBeans = weatherDataBean.getForecast24HoursBeans();
        mWeatherHourList.addAll(forecast24HoursBeans);
        // The adapter is created in initView; the check covers a call that comes before it exists.
        if (mWeatherHourAdapter != null) {
            mWeatherHourAdapter.notifyDataSetChanged();
        }
        // Registers a new one-shot layout listener on every load, so the header height is measured
        // again each time.
        setOnViewLoadListener();
    }

    /**
     * Rebuilds the daily rows from index 1 of mWeatherDailyList, producing count - 1 rows or fewer
     * when the list is shorter; e.g. count 15 with 10 entries gives 9 rows. Every row shares one
     * LayoutParams object with a top margin taken from dimen y40.
     */
    private void setDailyReport(int count) {
        llWeatherDailyReport.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.y40), 0, 0);
        for (int i = 1; i < count && i < mWeatherDailyList.size(); i++) {
            View itemWeatherDaily = View.inflate(getContext(), R.layout.item_weather_daily, null);
            ImageView ivIcon = itemWeatherDaily.findViewById(R.id.iv_item_weather_daily);
            TextView tvDay = itemWeatherDaily.findViewById(R.id.tv_item_weather_day);
            TextView tvArea = itemWeatherDaily.findViewById(R.id.tv_item_weather_area);
            TextView tvStatus = itemWeatherDaily.findViewById(R.id.tv_item_weather_status);
            TextView tvTempreture = itemWeatherDaily.findViewById(R.id.tv_item_weather_tempreture);
            // Read per row; hours 6 through 18 inclusive (06:00 to 18:59) use the day icon and
            // phrase, all other hours use the night ones.
            int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Forecast15DaysBean.DailyForecastsBean dailyForecastsBean = mWeatherDailyList.get(i);
            ParseDateUtil.injectParseDate(dailyForecastsBean);
            if (hourOfDay >= 6 && hourOfDay <= 18) {
                ivIcon.setImageResource(WeatherApiUtils.getWeatherIcon(dailyForecastsBean.getDay().getIcon()));
                tvStatus.setText(dailyForecastsBean.getDay().getIconPhrase());
            } else {
                ivIcon.setImageResource(WeatherApiUtils.getWeatherIcon(dailyForecastsBean.getNight().getIcon()));
                tvStatus.setText(dailyForecastsBean.getNight().getIconPhrase());
            }
            // Rows 1 and 2 get fixed labels from string resources; later rows show the date set by
            // injectParseDate.
            if (i == 1) {
                tvDay.setText(getString(R.string.tomorrow));
            } else if (i == 2) {
                tvDay.setText(getString(R.string.todataftertomorrow));
            } else {
                tvDay.setText(dailyForecastsBean.getDate());
            }
            tvArea.setText(mLocationCity);
            // Both bounds are truncated, e.g. 28.9 and 19.2 give "28℃/19℃".
            tvTempreture.setText((int) dailyForecastsBean.getTemperature().getMaximum().getValue() + "℃/" + (int) dailyForecastsBean.getTemperature().getMinimum().getValue() + "℃");
            itemWeatherDaily.setLayoutParams(layoutParams);
            llWeatherDailyReport.addView(itemWeatherDaily);
        }
        //根据子控件个数控制转换15日预报和3日预报文字
        if (llWeatherDailyReport.getChildCount() > 10) {
            tvWeatherForecast15days.setText(getString(R.string.close_15day_weather_report));
            ivWeatherForecast15days.setImageResource(R.mipmap.weather_close_arrow);
        } else {
            tvWeatherForecast15days.setText(getString(R.string.open_15day_weather_report));
            ivWeatherForecast15days.setImageResource(R.mipmap.weather_open_arrow);
        }
    }

    private void setOnViewLoadListener() {
        ViewTreeObserver viewTreeObserver = rlWeatherDetail.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so each registration runs exactly once.
                rlWeatherDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mRlWeatherHeight = rlWeatherDetail.getHeight();
                // Fixes the header at its measured pixel height before the scroll listener is
                // attached, so the scroll math always has a nonzero height.
                rlWeatherDetail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mRlWeatherHeight));
                osvWeather.setObserverScrollViewListener(WeatherFragment.this);
            }
        });
    }


    /**
     * For y between 0 and dimen y300 the posted alpha is 255 * y / y300, e.g. y300 = 300 px and y
     * = 150 gives 127 after truncation; at or past y300 it posts 256, and at y <= 0 it posts -1
     * and clears the tint. The header takes a dark argb(alpha, 11, 11, 11) only while y is below
     * its height, so beyond that the last tint stays.
     */
    @Override
    public void onObserverScrollViewChange(ObserverScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (y > 0) {
            if (y < getResources().getDimension(R.dimen.y300)) {
                float scale = (float) y / (getResources().getDimension(R.dimen.y300));
                float alpha = 255 * scale;
                LoggerUtil.log("y = " + y + ",,,oldY = " + oldY + ",,,sclae = " + scale + ",,,alpha = " + alpha);
                mBus.post(new OnScrollEvent((int) alpha, mLocationCity));
            } else {
                mBus.post(new OnScrollEvent(256, mLocationCity));
            }

            if (y < mRlWeatherHeight) {
                float scase = (float) y / mRlWeatherHeight;
                float alpha = 255 * scase;
                ivWeatherDetailBg.setBackgroundColor(Color.argb((int) alpha, 11, 11, 11));
            }
        } else {
            mBus.post(new OnScrollEvent(-1, mLocationCity));
            ivWeatherDetailBg.setBackgroundColor(getResources().getColor(R.color.trans));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills every view field before the base class calls initView and initData on
        // them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog so it does not outlive the view; unbind then nulls the view fields,
        // which is what the null check in onGetWeatherDataSuccess relies on.
        if (mCommonProgressDialog != null) {
            mCommonProgressDialog.dismiss();
        }
        unbinder.unbind();
    }
}
