/*
 * Serves the fragments of the given list by position and reports the list's size as the page
 * count.
 */
package com.talsaza.yudoandroidapp.ui.community.circle;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 圈子页面的ViewPager适配器: the official and the mine pages, in the list's order.
 */
public class CirclePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public CirclePageAdapter(FragmentManager fm, List<Fragment> fragmentList, Context context) {
        super(fm);
        // The list is held by reference, not copied, so changes to the caller's list change what
        // the pager sees.
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
