/*
 * Declares the view and presenter interfaces for the navigation screen; both only extend the base
 * types and add no methods.
 */
package com.talsaza.yudoandroidapp.ui.navigation.navi;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

/**
 * 导航
 */
public class NavigationContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
