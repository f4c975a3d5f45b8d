/*
 * Shows the user's favourite sheet lists as tabbed pages. A MusicFavouritePagerAdapter built on
 * the support fragment manager feeds the ViewPager, and the TabLayout takes its tabs from that
 * pager. Each time the screen resumes it posts a FavouriteSheetBusEvent on the default EventBus,
 * so page fragments that subscribe can reload what they show. The back button in the title bar
 * closes the screen, and startSelf is how other screens open it.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.adapter.MusicFavouritePagerAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Describe 收藏的歌单列表页面
 */
public class MusicFavouriteSheetActivity extends BaseMusicActivity {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tab_favourite_sheet_type)
    TabLayout tabFavouriteSheetType;
    @BindView(R.id.vpg_favourite_sheet_info)
    ViewPager vpgFavouriteSheetInfo;

    private MusicFavouritePagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is posted on every resume, not only the first, so coming back from another screen
        // also refreshes the lists. Only fragments registered at that moment receive it.
        EventBus.getDefault().post(new FavouriteSheetBusEvent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_favourite_sheet;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvBaseTitleTitle.setText(R.string.music_favourite_sheet_play_tx_title);

        mAdapter = new MusicFavouritePagerAdapter(getSupportFragmentManager());
        vpgFavouriteSheetInfo.setAdapter(mAdapter);
        // With a limit of 2, the two pages on each side of the current one are created and kept
        // alive. Their fragments stay registered for the refresh event while off screen.
        vpgFavouriteSheetInfo.setOffscreenPageLimit(2); // 设置预加载
        tabFavouriteSheetType.setupWithViewPager(vpgFavouriteSheetInfo);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ll_base_title_back_container)
    public void onViewClicked() {
        finish();
    }


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, MusicFavouriteSheetActivity.class));
    }
}
