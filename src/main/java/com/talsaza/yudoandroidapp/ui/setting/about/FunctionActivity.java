/*
 * Shows the feature introduction as a local HTML page in a WebView. Both the back icon and the
 * system back key step back through the pages opened by links before they close the screen. The
 * page comes from the app's assets, so it needs no network.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;

/**
 * 功能介绍
 */
public class FunctionActivity extends BaseActivity implements AboutContract.View {

    @BindView(R.id.wv_function_introduce)
    WebView wvFunctionIntroduce;

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    private AboutPresenter mAboutPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_introduce;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvBaseTitleTitle.setText(getString(R.string.function_introduce));
        mAboutPresenter = new AboutPresenter(this,mNetRepository);
    }

    @Override
    protected void initData() {

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app. The WebChromeClient supplies handling for JavaScript dialogs and
        // similar browser UI.
        wvFunctionIntroduce.setWebChromeClient(new WebChromeClient());
        wvFunctionIntroduce.setWebViewClient(new WebViewClient());
        WebSettings set = wvFunctionIntroduce.getSettings();

        set.setJavaScriptEnabled(true); //启用支持JavaScript的API
        set.setSupportZoom(true); //支持缩放
        // Built-in zoom enables pinch gestures, while the next line hides the on-screen zoom
        // buttons, so zooming is done by gesture only.
        set.setBuiltInZoomControls(true); //构建内置缩放控件
        set.setDisplayZoomControls(false); //不显示内置缩放控件
        wvFunctionIntroduce.loadUrl("file:///android_asset/introduce/index.html");
        // 这里传递的html文件是assets文件目录下的html，
    }

    /**
     * 功能介绍界面
     */
    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        // Each tap undoes one link navigation; only when the history is empty does the screen
        // finish.
        if (wvFunctionIntroduce.canGoBack()) {
            wvFunctionIntroduce.goBack();
        } else {
            finish();
        }

    }

    /**
     * 监听回退键
     */
    @Override
    public void onBackPressed() {
        if (wvFunctionIntroduce.canGoBack()) {
            wvFunctionIntroduce.goBack();
        } else {
            // With no history left, the default behaviour finishes the activity.
            super.onBackPressed();
        }
    }
}
