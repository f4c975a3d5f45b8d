/*
 * Shows the signed-in user's profile screen and sends each row tap to an editor screen or dialog.
 * The presenter delivers data through the View callbacks, and onPreGetUserInfoSuccess stores the
 * model in mUserModel and UserManager. Most row taps do nothing until that model exists. Edits
 * come back as UserInfoBusEvent on the event bus, are applied to a copy of the model and sent to
 * the server, and the reply redraws the screen. Portrait changes go from a photo result to UCrop
 * to upload, all through onActivityResult.
 */
package com.talsaza.yudoandroidapp.ui.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.email.EmailChangeActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.email.EmailSetActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.idcard.IdCardSetActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.ui.userinfo.nickname.NickNameChangeActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.nickname.NickNameSetActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.signature.SignatureActivity;
import com.talsaza.yudoandroidapp.util.FileUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.talsaza.yudoandroidapp.widget.dialog.ChooseGenderDialog;
import com.talsaza.yudoandroidapp.widget.dialog.ChoosePhotoDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_user_info_nick_name)
    TextView tvUserInfoNickName;
    @BindView(R.id.tv_user_info_gender)
    TextView tvUserInfoGender;
    @BindView(R.id.tv_user_info_car)
    TextView tvUserInfoCar;
    @BindView(R.id.tv_user_info_email)
    TextView tvUserInfoEmail;
    @BindView(R.id.sdv_user_info_head)
    SimpleDraweeView sdvUserInfoHead;

    @BindView(R.id.tv_user_info_nick_sign)
    TextView tvUserInfoNickSign;
    private UserInfoContract.Presenter mPresenter;
    /**
     * Null until the first onPreGetUserInfoSuccess; bus events edit a clone, never this object.
     */
    private UserModel mUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the default car on every resume, so the car row reflects changes made while
        // another screen was on top.
        mPresenter.getDefaultCar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBus.register(this);
        // mPresenter is created here, so initView must run before initData, onResume and any bus
        // event use it; the bus registration pairs with the unregister in onDestroy.
        mPresenter = new UserInfoPresenter(this, mNetRepository);
        tvBaseTitleTitle.setText(getString(R.string.user_info_tx_title));
    }

    @Override
    protected void initData() {
        // False lets the presenter answer from the UserManager cache when it already holds a
        // model.
        mPresenter.getUserInfo(false);
    }

    @OnClick({R.id.iv_base_title_back, R.id.rl_user_info_nick_name, R.id.rl_user_info_gender,
            R.id.rl_user_info_car, R.id.rl_user_info_email, R.id.rl_user_info_head, R.id.rl_user_info_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.rl_user_info_head:
                ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog(this);
                choosePhotoDialog.show();
                break;
            case R.id.rl_user_info_nick_name:
                if (mUserModel != null) {
                    // An empty or null nickname opens the set screen; otherwise the change screen
                    // gets the current value under the "nickname" extra.
                    if (TextUtils.isEmpty(mUserModel.getNickName())) {
                        startActivity(new Intent(this, NickNameSetActivity.class));
                    } else {
                        Intent updateIntent = new Intent(this, NickNameChangeActivity.class);
                        updateIntent.putExtra("nickname", mUserModel.getNickName());
                        startActivity(updateIntent);
                    }
                }
                break;
            case R.id.rl_user_info_gender:
                if (mUserModel != null) {
                    String gender = mUserModel.getGender();
                    // Empty or null gives NONE, "M" gives MALE, and any other value, such as "F",
                    // gives FEMALE.
                    ChooseGenderDialog.GenderType currentType = TextUtils.isEmpty(gender) ? ChooseGenderDialog.GenderType.NONE :
                            "M".equals(gender) ? ChooseGenderDialog.GenderType.MALE : ChooseGenderDialog.GenderType.FEMALE;
                    ChooseGenderDialog chooseGenderDialog = new ChooseGenderDialog(this, currentType);
                    chooseGenderDialog.show();
                }
                break;
            case R.id.rl_user_info_car:
                if (mUserModel != null) {
                    // Car info opens only when an ID number is recorded; otherwise the user goes
                    // to ID card entry first.
                    boolean hasIdNum = mUserModel.getHasIdNum();
                    if (hasIdNum) {
                        CarInfoActivity.startSelf(this);
                    } else {
                        IdCardSetActivity.startSelf(this);
                    }
                }
                break;
            case R.id.rl_user_info_email:
                if (mUserModel != null) {
                    String email = mUserModel.getEmail();
                    // Same set-or-change split as the nickname row, decided by whether the email
                    // is empty.
                    if (TextUtils.isEmpty(email)) {
                        startActivity(new Intent(this, EmailSetActivity.class));
                    } else {
                        Intent updateIntent = new Intent(this, EmailChangeActivity.class);
                        updateIntent.putExtra("email", email);
                        startActivity(updateIntent);
                    }
                }
                break;
            case R.id.rl_user_info_sign:
                if (mUserModel != null) {
                    Intent updateIntent = new Intent(this, SignatureActivity.class);
                    updateIntent.putExtra("signature", mUserModel.getSignature());
                    startActivity(updateIntent);
                }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no bus event reaches the activity during
        // teardown.
        mBus.unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Request code 1 crops the cache file temp.jpg, code 2
        // crops the picked album Uri, and the UCrop result triggers the upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mPresenter.cropPhotoByTake();
                    break;
                case 2:
                    mPresenter.cropPhotoByAlbum(data);
                    break;
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    assert resultUri != null;
                    // This is the name the presenter gives UCrop as its destination: the mobile
                    // number plus "_cropTemp.jpg". Both sides must keep the name in step.
                    File cropFile = new File(getCacheDir(), UserManager.getInstance().getUserModel().getMobile() + "_cropTemp.jpg");
                    String cacheResultPath = resultUri.getPath();
                    // If the output path contains "null", the output is renamed to the crop name
                    // after any old crop file is deleted. Only a successful rename swaps
                    // resultUri, which is used just for the log line. The upload always sends
                    // cropFile.
                    if (cacheResultPath.contains("null")) {
                        if (FileUtils.isFileExists(cropFile)) {
                            cropFile.delete();
                        }
                        File file = new File(resultUri.getPath());
                        boolean flag = file.renameTo(new File(getCacheDir(), UserManager.getInstance().getUserModel().getMobile() + "_cropTemp.jpg"));
                        if (flag)
                            resultUri = FileUtil.provideCacheUri(this, UserManager.getInstance().getUserModel().getMobile() + "_cropTemp.jpg");
                    }
                    LoggerUtil.log("图片裁剪成功，文件目录为: " + resultUri.getPath());
                    mPresenter.getUploadTokenAndUploadImage(cropFile);
                    break;
            }
        }
    }

    @Subscribe
    public void onReceiveUserInfoBusEvent(UserInfoBusEvent event) {
        if (mUserModel != null) {
            String info = event.getInfo();
            // Only the clone changes, so mUserModel keeps the server's values until the update
            // reply arrives through onPreGetUserInfoSuccess.
            UserModel clone = mUserModel.clone();
            switch (event.getType()) {
                case UPDATE_NICKNAME:
                    clone.setNickName(info);
                    break;
                case UPDATE_EMAIL:
                    clone.setEmail(info);
                    break;
                case UPDATE_SIGNATURE:
                    clone.setSignature(info);
                    break;
                case UPDATE_GENDER:
                    clone.setGender(info);
                    break;
                case JUST_REFRESH:
                    // Forces a network reload and returns early, so no update request is sent.
                    mPresenter.getUserInfo(true);
                    return;
            }
            // Sends the whole edited clone, and the presenter copies its four editable fields into
            // the request.
            mPresenter.updateUserInfo(clone);
        }
    }

    @Override
    public void onPreGetUserInfoSuccess(UserModel data) {
        // Also runs after every update or refresh reply, so each row is redrawn from the given
        // model.
        tvUserInfoNickName.setText(StringUtil.omitNickName(data.getNickName()));
        // An empty gender leaves the row text as it was.
        if (!TextUtils.isEmpty(data.getGender())) {
            tvUserInfoGender.setText(data.getGender().equals("M") ? getString(R.string.dialog_user_gender_tx_male)
                    : getString(R.string.dialog_user_gender_tx_female));
        }
        tvUserInfoNickSign.setText(StringUtil.omitSignature(data.getSignature()));
        tvUserInfoEmail.setText(StringUtil.omitEmail(data.getEmail()));
        String sp_cached_url = mLocalRepository.getSp("application_info").getString("user_header_url_prefix");
        String load_url = data.getPortrait();
        if (!TextUtils.isEmpty(load_url)) {
            if (!TextUtils.isEmpty(sp_cached_url)) {
                // The stored URL in "application_info" is reused when both URLs reduce to the same
                // value through getHeadUrlRealUrl. Otherwise, or when nothing is stored, the
                // server URL is shown and stored. An empty portrait changes nothing.
                if (StringUtil.getHeadUrlRealUrl(sp_cached_url).equals(StringUtil.getHeadUrlRealUrl(data.getPortrait()))) {
                    //当前sp中持久化的url和返回的url相同
                    sdvUserInfoHead.setImageURI(sp_cached_url);
                } else {
                    sdvUserInfoHead.setImageURI(data.getPortrait());
                    mLocalRepository.getSp("application_info").put("user_header_url_prefix", data.getPortrait());
                }
            } else {
                sdvUserInfoHead.setImageURI(data.getPortrait());
                mLocalRepository.getSp("application_info").put("user_header_url_prefix", data.getPortrait());
            }
        }
        mUserModel = data;
        // The presenter's cached getUserInfo(false) and the crop file names both read this global
        // copy.
        UserManager.getInstance().setUserModel(data);
        // The car row refreshes after every user info delivery, not only on resume.
        mPresenter.getDefaultCar();
    }

    @Override
    public void onPreGetDefaultCarSuccessful(DefaultCarRespModel defaultCarData) {
        // A null reply shows the no-car text. Otherwise the car is cached in UserManager and its
        // nickname shown, or, if the nickname is empty, the VIN passed through transVin.
        if (defaultCarData != null) {
            UserManager.getInstance().setmDefaultCar(defaultCarData);
            if (!TextUtils.isEmpty(defaultCarData.getVehNickName())) {
                tvUserInfoCar.setText(defaultCarData.getVehNickName());
            } else {
                tvUserInfoCar.setText(StringUtil.transVin(defaultCarData.getVin()));
            }
        } else {
            tvUserInfoCar.setText(R.string.user_info_tx_item_no_car);
        }
    }

    @Override
    public void onPreGetUploadTokenAndUploadImageComplete(String data) {
        ToastUtils.showShortToast(R.string.set_success);
        // Replacing the stored URL means the next onPreGetUserInfoSuccess compares against the new
        // portrait.
        mLocalRepository.getSp("application_info").put("user_header_url_prefix", data);
        sdvUserInfoHead.setImageURI(data);
    }
}
