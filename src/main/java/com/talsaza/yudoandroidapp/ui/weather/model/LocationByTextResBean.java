package com.talsaza.yudoandroidapp.ui.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * One location found by a text search ("locations" API, search by name; the reply is a list).
 */
public class LocationByTextResBean {

    /**
     * Location key used by every other weather request.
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
