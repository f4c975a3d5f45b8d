package com.talsaza.yudoandroidapp.ui.navigation.navi;

import com.talsaza.yudoandroidapp.base.BasePresenter$$CC;

/**
 * 导航
 */
public class NavigationPresenter implements NavigationContract.Presenter {
    /**
     * Nothing to set up. The user id and VIN lookups use the shared defaults.
     */
    @Override
    public void initialize() {

    }

    @Override
    public String getUserId() {
        return BasePresenter$$CC.getUserId(this);
    }

    @Override
    public String getVin() {
        return BasePresenter$$CC.getVin(this);
    }
}
