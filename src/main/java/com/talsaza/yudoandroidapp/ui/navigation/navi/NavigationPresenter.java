/*
 * Implements the navigation presenter contract with an empty initialize, so it keeps no state and
 * does nothing when called.
 */
package com.talsaza.yudoandroidapp.ui.navigation.navi;


/**
 * 导航
 */
public class NavigationPresenter implements NavigationContract.Presenter {
    @Override
    public void initialize() {

    }
}
