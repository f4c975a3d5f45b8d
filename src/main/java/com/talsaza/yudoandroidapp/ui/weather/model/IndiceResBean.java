package com.talsaza.yudoandroidapp.ui.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * One life index of a location ("indices" API; the reply is a list). The app looks for the
 * index with ID 104 and shows its category text.
 */
public class IndiceResBean {

    @SerializedName("ID")
    private int id;
    /**
     * Text level of the index, e.g. "适宜".
     */
    @SerializedName("Category")
    private String category;

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
