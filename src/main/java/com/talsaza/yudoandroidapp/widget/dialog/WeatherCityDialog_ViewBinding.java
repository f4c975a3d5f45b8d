/*
 * Finds WeatherCityDialog's RecyclerView in the dialog window's decor view and assigns it to
 * rvWeatherCityDialog, throwing if the layout lacks it. unbind nulls that field and the stored
 * target, and throws IllegalStateException if called again.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * 天气页面选择城市的dialog的视图绑定
 */

public class WeatherCityDialog_ViewBinding implements Unbinder {
    private WeatherCityDialog target;

    @UiThread
    public WeatherCityDialog_ViewBinding(WeatherCityDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherCityDialog_ViewBinding(WeatherCityDialog target, View source) {
        this.target = target;

        target.rvWeatherCityDialog = Utils.findRequiredViewAsType(source, R.id.rv_weather_city_dialog, "field 'rvWeatherCityDialog'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherCityDialog target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWeatherCityDialog = null;

    }
}
