/*
 * Bundles one planned AMapNaviPath with its list of AMapNaviGuide turn guides and the integer id
 * of the route it belongs to. All three are given to the constructor and can be read or replaced
 * through getters and setters.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.model;

import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;

import java.util.List;

public class NaviPlanResult {
    private AMapNaviPath mNaviPath;
    //导航的线路id
    private int routeId;
    private List<AMapNaviGuide> mGuideList;


    /**
     * Keeps the caller's references as they are; the guide list is not copied, so later changes
     * the caller makes to that list show through getGuideList.
     */
    public NaviPlanResult(AMapNaviPath mNaviPath, List<AMapNaviGuide> guideList, int routeId) {
        this.mNaviPath = mNaviPath;
        this.routeId = routeId;
        this.mGuideList=guideList;
    }

    public AMapNaviPath getmNaviPath() {
        return mNaviPath;
    }

    public void setmNaviPath(AMapNaviPath mNaviPath) {
        this.mNaviPath = mNaviPath;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public List<AMapNaviGuide> getGuideList() {
        return mGuideList;
    }

    public void setGuideList(List<AMapNaviGuide> guideList) {
        this.mGuideList = guideList;
    }
}
