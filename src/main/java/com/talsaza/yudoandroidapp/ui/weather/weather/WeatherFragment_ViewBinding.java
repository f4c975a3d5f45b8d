/*
 * Connects WeatherFragment's annotated view fields to views looked up by id in the inflated
 * layout, and later clears them. The constructor resolves each of the 19 fields with
 * Utils.findRequiredViewAsType, which throws when an id is missing or its view has another type,
 * naming the field through the description string. unbind may run once: it drops the target
 * reference and then nulls every field, and a second call throws IllegalStateException.
 */
package com.talsaza.yudoandroidapp.ui.weather.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.ObserverScrollView;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private WeatherFragment target;

  @UiThread
  public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
    this.target = target;

    // The quoted description appears only in the error raised when this id is absent or is not a
    // TextView.
    target.tvWeatherDetailTempreture = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_tempreture, "field 'tvWeatherDetailTempreture'", TextView.class);
    target.tvWeatherDetailArea = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_area, "field 'tvWeatherDetailArea'", TextView.class);
    target.tvWeatherDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_status, "field 'tvWeatherDetailStatus'", TextView.class);
    target.tvWeatherDetailAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_weather_detail_air_quality, "field 'tvWeatherDetailAirQuality'", TextView.class);
    target.tvWeatherWind = Utils.findRequiredViewAsType(source, R.id.tv_weather_wind, "field 'tvWeatherWind'", TextView.class);
    target.tvWeatherWindLevel = Utils.findRequiredViewAsType(source, R.id.tv_weather_wind_level, "field 'tvWeatherWindLevel'", TextView.class);
    target.tvWeatherRelativeHumidity = Utils.findRequiredViewAsType(source, R.id.tv_weather_relative_humidity, "field 'tvWeatherRelativeHumidity'", TextView.class);
    target.tvWeatherSendibleTemperature = Utils.findRequiredViewAsType(source, R.id.tv_weather_sendible_temperature, "field 'tvWeatherSendibleTemperature'", TextView.class);
    target.tvWeatherWashingIndex = Utils.findRequiredViewAsType(source, R.id.tv_weather_washing_index, "field 'tvWeatherWashingIndex'", TextView.class);
    target.rvWeatherHoursReport = Utils.findRequiredViewAsType(source, R.id.rv_weather_hours_report, "field 'rvWeatherHoursReport'", RecyclerView.class);
    target.llWeatherDailyReport = Utils.findRequiredViewAsType(source, R.id.ll_weather_daily_report, "field 'llWeatherDailyReport'", LinearLayout.class);
    target.tvWeatherForecast15days = Utils.findRequiredViewAsType(source, R.id.tv_weather_forecast_15days, "field 'tvWeatherForecast15days'", TextView.class);
    target.osvWeather = Utils.findRequiredViewAsType(source, R.id.osv_weather, "field 'osvWeather'", ObserverScrollView.class);
    target.rlWeatherDetail = Utils.findRequiredViewAsType(source, R.id.rl_weather_detail, "field 'rlWeatherDetail'", RelativeLayout.class);
    target.tvWeatherForecast24hours = Utils.findRequiredViewAsType(source, R.id.tv_weather_forecast_24hours, "field 'tvWeatherForecast24hours'", TextView.class);
    target.ivWeatherDetailBg = Utils.findRequiredViewAsType(source, R.id.iv_weather_detail_bg, "field 'ivWeatherDetailBg'", ImageView.class);
    target.ivWeatherBg = Utils.findRequiredViewAsType(source, R.id.iv_weather_bg, "field 'ivWeatherBg'", ImageView.class);
    target.ivWeatherForecast15days = Utils.findRequiredViewAsType(source, R.id.iv_weather_forecast_15days, "field 'ivWeatherForecast15days'", ImageView.class);
    target.llWeatherForecast15days = Utils.findRequiredViewAsType(source, R.id.ll_weather_forecast_15days, "field 'llWeatherForecast15days'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFragment target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of a fragment
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the guard above.
    this.target = null;

    // From here on, fragment code that runs late must check its view fields for null, as
    // onGetWeatherDataSuccess does with ivWeatherBg.
    target.tvWeatherDetailTempreture = null;
    target.tvWeatherDetailArea = null;
    target.tvWeatherDetailStatus = null;
    target.tvWeatherDetailAirQuality = null;
    target.tvWeatherWind = null;
    target.tvWeatherWindLevel = null;
    target.tvWeatherRelativeHumidity = null;
    target.tvWeatherSendibleTemperature = null;
    target.tvWeatherWashingIndex = null;
    target.rvWeatherHoursReport = null;
    target.llWeatherDailyReport = null;
    target.tvWeatherForecast15days = null;
    target.osvWeather = null;
    target.rlWeatherDetail = null;
    target.tvWeatherForecast24hours = null;
    target.ivWeatherDetailBg = null;
    target.ivWeatherBg = null;
    target.ivWeatherForecast15days = null;
    target.llWeatherForecast15days = null;
  }
}
