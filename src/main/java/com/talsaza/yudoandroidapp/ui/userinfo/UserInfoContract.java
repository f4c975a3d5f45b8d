/*
 * Declares what the user info screen's presenter can be asked to do, and the View callbacks
 * through which it returns user data, the default car and the uploaded portrait URL.
 */
package com.talsaza.yudoandroidapp.ui.userinfo;

import android.content.Intent;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;

import java.io.File;

public class UserInfoContract {
    interface View extends BaseView {

        void onPreGetUserInfoSuccess(UserModel userModel);

        void onPreGetDefaultCarSuccessful(DefaultCarRespModel defaultCarData);

        void onPreGetUploadTokenAndUploadImageComplete(String data);
    }

    interface Presenter extends BasePresenter {
        /**
         * True always goes to the network; false may answer from the UserManager cache.
         */
        void getUserInfo(boolean refresh);

        void updateUserInfo(UserModel userModel);

        void cropPhotoByTake();

        void cropPhotoByAlbum(Intent data);

        void getDefaultCar();

        void getUploadTokenAndUploadImage(File photo);
    }
}
