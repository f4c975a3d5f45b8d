/*
 * Screen that lists the tracks of the radio player's current track list under a recent-play title.
 * initView creates the adapter around an empty list, and initData fills that same list from
 * RadioPlayer and scrolls to the playing track. Because initData uses mAdapter, the base class
 * must call initView first. When the base class reports a music update, dispatchMusicUpdateEvent
 * redraws the rows. Opening through startSelf and closing through finishSelf both use one
 * animation pair.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.recent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track.adapter.RadioTrackStandardAdapter;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class RadioRecentPlayActivity extends BaseMusicActivity {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.rv_music_recent_play_list)
    RecyclerView rvMusicRecentPlayList;

    private RadioTrackStandardAdapter mAdapter;

    // The list of tracks we are currently playing
    private List<Track> mCurrentPlayingTrackList = Lists.newArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_recent_play;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvBaseTitleTitle.setText(R.string.radio_recent_play_tx_title);
        // mLLManager comes from the base class. initData uses it again to scroll the list.
        rvMusicRecentPlayList.setLayoutManager(mLLManager);
        mAdapter = new RadioTrackStandardAdapter(mCurrentPlayingTrackList);
        rvMusicRecentPlayList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // get the current playing track list
        mCurrentPlayingTrackList.addAll(RadioPlayer.getCurrentTrackList().getTracks());
        mAdapter.notifyDataSetChanged();
        // Offset 0 puts the current track's row at the top. For example, if the playing track is
        // the fourth in the list, index 3 is scrolled to the top edge.
        mLLManager.scrollToPositionWithOffset(RadioPlayer.searchAndFindIndex(RadioPlayer.currentPlayTrack().getDataId(), RadioPlayer.getCurrentTrackList()), 0);
    }

    @Override
    protected void dispatchMusicUpdateEvent() {
        // Only redraws the rows. The list contents are not reloaded from the player here.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.rl_base_title_left_container)
    public void onViewClicked() {
        finishSelf();
    }

    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, RadioRecentPlayActivity.class);
        activity.startActivity(intent);
        // Called on the launching activity right after startActivity, so the enter transition uses
        // this animation pair.
        activity.overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
    }

    private void finishSelf() {
        finish();
        overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the title's back button, so both close with the same
        // animation.
        finishSelf();
    }
}
