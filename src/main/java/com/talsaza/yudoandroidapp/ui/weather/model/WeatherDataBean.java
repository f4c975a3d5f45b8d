/*
 * Groups everything held for one location in a single object. It keeps the location's key and city
 * name plus the real-time, air-quality, indices, 15-day and 24-hour forecast results. Each part
 * has its own setter, so parts can be filled one at a time, and any part not yet set stays null.
 * WeatherModel stores these objects in its list.
 */
package com.talsaza.yudoandroidapp.ui.weather.model;

import java.util.List;

/**
 * 包含天气详细信息的bean类
 */
public class WeatherDataBean{


    /**
     * locationKey and locationCity identify the location that the weather parts below belong to.
     */
    private String locationKey;

    private String locationCity;

    private RealtimeWeatherResBean realtimeWeatherResBean;

    private AirQualityResBean airQualityResBean;

    private IndiceResBean indiceResBean;

    /**
     * Holds a single Forecast15DaysBean object, while the hourly forecasts below are a list of
     * Forecast24HoursBean.
     */
    private Forecast15DaysBean forecast15DaysBeans;

    private List<Forecast24HoursBean> forecast24HoursBeans;

    public RealtimeWeatherResBean getRealtimeWeatherResBean() {
        return realtimeWeatherResBean;
    }

    public void setRealtimeWeatherResBean(RealtimeWeatherResBean realtimeWeatherResBean) {
        this.realtimeWeatherResBean = realtimeWeatherResBean;
    }

    public AirQualityResBean getAirQualityResBean() {
        return airQualityResBean;
    }

    public void setAirQualityResBean(AirQualityResBean airQualityResBean) {
        this.airQualityResBean = airQualityResBean;
    }

    public IndiceResBean getIndiceResBean() {
        return indiceResBean;
    }

    public void setIndiceResBean(IndiceResBean indiceResBean) {
        this.indiceResBean = indiceResBean;
    }

    public Forecast15DaysBean getForecast15DaysBeans() {
        return forecast15DaysBeans;
    }

    public void setForecast15DaysBeans(Forecast15DaysBean forecast15DaysBeans) {
        this.forecast15DaysBeans = forecast15DaysBeans;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Anyone passing it to
     * WeatherHourAdapter must supply a non-null list, because getItemCount calls size on it.
     */
    public List<Forecast24HoursBean> getForecast24HoursBeans() {
        return forecast24HoursBeans;
    }

    public void setForecast24HoursBeans(List<Forecast24HoursBean> forecast24HoursBeans) {
        this.forecast24HoursBeans = forecast24HoursBeans;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }
}
