/*
 * Attaches the single city label of WeatherCityAdapter.WeatherCityViewHolder by its resource id,
 * throwing if the layout lacks it or it is not a TextView. unbind clears the label again and
 * throws on a second call because target is already null.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class WeatherCityAdapter$WeatherCityViewHolder_ViewBinding implements Unbinder {
  private WeatherCityAdapter.WeatherCityViewHolder target;

  @UiThread
  public WeatherCityAdapter$WeatherCityViewHolder_ViewBinding(WeatherCityAdapter.WeatherCityViewHolder target,
      View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_item_weather_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherCityAdapter.WeatherCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
