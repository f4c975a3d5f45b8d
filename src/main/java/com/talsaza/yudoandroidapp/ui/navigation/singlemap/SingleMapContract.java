/*
 * Declares the single map screen's view, which receives a route plan result callback, and its
 * presenter, which adds nothing to BasePresenter.
 */
package com.talsaza.yudoandroidapp.ui.navigation.singlemap;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanResult;

public class SingleMapContract {

    interface View extends BaseView {

        void onPreNaviPlanRouteSuccessful(NaviPlanResult data);
    }

    interface Presenter extends BasePresenter {

    }
}
