/*
 * Shows a compact player bar that mirrors whatever the shared MultiMediaManager is playing, music
 * or radio, and sends the bar's button taps back to that manager. initView fetches the singleton
 * and registers this fragment as its listener, initData catches up with the current model and
 * player type, and onDestroyView unregisters. The model and the type are always read together,
 * because updatePage picks the model's music or track accessors by the type. Play, pause,
 * new-model and play-mode callbacks repaint only the views they affect, and the other callbacks do
 * nothing.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.quickcontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaPlayModel;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiPlayerListener;
import com.talsaza.yudoandroidapp.ui.media.music.IMusicFunction;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.playing.MusicPlayActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playing.RadioPlayActivity;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MediaControlFragment extends BaseFragment implements IMusicFunction,MultiPlayerListener {


    /**
     * Views injected from fragment_media_control by the annotations; they are only usable while
     * the view hierarchy exists, which is why the listener is removed in onDestroyView.
     */
    @BindView(R.id.sdv_media_control_music_icon)
    SimpleDraweeView sdvMediaControlMusicIcon;
    @BindView(R.id.tv_media_control_music_name)
    MarqueeTextView tvMediaControlMusicName;
    @BindView(R.id.tv_media_control_music_singer)
    TextView tvMediaControlMusicSinger;
    @BindView(R.id.iv_media_control_play_mode)
    ImageView ivMediaControlPlayMode;
    @BindView(R.id.iv_media_control_start_pause)
    ImageView ivMediaControlStartPause;


    private MultiMediaManager mMultiMediaManager;
    /**
     * Null until the manager reports a model; initData repaints only when it is set, and the
     * background click reads it according to the type below.
     */
    private MultiMediaPlayModel mCurrentPlayingMultiModel;
    // 1 = music player, 2 = radio player, -1 = none
    private int mCurrentPlayMediaType = -1;


    @Override
    public void onDestroyView() {
        // Removing the listener first stops the manager from calling back into views that are
        // being released; it relies on initView having assigned mMultiMediaManager.
        mMultiMediaManager.unregisterMultiPlayerListener(this);
        super.onDestroyView();
    }

    public static MediaControlFragment newInstance() {
        return new MediaControlFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_control;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The manager is a process-wide singleton, so this registration must be paired with the
        // unregistration in onDestroyView or the manager keeps a reference to a dead fragment.
        mMultiMediaManager = MultiMediaManager.getInstance();
        mMultiMediaManager.registerMultiPlayerListener(this);
    }

    @Override
    protected void initData() {
        // Picks up playback that started before this fragment existed; if nothing is playing, the
        // model is null and the views keep their layout defaults.
        mCurrentPlayingMultiModel = mMultiMediaManager.getCurrentPlayingModel();
        mCurrentPlayMediaType = mMultiMediaManager.getCurrentPlayerType();
        if (mCurrentPlayingMultiModel != null) {
            updatePage();
        }
    }


    /**
     * The buttons only delegate to the manager, which applies previous, next, play/pause or mode
     * change to whichever player is active; the icons here change only when the manager calls
     * back.
     */
    @OnClick({R.id.iv_media_control_pre, R.id.iv_media_control_start_pause, R.id.iv_media_control_next, R.id.iv_media_control_play_mode, R.id.rl_media_control_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_media_control_pre:
                mMultiMediaManager.mediaOperatePre();
                break;
            case R.id.iv_media_control_start_pause:
                mMultiMediaManager.mediaOperatePlayOrPause();
                break;
            case R.id.iv_media_control_next:
                mMultiMediaManager.mediaOperateNext();
                break;
            case R.id.iv_media_control_play_mode:
                mMultiMediaManager.mediaOperateChangePlayMode();
                break;
            case R.id.rl_media_control_bg:
                // Opens the full player for the active type, passing the music info for type 1 or
                // the track for type 2; with type -1 the tap does nothing.
                if (mCurrentPlayMediaType == 1) {
                    MusicPlayActivity.startSelf(getActivity(), mCurrentPlayingMultiModel.getMusicInfo());
                } else if (mCurrentPlayMediaType == 2) {
                    RadioPlayActivity.startSelf(getActivity(), mCurrentPlayingMultiModel.getTrack());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMultiPlayerPlayResume() {
        // While playing, the button shows the pause icon because the next tap would pause;
        // onMultiPlayerPlayPause switches it back to the play icon.
        ivMediaControlStartPause.setImageResource(R.mipmap.icon_quick_control_pause);
    }

    @Override
    public void onMultiPlayerPlayPause() {
        ivMediaControlStartPause.setImageResource(R.mipmap.icon_quick_control_play);
    }


    /**
     * Initialisation, progress, preparation and error events are not shown in this bar.
     */
    @Override
    public void onMultiPlayerInitSuccessful() {
    }

    @Override
    public void onMultiPlayerMediaProgressChanged(int currentPlayTime, int appearLoad) {
    }

    @Override
    public void onMultiPlayerNewModelPlay(MultiMediaPlayModel multiMediaPlayModel) {
        // The type is read again because the new model may come from the other player; switching
        // from a song to a radio track changes it from 1 to 2, so updatePage reads the track
        // fields.
        mCurrentPlayingMultiModel = multiMediaPlayModel;
        mCurrentPlayMediaType = mMultiMediaManager.getCurrentPlayerType();
        updatePage();
    }

    @Override
    public void onMultiPlayerStartToPrepare() {

    }

    @Override
    public void onMultiPlayerError() {

    }

    @Override
    public void onMultiPlayerPlayModeChanged() {
        // The mode icon is taken from the player class that matches the stored type, not from the
        // manager; with type -1 the icon stays as it was.
        if (mCurrentPlayMediaType == 1) {
            showPlayMode(MusicPlayer.getCurrentPlayMode());
        } else if (mCurrentPlayMediaType == 2) {
            showPlayMode(RadioPlayer.getCurrentPlayMode());
        }
    }

    private void updatePage() {

        // These stay null when the type is neither 1 nor 2, so the views are then cleared to empty
        // text and no image.
        String name = null;
        String singer = null;
        String imageUrl = null;

        if (mCurrentPlayMediaType == 1) {
            name = mCurrentPlayingMultiModel.getMusicInfo().getMusicName();
            singer = mCurrentPlayingMultiModel.getMusicInfo().getSingerName();
            imageUrl = mCurrentPlayingMultiModel.getMusicInfo().getPicUrl();
            // If a song has no picture URL, a fixed fallback image address is used and written
            // back into the music info, so other code that later reads the same model, such as the
            // full player opened from the background, sees that picture too.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://xnnews.com.cn/sh/lxsj/201611/W020161129109682157018.jpg";
                mCurrentPlayingMultiModel.getMusicInfo().setPicUrl(imageUrl);
            }
            showPlayMode(MusicPlayer.getCurrentPlayMode());
        } else if (mCurrentPlayMediaType == 2) {
            name = mCurrentPlayingMultiModel.getTrack().getTrackTitle();
            // For radio, the announcer's nickname takes the singer line.
            singer = mCurrentPlayingMultiModel.getTrack().getAnnouncer().getNickname();
            imageUrl = mCurrentPlayingMultiModel.getTrack().getCoverUrlMiddle();
            showPlayMode(RadioPlayer.getCurrentPlayMode());
        }

        tvMediaControlMusicName.setText(name);
        tvMediaControlMusicSinger.setText(singer);
        sdvMediaControlMusicIcon.setImageURI(imageUrl);
        // The play/pause icon is set from the manager's current state rather than from a callback,
        // because a new model may already be playing when it arrives.
        showStartOrPause(mMultiMediaManager.isMultiMediaPlaying());
    }

    // 1 = normal, 2 = circle, 3 = random
    private void showPlayMode(int playMode) {
        // Any value other than 1, 2 or 3 leaves the previous icon in place.
        switch (playMode) {
            case 1:
                ivMediaControlPlayMode.setImageResource(R.mipmap.icon_quick_control_mode_normal);
                break;
            case 2:
                ivMediaControlPlayMode.setImageResource(R.mipmap.icon_quick_control_circle);
                break;
            case 3:
                ivMediaControlPlayMode.setImageResource(R.mipmap.icon_quick_control_mode_random);
                break;
            default:
                break;
        }
    }

    /**
     * True means media is playing, so the pause icon is shown; false shows the play icon.
     */
    private void showStartOrPause(boolean startOrPause) {
        if (startOrPause) {
            ivMediaControlStartPause.setImageResource(R.mipmap.icon_quick_control_pause);
        } else {
            ivMediaControlStartPause.setImageResource(R.mipmap.icon_quick_control_play);
        }
    }


}
