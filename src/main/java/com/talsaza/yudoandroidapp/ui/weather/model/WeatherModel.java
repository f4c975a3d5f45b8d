/*
 * Lazily created singleton holding one current WeatherDataBean and a list of them for every caller
 * of getInstance.
 */
package com.talsaza.yudoandroidapp.ui.weather.model;

import java.util.ArrayList;
import java.util.List;

public class WeatherModel {

    private static WeatherModel sWeatherModel;
    private WeatherDataBean weatherDataBean;
    private List<WeatherDataBean> weatherDataBeanList = new ArrayList<>();

    private WeatherModel() {
    }

    public static WeatherModel getInstance() {
        if (sWeatherModel == null) {
            sWeatherModel = new WeatherModel();
        }
        return sWeatherModel;
    }

    public WeatherDataBean getWeatherDataBean() {
        return weatherDataBean;
    }

    public void setWeatherDataBean(WeatherDataBean weatherDataBean) {
        this.weatherDataBean = weatherDataBean;
    }

    public List<WeatherDataBean> getWeatherDataBeanList() {
        if (weatherDataBeanList == null) {
            weatherDataBeanList = new ArrayList<>();
        }
        return weatherDataBeanList;
    }

    /**
     * Stores the caller's list by reference, so later changes to it show here. After a null is
     * stored, call getWeatherDataBeanList before addWeatherData, since only the getter recreates
     * the list.
     */
    public void setWeatherDataBeanList(List<WeatherDataBean> weatherDataBeanList) {
        this.weatherDataBeanList = weatherDataBeanList;
    }

    /**
     * Appends without checking for duplicates, so adding the same location twice keeps two
     * entries.
     */
    public void addWeatherData(WeatherDataBean weatherDataBean) {
        weatherDataBeanList.add(weatherDataBean);
    }
}
