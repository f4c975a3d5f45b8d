/*
 * Builds a fixed two-page pager whose pages and titles are chosen by position. Each getItem call
 * creates a new fragment through newInstance(), and each title is read from string resources
 * through the application instance.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu.MiguFavouriteSheetFragment;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my.MyFavouriteSheetFragment;

/**
 * Two-tab pager of the favourite sheet screen. getItem and getPageTitle must agree: index 0 is
 * the user's own sheets, index 1 the collected Migu sheets.
 */
public class MusicFavouritePagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem and getPageTitle; positions 0 to PAGE_COUNT - 1
     * are the only ones the pager requests.
     */
    private static final int PAGE_COUNT = 2;

    public MusicFavouritePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = MyFavouriteSheetFragment.newInstance();
                break;
            case 1:
                fragment = MiguFavouriteSheetFragment.newInstance();
                break;
            // A position outside 0..1 yields null; with a count of 2, the pager never asks for
            // one.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read through the application instance rather than a view or activity, so the
        // adapter needs no context of its own.
        String title = null;
        switch (position) {
            case 0:
                title = YuDoApp.getAppInstance().getString(R.string.music_favourite_sheet_tab_my);
                break;
            case 1:
                title = YuDoApp.getAppInstance().getString(R.string.music_favourite_sheet_tab_migu);
                break;
            default:
                break;
        }
        return title;
    }
}
