/*
 * Shows the currently playing media on the home screen and passes the previous, play/pause and
 * next taps to the shared MultiMediaManager. initView registers the fragment as a player listener
 * and creates the presenter. lazyLoadData then asks the presenter to prepare the music list, and
 * onPrepareMusicListSuccessful starts the manager and reads the current model and player type.
 * After that, player callbacks switch between the loading, first-enter, info and changing panels,
 * and update the play icon, texts and seek bar. The isSeekBarTracking flag keeps progress
 * callbacks from moving the bar while the user drags it, and onDestroyView unregisters the
 * listener and closes the manager.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.music;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaPlayModel;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiPlayerListener;
import com.talsaza.yudoandroidapp.ui.media.music.IMusicFunction;
import com.talsaza.yudoandroidapp.ui.media.music.online.MediaActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeMusicFragment extends BaseFragment implements IMusicFunction, MultiPlayerListener, HomeMusicContact.View {

  @BindView(R.id.ll_home_music_init_loading_bg)
  LinearLayout llHomeMusicInitLoadingBg;
  @BindView(R.id.ll_home_music_first_enter_bg)
  LinearLayout llHomeMusicFirstEnterBg;
  @BindView(R.id.tv_home_music_media_title)
  MarqueeTextView tvHomeMusicMediaTitle;
  @BindView(R.id.tv_home_music_media_owner)
  TextView tvHomeMusicMediaOwner;
  @BindView(R.id.sdv_home_music_media_icon)
  SimpleDraweeView sdvHomeMusicMediaIcon;
  @BindView(R.id.tv_home_music_media_current_time)
  TextView tvHomeMusicMediaCurrentTime;
  @BindView(R.id.tv_home_music_media_duration)
  TextView tvHomeMusicMediaDuration;
  @BindView(R.id.seek_bar_home_music_media_progress)
  SeekBar seekBarHomeMusicMediaProgress;
  @BindView(R.id.iv_home_music_play_pause)
  ImageView ivHomeMusicPlayPause;
  @BindView(R.id.ll_home_music_info_bg)
  LinearLayout llHomeMusicInfoBg;
  @BindView(R.id.ll_home_music_changing_bg)
  LinearLayout llHomeMusicChangingBg;
  @BindView(R.id.music_visualizer_home_changing)
  MusicVisualizer musicVisualizerHomeChanging;
  private HomeMusicContact.Presenter mPresenter;
  /**
   * Taken from getInstance in initView, so initView must run before onDestroyView, which uses it
   * unguarded.
   */
  private MultiMediaManager mMultiMediaManager;
  /**
   * Stays -1 until the player type is read; updateCurrentMediaInfo only handles 1 and 2, so any
   * other value leaves the texts unchanged.
   */
  private int mCurrentPlayMediaType = -1;
  /**
   * Null means nothing has been played yet, which selects the first-enter panel.
   */
  private MultiMediaPlayModel mCurrentPlayingMultiModel;
  /**
   * True from the start of a drag until it ends, while the user owns the seek bar.
   */
  private boolean isSeekBarTracking = false;

  @Override
  public void onDestroyView() {
    // Unregisters before closing so player callbacks stop reaching this fragment once its views
    // are gone.
    mMultiMediaManager.unregisterMultiPlayerListener(this);
    mMultiMediaManager.close(getActivity());
    super.onDestroyView();
  }

  public static HomeMusicFragment newInstance() {
    return new HomeMusicFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_music;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // 注册多媒体监听
    mMultiMediaManager = MultiMediaManager.getInstance();
    // Registered before the manager is initialised, so onMultiPlayerInitSuccessful, which follows
    // init, can reach this fragment.
    mMultiMediaManager.registerMultiPlayerListener(this);
    mPresenter = new HomeMusicPresenter(this);
    musicVisualizerHomeChanging.setColor(getResources().getColor(R.color.yellow_e6bf8c));
    seekBarHomeMusicMediaProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekBarTracking = true;
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekBarTracking = false;
        // The bar's max is the duration passed to the progress callback, so its progress uses the
        // same units as currentPosition; dropping the thumb halfway on a max of 240000 seeks to
        // 120000.
        mMultiMediaManager.mediaOperateSeekTo(seekBar.getProgress());
      }
    });
  }

  @Override
  protected void initData() {


  }

  @Override
  protected void lazyLoadData() {
    LoggerUtil.log("开始准备音乐列表");
    // Starts the chain that ends in onPrepareMusicListSuccessful, either at once or after every
    // history query has called back.
    mPresenter.prepareMusicList();
  }

  @Override
  public void onPrepareMusicListSuccessful() {
    LoggerUtil.log("音乐列表准备完毕，开始初始化多媒体服务");
    // The manager is initialised only after the list is ready, so the current model and type can
    // be read right after it.
    mMultiMediaManager.init(getActivity());

    // 初始化当前播放多媒体信息
    mCurrentPlayingMultiModel = mMultiMediaManager.getCurrentPlayingModel();
    mCurrentPlayMediaType = mMultiMediaManager.getCurrentPlayerType();
    if (mCurrentPlayingMultiModel == null) {
      LoggerUtil.log("多媒体播放model为空，首次进入，还未播放任何内容,显示首次进入");
      // Nothing has played yet, so the loading panel is hidden and the entry panel that opens
      // MediaActivity is shown.
      llHomeMusicInitLoadingBg.setVisibility(View.INVISIBLE);
      llHomeMusicFirstEnterBg.setVisibility(View.VISIBLE);
      llHomeMusicInfoBg.setVisibility(View.INVISIBLE);
    } else {
      // Only the texts and icon are filled in here; the panels are switched by
      // onMultiPlayerInitSuccessful.
      updateCurrentMediaInfo();

    }
  }

  @OnClick({R.id.ll_home_music_first_enter_bg, R.id.iv_home_music_media_pre, R.id.iv_home_music_play_pause, R.id.iv_home_music_media_next, R.id.ll_home_music_info_bg})
  public void onViewClicked(View view) {
    // Both the first-enter and info panels open MediaActivity; the three buttons go to the
    // manager, whose callbacks then update the icon and panels.
    switch (view.getId()) {
      case R.id.ll_home_music_first_enter_bg:
        MediaActivity.startSelf(getActivity());
        break;
      case R.id.iv_home_music_media_pre:
        mMultiMediaManager.mediaOperatePre();
        break;
      case R.id.iv_home_music_play_pause:
        mMultiMediaManager.mediaOperatePlayOrPause();
        break;
      case R.id.iv_home_music_media_next:
        mMultiMediaManager.mediaOperateNext();
        break;
      case R.id.ll_home_music_info_bg:
        MediaActivity.startSelf(getActivity());
        break;
      default:
        break;
    }
  }

  @Override
  public void onMultiPlayerPlayResume() {
    // While playing, the button shows the pause icon; onMultiPlayerPlayPause swaps it back to the
    // play icon.
    ivHomeMusicPlayPause.setImageResource(R.mipmap.icon_music_playing_pause);
  }

  @Override
  public void onMultiPlayerPlayPause() {
    ivHomeMusicPlayPause.setImageResource(R.mipmap.icon_music_playing_play);
  }

  @Override
  public void onMultiPlayerNewModelPlay(MultiMediaPlayModel model) {
    // A new model ends the changing overlay shown by onMultiPlayerStartToPrepare and replaces the
    // first-enter panel with the info panel.
    llHomeMusicChangingBg.setVisibility(View.INVISIBLE);
    ivHomeMusicPlayPause.setImageResource(R.mipmap.icon_music_playing_pause);
    llHomeMusicFirstEnterBg.setVisibility(View.INVISIBLE);
    llHomeMusicInfoBg.setVisibility(View.VISIBLE);
    mCurrentPlayingMultiModel = model;
    // The type is read again because the new model may come from the other player type, and
    // updateCurrentMediaInfo chooses its fields by this type.
    mCurrentPlayMediaType = mMultiMediaManager.getCurrentPlayerType();
    updateCurrentMediaInfo();
  }

  @Override
  public void onMultiPlayerPlayModeChanged() {

  }

  @Override
  public void onMultiPlayerInitSuccessful() {
    LoggerUtil.log("多媒体服务全部初始化成功，显示多媒体内容");
    // Switches to the info panel whether or not a model has been played, hiding the first-enter
    // panel even if it was just shown.
    llHomeMusicInitLoadingBg.setVisibility(View.INVISIBLE);
    llHomeMusicFirstEnterBg.setVisibility(View.INVISIBLE);
    llHomeMusicInfoBg.setVisibility(View.VISIBLE);
    llHomeMusicChangingBg.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onMultiPlayerMediaProgressChanged(int currentPosition, int duration) {
    // Skipped while dragging so the thumb does not jump back under the user's finger.
    if (!isSeekBarTracking) {

      // Both values are divided by 1000 with integer division before formatting, so 65500 becomes
      // 65.
      tvHomeMusicMediaCurrentTime.setText(TimeUtil.secMusicDurationToTime(currentPosition / 1000));
      tvHomeMusicMediaDuration.setText(TimeUtil.secMusicDurationToTime(duration / 1000));
      // The max is set before the progress because SeekBar clamps progress to the current max; a
      // new longer item would otherwise be clamped to the old duration.
      seekBarHomeMusicMediaProgress.setMax(duration);
      seekBarHomeMusicMediaProgress.setProgress(currentPosition);
    }
  }

  @Override
  public void onMultiPlayerStartToPrepare() {
    // The overlay stays visible until a new model plays or an error is reported.
    llHomeMusicChangingBg.setVisibility(View.VISIBLE);
  }

  @Override
  public void onMultiPlayerError() {
    llHomeMusicChangingBg.setVisibility(View.INVISIBLE);
  }

  /**
   * 数据初始化
   */
  private void updateCurrentMediaInfo() {

    // 1: online music, 2: audio track
    if (mCurrentPlayMediaType == 1) {
      // Type 1 reads names and picture from MusicInfo and leaves the duration text to the progress
      // callback; type 2 reads the track and also sets the duration from it.
      tvHomeMusicMediaTitle.setText(mCurrentPlayingMultiModel.getMusicInfo().getMusicName());
      tvHomeMusicMediaOwner.setText(mCurrentPlayingMultiModel.getMusicInfo().getSingerName());
      sdvHomeMusicMediaIcon.setImageURI(mCurrentPlayingMultiModel.getMusicInfo().getPicUrl());
    } else if (mCurrentPlayMediaType == 2) {
      tvHomeMusicMediaTitle.setText(mCurrentPlayingMultiModel.getTrack().getTrackTitle());
      tvHomeMusicMediaOwner.setText(mCurrentPlayingMultiModel.getTrack().getAnnouncer().getNickname());
      sdvHomeMusicMediaIcon.setImageURI(mCurrentPlayingMultiModel.getTrack().getCoverUrlMiddle());
      tvHomeMusicMediaDuration.setText(TimeUtil.secMusicDurationToTime(mCurrentPlayingMultiModel.getTrack().getDuration()));
    }
  }
}
