package com.talsaza.yudoandroidapp.ui.carstatus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.CarControlFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.CarDetectionFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.CarSecurityFragment;

import java.util.List;

/**
 * Pages of the car status screen: 0 control, 1 check, 2 security. The titles come from the
 * caller's list in the same order, and the page count follows that list.
 */
public class CarStatusPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitleList;

    public CarStatusPagerAdapter(FragmentManager fm, List<String> titleList) {
        super(fm);
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = CarControlFragment.newInstance();
                break;
            case 1:
                fragment = CarDetectionFragment.newInstance();
                break;
            case 2:
                fragment = CarSecurityFragment.newInstance();
                break;
            // The pager never asks for more pages than there are titles, and there are three.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
