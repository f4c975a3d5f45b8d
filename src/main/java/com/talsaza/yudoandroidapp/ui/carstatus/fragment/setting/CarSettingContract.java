/*
 * Pairs the car-setting view with its presenter: the presenter saves or loads the air favorite
 * time in minutes and returns loaded values through onPreGetAconFavSuccessful.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class CarSettingContract {

  interface View extends BaseView {

    void onPreGetAconFavSuccessful(int minute);
  }

  interface Presenter extends BasePresenter {
    void setAconFav(int minute);
    void getAconFavData();
  }
}
