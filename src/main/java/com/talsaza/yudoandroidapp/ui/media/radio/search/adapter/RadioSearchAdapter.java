/*
 * Supplies the two pages of a tabbed search screen: position 0 builds the album (sheet) results
 * fragment and position 1 the track results fragment, each titled from a string resource through
 * the stored context. getCount fixes the pager at two pages, so the null-returning default
 * branches are reached only if a caller passes a position outside 0 and 1.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.sheet.RadioSearchSheetFragment;
import com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track.RadioSearchTrackFragment;

public class RadioSearchAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve tab titles; getItem does not read it.
     */
    private Context mContext;

    public RadioSearchAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = RadioSearchSheetFragment.newInstance();
                break;
            case 1:
                fragment = RadioSearchTrackFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = mContext.getString(R.string.radio_search_tab_radio);
                break;
            case 1:
                title = mContext.getString(R.string.radio_search_tab_info);
                break;
            default:
                break;
        }
        return title;
    }
}
