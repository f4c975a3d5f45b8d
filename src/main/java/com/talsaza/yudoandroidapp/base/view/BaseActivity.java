/*
 * Base for the app's activities. onCreate runs a fixed sequence: the needShow hook, the layout
 * from getLayoutId, an optional translucent status bar, ButterKnife binding, field injection,
 * registration with mActivityManager, and then initView, setListener and initData. onDestroy
 * removes the activity from that manager again. A shared touch hook hides the soft keyboard when a
 * press lands outside the focused EditText, and two helpers show or hide an optional progress
 * dialog.
 */
package com.talsaza.yudoandroidapp.base.view;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.base.manager.ActivityManager;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.widget.XRvDivider;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    @Inject protected XRvDivider mRvDivider;//列表分隔栏
    @Inject protected LinearLayoutManager mLLManager;//RecyclerView的LayoutManager
    @Inject protected EventBus mBus;//事件订阅
    @Inject protected ActivityManager mActivityManager;//Activity管理
    @Inject protected LocationManager mLocationManager;//定位管理
    @Inject protected NetRepository mNetRepository;//网络请求
    @Inject protected LocalRepository mLocalRepository;//本地存储
    @Inject protected AMapRepository mAMapRepository;//高德地图
    @Inject protected MusicRepository mMusicRepository;//音频播放
    @Inject protected WeatherRepository mWeatherRepository;//天气模块
    @Inject protected RadioRepository mRadioRepository;//电台模块

    /**
     * Null unless a subclass assigns it; while it is null, showCommonDialog and
     * dismissCommonDialog do nothing.
     */
    protected CommonProgressDialog mBaseCommonDialog;//通用加载框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // needShow runs before setContentView, so window settings a subclass makes there apply
        // before the content is attached.
        this.needShow();
        this.setContentView(this.getLayoutId());

        // The default returns true, so every subclass gets the translucent status flag on API 19
        // and above unless it overrides needTransNavagationBar.
        if (this.needTransNavagationBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);           //透明状态栏
            }
        }

        //绑定ButterKnife
        ButterKnife.bind(this);

        //注入依赖并将Activity入栈
        YuDoApp.getAppInstance().getAppComponent().inject(this);
        // Injection must come before this line, because mActivityManager stays null until
        // inject(this) fills it and pushing earlier would throw.
        mActivityManager.pushActivity(this);

        // The three init hooks run after binding and injection, so subclasses may use bound views
        // and injected fields in any of them.
        this.initView(savedInstanceState);
        this.setListener();
        this.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //将Activity出栈
        mActivityManager.popActivity(this);
    }

    protected abstract int getLayoutId();//取得当前Activity的布局Id

    protected abstract void initView(@Nullable Bundle savedInstanceState);//初始化控件等相关操作

    protected abstract void initData();//初始化数据操作

    protected void setListener() {
        //设置相关监听操作
    }

    protected void needShow() {
        //是否需要展示Activity的设置
    }

    protected boolean needTransNavagationBar() {
        //是否需要透明导航栏
        return true;
    }

    protected int getColorResource(int resId) {
        //取得资源颜色文件
        return ContextCompat.getColor(this, resId);
    }

    protected Drawable getDrawableResource(int resId) {
        //取得资源图片文件
        return ContextCompat.getDrawable(this, resId);
    }

    protected void showCommonDialog() {
        //显示通用Dialog
        if (this.mBaseCommonDialog != null) {
            if (this.mBaseCommonDialog.isShowing()) {
                // An already visible dialog is dismissed first, so a repeat call ends with a
                // single show() on a freshly dismissed dialog.
                this.mBaseCommonDialog.dismiss();
            }
            this.mBaseCommonDialog.show();
        }
    }

    protected void dismissCommonDialog() {
        //关闭通用Dialog
        if (this.mBaseCommonDialog != null) {
            if (this.mBaseCommonDialog.isShowing()) {
                this.mBaseCommonDialog.dismiss();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if(this.isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event always continues to super, so the touched view still receives the press after
        // the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; a null focus or a non-EditText focus returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {                 //判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            // Window coordinates are used so they are comparable with the event coordinates the
            // activity receives.
            v.getLocationInWindow(l);
            int left = l[0],                                             //得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict. For an EditText at left 100, top 200, width 300 and
            // height 50 (right 400, bottom 250), a touch at (150, 220) keeps the keyboard, while
            // (150, 300) or the edge point (100, 220) hides it.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {          // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
