/*
 * Splash screen that waits one second after showing, then picks where to go and closes itself. It
 * decides from LoginManager.needLogin and a first-use flag in local storage. If the screen was
 * only brought to the front of an existing task, needShow finishes it at once and initView
 * schedules nothing. Back presses are ignored during the wait.
 */
package com.talsaza.yudoandroidapp.ui.login.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;
import com.talsaza.yudoandroidapp.ui.login.welcome.WelcomeActivity;

public class SplashActivity extends BaseActivity{
    /**
     * Set by needShow so that initView can tell the screen is already finishing.
     */
    private boolean noNeedToShow=false;
    @Override
    protected void needShow() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0) {
            noNeedToShow=true;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!noNeedToShow) {
            //启动1s后页面跳转
            new Handler().postDelayed(() -> {
                loginTo();
                // Finishing happens after the redirect for every needLogin result, including
                // values that no case handles.
                finish();
            }, 1000);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {

    }

    /**
     * 根据配置和是否登录status来判断跳转的页面，如果是第一次启动，跳转到欢迎引导页，还没登录过，提示用户登录，已经是登录状态直接跳转到主页
     */
    private void loginTo() {
        int loginType=LoginManager.needLogin(this);
        switch (loginType) {
            case 2://如果是已经登录状态直接进入主页
                HomeActivity.startSelf(this);
                break;
            case 1://如果没有登录，跳转至登录界面
               //判断是否初次登录
                boolean isFirstUseApp =
                        mLocalRepository.getSp("application_info").getBoolean("first_use_app", true);
                // first_use_app defaults to true when absent, so a fresh install goes to the
                // welcome pages.
                if (isFirstUseApp) {
                    //欢迎引导界面
                    WelcomeActivity.startSelf(this);
                }else {
                    //登录界面
                    LoginActivity.startSelf(this,false,false);
                }
                break;
            case 3://被踢下线重新登录
                LoginActivity.startSelf(this,false,true);
                break;
            default:
                break;
        }
    }
}
