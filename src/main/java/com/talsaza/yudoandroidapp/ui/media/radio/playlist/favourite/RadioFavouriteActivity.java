/*
 * Hosts the favourite pages in a pager linked to tabs, and drives them only by posting
 * RadioFavouriteBusEvent codes on the default EventBus. Each resume posts code 1 and a music
 * update posts code 2. The clear-all title action, after a confirm dialog, posts 3 when the album
 * page (index 0) is showing and 4 otherwise. The pages must be registered on the bus to react; the
 * activity keeps no favourite data itself.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.adapter.RadioFavouritePagerAdapter;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.event.RadioFavouriteBusEvent;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;

public class RadioFavouriteActivity extends BaseMusicActivity {

    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tab_radio_favourite_type)
    TabLayout tabRadioFavouriteType;
    @BindView(R.id.vpg_radio_favourite_info)
    NoScrollViewPager vpgRadioFavouriteInfo;
    /**
     * adapter
     */
    private RadioFavouritePagerAdapter mAdapter;

    /**
     * 弹窗
     */
    private CommonConfirmDialog mCommonConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();

        //查看收藏详情时,收藏类型
        RadioFavouriteBusEvent go2FavouritePageEvent = new RadioFavouriteBusEvent(1);
        EventBus.getDefault().post(go2FavouritePageEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_favourite;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvBaseTitleTitle.setText(R.string.radio_favourite_title);
        tvBaseTitleAction.setText(R.string.radio_favourite_action_clear_all);

        mAdapter = new RadioFavouritePagerAdapter(getSupportFragmentManager());
        vpgRadioFavouriteInfo.setAdapter(mAdapter);
        // A limit of 2 keeps the pages near the current one alive, so their views stay created and
        // they keep receiving bus events while off screen.
        vpgRadioFavouriteInfo.setOffscreenPageLimit(2);//该页面左、右各保留两个fragment
        tabRadioFavouriteType.setupWithViewPager(vpgRadioFavouriteInfo);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void dispatchMusicUpdateEvent() {
        // Code 2 tells the pages that the playing music changed; the album page's handler has no
        // case for it and ignores it.
        RadioFavouriteBusEvent musicUpdateEvent = new RadioFavouriteBusEvent(2);
        EventBus.getDefault().post(musicUpdateEvent);
    }

    @OnClick({R.id.iv_base_title_back, R.id.tv_base_title_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.tv_base_title_action:
                // Index 0 is treated as the album page and any other index as the track page, so
                // the clear-all request goes only to the page in view.
                if (vpgRadioFavouriteInfo.getCurrentItem() == 0) {
                    //收藏的专辑
                    mCommonConfirmDialog = new CommonConfirmDialog(this, R.string.radio_favourite_album_delete_all_tips);
                    mCommonConfirmDialog.show();
                    // The event is posted from the confirm action, not when the dialog opens, so
                    // nothing is cleared until the user confirms.
                    mCommonConfirmDialog.setConfirmAction(o -> {
                        RadioFavouriteBusEvent collectBusEvent = new RadioFavouriteBusEvent(3);
                        EventBus.getDefault().post(collectBusEvent);
                    });
                } else {
                    //收藏的节目
                    mCommonConfirmDialog = new CommonConfirmDialog(this, R.string.radio_favourite_track_delete_all_tips);
                    mCommonConfirmDialog.show();
                    mCommonConfirmDialog.setConfirmAction(o -> {
                        RadioFavouriteBusEvent collectBusEvent = new RadioFavouriteBusEvent(4);
                        EventBus.getDefault().post(collectBusEvent);
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen from any activity with a plain intent; it reads no extras.
     */
    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, RadioFavouriteActivity.class));
    }
}
