package com.talsaza.yudoandroidapp.ui.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * Air quality of a location ("airquality" API). Only the index is read; WeatherApiUtils
 * turns it into a level text.
 */
public class AirQualityResBean {

    /**
     * Air quality index (AQI).
     */
    @SerializedName("Index")
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
