/*
 * Wires the three views of one hourly weather row into a WeatherHourViewHolder and later clears
 * them, following Butter Knife's generated Unbinder pattern. The constructor looks up each view by
 * id inside source and stores it on the holder. unbind() nulls those fields and works only once.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class WeatherHourAdapter$WeatherHourViewHolder_ViewBinding implements Unbinder {
    private WeatherHourAdapter.WeatherHourViewHolder target;

    @UiThread
    public WeatherHourAdapter$WeatherHourViewHolder_ViewBinding(WeatherHourAdapter.WeatherHourViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.tvWeatherHour = Utils.findRequiredViewAsType(source, R.id.tv_weather_hour_time, "field 'tvWeatherHour'", TextView.class);
        target.ivWeatherStatus = Utils.findRequiredViewAsType(source, R.id.iv_weather_hour_status, "field 'ivWeatherStatus'", ImageView.class);
        target.tvWeatherTempreture = Utils.findRequiredViewAsType(source, R.id.tv_weather_hour_tempreture, "field 'tvWeatherTempreture'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherHourAdapter.WeatherHourViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWeatherHour = null;
        target.ivWeatherStatus = null;
        target.tvWeatherTempreture = null;
    }
}
