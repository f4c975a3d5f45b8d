package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.RadioAlbumFavouriteFragment;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.RadioTrackFavouriteFragment;

/**
 * Two-tab pager of the radio favourite screen. RadioFavouriteActivity treats page 0 as the album
 * tab and any other page as the track tab, so the order here must stay: 0 albums, 1 tracks.
 */
public class RadioFavouritePagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    public RadioFavouritePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = RadioAlbumFavouriteFragment.newInstance();
                break;
            case 1:
                fragment = RadioTrackFavouriteFragment.newInstance();
                break;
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
        String title = null;
        switch (position) {
            case 0:
                title = YuDoApp.getAppInstance().getString(R.string.radio_favourite_tab_album);
                break;
            case 1:
                title = YuDoApp.getAppInstance().getString(R.string.radio_favourite_tab_track);
                break;
            default:
                break;
        }
        return title;
    }
}
