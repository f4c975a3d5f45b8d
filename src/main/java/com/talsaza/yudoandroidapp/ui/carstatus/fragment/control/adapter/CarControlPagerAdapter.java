package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.CarAirConditionerFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light.CarLightFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock.CarLockFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window.CarWindowFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting.CarSettingFragment;

/**
 * Pages of the car control pager. The order matches the icon strip of
 * {@link CarControlTypeAdapter} and the control types in CarControlConstants: 0 light (LIGHT=1),
 * 1 air conditioner (AC=2), 2 doors and windows (DOOR=3), 3 lock (LOCK=4), then 4 the settings
 * (the AC run time), the strip's item without a control type.
 */
public class CarControlPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 5;

    public CarControlPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = CarLightFragment.newInstance();
                break;
            case 1:
                fragment = CarAirConditionerFragment.newInstance();
                break;
            case 2:
                fragment = CarWindowFragment.newInstance();
                break;
            case 3:
                fragment = CarLockFragment.newInstance();
                break;
            case 4:
                fragment = CarSettingFragment.newInstance();
                break;
            // Positions outside 0..4 are never asked for while getCount returns 5.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
