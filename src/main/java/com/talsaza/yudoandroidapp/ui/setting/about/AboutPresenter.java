/*
 * Serves the About screen: it loads two HTML pages bundled in the app's assets into WebViews and
 * reads the installed version name from the package manager. The constructor stores the view and
 * the repository it is given.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.talsaza.yudoandroidapp.data.remote.NetRepository;

/**
 * 关于页面的Presenter
 */
public class AboutPresenter implements AboutContract.Presenter {

    private AboutContract.View mView;
    private NetRepository mNetRepository;

    public AboutPresenter(AboutContract.View view, NetRepository netRepository) {
        mView = view;
        mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    /**
     * The backend has no version-check endpoint, so there is nothing to update from.
     */
    @Override
    public void updateVersion() {

    }

    @Override
    public void setFunctionIntroduce(WebView wvFunctionIntroduce) {
        wvFunctionIntroduce.loadUrl("file:///android_asset/introduce/index.html");
    }

    /**
     * The installed versionName, or "" if the package can't be read.
     */
    @Override
    public String getCurrentVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Catching NameNotFoundException lets the screen show an empty version instead of
            // crashing.
            return "";
        }
    }

    @Override
    public void setYudoServerProtocol(WebView wvYudoServerProtocol) {
        // index.html at the assets root, a different page from the introduce/ one.
        wvYudoServerProtocol.loadUrl("file:///android_asset/index.html");
    }
}
