/*
 * Shows the radio track that RadioPlayer is playing and keeps the screen in step with the player.
 * The first track comes from the intent. After that, the player's status callbacks drive the
 * spinning cover, the play/pause icon, the seek bar and the time label. When a new sound is
 * prepared, onSoundPrepared takes the player's new track and redraws through initData. Buttons
 * call RadioPlayer directly, except favouriting, which goes through the presenter and comes back
 * through onPreFavouriteOperateSuccessful. EventBus events update the play-mode icon and close the
 * track-change dialog.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playing;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicPlayEvent;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.recent.RadioRecentPlayActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonMusicLoadingDialog;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 电台播放界面
 */
public class RadioPlayActivity extends BaseActivity
        implements IXmPlayerStatusListener, RadioPlayingContract.View {

    /**
     * Key for the Track extra: startSelf writes it and initView reads it.
     */
    public static final String INTENT_DATA_TRACK_INFO = "track_info";

    private RadioPlayingContract.Presenter mPresenter;

    /**
     * UI Componts
     */
    @BindView(R.id.iv_radio_play_bg)
    ImageView ivRadioPlayBg;
    @BindView(R.id.tv_radio_play_track_name)
    MarqueeTextView tvRadioPlayTrackName;
    @BindView(R.id.tv_radio_play_radio_owner)
    TextView tvRadioPlayRadioOwner;
    @BindView(R.id.sdv_radio_play_track_icon)
    SimpleDraweeView sdvRadioPlayTrackIcon;
    @BindView(R.id.tv_radio_play_current_time)
    TextView tvRadioPlayCurrentTime;
    @BindView(R.id.tv_radio_play_duration_time)
    TextView tvRadioPlayDurationTime;
    @BindView(R.id.seek_bar_radio_play_progress)
    SeekBar seekBarRadioPlayProgress;
    @BindView(R.id.iv_radio_play_play_mode)
    ImageView ivRadioPlayPlayMode;
    @BindView(R.id.iv_radio_play_play_or_pause)
    ImageView ivRadioPlayPlayOrPause;
    @BindView(R.id.iv_radio_play_favorite)
    ImageView ivRadioPlayFavorite;

    /**
     * 当前的音轨信息
     */
    private Track mTrackInfo;

    /**
     * 背景图片默认状态
     */
    private Drawable mOrginDrawable;

    /**
     * 电台icon旋转动画
     */
    private ObjectAnimator mTrackIconAnimator;

    /**
     * 切换音轨时Loading
     */
    private CommonMusicLoadingDialog mChangeDialog;

    /**
     * Only the first onPlayProgress call resets the seek bar maximum; later ticks change only the
     * progress.
     */
    private boolean firstSetDuration = true;
    /**
     * Stays true from the start to the end of a touch, so progress ticks don't move the thumb
     * under the user's finger.
     */
    private boolean seekBarIsScrollByUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops EventBus and player callbacks from reaching a destroyed screen. This assumes
        // initView ran, because it uses the animator and the dialog.
        EventBus.getDefault().unregister(this);
        RadioPlayer.removeStatusListener(this);
        mTrackIconAnimator.cancel();
        dismissMusicChangingDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishSelf, so the player listener is removed and the closing
        // animation matches the opening one.
        finishSelf();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for MusicPlayEvent, which onReceiveMediaPlayEvent handles; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mPresenter = new RadioPlayPresenter(this, mNetRepository);

        // initData reads this track at once without a null check, so every caller has to put a
        // Track under INTENT_DATA_TRACK_INFO, as startSelf does.
        mTrackInfo = getIntent().getParcelableExtra(INTENT_DATA_TRACK_INFO);

        /**
         * Init track image icon animator.
         */
        mTrackIconAnimator = ObjectAnimator.ofFloat(sdvRadioPlayTrackIcon, "rotation", 0F, 359.9F);
        mTrackIconAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        mTrackIconAnimator.setDuration(25 * 1000);//25s转完一圈
        // A linear interpolator keeps the speed even, so the cover doesn't slow down at the end of
        // each turn.
        mTrackIconAnimator.setInterpolator(new LinearInterpolator());

        // Player callbacks only report later changes, so the icon and rotation must match the
        // player's current state at open.
        if (RadioPlayer.isPlaying()) {
            mTrackIconAnimator.start();
            ivRadioPlayPlayOrPause.setImageResource(R.mipmap.icon_music_playing_pause);
        } else {
            ivRadioPlayPlayOrPause.setImageResource(R.mipmap.icon_music_playing_play);
        }

        // The listener is added only after the animator exists, because onPlayStart and
        // onPlayPause use it.
        RadioPlayer.addStatusListener(this);

        seekBarRadioPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarIsScrollByUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarIsScrollByUser = false;
                // The seek happens once, when the finger lifts, and uses the same units as the
                // player's positions.
                RadioPlayer.seekTo(seekBar.getProgress());
            }
        });

        showPlayMode(RadioPlayer.getCurrentPlayMode());

        mChangeDialog = new CommonMusicLoadingDialog(this);
        // The dialog can't be cancelled, so it stays until onSoundPrepared, onError or event type
        // 3 closes it.
        mChangeDialog.setCancelable(false);

        // The original background is kept before initData so the blurred cover can fade in from
        // it.
        mOrginDrawable = ivRadioPlayBg.getBackground();
    }

    @Override
    protected void initData() {
        // Also runs after each onSoundPrepared, so every view it sets shows the newly prepared
        // track.
        tvRadioPlayTrackName.setText(mTrackInfo.getTrackTitle());
        tvRadioPlayRadioOwner.setText(mTrackInfo.getAnnouncer().getNickname());
        sdvRadioPlayTrackIcon.setImageURI(mTrackInfo.getCoverUrlLarge());
        // Loads a blurred copy of the cover; the callback shows it and fades it in over 500 ms
        // from the original background.
        mMusicRepository.getGaussianBlurBitmap(this, mTrackInfo.getCoverUrlLarge(),
                mOrginDrawable, true, (drawable -> {
                    ivRadioPlayBg.setImageDrawable(drawable);
                    drawable.startTransition(500);
                }));
        // The track duration is formatted as is, while player positions are divided by 1000 first.
        // For example, a position of 90000 is shown as 90.
        tvRadioPlayDurationTime.setText(TimeUtil.secMusicDurationToTime(mTrackInfo.getDuration()));
        tvRadioPlayCurrentTime.setText(TimeUtil.secMusicDurationToTime(RadioPlayer.currentPlayPosition() / 1000));

        // This takes the player's own duration; the first onPlayProgress may set it again.
        seekBarRadioPlayProgress.setMax(RadioPlayer.duration());
        seekBarRadioPlayProgress.setProgress(RadioPlayer.currentPlayPosition());//设置进度条

        // Favourite state is looked up by the track's data id, as a string.
        if (RadioPlayer.isTrackInFavourite(String.valueOf(mTrackInfo.getDataId()))) {
            ivRadioPlayFavorite.setImageResource(R.mipmap.icon_music_playing_favourite_light);
        } else {
            ivRadioPlayFavorite.setImageResource(R.mipmap.icon_music_playing_favourite);
        }
    }

    @OnClick({R.id.iv_radio_play_exit, R.id.iv_radio_play_play_mode, R.id.iv_radio_play_play_pre,
            R.id.iv_radio_play_play_or_pause, R.id.iv_radio_play_play_next,
            R.id.iv_radio_play_favorite, R.id.iv_radio_play_play_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_radio_play_exit:
                finishSelf();
                break;
            case R.id.iv_radio_play_play_mode:
                // The icon doesn't change here; it updates when a MusicPlayEvent of type 4
                // arrives.
                RadioPlayer.changePlayMode();
                break;
            case R.id.iv_radio_play_play_setting://设置
                RadioRecentPlayActivity.startSelf(this);
                break;
            case R.id.iv_radio_play_favorite:
                // Sends the current favourite state along with the track; the presenter answers
                // through onPreFavouriteOperateSuccessful.
                mPresenter.favouriteTrack(RadioPlayer.isTrackInFavourite(String.valueOf(mTrackInfo.getDataId())),
                        mTrackInfo);
                break;
            case R.id.iv_radio_play_play_pre:
                // The dialog opens only when pre or next returns true, and it closes on
                // onSoundPrepared, onError or event type 3.
                if (RadioPlayer.pre()) {
                    showMusicChangingDialog();
                }
                break;
            case R.id.iv_radio_play_play_next:
                if (RadioPlayer.next()) {
                    showMusicChangingDialog();
                }
                break;
            case R.id.iv_radio_play_play_or_pause:
                // The icon and animation change in onPlayStart and onPlayPause, not here.
                RadioPlayer.playOrPause();
                break;
        }
    }

    @Override
    public void onPlayStart() {
        // A started animator was paused by onPlayPause, so resuming keeps the cover at its angle
        // instead of snapping back to 0.
        if (mTrackIconAnimator.isStarted()) {
            mTrackIconAnimator.resume();
        } else {
            mTrackIconAnimator.start();
        }
        ivRadioPlayPlayOrPause.setImageResource(R.mipmap.icon_music_playing_pause);
    }

    @Override
    public void onPlayPause() {
        mTrackIconAnimator.pause();
        ivRadioPlayPlayOrPause.setImageResource(R.mipmap.icon_music_playing_play);
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {
        LoggerUtil.log("播放器准备完毕，dismiss dialog");
        dismissMusicChangingDialog();
        // Switches to the player's current track so that initData draws the new sound, not the one
        // from the intent.
        mTrackInfo = RadioPlayer.currentPlayTrack();
        initData();
    }

    @Override
    public void onSoundSwitch(PlayableModel lastTrack, PlayableModel nextTrack) {
        LoggerUtil.log("声音发生切换，更新当前页面");
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int currentPos, int duration) {
        // The bar's maximum comes from the first tick's duration; after that only the progress
        // moves.
        if (firstSetDuration) {
            seekBarRadioPlayProgress.setMax(duration);
            firstSetDuration = false;
        }
        // While the user is dragging, the thumb is left alone, but the time label still follows
        // playback.
        if (!seekBarIsScrollByUser) {
            seekBarRadioPlayProgress.setProgress(currentPos);
        }
        // Shown in whole seconds. For example, a position of 61500 is shown as 61.
        tvRadioPlayCurrentTime.setText(TimeUtil.secMusicDurationToTime(currentPos / 1000));
    }

    @Override
    public boolean onError(XmPlayerException e) {
        // A failed switch closes the loading dialog, so it doesn't block the screen.
        if (mChangeDialog.isShowing()) {
            mChangeDialog.dismiss();
        }
        return true;
    }

    /**
     * 接收到Play Event，更新内容
     *
     * @param musicPlayEvent
     */
    @Subscribe
    public void onReceiveMediaPlayEvent(MusicPlayEvent musicPlayEvent) {
        // Type 4 redraws the play-mode icon from the player, type 3 closes the loading dialog, and
        // any other type is ignored.
        if (musicPlayEvent.getEventType() == 4) {
            showPlayMode(RadioPlayer.getCurrentPlayMode());
        } else if (musicPlayEvent.getEventType() == 3) {
            dismissMusicChangingDialog();
        }
    }

    @Override
    public void onPreFavouriteOperateSuccessful(boolean isFavourite) {
        if (isFavourite) {
            ivRadioPlayFavorite.setImageResource(R.mipmap.icon_music_playing_favourite_light);
        } else {
            ivRadioPlayFavorite.setImageResource(R.mipmap.icon_music_playing_favourite);
        }
    }

    /**
     * 根据不同值显示不同的播放模式
     *
     * @param mode
     */
    private void showPlayMode(int mode) {
        // Values 1, 2 and 3 each choose their own icon; any other value leaves the current icon in
        // place.
        switch (mode) {
            case 1:
                ivRadioPlayPlayMode.setImageResource(R.mipmap.icon_music_playing_play_mode_normal);
                break;
            case 2:
                ivRadioPlayPlayMode.setImageResource(R.mipmap.icon_music_playing_play_mode_circle);
                break;
            case 3:
                ivRadioPlayPlayMode.setImageResource(R.mipmap.icon_music_playing_play_mode_random);
                break;
            default:
                break;
        }
    }

    private void showMusicChangingDialog() {
        // A dialog that is already showing is dismissed first and then shown again.
        if (mChangeDialog.isShowing()) {
            mChangeDialog.dismiss();
        }
        mChangeDialog.show();
    }

    private void dismissMusicChangingDialog() {
        if (mChangeDialog.isShowing()) {
            mChangeDialog.dismiss();
        }
    }

    private void finishSelf() {
        // The listener is removed before finish so that no player callback hits the closing
        // screen; onDestroy removes it again.
        RadioPlayer.removeStatusListener(this);
        finish();
        overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
    }

    /**
     * Opens the player screen for the given track, which initView later reads from the intent.
     */
    public static void startSelf(@NonNull Activity activity, @NonNull Track trackInfo) {
        Intent toMusicPlayingActivity =
                new Intent(activity, RadioPlayActivity.class);
        toMusicPlayingActivity.putExtra(INTENT_DATA_TRACK_INFO, trackInfo);
        activity.startActivity(toMusicPlayingActivity);
        // This uses the same animation pair as finishSelf, so opening and closing look the same.
        activity.overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
    }
}
