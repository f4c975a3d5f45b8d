/*
 * Butter Knife view binding for WeatherChoosedActivity: the constructor looks up four required
 * views by id in a root view and assigns them to the activity's fields, and unbind clears those
 * fields. A binding can be unbound once.
 */
package com.talsaza.yudoandroidapp.ui.weather.weathercity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.talsaza.yudoandroidapp.R;

public class WeatherChoosedActivity_ViewBinding implements Unbinder {
  private WeatherChoosedActivity target;

  @UiThread
  public WeatherChoosedActivity_ViewBinding(WeatherChoosedActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherChoosedActivity_ViewBinding(WeatherChoosedActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, and the string names the field in the error raised if the
    // view is missing.
    target.smvWeatherChoosedCity = Utils.findRequiredViewAsType(source, R.id.smv_weather_choosed_city, "field 'smvWeatherChoosedCity'", SwipeMenuListView.class);
    target.ivWeatherAddCity = Utils.findRequiredViewAsType(source, R.id.iv_weather_add_city, "field 'ivWeatherAddCity'", ImageView.class);
    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherChoosedActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smvWeatherChoosedCity = null;
    target.ivWeatherAddCity = null;
    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
  }
}
