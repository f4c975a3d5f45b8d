/*
 * Binds the search-result label of WeatherCitySearchAdapter.WeatherCityViewHolder, looking it up
 * by id as a required TextView. unbind drops both the holder reference and its label. It throws
 * IllegalStateException if the bindings were already cleared, because target is then null.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class WeatherCitySearchAdapter$WeatherCityViewHolder_ViewBinding implements Unbinder {
  private WeatherCitySearchAdapter.WeatherCityViewHolder target;

  @UiThread
  public WeatherCitySearchAdapter$WeatherCityViewHolder_ViewBinding(WeatherCitySearchAdapter.WeatherCityViewHolder target,
      View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_item_search_weather_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherCitySearchAdapter.WeatherCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
