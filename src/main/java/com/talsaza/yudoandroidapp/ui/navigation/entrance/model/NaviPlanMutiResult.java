/*
 * Pairs two AMapNaviPath route results, one kept as the home path and one as the office path, each
 * with a plain getter and setter; either stays null until its setter is called.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.model;

import com.amap.api.navi.model.AMapNaviPath;

public class NaviPlanMutiResult {

    private AMapNaviPath mHomeNaviPath;
    private AMapNaviPath mOfficeNaviPath;


    public AMapNaviPath getmHomeNaviPath() {
        return mHomeNaviPath;
    }

    public void setmHomeNaviPath(AMapNaviPath mHomeNaviPath) {
        this.mHomeNaviPath = mHomeNaviPath;
    }

    public AMapNaviPath getmOfficeNaviPath() {
        return mOfficeNaviPath;
    }

    public void setmOfficeNaviPath(AMapNaviPath mOfficeNaviPath) {
        this.mOfficeNaviPath = mOfficeNaviPath;
    }
}
