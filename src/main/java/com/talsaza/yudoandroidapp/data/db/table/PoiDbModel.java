package com.talsaza.yudoandroidapp.data.db.table;

import com.amap.api.services.core.PoiItem;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * @Note table for POI searching information
 */
public class PoiDbModel extends BaseModel implements Serializable {

    public static final int TYPE_CHOOSEN_POI = 1;
    public static final int TYPE_NAVI_POI = 2;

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
     * customerize alias name
     */
    String alias;

    /**
     * time to add this POI
     */
    long addTime;

    /**
     * user id to categorize who added this POI
     */
    String nevUserId;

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * trans choosed poi to db bean
     */
    public static PoiDbModel transToDbBean(PoiItem poiItem) {
        // Only title, snippet, poiId and coordinates are copied. addTime, alias and nevUserId keep
        // their defaults (0, null, null) and must be set before saving if they are needed.
        PoiDbModel dbBean = new PoiDbModel();
        dbBean.setTitle(poiItem.getTitle());
        dbBean.setSnippet(poiItem.getSnippet());
        dbBean.setPoiId(poiItem.getPoiId());
        // poiItem and its LatLonPoint must be non-null, or a NullPointerException is thrown here.
        dbBean.setLati(poiItem.getLatLonPoint().getLatitude());
        dbBean.setLoti(poiItem.getLatLonPoint().getLongitude());
        return dbBean;
    }

    /**
     * trans navi poi to db bean
     */
    public static PoiDbModel transToDbBean(PoiDbNavigationModel dbNavi) {
        // Copies the same subset as above. The navigation model's addTime and nevUserId are not
        // carried over, and dbNavi must be non-null.
        PoiDbModel dbBean = new PoiDbModel();
        dbBean.setTitle(dbNavi.getTitle());
        dbBean.setSnippet(dbNavi.getSnippet());
        dbBean.setPoiId(dbNavi.getPoiId());
        dbBean.setLati(dbNavi.getLati());
        dbBean.setLoti(dbNavi.getLoti());
        return dbBean;
    }
}
