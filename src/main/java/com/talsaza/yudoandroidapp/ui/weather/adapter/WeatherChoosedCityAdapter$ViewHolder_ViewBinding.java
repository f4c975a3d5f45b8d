/*
 * Connects a WeatherChoosedCityAdapter.ViewHolder to its row layout. The constructor looks up the
 * three text views by resource id, fails if any is missing or of the wrong type, and stores them
 * in the holder's fields. unbind releases them again and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class WeatherChoosedCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherChoosedCityAdapter.ViewHolder target;

  @UiThread
  public WeatherChoosedCityAdapter$ViewHolder_ViewBinding(WeatherChoosedCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_item_weather_choosed_city_name, "field 'tvCityName'", TextView.class);
    target.tvCityTempreture = Utils.findRequiredViewAsType(source, R.id.tv_item_weather_choosed_city_tempreture, "field 'tvCityTempreture'", TextView.class);
    target.tvCityTime = Utils.findRequiredViewAsType(source, R.id.tv_item_weather_choosed_city_time, "field 'tvCityTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherChoosedCityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling fields that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
    target.tvCityTempreture = null;
    target.tvCityTime = null;
  }
}
