/*
 * Keeps one shared list of chosen cities and one current city in a lazily created singleton.
 * Callers can add cities, remove one by city id, or replace the whole list. getCityBeanList
 * returns the live list, so edits made through it change the shared state.
 */
package com.talsaza.yudoandroidapp.ui.weather.model;

import java.util.ArrayList;
import java.util.List;

public class ChoosedCityModel {

    private static ChoosedCityModel sChoosedCityModel;
    private ChoosedCityBean choosedCityBean;
    private List<ChoosedCityBean> cityBeanList = new ArrayList<>();

    private ChoosedCityModel() {
    }

    public static ChoosedCityModel getInstance() {
        if (sChoosedCityModel == null) {
            sChoosedCityModel = new ChoosedCityModel();
        }
        return sChoosedCityModel;
    }

    public ChoosedCityBean getChoosedCityBean() {
        return choosedCityBean;
    }

    public void setChoosedCityBean(ChoosedCityBean choosedCityBean) {
        this.choosedCityBean = choosedCityBean;
    }

    public List<ChoosedCityBean> getCityBeanList() {
        if (cityBeanList == null) {
            cityBeanList = new ArrayList<>();
        }
        return cityBeanList;
    }

    public void setCityBeanList(List<ChoosedCityBean> cityBeanList) {
        if (this.cityBeanList == null) {
            this.cityBeanList = new ArrayList<>();
        }else {
            this.cityBeanList = new ArrayList<>();
        }

        // Stores the caller's list by reference, replacing the ArrayList just created. If null is
        // passed, the field stays null until getCityBeanList recreates it.
        this.cityBeanList = cityBeanList;
    }

    public void addChooseCityBean(ChoosedCityBean cityBean) {
        cityBeanList.add(cityBean);
    }

    public void removeChooseCityBean(String cityId) {
        // Removes only the first bean whose getCityId equals cityId. Later duplicates stay, and an
        // unmatched id leaves the list unchanged. getCityId must not return null for any entry,
        // since equals is called on its result.
        for (int i = 0; i < cityBeanList.size(); i++) {
            if (cityBeanList.get(i).getCityId().equals(cityId)) {
                cityBeanList.remove(i);
                break;
            }
        }
    }
}
