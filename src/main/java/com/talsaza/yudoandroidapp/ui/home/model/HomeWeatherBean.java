/*
 * Pairs a realtime weather response with the location lookup result so both travel as one object.
 * Both fields start null and are set independently through their setters.
 */
package com.talsaza.yudoandroidapp.ui.home.model;

import com.talsaza.yudoandroidapp.ui.weather.model.LocationByTextResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;

public class HomeWeatherBean {
    private RealtimeWeatherResBean realtimeWeatherResBean;

    private LocationByTextResBean locationsResBean;

    public RealtimeWeatherResBean getRealtimeWeatherResBean() {
        return realtimeWeatherResBean;
    }

    public void setRealtimeWeatherResBean(RealtimeWeatherResBean realtimeWeatherResBean) {
        this.realtimeWeatherResBean = realtimeWeatherResBean;
    }

    public LocationByTextResBean getLocationsResBean() {
        return locationsResBean;
    }

    public void setLocationsResBean(LocationByTextResBean locationsResBean) {
        this.locationsResBean = locationsResBean;
    }
}
