/*
 * Groups the empty View and Presenter interfaces for the circle screen. CircleActivity implements
 * View and CirclePresenter implements Presenter.
 */
package com.talsaza.yudoandroidapp.ui.community.circle;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class CircleContract {

    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter {

    }
}
