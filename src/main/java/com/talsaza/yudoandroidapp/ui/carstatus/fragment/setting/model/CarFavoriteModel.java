package com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting.model;

/**
 * Air-conditioning duration preference. favValue is the duration in seconds as a string; updateBy
 * is the user id of the change.
 */
public class CarFavoriteModel {

    private String favValue;
    private String updateBy;

    public String getFavValue() {
        return favValue;
    }

    public void setFavValue(String favValue) {
        this.favValue = favValue;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }
}
