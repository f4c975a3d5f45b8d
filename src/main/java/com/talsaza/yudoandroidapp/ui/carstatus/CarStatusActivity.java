/*
 * Shows the car status screen: a tab bar over a pager of three pages (control, check and
 * security), with a close button that finishes the activity.
 */
package com.talsaza.yudoandroidapp.ui.carstatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.adapter.CarStatusPagerAdapter;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * desc: 车辆状态界面
 */
public class CarStatusActivity extends BaseActivity {

    @BindView(R.id.tab_car_status_title)
    TabLayout tabCarStatusTitle;
    @BindView(R.id.vpg_car_status_info)
    ViewPager vpgCarStatusInfo;

    private List<String> mTitleList = Lists.newArrayListWithCapacity(4);
    private CarStatusPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The adapter receives the titles in this order: control, check, security.
        mTitleList.add(getString(R.string.car_status_tx_title_control));
        mTitleList.add(getString(R.string.car_status_tx_title_check));
        mTitleList.add(getString(R.string.car_status_tx_title_security));
        mPagerAdapter = new CarStatusPagerAdapter(getSupportFragmentManager(), mTitleList);
        vpgCarStatusInfo.setAdapter(mPagerAdapter);
        // A limit of 4 is above the three pages, so no page is torn down while swiping between
        // them.
        vpgCarStatusInfo.setOffscreenPageLimit(4);
        // The tabs are built from the pager's adapter, so this call must come after setAdapter.
        tabCarStatusTitle.setupWithViewPager(vpgCarStatusInfo);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_car_status_finish)
    public void onViewClicked() {

        finish();
    }

    /**
     * Entry point for other screens; the caller passes a running activity as the context.
     */
    public static void startSelf(Activity activity) {

        activity.startActivity(new Intent(activity, CarStatusActivity.class));
    }
}
