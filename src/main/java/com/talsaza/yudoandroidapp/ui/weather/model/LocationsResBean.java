package com.talsaza.yudoandroidapp.ui.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * Location found for a "latitude,longitude" position ("locations" API, geo-position search).
 * The app uses the city the position belongs to ({@link #getParentCity()}).
 */
public class LocationsResBean {

    @SerializedName("ParentCity")
    private ParentCityBean parentCity;

    public ParentCityBean getParentCity() {
        return parentCity;
    }

    public void setParentCity(ParentCityBean parentCity) {
        this.parentCity = parentCity;
    }

    public static class ParentCityBean {

        /**
         * Location key of the city.
         */
        @SerializedName("Key")
        private String key;
        @SerializedName("LocalizedName")
        private String localizedName;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getLocalizedName() {
            return localizedName;
        }

        public void setLocalizedName(String localizedName) {
            this.localizedName = localizedName;
        }
    }
}
