/*
 * Runs as a started Android service that mirrors the shared multimedia manager's current music or
 * radio item into an ongoing media notification and a media session used for the lock screen and
 * media buttons. It registers as the manager's listener in onCreate, and each pause or new-item
 * callback rebuilds the notification and session metadata, loading cover art asynchronously
 * through Glide. Notification buttons come back as start commands carrying one of three actions,
 * while media-session callbacks call the same manager operations. The isChangingMedia flag is set
 * by a skip and cleared by a new item or an error, and it rejects further skips while a source
 * switch is in progress. Screen-off opens a lock-screen activity while playing, and audio becoming
 * noisy pauses playback.
 */
package com.talsaza.yudoandroidapp.service.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.app.NotificationCompat.MediaStyle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.common.screen.MediaScreenActivity;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaPlayModel;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiPlayerListener;
import com.talsaza.yudoandroidapp.ui.media.music.playing.MusicPlayActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.playing.RadioPlayActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.VersionUtil;

/**
 * 多媒体服务
 */
public class MediaService extends Service implements MultiPlayerListener {

    /**
     * Custom actions carried by the notification's PendingIntents back into onStartCommand; each
     * must match a case in that switch.
     */
    private static final String INTENT_ACTION_START_OR_PAUSE = "com.talsaza.yuduandroidapp.action.media.startorpause"; // 播放/暂停
    private static final String INTENT_ACTION_PRE = "com.talsaza.yuduandroidapp.action.media.pre"; // 上一曲/上一个电台
    private static final String INTENT_ACTION_NEXT = "com.talsaza.yuduandroidapp.action.media.next"; // 下一曲/下一个电台

    /**
     * Channel id shared by createNotificationChannel and the notification builder. On Android O
     * and later, posting to a channel that was never created shows nothing.
     */
    private static final String CHANNEL_ID = "yundu_radio_channel_01";
    /**
     * A single id, so each notify call replaces the previous media notification instead of adding
     * another, and onDestroy cancels just this one.
     */
    private static final int NOTIFICATION_ID = 0x65;

    private MultiMediaManager mMultiMediaManager;

    private NotificationManagerCompat mNotificationManager;

    /**
     * Filled in synchronously by buildNotification and later read in updateLockSessionInfo's Glide
     * callback. The lock-screen title and artist therefore depend on buildNotification having run
     * first for the same item.
     */
    private String mCurrentMediaTitle = null;
    private String mCurrentMediaOwner = null;

    /**
     * Recreated by updateMediaSession on creation and for each new item, releasing the previous
     * instance first.
     */
    private MediaSessionCompat mMediaSession;

    /**
     * Set when a previous or next skip is issued, and cleared by onMultiPlayerNewModelPlay or
     * onMultiPlayerError. While it is true, any onStartCommand action and any session skip only
     * shows a toast.
     */
    private boolean isChangingMedia = false; // 正在切播放源中

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mNotificationManager = NotificationManagerCompat.from(this);
        // The channel must exist before buildNotification posts to CHANNEL_ID.
        createNotificationChannel();

        mMultiMediaManager = MultiMediaManager.getInstance();
        // From here on the manager's playback callbacks drive the notification and session
        // updates; onDestroy unregisters this listener.
        mMultiMediaManager.registerMultiPlayerListener(this);

        // 注册屏幕广播
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Both receivers registered here are unregistered in onDestroy, and the two must stay
        // paired.
        registerReceiver(mScreenReceiver, intentFilter);

        // 注册耳机广播
        IntentFilter headSetFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mHeadSetReceiver, headSetFilter);

        // Creates an active session before any item plays, so media buttons reach this service
        // from the start.
        updateMediaSession();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system can deliver a null intent when it restarts a sticky service; nothing is done
        // in that case.
        if (intent != null) {
            String action = intent.getAction();
            // During a source switch every action, play or pause included, is rejected. For
            // example, pressing next twice quickly performs one skip and then shows the toast.
            if (isChangingMedia) {
                ToastUtils.showShortToast(R.string.media_service_changing_info);
            } else if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    // Toggling play or pause does not set isChangingMedia because it keeps the
                    // same source.
                    case INTENT_ACTION_START_OR_PAUSE:
                        mMultiMediaManager.mediaOperatePlayOrPause();
                        break;
                    case INTENT_ACTION_PRE:
                        mMultiMediaManager.mediaOperatePre();
                        isChangingMedia = true;
                        break;
                    case INTENT_ACTION_NEXT:
                        mMultiMediaManager.mediaOperateNext();
                        isChangingMedia = true;
                        break;
                    default:
                        break;
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent is handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        // setOngoing(true) keeps the user from dismissing the notification, so this cancel is what
        // removes it.
        mNotificationManager.cancel(NOTIFICATION_ID);
        mMultiMediaManager.unregisterMultiPlayerListener(this);
        unregisterReceiver(mScreenReceiver);
        unregisterReceiver(mHeadSetReceiver);
        if (mMediaSession != null) {
            mMediaSession.release();
        }
        super.onDestroy();
    }

    @Override
    public void onMultiPlayerPlayResume() {
    }

    @Override
    public void onMultiPlayerPlayPause() {


        // Both updates read the manager's current model. buildNotification must run first because
        // it sets the title and owner fields that the lock-screen metadata uses.
        buildNotification(mMultiMediaManager.getCurrentPlayingModel()); // 更新通知栏多媒体内容（主要是播放与暂停按钮）
        updateLockSessionInfo(mMultiMediaManager.getCurrentPlayingModel()); // 更新锁屏信息
    }

    @Override
    public void onMultiPlayerNewModelPlay(MultiMediaPlayModel newPlayModel) {

        LoggerUtil.log("新的多媒体开始播放，构建或者更新通知栏多媒体内容");
        // Clearing the flag re-enables skips and notification actions now that the switch has
        // finished.
        isChangingMedia = false;
        // A fresh session reports STATE_PLAYING at position 0 until updateLockSessionInfo's image
        // callback sets the real state.
        updateMediaSession();
        // The notification uses the passed model, while the lock-screen update reads the manager's
        // current model.
        buildNotification(newPlayModel); // 构建通知栏多媒体内容
        updateLockSessionInfo(mMultiMediaManager.getCurrentPlayingModel()); // 更新锁屏信息
    }

    @Override
    public void onMultiPlayerPlayModeChanged() {
    }

    @Override
    public void onMultiPlayerInitSuccessful() {
    }

    @Override
    public void onMultiPlayerMediaProgressChanged(int currentPosition, int duration) {
    }

    @Override
    public void onMultiPlayerStartToPrepare() {
    }

    @Override
    public void onMultiPlayerError() {
        // An error also clears the flag, so a failed switch does not leave later skips blocked.
        isChangingMedia = false;
    }

    /**
     * 更新通知栏控制栏信息
     */
    private void updateMediaSession() {
        // Releasing before replacing keeps one live session, since this runs for every new item.
        if (mMediaSession != null) {
            mMediaSession.release();
        }
        mMediaSession = new MediaSessionCompat(this,
                "mMediaSession");
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {

                // onPlay and onPause both call the same toggle, so the result depends on the
                // manager's current state rather than on which callback fired.
                mMultiMediaManager.mediaOperatePlayOrPause();
            }

            @Override
            public void onPause() {

                mMultiMediaManager.mediaOperatePlayOrPause();
            }

            @Override
            public void onSkipToNext() {
                // Same guard as onStartCommand: a skip during a switch shows a toast instead of
                // issuing another skip.
                if (isChangingMedia) {
                    ToastUtils.showShortToast(R.string.media_service_changing_info);
                } else {
                    mMultiMediaManager.mediaOperateNext();
                    isChangingMedia = true;
                }
            }

            @Override
            public void onSkipToPrevious() {
                if (isChangingMedia) {
                    ToastUtils.showShortToast(R.string.media_service_changing_info);
                } else {
                    mMultiMediaManager.mediaOperatePre();
                    isChangingMedia = true;
                }
            }
        });

        // These flags let the session receive hardware media buttons and transport controls, which
        // the callback above handles.
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Advertises play, pause, skip and play-from-id actions. The state here is always playing
        // at position 0 with speed 1 until updateLockSessionInfo replaces it.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                                | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1, SystemClock.elapsedRealtime())
                .build();
        mMediaSession.setPlaybackState(state);

        // The session must be active for the system to route media buttons and transport controls
        // to it.
        mMediaSession.setActive(true);
    }

    /**
     * 更新锁屏多媒体信息
     *
     * @param currentPlayingModel 多媒体实体类
     */
    private void updateLockSessionInfo(MultiMediaPlayModel currentPlayingModel) {

        String picUrl;
        // Player type 1 is music and 2 is radio, as in buildNotification; any other type returns
        // without touching the session.
        switch (mMultiMediaManager.getCurrentPlayerType()) {
            case 1: // 音乐
                picUrl = currentPlayingModel.getMusicInfo().getPicUrl();
                break;
            case 2: // 电台
                picUrl = currentPlayingModel.getTrack().getCoverUrlMiddle();
                break;
            default:
                return;
        }

        // An empty cover URL loads the app logo instead. If the load fails, onResourceReady is not
        // called and the session keeps its previous metadata.
        Glide.with(this)
                .asBitmap()
                .load(TextUtils.isEmpty(picUrl) ? R.mipmap.icon_logo : picUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {

                        // Title and artist come from the fields that buildNotification set, not
                        // from currentPlayingModel.
                        mMediaSession.setMetadata(new MediaMetadataCompat.Builder()
                                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mCurrentMediaTitle)
                                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mCurrentMediaOwner)
                                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource)
                                .build());

                        // Replaces the placeholder playing state from updateMediaSession with the
                        // manager's actual playing or paused state at the time the image arrives.
                        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                                .setActions(PlaybackStateCompat.ACTION_PLAY
                                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                                        | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                                .setState(mMultiMediaManager.isMultiMediaPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, 0, 1, SystemClock.elapsedRealtime())
                                .build();
                        mMediaSession.setPlaybackState(state);
                    }
                });
    }


    /**
     * 创建渠道，Android O新特性
     */
    private void createNotificationChannel() {

        // Notification channels exist only from Android O; on older versions the builder ignores
        // the channel id.
        if (VersionUtil.isOreo()) {
            CharSequence name = "示例车载多媒体";
            // Low importance keeps the media notification from making sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            manager.createNotificationChannel(mChannel);
        }
    }

    /**
     * 构建通知栏多媒体
     *
     * @param currentPlayingModel 多媒体实体类
     */
    private void buildNotification(MultiMediaPlayModel currentPlayingModel) {

        String picUrl;
        // Picks the cover URL, title and owner per player type. Type 1 uses the song name and
        // singer, type 2 uses the track title and announcer nickname, and other types return
        // without posting anything.
        switch (mMultiMediaManager.getCurrentPlayerType()) {
            case 1: // 音乐
                picUrl = currentPlayingModel.getMusicInfo().getPicUrl();
                mCurrentMediaTitle = currentPlayingModel.getMusicInfo().getMusicName();
                mCurrentMediaOwner = currentPlayingModel.getMusicInfo().getSingerName();
                break;
            case 2: // 电台
                picUrl = currentPlayingModel.getTrack().getCoverUrlMiddle();
                mCurrentMediaTitle = currentPlayingModel.getTrack().getTrackTitle();
                mCurrentMediaOwner = currentPlayingModel.getTrack().getAnnouncer().getNickname();
                break;
            default:
                return;
        }

        // As in updateLockSessionInfo, an empty URL falls back to the logo, and the notification
        // is posted only once a bitmap is ready.
        Glide.with(this)
                .asBitmap()
                .load(TextUtils.isEmpty(picUrl) ? R.mipmap.icon_logo : picUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // The actions are added in the order previous, play/pause, next, giving
                        // indices 0, 1 and 2 that setShowActionsInCompactView below relies on. The
                        // middle icon shows pause while playing and play otherwise. Tapping the
                        // notification uses generateTurnPendingIntent, which can be null.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MediaService.this, CHANNEL_ID)
                                .setSmallIcon(R.mipmap.icon_logo)
                                .setLargeIcon(resource)
                                .setContentTitle(mCurrentMediaTitle)
                                .setContentText(mCurrentMediaOwner)
                                .setShowWhen(false)
                                .setAutoCancel(false)
                                .setOngoing(true)
                                .setContentIntent(generateTurnPendingIntent())
                                .addAction(R.mipmap.icon_quick_control_pre, "", generateMediaControlPendingIntent(INTENT_ACTION_PRE))
                                .addAction(mMultiMediaManager.isMultiMediaPlaying() ? R.mipmap.icon_quick_control_pause : R.mipmap.icon_quick_control_play, "", generateMediaControlPendingIntent(INTENT_ACTION_START_OR_PAUSE))
                                .addAction(R.mipmap.icon_quick_control_next, "", generateMediaControlPendingIntent(INTENT_ACTION_NEXT));
                        // Public visibility and MediaStyle show the controls on the lock screen,
                        // with all three buttons in the compact view.
                        if (VersionUtil.isLollipop()) { // Android 5.0及以上锁屏显示
                            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                            MediaStyle mediaStyle = new MediaStyle();
                            mediaStyle.setShowActionsInCompactView(0, 1, 2);
                            mBuilder.setStyle(mediaStyle);
                            mBuilder.setColor(getResources().getColor(R.color.yellow_e6bf8c));
                        }
                        if (VersionUtil.isOreo()) {
                            // Oreo also passes the Lollipop check, so the colour set above is
                            // present and tints the notification background here.
                            mBuilder.setColorized(true);
                        }

                        // Reusing NOTIFICATION_ID replaces the existing notification. For example,
                        // a pause swaps the middle icon in place.
                        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                    }
                });


    }

    /**
     * Activity跳转意图
     *
     * @return PendingIntent意图
     */
    private PendingIntent generateTurnPendingIntent() {

        Intent intent = new Intent();
        // Type 1 opens the music screen with a music_info extra, type 2 opens the radio screen
        // with a track_info extra, and any other type returns null, leaving no tap action.
        switch (mMultiMediaManager.getCurrentPlayerType()) {
            case 1: // 音乐

                intent.setClass(this, MusicPlayActivity.class);
                intent.putExtra("music_info", mMultiMediaManager.getCurrentPlayingModel().getMusicInfo());
                break;
            case 2: // 电台

                intent.setClass(this, RadioPlayActivity.class);
                intent.putExtra("track_info", mMultiMediaManager.getCurrentPlayingModel().getTrack());
                break;
            default:
                return null;
        }

        // FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent, so a
        // tap opens the latest item.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 生成多媒体控制意图
     *
     * @param action 意图标示
     * @return PendingIntent意图
     */
    private PendingIntent generateMediaControlPendingIntent(String action) {

        // Each action string makes a distinct intent, so the three buttons get separate
        // PendingIntents despite sharing request code 0. The service receives them in
        // onStartCommand.
        Intent intent = new Intent(action);
        intent.setClass(this, MediaService.class);
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            // Screen-on is ignored; screen-off opens the lock-screen media activity only while
            // something is playing.
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    break;
                case Intent.ACTION_SCREEN_OFF:

                    if (mMultiMediaManager.isMultiMediaPlaying()) {

                        MediaScreenActivity.startSelf(MediaService.this);
                    }
                    break;
            }
        }
    };

    private BroadcastReceiver mHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (intent.getAction() == null) {
                return;
            }

            // Audio becoming noisy, such as unplugged headphones, calls mediaOperatePause instead
            // of the play/pause toggle used by the other controls.
            if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                // 耳机脱落
                mMultiMediaManager.mediaOperatePause();
            }
        }
    };

    /**
     * The intent has no action, so onStartCommand skips the switch. The first start also runs
     * onCreate, which sets everything up.
     */
    public static void startSelf(Context context) {
        context.startService(new Intent(context, MediaService.class));
    }

    public static void stopSelf(Context context) {
        // Stopping runs onDestroy, which cancels the notification, unregisters the listener and
        // receivers, and releases the session.
        context.stopService(new Intent(context, MediaService.class));
    }
}
