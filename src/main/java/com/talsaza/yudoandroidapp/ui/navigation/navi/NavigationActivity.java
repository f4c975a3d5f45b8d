/*
 * Turn-by-turn navigation screen: it hosts an AMapNaviView, forwards the activity lifecycle to it,
 * registers a text-to-speech controller as a listener on the shared AMapNavi instance and starts
 * navigation once data is set up. Back presses and the view's back button ask for confirmation
 * before closing, and closing stops speech, the view and navigation in onDestroy.
 */
package com.talsaza.yudoandroidapp.ui.navigation.navi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.navigation.navi.msc.TTSController;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 导航界面
 */
public class NavigationActivity extends BaseActivity implements NavigationContract.View, AMapNaviViewListener {
    @BindView(R.id.amap_nv_navagation)
    AMapNaviView amapNvNavagation;
    private AMapNavi mAMapNavi;
    private TTSController mTtsManager;//tts管理者
    private CommonConfirmDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation view must follow the activity lifecycle, so resume and pause are passed
        // straight through.
        amapNvNavagation.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapNvNavagation.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech is stopped first, then the view and navigation, and the TTS controller is
        // released last; mTtsManager and mAMapNavi must have been set in initView by then.
        mTtsManager.stopSpeaking();
        amapNvNavagation.onDestroy();
        mAMapNavi.stopNavi();
        mTtsManager.destroy();
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The view gets the saved state before anything else touches it.
        amapNvNavagation.onCreate(savedInstanceState);
        mTtsManager = TTSController.getInstance(getApplicationContext());
        mTtsManager.init();
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Registering the TTS controller as a navigation listener lets it receive guidance events
        // to speak.
        mAMapNavi.addAMapNaviListener(mTtsManager);
        amapNvNavagation.setAMapNaviViewListener(this);
    }

    @Override
    protected void initData() {
        // Pauses any media that is playing before navigation begins.
        if (MultiMediaManager.getInstance().isMultiMediaPlaying()) {
            MultiMediaManager.getInstance().mediaOperatePause();
        }
        mAMapNavi.startNavi(1);
    }

    @Override
    public Resources getResources() {
        // Returns the base context's resources directly instead of going through the activity's
        // own resource lookup.
        return getBaseContext().getResources();
    }

    @Override
    protected boolean needTransNavagationBar() {
        return false;
    }


    /**
     * Starts this screen from another activity with no extras, so all route data must already be
     * held by the shared AMapNavi instance.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, NavigationActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // The view's cancel ends the screen right away, without the confirmation dialog.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Shows the same exit confirmation as the system back key and returns true.
        showDialog();
        return true;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    /**
     * Builds a new dialog on each call; confirming only finishes the activity, and onDestroy then
     * stops navigation and speech.
     */
    private void showDialog() {
        mExitDialog = new CommonConfirmDialog(this, R.string.navigation_tx_exit);
        mExitDialog.show();
        mExitDialog.setConfirmAction(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                finish();
            }
        });
    }
}
