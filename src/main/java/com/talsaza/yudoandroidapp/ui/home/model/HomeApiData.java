/*
 * Holds what the home screen loads together: banners, the user model, trip data and whether an
 * operation password is set. The banner list and user model start as empty objects, so their
 * getters return non-null values until a setter passes null. The trip data starts null.
 */
package com.talsaza.yudoandroidapp.ui.home.model;

import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class HomeApiData {
    private List<BannerRespModel.BannerBean> mBannerList = new ArrayList<>();
    private UserModel mUserModel = new UserModel();
    private TripListResBean tripsData;


    /**
     * This is a boxed Boolean that defaults to false. The setter accepts null, so a caller that
     * unboxes the getter's result must handle that case.
     */
    private Boolean hasSetOpePwd = false;

    public List<BannerRespModel.BannerBean> getmBannerList() {
        return mBannerList;
    }

    public void setmBannerList(List<BannerRespModel.BannerBean> mBannerList) {
        this.mBannerList = mBannerList;
    }

    public Boolean getHasSetOpePwd() {
        return hasSetOpePwd;
    }

    public void setHasSetOpePwd(Boolean hasSetOpePwd) {
        this.hasSetOpePwd = hasSetOpePwd;
    }

    public UserModel getmUserModel() {
        return mUserModel;
    }

    public void setmUserModel(UserModel mUserModel) {
        this.mUserModel = mUserModel;
    }

    public TripListResBean getTripsData() {
        return tripsData;
    }

    public void setTripsData(TripListResBean tripsData) {
        this.tripsData = tripsData;
    }
}
