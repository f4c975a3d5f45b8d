package com.talsaza.yudoandroidapp.ui.weather.model;

import java.io.Serializable;

/**
 * A city the user added to the weather screen, as stored by the server (v2/cpsp/{user}/city)
 * and sent when a city is added. cityId is the weather location key. Serializable because
 * WeatherFragment receives it in its arguments.
 */
public class ChoosedCityBean implements Serializable {

    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
