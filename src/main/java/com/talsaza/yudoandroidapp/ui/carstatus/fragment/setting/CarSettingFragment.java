/*
 * Shows a seek bar for the air favorite time in minutes. On start it loads the stored value
 * through CarSettingPresenter, and it saves the seek bar's current value when the save button is
 * pressed. mAconMinute tracks the seek bar and holds DEFAULT_TIME until a load or a drag changes
 * it.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.widget.view.car.ToTSeekBar;

public class CarSettingFragment extends BaseFragment implements CarSettingContract.View {

  public static final int DEFAULT_TIME = 5;

  @BindView(R.id.seek_bar_car_control_setting_air)
  ToTSeekBar seekBarCarControlSettingAir;


  private CarSettingContract.Presenter mPresenter;
  private int mAconMinute = DEFAULT_TIME;


  public static CarSettingFragment newInstance() {
    CarSettingFragment fragment = new CarSettingFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_car_setting;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

    // Dragging only updates mAconMinute; nothing is sent until the save button is pressed.
    seekBarCarControlSettingAir.setProgressChangedListener(progress -> mAconMinute = progress);

    // mPresenter is created here, so initData and the save click both need initView to have run
    // first.
    mPresenter = new CarSettingPresenter(mNetRepository, this);
  }

  @Override
  protected void initData() {
    mPresenter.getAconFavData();
  }

  @OnClick(R.id.btn_car_setting_save)
  public void onViewClicked() {
    mPresenter.setAconFav(mAconMinute);
  }


  @Override
  public void onPreGetAconFavSuccessful(int minute) {
    // The presenter sends 0 from onComplete when no value was loaded, so the seek bar shows 5
    // minutes instead.
    if (minute == 0){
      minute = DEFAULT_TIME;
    }
    mAconMinute = minute;
    seekBarCarControlSettingAir.setProgress(minute);
    // The loaded value is also cached in UserManager, the same cache that setAconFav updates after
    // a successful save.
    UserManager.getInstance().setDefaultAirOpenTime(minute);
  }

}
