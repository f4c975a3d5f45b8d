/*
 * Converts between the fragment's minutes and the server's seconds for the air favorite setting,
 * and calls NetRepository for both load and save. Both calls cast the view to a support Fragment
 * to get its activity, so the view must be a Fragment. A load reports back through the view either
 * with the parsed value or, if no non-null model arrived, with 0 from onComplete.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting;

import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting.model.CarFavoriteModel;

public class CarSettingPresenter implements CarSettingContract.Presenter {

  private CarSettingContract.View mView;
  private NetRepository netRepository;

  public CarSettingPresenter(NetRepository netRepository, CarSettingContract.View mView) {
    this.netRepository = netRepository;
    this.mView = mView;
  }

  @Override
  public void initialize() {

  }

  @Override
  public void setAconFav(int minute) {
    CarFavoriteModel carFavoriteModel = new CarFavoriteModel();
    // stored in seconds
    carFavoriteModel.setFavValue(String.valueOf(minute*60));
    carFavoriteModel.setUpdateBy(getUserId());


    netRepository.setAirFavorite(((Fragment)mView).getActivity(), getVin(), carFavoriteModel, new OnNextListener<Boolean>() {

      @Override
      public void onNext(Boolean data) {
          if (data){
            // The cache is updated only when the server returns true. A false result changes
            // nothing and shows no toast.
            UserManager.getInstance().setDefaultAirOpenTime(minute);
            ToastUtils.showShortToast(R.string.set_success);
          }
      }
    });
  }

  @Override
  public void getAconFavData() {
    netRepository.getAirFavorite(((Fragment)mView).getActivity(), getVin(), getUserId(), new OnNetRespListener<CarFavoriteModel>() {

      // Set once a non-null model arrives, so onComplete does not also send the 0 fallback after a
      // real value.
      private boolean mAnswered;

      @Override
      public void onNext(CarFavoriteModel data) {
        if (data != null) {
          mAnswered = true;
          // Seconds are turned back into minutes by integer division, so "330" becomes 5. A
          // non-numeric value makes Integer.parseInt throw NumberFormatException.
          mView.onPreGetAconFavSuccessful(Integer.parseInt(data.getFavValue())/60);
        }
      }

      @Override
      public void onComplete() {
        // Without a stored value (also after an error) reports 0, which the fragment turns into
        // DEFAULT_TIME.
        if (!mAnswered) {
          mView.onPreGetAconFavSuccessful(0);
        }
      }


    });
  }
}
