/*
 * Builds one view-pager page per tag. Each page is a MoreRadioListFragment made from the tag's
 * name, and that same name is the page title. The constructor replaces the empty starting list
 * with the caller's list, so the page count is that list's size.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsaza.yudoandroidapp.ui.media.radio.more.fragment.MoreRadioListFragment;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public class MoreRadioSheetVpgAdapter extends FragmentPagerAdapter {
    private List<Tag> mTagList = Lists.newArrayList();

    public MoreRadioSheetVpgAdapter(FragmentManager fm, List<Tag> list) {
        super(fm);
        this.mTagList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return MoreRadioListFragment.newInstance(mTagList.get(position).getTagName());
    }

    @Override
    public int getCount() {
        return mTagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTagList.get(position).getTagName();
    }
}
