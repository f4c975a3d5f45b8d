/*
 * Fills a WeatherCityAdapter.WeatherCityHeaderViewHolder from the header layout. The constructor
 * finds the clear icon, search field, current-city label and history container by id, each
 * required and checked against its widget type, and unbind nulls those four fields. The holder's
 * searchTextWatcher field is left alone here; the adapter manages it.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class WeatherCityAdapter$WeatherCityHeaderViewHolder_ViewBinding implements Unbinder {
  private WeatherCityAdapter.WeatherCityHeaderViewHolder target;

  @UiThread
  public WeatherCityAdapter$WeatherCityHeaderViewHolder_ViewBinding(WeatherCityAdapter.WeatherCityHeaderViewHolder target,
      View source) {
    this.target = target;

    target.ivTitleWeatherCitySearchClear = Utils.findRequiredViewAsType(source, R.id.iv_weather_city_search_clear, "field 'ivTitleWeatherCitySearchClear'", ImageView.class);
    target.etTitleWeatherCitySearch = Utils.findRequiredViewAsType(source, R.id.et_weather_city_search, "field 'etTitleWeatherCitySearch'", EditText.class);
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    target.llHotCity = Utils.findRequiredViewAsType(source, R.id.ll_hot_city, "field 'llHotCity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherCityAdapter.WeatherCityHeaderViewHolder target = this.target;
    // Only one unbind is allowed; target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleWeatherCitySearchClear = null;
    target.etTitleWeatherCitySearch = null;
    target.tvCurrentCity = null;
    target.llHotCity = null;
  }
}
