/*
 * Pairs the home music presenter, which prepares the music list, with the view it notifies once
 * preparation is done.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.music;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class HomeMusicContact {
  interface Presenter extends BasePresenter {

    void prepareMusicList();

  }

  interface View extends BaseView {

    void onPrepareMusicListSuccessful();

  }
}
