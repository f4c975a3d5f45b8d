/*
 * Pages through per-city fragments in a ViewPager. getItem returns a prebuilt fragment by
 * position, while getCount comes from the city list.
 */
package com.talsaza.yudoandroidapp.ui.weather.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;

import java.util.ArrayList;
import java.util.List;

public class WeatherPageAdapter extends FragmentPagerAdapter{

    private List<ChoosedCityBean> mChoosedCityBeanList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    public WeatherPageAdapter(FragmentManager fm,
                           List<ChoosedCityBean> data,
                           List<Fragment> fragmentList) {
        super(fm);
        this.mChoosedCityBeanList = data;
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the city list, not the fragment list, so both lists must stay the
        // same length. A city without a matching fragment makes getItem throw
        // IndexOutOfBoundsException.
        return mChoosedCityBeanList.size();
    }
}
