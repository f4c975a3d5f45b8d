/*
 * Lazily created singleton holding city lookup data for every caller of getInstance: a list of
 * CityBean, a list of address strings and a list of CitySortModel.
 */
package com.talsaza.yudoandroidapp.ui.weather.model;

import java.util.ArrayList;
import java.util.List;

public class CityModel {

    private static CityModel cityModel;
    private ArrayList<CityBean> provicesBeans = new ArrayList<>();

    private List<String> addressList = new ArrayList<>();
    private List<CitySortModel> cityList = new ArrayList<>();

    private CityModel() {
    }

    public static CityModel getInstance() {
        if (cityModel == null) {
            cityModel = new CityModel();
        }
        return cityModel;
    }

    public ArrayList<CityBean> getProvicesBeans() {
        return provicesBeans;
    }

    public void setProvicesBeans(ArrayList<CityBean> provicesBeans) {
        this.provicesBeans = provicesBeans;
    }

    public List<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public List<CitySortModel> getCityList() {
        return cityList;
    }

    /**
     * Unlike the other setters, this copies the entries into the existing list, so a list obtained
     * earlier from getCityList sees the new contents. Passing that same list back clears it first
     * and leaves it empty.
     */
    public void setCityList(List<CitySortModel> cityList) {
        this.cityList.clear();
        this.cityList.addAll(cityList);
    }
}
