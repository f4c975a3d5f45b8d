/*
 * Looks up the five view fields of WeatherActivity by id in a view tree and stores them on the
 * activity; unbind() sets them back to null. Utils.findRequiredViewAsType throws when an id is
 * missing or its view has another type, and its message names the field. A binding can be unbound
 * once: the target is cleared first, so a second unbind() throws.
 */
package com.talsaza.yudoandroidapp.ui.weather.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds WeatherActivity's view fields by id; unbind() clears them again.
 */
public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // The decor view is the root of the whole window, so every id placed by setContentView lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.ivWeatherBack = Utils.findRequiredViewAsType(source, R.id.iv_weather1_back, "field 'ivWeatherBack'", ImageView.class);
    target.llWeatherTitle = Utils.findRequiredViewAsType(source, R.id.ll_weather1_title, "field 'llWeatherTitle'", LinearLayout.class);
    target.ivWeatherCity = Utils.findRequiredViewAsType(source, R.id.iv_weather1_city, "field 'ivWeatherCity'", ImageView.class);
    target.tvWeatherTitle = Utils.findRequiredViewAsType(source, R.id.tv_weather1_title, "field 'tvWeatherTitle'", TextView.class);
    target.vpWeather = Utils.findRequiredViewAsType(source, R.id.vp_weather, "field 'vpWeather'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind() throw instead of
    // silently running again.
    this.target = null;

    target.ivWeatherBack = null;
    target.llWeatherTitle = null;
    target.ivWeatherCity = null;
    target.tvWeatherTitle = null;
    target.vpWeather = null;
  }
}
