package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.ui.dcim.DcimConstance;
import com.talsaza.yudoandroidapp.ui.dcim.fragment.DcimFragment;

/**
 * The three album pages of the DCIM screen. The position is the page type handed to the
 * fragment: 0 cloud album, 1 driving media, 2 short media.
 */
public class DcimPageAdapter extends FragmentPagerAdapter {

    /**
     * Array order fixes page order.
     */
    private int[] mPageType = {
            DcimConstance.PAGE_ICLOUD_DICM,
            DcimConstance.PAGE_DRIVING_MEDIA,
            DcimConstance.PAGE_SHORT_MEDIA};

    public DcimPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return DcimFragment.getNewInstance(mPageType[position]);
    }

    @Override
    public int getCount() {
        return mPageType.length;
    }
}
