package com.talsaza.yudoandroidapp.data.db.table;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * @Note table for POI searching information for only navigation
 */
public class PoiDbNavigationModel extends BaseModel implements Serializable {


    /**
     * primary key of this POI
     */
    String poiId;

    /**
     * latitude for this POI
     */
    double lati;

    /**
     * longitude for this POI
     */
    double loti;

    /**
     * name of this POI
     */
    String title;

    /**
     * snippet information
     */
    String snippet;

    /**
     * time to add this POI
     */
    long addTime;

    /**
     * user id to categorize who added this POI
     */
    String nevUserId;

    /**
     * Starts false. transToNavigationDbBean does not set it, so every converted bean begins
     * unselected.
     */
    private boolean isSelected = false;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public double getLati() {
        return lati;
    }

    public void setLati(double lati) {
        this.lati = lati;
    }

    public double getLoti() {
        return loti;
    }

    public void setLoti(double loti) {
        this.loti = loti;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * trans navigation poi to navi db bean
     */
    public static PoiDbNavigationModel transToNavigationDbBean(PoiDbModel poiDbModel) {
        // Copies id, title, snippet and coordinates only, so addTime and nevUserId stay 0 and
        // null. poiDbModel must be non-null.
        PoiDbNavigationModel dbBean = new PoiDbNavigationModel();
        dbBean.setTitle(poiDbModel.getTitle());
        dbBean.setSnippet(poiDbModel.getSnippet());
        dbBean.setPoiId(poiDbModel.getPoiId());
        dbBean.setLati(poiDbModel.getLati());
        dbBean.setLoti(poiDbModel.getLoti());
        return dbBean;
    }
}
