/*
 * Shows the song that is playing now: its title, rotating cover, blurred background, lyrics and a
 * seek bar. initView reads the MusicInfo from the launching intent, fills the page and starts the
 * presenter's position pulling, which feeds onCurrentPositionUpdate. Playback lives in the static
 * MusicPlayer, and the activity follows its changes through EventBus MusicPlayEvents, rebuilding
 * the page when the playing song differs from mMusicInfo. Lyrics come from a cache file or from an
 * Aria download that ends in onLrcDownloadComplete. Tapping the lyrics or the cover cross-fades
 * between those two panels using paired alpha animators.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playing;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.BaseFunction;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.media.music.IMusicFunction;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicPlayEvent;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.recent.MusicRecentActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonMusicLoadingDialog;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.talsaza.yudoandroidapp.widget.view.music.lrc.DefaultLrcParser;
import com.talsaza.yudoandroidapp.widget.view.music.lrc.LrcView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MusicPlayContract.View so the presenter can push position ticks and favourite results
 * back into this screen.
 */
public class MusicPlayActivity extends BaseActivity implements BaseFunction,
    MusicPlayContract.View, IMusicFunction {

  /**
   * Key of the Serializable MusicInfo extra that startSelf puts and initView reads; initView uses
   * the result directly, so the extra must be present.
   */
  public static final String INTENT_DATA_MUSIC_INFO = "music_info";
  //动画时长
  public static final int ANIM_TIME = 400;
  /**
   * createAlphaAnimator fades from 0 to 1 for APPEAR and treats any other value, DISAPPEAR
   * included, as a fade from 1 to 0.
   */
  public static final int ANIM_TYPE_APPEAR = 1;
  public static final int ANIM_TYPE_DISAPPEAR = 2;
  @BindView(R.id.iv_music_play_bg)
  ImageView ivMusicPlayBg;
  @BindView(R.id.ll_music_play_lrc_bg)
  LinearLayout llMusicPlayLrcBg;
  @BindView(R.id.iv_music_play_favorite)
  ImageView ivMusicPlayFavorite;
  @BindView(R.id.tv_music_play_music_name)
  MarqueeTextView tvMusicPlayMusicName;
  @BindView(R.id.tv_music_play_music_singer)
  TextView tvMusicPlayMusicSinger;
  @BindView(R.id.lrc_view_music_play_lrc)
  LrcView lrcViewMusicPlayLrc;
  @BindView(R.id.seek_bar_music_play_progress)
  SeekBar seekBarMusicPlayProgress;
  @BindView(R.id.tv_music_play_current_time)
  TextView tvMusicPlayCurrentTime;
  @BindView(R.id.tv_music_play_duration_time)
  TextView tvMusicPlayDurationTime;
  @BindView(R.id.ll_music_play_music_sdv_bg)
  LinearLayout llMusicPlayMusicSdvBg;
  @BindView(R.id.sdv_music_play_music_icon)
  SimpleDraweeView sdvMusicPlayMusicIcon;
  @BindView(R.id.iv_music_play_play_mode)
  ImageView ivMusicPlayPlayMode;

  @BindView(R.id.iv_music_play_play_or_pause)
  ImageView ivMusicPlayPlayOrPause;

  /**
   * Created in initView and used again in onDestroy, so initView must have run before the activity
   * is destroyed.
   */
  private MusicPlayContract.Presenter mPresenter;

  /**
   * 音乐信息
   */
  private MusicInfo mMusicInfo;
  /**
   * 歌词/图片动画
   */
  private ObjectAnimator mMusicLrcBgAppearAnimator;
  /**
   * Each panel has a fade-in and a fade-out animator, and they are started in pairs so one panel
   * fades out while the other fades in.
   */
  private ObjectAnimator mMusicLrcBgDisappearAnimator;
  private ObjectAnimator mMusicSdvBgAppearAnimator;
  private ObjectAnimator mMusicSdvBgDisappearAnimator;
  /**
   * Rotates the cover without end; showPlayOrPause starts, pauses and resumes it, resetMusicPage
   * restarts it and onDestroy cancels it.
   */
  private ObjectAnimator mMusicIconAnimator;
  /**
   * Background captured once in initView and handed to every blur request, including the ones made
   * after a song switch.
   */
  private Drawable mOrginDBgDrawable;

  /**
   * Non-cancelable loading dialog, created once and reused for every song switch; it is closed by
   * later events or in onDestroy.
   */
  private CommonMusicLoadingDialog mChangeDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

  }

  @Override
  protected void onResume() {
    super.onResume();
    // The favourite icon is checked again on every resume so it matches the favourite list after
    // the user returns from another screen.
    if (MusicPlayer.mostLikeContainsMusic(mMusicInfo)) {
      //如果存在于喜欢列表,变选中
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite_light);
    } else {
      //如果不存在于喜欢列表,变普通
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite);
    }
  }

  @Override
  public void onBackPressed() {
    finishSelf();
  }

  @Override
  protected void onDestroy() {
    // Unregisters from EventBus to balance the register in initView, and stops position pulling so
    // the presenter no longer updates this view.
    EventBus.getDefault().unregister(this);
    mPresenter.stopPullMusicPosition();
    mMusicIconAnimator.cancel();
    if (mChangeDialog != null && mChangeDialog.isShowing()) {
      mChangeDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_music_play;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Registers with Aria so download completions reach onLrcDownloadComplete through the proxy;
    // this must happen before showLrc can start a download.
    Aria.download(this).register();
    EventBus.getDefault().register(this);
    mPresenter = new MusicPlayPresenter(this, mMusicRepository);
    mMusicInfo = (MusicInfo) getIntent().getSerializableExtra(INTENT_DATA_MUSIC_INFO);
    tvMusicPlayMusicName.setText(mMusicInfo.getMusicName());
    tvMusicPlayMusicSinger.setText(mMusicInfo.getSingerName());
    //没有图片时使用默认图片
    String imageUrl = mMusicInfo.getPicUrl();
    // An empty picture URL falls back to a fixed default image; the same URL feeds both the cover
    // and the blurred background.
    if (TextUtils.isEmpty(imageUrl)) {
      imageUrl = "http://xnnews.com.cn/sh/lxsj/201611/W020161129109682157018.jpg";
    }
    sdvMusicPlayMusicIcon.setImageURI(imageUrl);
    // One turn takes 25000 ms with a linear interpolator, which is 14.4 degrees per second,
    // repeated without end.
    mMusicIconAnimator = ObjectAnimator
        .ofFloat(sdvMusicPlayMusicIcon, "rotation", 0f , 359.9f);
    //一直无限循环
    mMusicIconAnimator.setRepeatCount(ValueAnimator.INFINITE);
    mMusicIconAnimator.setDuration(25000);
    mMusicIconAnimator.setInterpolator(new LinearInterpolator());
    // Starts the spin only while music is playing; showPlayOrPause below makes the same decision
    // again.
    if (MusicPlayer.isPlaying()) {
      mMusicIconAnimator.start();
    }

    mMusicLrcBgDisappearAnimator = createAlphaAnimator(llMusicPlayLrcBg, ANIM_TYPE_DISAPPEAR);
    mMusicSdvBgDisappearAnimator = createAlphaAnimator(llMusicPlayMusicSdvBg, ANIM_TYPE_DISAPPEAR);

    mMusicLrcBgAppearAnimator = createAlphaAnimator(llMusicPlayLrcBg, ANIM_TYPE_APPEAR);
    mMusicSdvBgAppearAnimator = createAlphaAnimator(llMusicPlayMusicSdvBg, ANIM_TYPE_APPEAR);
    mOrginDBgDrawable = ivMusicPlayBg.getBackground();
    // The blurred result replaces the background image and cross-fades in over 500 ms through
    // startTransition.
    mMusicRepository.getGaussianBlurBitmap(this, imageUrl, mOrginDBgDrawable, true, drawable -> {
      ivMusicPlayBg.setImageDrawable(drawable);
      drawable.startTransition(500);
    });

    // Highlighted and other lyric lines both use the x35 size and differ only in colour.
    lrcViewMusicPlayLrc.setCurSizeForHightLightLrc(getResources().getDimensionPixelSize(R.dimen.x35));
    lrcViewMusicPlayLrc.setCurSizeForOtherLrc(getResources().getDimensionPixelSize(R.dimen.x35));
    lrcViewMusicPlayLrc.setCurPadding(getResources().getDimensionPixelSize(R.dimen.x30));
    lrcViewMusicPlayLrc.setCurColorForHighLightLrc(getColorResource(R.color.yellow_e6bf8c));
    lrcViewMusicPlayLrc.setCurColorForOtherLrc(getColorResource(R.color.grey_70_ffffff));
    lrcViewMusicPlayLrc.setTimeLineTextSize(getResources().getDimensionPixelSize(R.dimen.x28));
    lrcViewMusicPlayLrc.setTimeLineColor(getColorResource(R.color.grey_70_ffffff));
    lrcViewMusicPlayLrc.setTimeLinePadding(getResources().getDimensionPixelSize(R.dimen.x110));

    // Same guard as the lyric-panel click: it only acts when no lyric fade-out is running and the
    // cover panel is not visible; the cover is made VISIBLE first so its fade-in can be seen.
    lrcViewMusicPlayLrc.setOnLrcClickListener(() -> {
      //点击lrc,隐藏
      if (!mMusicLrcBgDisappearAnimator.isRunning() && llMusicPlayMusicSdvBg
          .getVisibility() != View.VISIBLE) {
        llMusicPlayMusicSdvBg.setVisibility(View.VISIBLE);
        mMusicLrcBgDisappearAnimator.start();
        mMusicSdvBgAppearAnimator.start();
      }
    });

    showPlayMode(MusicPlayer.getCurrentPlayMode());
    showPlayOrPause();
    if (MusicPlayer.mostLikeContainsMusic(mMusicInfo)) {
      //如果存在于喜欢列表,变选中
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite_light);
    } else {
      //如果不存在于喜欢列表,变普通
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite);
    }
    // Position and duration are treated as milliseconds: a duration of 215000 shows as 215 seconds
    // in the text, while the seek bar max stays 215000.
    int duration = MusicPlayer.duration();
    //默认播放位置设置为当前
    tvMusicPlayCurrentTime.setText(
        TimeUtil.secMusicDurationToTime(MusicPlayer.currentPosition() / 1000));
    tvMusicPlayDurationTime.setText(
        TimeUtil.secMusicDurationToTime(duration / 1000));
    seekBarMusicPlayProgress.setMax(duration);
    seekBarMusicPlayProgress.setProgress(MusicPlayer.currentPosition());
    seekBarMusicPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //当通过seekbar拖动播放时,也需要让lrc移动到对应位置
        lrcViewMusicPlayLrc.seekTo(progress, true, fromUser);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        //拖动seekbar时,停止拉取时间更新
        mPresenter.stopPullMusicPosition();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        //拖动结束时,恢复拉取播放位置
        mPresenter.startPullMusicPosition();
        //并且跳转到拖动位置
        MusicPlayer.seekTo(seekBar.getProgress());
      }
    });

    // When the cover fade-out ends, the cover becomes INVISIBLE and the lyrics VISIBLE, which is
    // the state the click guards check.
    mMusicSdvBgDisappearAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        llMusicPlayMusicSdvBg.setVisibility(View.INVISIBLE);
        llMusicPlayLrcBg.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    // Mirror of the listener above: after the lyrics fade out, the cover panel is shown and the
    // lyric panel hidden.
    mMusicLrcBgDisappearAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        llMusicPlayMusicSdvBg.setVisibility(View.VISIBLE);
        llMusicPlayLrcBg.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    mChangeDialog = new CommonMusicLoadingDialog(this);
    mChangeDialog.setCancelable(false);

    // Without a lyric URL only placeholder text is shown; otherwise showLrc reads the cache file
    // or starts a download.
    if (TextUtils.isEmpty(mMusicInfo.getLrcUrl())) {
      lrcViewMusicPlayLrc.setDefaultLrcText(getString(R.string.music_playing_tx_lrc_no_lrc));
    } else {
      showLrc();
    }
    // Pulling starts last, after the seek bar has its max, because each update sets the bar's
    // progress.
    mPresenter.startPullMusicPosition();

  }

  @Override
  protected void initData() {

  }

  @OnClick({R.id.iv_music_play_play_pre, R.id.iv_music_play_play_or_pause,
      R.id.iv_music_play_play_next, R.id.iv_music_play_exit,
      R.id.iv_music_play_favorite, R.id.iv_music_play_play_mode,
      R.id.iv_music_play_play_setting,
      R.id.ll_music_play_lrc_bg, R.id.ll_music_play_music_sdv_bg})
  public void onViewClicked(View view) {
    // Playback buttons only call MusicPlayer; their icons are refreshed when a MusicPlayEvent
    // reaches showPlayOrPause or showPlayMode.
    switch (view.getId()) {
      case R.id.iv_music_play_play_pre:
        //点击上一首
        MusicPlayer.pre();
        break;
      case R.id.iv_music_play_play_or_pause:
        if (!MusicPlayer.isPlaying()) {
          //暂停了需要播放
          MusicPlayer.resume();
        } else {
          //播放了需要暂停
          MusicPlayer.pause();
        }

        break;
      case R.id.iv_music_play_play_next:
        //点击下一首
        MusicPlayer.next(true);

        break;
      case R.id.iv_music_play_exit:
        //退出
        finishSelf();
        break;
      case R.id.iv_music_play_favorite:
        // Passes the current membership so the presenter can toggle it; the outcome returns in
        // onPreFavouriteSuccessful.
        mPresenter.favouriteMusic(mMusicInfo, MusicPlayer.mostLikeContainsMusic(mMusicInfo));
        break;
      case R.id.iv_music_play_play_mode:
        //更改播放模式
        MusicPlayer.changeCurrentPlayMode();
        break;
      case R.id.iv_music_play_play_setting:
        //历史列表
        MusicRecentActivity.startSelf(this);
        break;
      case R.id.ll_music_play_lrc_bg:
        //点击lrc,隐藏
        if (!mMusicLrcBgDisappearAnimator.isRunning() && llMusicPlayMusicSdvBg
            .getVisibility() != View.VISIBLE) {
          llMusicPlayMusicSdvBg.setVisibility(View.VISIBLE);
          mMusicLrcBgDisappearAnimator.start();
          mMusicSdvBgAppearAnimator.start();
        }
        break;
      case R.id.ll_music_play_music_sdv_bg:
        //点击图片,恢复
        if (!mMusicSdvBgDisappearAnimator.isRunning() && llMusicPlayLrcBg
            .getVisibility() != View.VISIBLE) {
          llMusicPlayLrcBg.setVisibility(View.VISIBLE);
          mMusicSdvBgDisappearAnimator.start();
          mMusicLrcBgAppearAnimator.start();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The argument is not used; time and progress are both read again from MusicPlayer.
   */
  @Override
  public void onCurrentPositionUpdate(long miles) {
    //更新当前播放的时间和位置
    tvMusicPlayCurrentTime.setText(
        TimeUtil.secMusicDurationToTime(MusicPlayer.currentPosition() / 1000));
    seekBarMusicPlayProgress.setProgress(MusicPlayer.currentPosition());
  }

  @Override
  public void onPreFavouriteSuccessful(boolean isFavourite) {
    if (isFavourite) {
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite_light);
    } else {
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite);

    }

  }

  @Subscribe
  public void onReceiveMusicPlayBusEvent(MusicPlayEvent musicPlayEvent) {
    // Type 2 shows the loading dialog and clears lyrics if the song is changing, 3 closes the
    // dialog, 4 refreshes the mode icon, 5 rebuilds the page for a new song, and 7 and 8 refresh
    // play or pause.
    switch (musicPlayEvent.getEventType()) {
      case 2:
        //播放歌曲正在进行切换,开启加载条
        LoggerUtil.log("歌曲发生切换");
        // A dialog that is already showing is closed first, so show is called on a closed dialog.
        if (mChangeDialog != null && mChangeDialog.isShowing()) {
          mChangeDialog.dismiss();
        }
        if (mChangeDialog != null) {
          mChangeDialog.show();
        }
        MusicInfo switchMusicInfo = musicPlayEvent.getMusicInfo();
        // Only the lyrics are cleared here; title, cover and timing are rebuilt when the type 5
        // event arrives.
        if (!switchMusicInfo.getMusicId().equals(mMusicInfo.getMusicId())) {
          //当前歌词清空
          lrcViewMusicPlayLrc.setLrcRows(null);
        }
        break;
      case 3:
        //关闭加载条
        if (mChangeDialog != null && mChangeDialog.isShowing()) {
          mChangeDialog.dismiss();
        }
        break;
      case 4:
        showPlayMode(MusicPlayer.getCurrentPlayMode());
        break;
      case 5:
        LoggerUtil.log("收到音乐播放更新通知event,更新当前页面");
        MusicInfo currentMusic = MusicPlayer.getCurrentMusicInfo();
        // With no current music, neither the page nor the dialog changes.
        if (currentMusic != null) {
          if (mChangeDialog != null && mChangeDialog.isShowing()) {
            mChangeDialog.dismiss();
          }
          // Comparing by music id means an update for the song already on screen leaves the page
          // as it is.
          if (!currentMusic.getMusicId().equals(mMusicInfo.getMusicId())) {
            LoggerUtil.log("播放歌曲不是当前显示歌曲");

            mMusicInfo = copyMusicInfo(currentMusic);
            //如果不一样刷新页面
            resetMusicPage();
          }

        }

        break;
      case 7:
        showPlayOrPause();
        break;
      case 8:
        showPlayOrPause();

        break;
      default:
        break;
    }

  }

  @Download.onTaskComplete
  public void onLrcDownloadComplete(DownloadTask downloadTask) {
    LoggerUtil.log("歌词文件下载完成 : " + downloadTask.getDownloadPath());
    File lrcFile = new File(downloadTask.getDownloadPath());
    // Every completed task arrives here, so the path is matched against the cache file of the song
    // shown now; a lyric for song 42 that finishes after a switch to song 43 is dropped.
    if (!lrcFile.equals(getLrcCacheFile(mMusicInfo))) {
      return;
    }
    lrcViewMusicPlayLrc
        .setLrcRows(DefaultLrcParser.getIstance().parseRowFromFile(lrcFile));

  }

  private ObjectAnimator createAlphaAnimator(View target, int animType) {
    ObjectAnimator objectAnimator;
    if (animType == ANIM_TYPE_APPEAR) {
      objectAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    } else {
      objectAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
    }
    objectAnimator.setDuration(ANIM_TIME);
    objectAnimator.setInterpolator(new LinearInterpolator());
    return objectAnimator;

  }

  /**
   * Repeats initView's filling of the page for the new mMusicInfo; the seek bar progress is left
   * to the next onCurrentPositionUpdate.
   */
  private void resetMusicPage() {
    tvMusicPlayMusicName.setText(mMusicInfo.getMusicName());
    tvMusicPlayMusicSinger.setText(mMusicInfo.getSingerName());
    //没有图片时使用默认图片
    String imageUrl = mMusicInfo.getPicUrl();
    if (TextUtils.isEmpty(imageUrl)) {
      imageUrl = "http://xnnews.com.cn/sh/lxsj/201611/W020161129109682157018.jpg";
    }
    sdvMusicPlayMusicIcon.setImageURI(imageUrl);
    lrcViewMusicPlayLrc.setDefaultLrcText(getString(R.string.music_playing_tx_lrc_searching));
    // An empty row list clears the previous song's lyrics so they are not shown while the new ones
    // load.
    lrcViewMusicPlayLrc.setLrcRows(Lists.newArrayList());
    //默认播放位置设置为当前
    int duration = MusicPlayer.duration();

    tvMusicPlayCurrentTime.setText(
        TimeUtil.secMusicDurationToTime(MusicPlayer.currentPosition() / 1000));
    tvMusicPlayDurationTime.setText(
        TimeUtil.secMusicDurationToTime(duration / 1000));
    seekBarMusicPlayProgress.setMax(duration);

    showPlayOrPause();

    mMusicRepository
        .getGaussianBlurBitmap(this, imageUrl, mOrginDBgDrawable, true, drawable -> {
          ivMusicPlayBg.setImageDrawable(drawable);
          drawable.startTransition(500);
        });

    // invalidate redraws the view so the no-lyrics text replaces the searching placeholder set
    // above.
    if (TextUtils.isEmpty(mMusicInfo.getLrcUrl())) {
      //如果没有歌词
      lrcViewMusicPlayLrc.setDefaultLrcText(getString(R.string.music_playing_tx_lrc_no_lrc));
      //刷新歌词控件
      lrcViewMusicPlayLrc.invalidate();
    } else {
      showLrc();
    }
    if (MusicPlayer.mostLikeContainsMusic(mMusicInfo)) {
      //如果存在于喜欢列表,变选中
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite_light);
    } else {
      //如果不存在于喜欢列表,变普通
      ivMusicPlayFavorite
          .setImageResource(R.mipmap.icon_music_playing_favourite);
    }
    //重新开始旋转动画
    mMusicIconAnimator.end();
    // end() then start() restarts the spin from angle 0 for the new cover while playing.
    if (MusicPlayer.isPlaying()) {
      mMusicIconAnimator.start();
    }
  }

  /**
   * The back key and the exit button both leave through here, so both play the same transition
   * that startSelf uses.
   */
  private void finishSelf() {
    finish();
    overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
  }

  /**
   * 根据当前播放模式来更新图标
   */
  private void showPlayMode(int curMode) {
    // 1, 2 and 3 pick the normal, circle and random icons; any other value leaves the icon
    // unchanged.
    switch (curMode) {
      case 1:
        ivMusicPlayPlayMode.setImageResource(R.mipmap.icon_music_playing_play_mode_normal);
        break;
      case 2:
        ivMusicPlayPlayMode.setImageResource(R.mipmap.icon_music_playing_play_mode_circle);
        break;
      case 3:
        ivMusicPlayPlayMode.setImageResource(R.mipmap.icon_music_playing_play_mode_random);
        break;
      default:
        break;
    }
  }

  /**
   * While playing, a started spin is resumed at its paused angle, or started if it never ran; when
   * not playing, a started spin is frozen where it is.
   */
  private void showPlayOrPause() {
    if (MusicPlayer.isPlaying()) {
      ivMusicPlayPlayOrPause.setImageResource(R.mipmap.icon_music_playing_pause);
      if (mMusicIconAnimator.isStarted()) {
        mMusicIconAnimator.resume();
      } else {
        mMusicIconAnimator.start();
      }
    } else {
      if (mMusicIconAnimator.isStarted()) {
        mMusicIconAnimator.pause();
      }
      ivMusicPlayPlayOrPause.setImageResource(R.mipmap.icon_music_playing_play);

    }
  }

  /**
   * Both showLrc and onLrcDownloadComplete build the path here, so they always agree; a null name
   * becomes "null" through String.valueOf, for example "42_null.lrc".
   */
  private File getLrcCacheFile(MusicInfo musicInfo) {
    return new File(getCacheDir().getPath(), musicInfo.getMusicId() + "_"
        + String.valueOf(musicInfo.getMusicName()).replace(File.separatorChar, '_') + ".lrc");
  }

  /**
   * The cache file is named "<musicId>_<musicName>.lrc" in the cache dir, with path separators in
   * the name replaced by '_'. An existing file is
   * parsed at once. Otherwise it is downloaded to that path and handled in onLrcDownloadComplete.
   */
  private void showLrc() {
    //显示歌词
    File downloadFile = getLrcCacheFile(mMusicInfo);
    if (downloadFile.exists()) {
      //歌词文件已存在,不需要再次下载了,直接显示
      LoggerUtil.log("歌词文件已存在，不需要再次下载，直接显示");
      lrcViewMusicPlayLrc
          .setLrcRows(DefaultLrcParser.getIstance().parseRowFromFile(downloadFile));
    } else {
      //歌词文件不存在需要下载
      LoggerUtil.log("歌词文件不存在需要下载");
      // The download runs asynchronously, and its result is shown only when onLrcDownloadComplete
      // matches this path.
      Aria.download(this).load(mMusicInfo.getLrcUrl())
          .setDownloadPath(downloadFile.getPath()).start();
    }
  }

  /**
   * 启动音乐播放
   *
   * @param activity 当前Activity
   * @param musicInfo 当前音乐信息
   */
  public static void startSelf(@NonNull Activity activity, @NonNull MusicInfo musicInfo) {
    // The MusicInfo is stored as a Serializable extra under INTENT_DATA_MUSIC_INFO, which is what
    // initView reads back.
    Intent intent = new Intent(activity, MusicPlayActivity.class);
    intent.putExtra(INTENT_DATA_MUSIC_INFO, musicInfo);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
  }
}
