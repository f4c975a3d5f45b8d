/*
 * Pairs one location's key and city name with five access-key strings, one each for real-time,
 * air-quality, indices, forecast and alert data. Every field is a String with a plain getter and
 * setter and starts as null. Nothing here checks the values or ties them together, so callers must
 * set whichever keys they later read.
 */
package com.talsaza.yudoandroidapp.ui.weather.model;

public class WeatherKeyBean {
    private String locationKey;

    private String locationCity;

    private String realtimeAccessKey;

    private String airQualityAccessKey;

    private String indicesAccessKey;

    private String forecastAccessKey;

    /**
     * Alert is the only one of the five access keys with no matching result field in
     * WeatherDataBean.
     */
    private String alertAccessKey;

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

    public String getRealtimeAccessKey() {
        return realtimeAccessKey;
    }

    public void setRealtimeAccessKey(String realtimeAccessKey) {
        this.realtimeAccessKey = realtimeAccessKey;
    }

    public String getAirQualityAccessKey() {
        return airQualityAccessKey;
    }

    public void setAirQualityAccessKey(String airQualityAccessKey) {
        this.airQualityAccessKey = airQualityAccessKey;
    }

    public String getIndicesAccessKey() {
        return indicesAccessKey;
    }

    public void setIndicesAccessKey(String indicesAccessKey) {
        this.indicesAccessKey = indicesAccessKey;
    }

    public String getForecastAccessKey() {
        return forecastAccessKey;
    }

    public void setForecastAccessKey(String forecastAccessKey) {
        this.forecastAccessKey = forecastAccessKey;
    }

    public String getAlertAccessKey() {
        return alertAccessKey;
    }

    public void setAlertAccessKey(String alertAccessKey) {
        this.alertAccessKey = alertAccessKey;
    }
}
