package com.talsaza.yudoandroidapp.ui.media.music.online.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.MusicMainFragment;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio.StationMainFragment;

import java.util.List;

/**
 * Pages of the media centre: 0 music, 1 station. The titles come from the caller's list in the
 * same order, and the page count follows that list.
 */
public class MediaPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitleList;

    public MediaPagerAdapter(FragmentManager fm, List<String> titleList) {
        super(fm);
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = MusicMainFragment.newInstance();
                break;
            case 1:
                fragment = StationMainFragment.newInstance();
                break;
            // Positions outside 0..1 are never asked for while there are two titles.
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
