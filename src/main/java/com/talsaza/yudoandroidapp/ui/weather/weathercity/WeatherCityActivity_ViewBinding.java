/*
 * Butterknife view binding for WeatherCityActivity: the constructor looks up six views by id in
 * the given root, or in the window's decor view, and assigns them to the activity's
 * package-visible fields, failing if a view is missing or has the wrong type. unbind sets those
 * fields back to null and forgets the target, so it may run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.talsaza.yudoandroidapp.ui.weather.weathercity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class WeatherCityActivity_ViewBinding implements Unbinder {
    private WeatherCityActivity target;

    @UiThread
    public WeatherCityActivity_ViewBinding(WeatherCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherCityActivity_ViewBinding(WeatherCityActivity target, View source) {
        this.target = target;

        target.rvWeatherCity = Utils.findRequiredViewAsType(source, R.id.rv_weather_city, "field 'rvWeatherCity'", RecyclerView.class);
        target.llWeatherCityTitle = Utils.findRequiredViewAsType(source, R.id.ll_weather_city_title, "field 'llWeatherCityTitle'", LinearLayout.class);
        target.ivWeatherCityBack = Utils.findRequiredViewAsType(source, R.id.iv_weather_city_back, "field 'ivWeatherCityBack'", ImageView.class);
        target.rvWeatherSearchCity = Utils.findRequiredViewAsType(source, R.id.rv_weather_search_city, "field 'rvWeatherSearchCity'", RecyclerView.class);
        target.ivWeatherCityBg = Utils.findRequiredViewAsType(source, R.id.iv_weather_city_bg, "field 'ivWeatherCityBg'", ImageView.class);
        target.tvWeatherCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_weather_city_title, "field 'tvWeatherCityTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWeatherCity = null;
        target.llWeatherCityTitle = null;
        target.ivWeatherCityBack = null;
        target.rvWeatherSearchCity = null;
        target.ivWeatherCityBg = null;
        target.tvWeatherCityTitle = null;
    }
}
