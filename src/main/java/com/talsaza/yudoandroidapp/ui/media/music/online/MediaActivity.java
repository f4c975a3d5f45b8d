/*
 * Hosts a two-tab screen whose pager holds a music page and a station page, built in initView from
 * two string resources and a MediaPagerAdapter. The tab strip is tied to the pager so the two move
 * together. The station tab is preselected when the shared player manager reports player type 2. A
 * cancel view closes the screen, and startSelf is how other screens open it.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.music.online.adapter.MediaPagerAdapter;
import com.google.common.collect.Lists;

import java.util.List;

public class MediaActivity extends BaseMusicActivity {

    @BindView(R.id.tab_media_title)
    TabLayout tabMediaTitle;
    @BindView(R.id.vpg_media_info)
    ViewPager vpgMediaInfo;
    private MediaPagerAdapter mPagerAdapter;
    /**
     * Titles in tab order: index 0 is the music page and index 1 the station page, which initView
     * relies on when it selects item 1.
     */
    private List<String> mTitleList = Lists.newArrayListWithCapacity(2);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mTitleList.add(getString(R.string.media_tx_title_music));
        mTitleList.add(getString(R.string.media_tx_title_station));

        mPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mTitleList);
        vpgMediaInfo.setAdapter(mPagerAdapter);

        // The pager has two pages, so the offscreen limit of 2 set below keeps every page alive
        // across tab switches.
        tabMediaTitle.setupWithViewPager(vpgMediaInfo);

        // we will not destroy the fragment in viewpager
        vpgMediaInfo.setOffscreenPageLimit(2);

        // update the index of current item if need
        if (MultiMediaManager.getInstance().getCurrentPlayerType() == 2) {
            // Runs only when the manager reports player type 2; otherwise the pager stays on the
            // music page at index 0.
            vpgMediaInfo.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_media_cancel})
    public void onViewClicked() {
        finish();
    }

    public static void startSelf(Activity activity){
        Intent intent=new Intent(activity,MediaActivity.class);
        activity.startActivity(intent);
    }
}
