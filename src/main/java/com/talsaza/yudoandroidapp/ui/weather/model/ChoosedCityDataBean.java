/*
 * Holds one chosen city's date, location key, city name and temperature, each as a String. Because
 * it implements Serializable, all four fields are written out together.
 */
package com.talsaza.yudoandroidapp.ui.weather.model;

import java.io.Serializable;

public class ChoosedCityDataBean implements Serializable {

    private String date;
    private String locationKey;
    private String locationCity;
    /**
     * Temperature is kept as text, so any number formatting or unit is applied before it is set.
     */
    private String tempreture;

    public String getTempreture() {
        return tempreture;
    }

    public void setTempreture(String tempreture) {
        this.tempreture = tempreture;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
