/*
 * Base for the app's fragments. onCreateView inflates getLayoutId, binds ButterKnife, injects nine
 * fields, then calls initView and initData. The canRefreshData and mIsVisibleToUser flags make
 * lazyLoadData run once per created view, at the later of view creation and the visible hint.
 * onDestroy releases the ButterKnife binding.
 */
package com.talsaza.yudoandroidapp.base.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.widget.XRvDivider;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * Fragment基类
 * 1、网络请求
 * 2、数据读取
 * 3、定位管理
 * 4、EventBus
 *
 */

public abstract class BaseFragment extends Fragment {

    @Inject protected XRvDivider mRvDivider;//列表分隔栏
    @Inject protected LinearLayoutManager mLLManager;//RecyclerView的LayoutManager
    @Inject protected LocationManager mLocationManager;//定位管理
    @Inject protected EventBus mBus;//事件订阅
    @Inject protected NetRepository mNetRepository;//网络请求
    @Inject protected LocalRepository mLocalRepository;//本地存储
    @Inject protected MusicRepository mMusicRepository;//音频播放管理
    @Inject protected RadioRepository mRadioRepository;//电台模块
    @Inject protected WeatherRepository mWeatherRepository;//天气模块

    private Unbinder mBuBinder;//ButterKnife
    /**
     * This is false until onCreateView runs, true until the next lazy load, and then false again
     * until the view is recreated, so repeated visible hints do not reload.
     */
    protected boolean canRefreshData;//Fragment是否可以刷新
    /**
     * Cached so that onCreateView can tell whether a visible hint already arrived.
     */
    protected boolean mIsVisibleToUser;//用户可见性

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        //绑定Butterknife
        mBuBinder = ButterKnife.bind(this, view);

        //注册Dagger2
        YuDoApp.getAppInstance().getAppComponent().inject(this);

        //设置允许刷新数据
        canRefreshData = true;

        // This runs after injection, so initView can use both the injected fields and the bound
        // views.
        initView(savedInstanceState);
        initData();

        //可见提示早于视图创建时，在此补做懒加载
        if (mIsVisibleToUser && canRefreshData) {
            // Runs after initData, so lazyLoadData sees whatever initData has set up.
            lazyLoadData();
            canRefreshData = false;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder is null if onCreateView never ran, since binding happens there.
        if (mBuBinder != null) {
            mBuBinder.unbind();
        }
    }

    /**
     * 取得当前fragment的布局id
     * **/
    protected abstract int getLayoutId();

    /**
     * 初始化fragment相关数据
     * **/
    protected abstract void initData();

    /**
     * 初始化fragment相关view
     * **/
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * If the hint arrives before onCreateView, canRefreshData is still false and nothing loads here.
     * Loading then runs in onCreateView once the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The value is read back from the Fragment rather than taken from the argument.
        mIsVisibleToUser = getUserVisibleHint();

        //当这个Fragment可以刷新数据以及用户可见时，进行数据懒加载操作
        if (mIsVisibleToUser && canRefreshData) {
            lazyLoadData();
            // The flag is cleared right after loading, so a second setUserVisibleHint(true) on the
            // same view does nothing.
            canRefreshData = false;
        }
    }

    /**
     * 懒加载（避免同一个Fragment在被true时反复刷新数据的情况发生）
     * 数据刷新的逻辑请写在此方法里
     * **/
    protected void lazyLoadData() {
        //子类需要在此方法里刷新数据，避免Fragment无论如何都会在初始化时刷新一次
        //或其他懒加载操作
    }
}
