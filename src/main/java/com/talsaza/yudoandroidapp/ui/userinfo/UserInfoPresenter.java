/*
 * Runs the user info screen's requests against NetRepository and UserManager and reports results
 * through UserInfoContract.View. The view is cast to Activity for every network call and for
 * UCrop, so it must be an Activity. Profile reads and updates both end in onPreGetUserInfoSuccess.
 * Both crop methods write to a cache file name that the activity rebuilds to find the result.
 */
package com.talsaza.yudoandroidapp.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UpdateUsrInfoReqBan;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes.
     */
    public static final long MAX_LENGTH_BYTE = 1024 * 1024 * 10;

    private UserInfoContract.View mView;
    private NetRepository mNetRepository;


    public UserInfoPresenter(UserInfoContract.View view, NetRepository netRepository) {
        mView = view;
        mNetRepository = netRepository;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void getUserInfo(boolean reLoad) {
        String nevUserId = UserManager.getInstance().getNevUserId();
        UserModel userModel = UserManager.getInstance().getUserModel();
        // A missing cache or reLoad true fetches from the server; otherwise the cached model is
        // delivered before this method returns.
        if (userModel == null || reLoad) {
            mNetRepository.getUserInfo((Activity) mView, nevUserId, new OnNextListener<UserModel>() {
                @Override
                public void onNext(UserModel userModel) {
                    mView.onPreGetUserInfoSuccess(userModel);
                }
            });
        } else {
            LoggerUtil.log("用户信息缓存中有，直接从缓存中读取");
            mView.onPreGetUserInfoSuccess(userModel);
        }

    }

    @Override
    public void updateUserInfo(UserModel userModel) {
        String nevUserId = UserManager.getInstance().getNevUserId();
        // Only these four fields are sent, and the view then shows the server's returned model,
        // not the argument.
        UpdateUsrInfoReqBan bean = new UpdateUsrInfoReqBan();
        bean.setNickName(userModel.getNickName());
        bean.setEmail(userModel.getEmail());
        bean.setGender(userModel.getGender());
        bean.setSignature(userModel.getSignature());
        mNetRepository.updateUserInfo((Activity) mView, nevUserId, bean, new OnNextListener<UserModel>() {
            @Override
            public void onNext(UserModel userModel) {
                mView.onPreGetUserInfoSuccess(userModel);
            }
        });
    }

    @Override
    public void cropPhotoByTake() {
        // Crops cache-dir temp.jpg to a square of at most 500 by 500 pixels; UCrop returns to the
        // activity under UCrop.REQUEST_CROP.
        File sourceFile = new File(((Activity) mView).getCacheDir(), "temp.jpg");
        Log.d("UserInfoSourceFile", "sourceFile = " + sourceFile.getAbsolutePath());
        System.out.println("sourceFile = " + sourceFile.getAbsolutePath());
        // Requires a loaded UserManager model, since the name uses its mobile number.
        File destFile = new File(((Activity) mView).getCacheDir(), UserManager.getInstance().getUserModel().getMobile() + "_cropTemp.jpg");
        Log.d("UserInfoSourceFile", "destFile = " + destFile.getAbsolutePath());
        System.out.println("destFile = " + destFile.getAbsolutePath());
        Uri sUri = Uri.fromFile(sourceFile);
        Uri dUri = Uri.fromFile(destFile);
        UCrop.of(sUri, dUri).withAspectRatio(1, 1).withMaxResultSize(500, 500).start((Activity) mView);
    }

    @Override
    public void cropPhotoByAlbum(Intent data) {
        File destFile = new File(((Activity) mView).getCacheDir(), UserManager.getInstance().getUserModel().getMobile() + "_cropTemp.jpg");
        // The source is the Uri carried by the album result's Intent.
        Uri sUri = data.getData();
        Uri dUri = Uri.fromFile(destFile);
        UCrop.of(sUri, dUri).withAspectRatio(1, 1).withMaxResultSize(500, 500).start((Activity) mView);
    }

    @Override
    public void getDefaultCar() {
        String userId = UserManager.getInstance().getNevUserId();
        mNetRepository.getDefaultCar((Activity) mView, userId, new OnNetRespListener<DefaultCarRespModel>() {
            @Override
            public void onNext(DefaultCarRespModel defaultCarData) {
                // A null reply is passed on unchanged and means no default car.
                mView.onPreGetDefaultCarSuccessful(defaultCarData);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUploadTokenAndUploadImage(File photo) {
        // A 12,000,000-byte photo exceeds the limit and only gets a toast.
        if (photo.length() > MAX_LENGTH_BYTE) {
            ToastUtils.showShortToast("上传图片过大，请重新选择");
        } else {
            LoggerUtil.log("需要上传的文件路径为" + photo.getPath());
            String userID = UserManager.getInstance().getNevUserId();
            mNetRepository.uploadHeadIcon((Activity) mView, photo, userID, new OnNetStandardListener<UserModel>() {
                @Override
                public void onNext(UserModel userModel) {
                    // Only the new portrait URL reaches the view; errors and completion are not
                    // passed on.
                    mView.onPreGetUploadTokenAndUploadImageComplete(userModel.getPortrait());
                }

                @Override
                public void onError() {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
