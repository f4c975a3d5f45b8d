package com.talsaza.yudoandroidapp.ui.weather.model;

import com.google.gson.annotations.SerializedName;
import com.talsaza.yudoandroidapp.util.ParseDate;

/**
 * One hour of the hourly forecast ("forecasts" API, 24 hours; the reply is a list of these).
 * The JSON keys are PascalCase, mapped with {@link SerializedName}.
 */
public class Forecast24HoursBean {

    /**
     * Hour of the forecast, e.g. "2018-05-20T15:00:00+08:00". ParseDateUtil.injectParseDate
     * rewrites it to "HH:mm".
     */
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss", tPattern = "HH:mm")
    @SerializedName("DateTime")
    private String dateTime;
    /**
     * Icon number of the weather (see WeatherApiUtils.getWeatherIcon).
     */
    @SerializedName("WeatherIcon")
    private int weatherIcon;
    @SerializedName("Temperature")
    private TemperatureBean temperature;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public TemperatureBean getTemperature() {
        return temperature;
    }

    public void setTemperature(TemperatureBean temperature) {
        this.temperature = temperature;
    }

    /**
     * Temperature of the hour, e.g. {"Value": 23.0, "Unit": "C"}.
     */
    public static class TemperatureBean {

        @SerializedName("Value")
        private double value;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
