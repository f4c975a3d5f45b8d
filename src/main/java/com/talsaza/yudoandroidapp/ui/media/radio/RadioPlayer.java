/*
 * Wraps one static XmPlayerManager as the app's radio player. init sets up the SDK and a status
 * listener, and once the player service connects it reloads the last heard track if the last saved
 * media type is radio. Play requests post a start event, check the network with a ping, and then
 * either jump within the loaded list or fetch a list from the SDK's catalogue to replace it,
 * stopping the music player and switching the shared media manager's type. Player status changes
 * go out as MusicPlayEvent objects on the default EventBus, while the last track and play mode are
 * saved in shared preferences so the next init can restore them. Two in-memory lists mirror the
 * user's favourite albums and tracks; they are filled asynchronously at init and edited locally.
 * init must run before any other call, since most methods use the static manager without a null
 * check, and close resets all static state.
 */
package com.talsaza.yudoandroidapp.ui.media.radio;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.RadioDbModel;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicPlayEvent;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteRespModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteRespModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.MusicUtil;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.LastPlayTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.player.PlayCacheByLRU;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名： RadioPlayer
 * 描述： 电台播放器
 */
public class RadioPlayer {

    //电台播放器管理类
    private static XmPlayerManager sRadioPlayer;
    //电台播放监听器
    private static IXmPlayerStatusListener sListener;

    //正在初始化时是否播放标志
    private static boolean isInitingPlay = true;

    /**
     * Favourite albums of the current user: created empty by init, filled when the network query
     * answers, and edited by the add, delete and lookup methods. It is null after close.
     */
    private static List<RadioAlbumFavouriteReqModel> sFavouriteAlbumList;
    /**
     * Favourite tracks, handled the same way as the album list but matched by content id.
     */
    private static List<RadioTrackFavouriteReqModel> sFavouriteTrackList;

    /**
     * Private constructor: all state is static, so the class is used only through its static
     * methods.
     */
    private RadioPlayer() {

    }

    /**
     * 初始化RadioPlayer
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {

        //初始化
        sRadioPlayer = XmPlayerManager.getInstance(context);
        // The manager is initialised before the config, play mode and listeners below are applied
        // to it.
        sRadioPlayer.init();

        //设置连接超时时间
        Config config = new Config();
        // Both timeouts are set to 2000 for every later CommonRequest call, including the
        // catalogue lookups in playForSingleTrack and playAlbum.
        config.connectionTimeOut = 2000;
        config.readTimeOut = 2000;
        CommonRequest.getInstanse().setHttpConfig(config);
        XmPlayerConfig.getInstance(context).setUseTrackHighBitrate(false);
        // This is a static SDK field, so the cache count of 3 holds for the whole process.
        PlayCacheByLRU.PLAY_CACHE_NUM = 3;
        //设置播放模式
        sRadioPlayer.setPlayMode(getLastPlayMode());

        // The listener is kept in sListener so that close can remove the same instance.
        sListener = new IXmPlayerStatusListener() {
            // One event field is shared by the callbacks, but each callback assigns a fresh
            // MusicPlayEvent before posting, so events already posted are not changed.
            MusicPlayEvent event;

            // While isInitingPlay is true, the first start is the restore triggered on connect. It
            // is paused at once and the flag is cleared, so only later starts reach the else
            // branch.
            @Override
            public void onPlayStart() {
                //播放开始

                if (isInitingPlay) {
                    //是否正在初始化
                    sRadioPlayer.pause();
                    isInitingPlay = false;
                    // Type 1 is posted only on this first, paused restore start.
                    sendInitSuccessfulEvent();
                } else {
                    LoggerUtil.log("新的电台内容开始播放了");
                    //结束拖动进度
                    MusicPlayer.endPullProgress();
                    //电台播放内容更新了，发送事件通知
                    sendRadioUpdateEvent();
                    // Type 7 is posted for each real start, the same type playOrPause posts when
                    // it resumes playback.
                    event = new MusicPlayEvent();
                    event.setEventType(7);
                    EventBus.getDefault().post(event);
                    //更新最后听的多媒体类型
                    updateLastHearingSongType(currentPlayTrack());
                    //电台播放与更新储存到数据库
                    RadioDbModel.createOrUpdateRadioDbModel(currentPlayTrack());
                }
            }

            @Override
            public void onPlayStop() {
                //播放停止
            }

            @Override
            public void onPlayPause() {
                //播放暂停

                event = new MusicPlayEvent();
                // Every pause the SDK reports posts type 8, including pauses requested through
                // pause, stop and playOrPause.
                event.setEventType(8);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onSoundPlayComplete() {
                //整个播放列表播放完成，可能是loop列表


            }

            @Override
            public void onSoundPrepared() {
                //播放器准备完毕
            }

            @Override
            public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
                //一个Sound播放完成，切换到另外一个Sound
            }

            @Override
            public void onBufferingStart() {
                //缓冲开始
            }

            @Override
            public void onBufferingStop() {
                //缓冲结束
            }

            @Override
            public void onBufferProgress(int progress) {
                //缓冲进度
            }

            // Progress goes to the shared media manager instead of the EventBus, so listeners
            // registered there receive radio progress as well.
            @Override
            public void onPlayProgress(int currPos, int duration) {
                //播放进度
                MultiMediaManager.getInstance().triggerProgressChangedListener(currPos, duration);
            }

            @Override
            public boolean onError(XmPlayerException e) {
                //播放器出错
                LoggerUtil.log("播放出错啦" + e.toString());

                // The error detail is only logged; sendMediaErrorEvent shows a fixed toast and
                // posts type 3.
                sendMediaErrorEvent(e.toString());

                return false;
            }
        };

        //添加监听
        sRadioPlayer.addPlayerStatusListener(sListener);

        //是否需要进行初始化
        if (!isNeedInit()) {
            // When the last saved type is not radio there is nothing to restore. The flag is
            // cleared now so the first real onPlayStart is treated as a normal start rather than
            // paused.
            isInitingPlay = false;
        }

        //添加播放内容加载完成监听
        sRadioPlayer.addOnConnectedListerner(() -> {
            //电台播放内容连接完毕

            LoggerUtil.log("电台服务连接成功");

            //设置播放模式
            sRadioPlayer.setPlayMode(getLastPlayMode());

            // The same check as above runs again once the service is connected, after the saved
            // play mode is reapplied.
            if (!isNeedInit()) {
                LoggerUtil.log("最后一次听的类型不是电台，不需要初始化电台播放列表");
                return;
            }

            // The saved track is rebuilt from JSON; its album id is used below to reload the
            // album's list around it.
            Track lastHearingTrack = getLastHearingTrack();

            if (lastHearingTrack == null) {
                //没有最后一次听的track
                LoggerUtil.log("没有最后一次听的声音，不需要初始化播放列表");
                // With no saved track no restore start will come, so the flag is cleared to keep
                // later starts from being paused.
                isInitingPlay = false;
                return;
            }

            LoggerUtil.log("需要初始化电台播放列表");

            //执行初始化动作
            playForSingleTrack(lastHearingTrack.getDataId(), lastHearingTrack.getAlbum().getAlbumId());

        });

        //初始化用户收藏列表
        initUserFavouriteAlbumList(context);
        // Both favourite queries answer asynchronously; until they do, the favourite lookups see
        // empty lists.
        initUserFavouriteTrackList(context);
    }

    /**
     * 关闭播放器
     */
    public static void close() {
        // The listener is removed only if the manager exists, but release runs either way.
        if (sRadioPlayer != null) {
            sRadioPlayer.removePlayerStatusListener(sListener);
        }
        XmPlayerManager.release();
        // The fields are nulled so a later init builds new ones; until then, only currentPlayTrack
        // copes with the null manager.
        sRadioPlayer = null;
        sListener = null;
        // Resetting the flag to true means the next init will again pause its first start unless
        // isNeedInit says otherwise.
        isInitingPlay = true;
        if (sFavouriteAlbumList != null) {
            sFavouriteAlbumList.clear();
        }
        if (sFavouriteAlbumList != null) {
            sFavouriteTrackList.clear();
        }
        sFavouriteAlbumList = null;
        sFavouriteTrackList = null;
    }

    /***************************************以下为播放控制操作**********************************************************************/

    private static void playCommonTracks(CommonTrackList commonTrackList, int position) {

        // Any playing music is stopped first, so the music player does not keep playing alongside
        // the new radio list.
        if (MusicPlayer.isPlaying()) {
            MusicPlayer.stop();
        }

        LoggerUtil.log("更新当前多媒体播放模式为---------------------电台");
        //设为当前播放模式为电台
        MultiMediaManager.getInstance().setCurrentPlayerType(2);

        // The old list is cleared before playList, so the player holds only the new list and later
        // searchAndFindIndex lookups refer to it.
        sRadioPlayer.clearPlayList();

        // position indexes commonTrackList. playAlbum passes 0, the first track of the fetched
        // page.
        sRadioPlayer.playList(commonTrackList, position);

    }

    /**
     * 播放一首电台
     *
     * @param trackId 电台id
     * @param albumId 所属专辑的id
     */
    public static void playForSingleTrack(long trackId, long albumId) {
        // The start event goes out before the ping, so listeners see type 2 even when the network
        // check then fails with type 3.
        sendStartToPlayEvent();

        // The ping answers asynchronously and everything below runs in its callback, so this
        // method returns before playback begins.
        MusicUtil.isAvailableByPing(isOK -> {
            if (!isOK) {
                sendMediaErrorEvent("电台网络异常");
                return;
            }
            //一、先判断是不是已经播放了


            //判断当前要播放的电台是否是播放器中的当前播放声音
            Track currentTrack = currentPlayTrack();

            if (currentTrack != null) {
                // A request for the track already playing is ignored. If the same track is loaded
                // but paused, the call falls through and the index path below plays it again.
                if (currentTrack.getDataId() == trackId && isPlaying()) {
                    LoggerUtil.log("要播放的声音为当前正在播放声音，不需要再次播放");
                    return;
                }
            }

            //二、判断当前本地播放器有没有所要播放的声音
            int index;
            // Example: if the loaded list holds ids 11, 12 and 13 and trackId is 12, index is 1
            // and the player jumps to that entry with no network request.
            if ((index = searchAndFindIndex(trackId, getCurrentTrackList())) != -1) {

                //当前载入列表中包含此track,直接播放
                LoggerUtil.log("当前播放列表包含此track，直接播放");

                //停止音乐播放器的播放
                if (MusicPlayer.isPlaying()) {
                    // This path skips playCommonTracks, so it repeats that method's music stop and
                    // player-type switch itself.
                    MusicPlayer.stop();
                }

                //设置当前播放多媒体模式为广播
                MultiMediaManager.getInstance().setCurrentPlayerType(2);

                // play(index) reuses the loaded list without clearing it.
                sRadioPlayer.play(index);
            } else {
                LoggerUtil.log("当前播放列表不包含此track,查询对应的album并播放");

                //当前播放列表不包含此track，加载对应album并播放
                //在喜马拉雅中找找
                //查询可以用的列表
                Map<String, String> param = new HashMap<>();
                param.put("album_id", String.valueOf(albumId));
                param.put("track_id", String.valueOf(trackId));
                // Otherwise the SDK is asked for the tracks around this one in its album, and the
                // track's index in the answer becomes the start position.
                CommonRequest.getLastPlayTracks(param, new IDataCallBack<LastPlayTrackList>() {
                    @Override
                    public void onSuccess(@Nullable LastPlayTrackList lastPlayTrackList) {

                        // A null answer is dropped without posting any further event.
                        if (lastPlayTrackList != null) {
                            int i = searchAndFindIndex(trackId, lastPlayTrackList);
                            playCommonTracks(lastPlayTrackList, i);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // SDK failures take the same path as a failed ping and post type 3, with
                        // the SDK message only in the log.
                        sendMediaErrorEvent(message);
                    }

                });

            }

        });

    }

    /**
     * 播放一个专辑
     *
     * @param albumId 专辑id
     */
    public static void playAlbum(String albumId) {
        sendStartToPlayEvent();

        MusicUtil.isAvailableByPing(isOK -> {
            if (!isOK) {
                sendMediaErrorEvent("电台网络异常");
                return;
            }
            Map<String, String> param = new HashMap<>();
            param.put("album_id", albumId);
            param.put("page", "1");
            // Asks for the first page of at most 50 tracks, so a longer album is played only up to
            // that page.
            param.put("count", "50");
            CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {
                @Override
                public void onSuccess(@Nullable TrackList trackList) {

                    //判断当前要播放的电台是否是播放器中的当前播放声音
                    Track currentTrack = currentPlayTrack();

                    // The album counts as already playing only when the current track equals the
                    // first fetched track and the player is running. In that case type 5 is posted
                    // instead of restarting.
                    if (currentTrack != null) {
                        if (trackList != null && trackList.getTracks() != null
                                && !trackList.getTracks().isEmpty()
                                && currentTrack.getDataId() == trackList.getTracks().get(0).getDataId()
                                && isPlaying()) {
                            //当前播放器中已经有所要播放的track
                            LoggerUtil.log("要播放的声音为当前正在播放声音，不需要再次播放");
                            sendRadioUpdateEvent();
                            return;
                        }
                    }

                    //开始播放
                    playCommonTracks(trackList, 0);

                }

                @Override
                public void onError(int i, String s) {
                    sendMediaErrorEvent(s);
                }
            });

        });
    }

    /**
     * 上一首
     */
    public static boolean pre() {
        //在单曲循环模式下，若没有上一首，则不能播放上一首
        if (sRadioPlayer.getPlayMode() == XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP && !hasPre()) {
            // In single-loop mode with no previous sound, the request is refused at once and false
            // is returned; no ping or event follows.
            ToastUtils.showShortToast("没有上一首电台内容了");
            return false;
        }

        // In every other case true is returned right away, before the ping answers, so true means
        // the request was accepted, not that playback moved.
        MusicUtil.isAvailableByPing(isOK -> {
            if (isOK) {
                sRadioPlayer.playPre();
                // If the player is not running right after playPre, a type 2 start event is
                // posted, as when a new play request begins.
                if (!sRadioPlayer.isPlaying()) {
                    sendStartToPlayEvent();
                }
            } else {
                sendMediaErrorEvent("电台网络异常");
            }

        });

        return true;

    }

    /**
     * 下一首
     */
    public static boolean next() {
        //在单曲循环模式下，若没有下一首，则不能播放下一首
        if (sRadioPlayer.getPlayMode() == XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP && !hasNext()) {
            // The same guard as pre, applied to the next sound.
            ToastUtils.showShortToast("没有下一首电台内容了");
            return false;
        }
        MusicUtil.isAvailableByPing(isOK -> {
            if (isOK) {
                sRadioPlayer.playNext();
                if (!sRadioPlayer.isPlaying()) {
                    sendStartToPlayEvent();
                }
            } else {
                sendMediaErrorEvent("电台网络异常");
            }

        });

        return true;
    }

    /**
     * 是否有下一首
     *
     * @return 是否有下一首
     */
    public static boolean hasNext() {
        return sRadioPlayer.hasNextSound();
    }

    /**
     * 是否有上一首
     *
     * @return 是否有上一首
     */
    public static boolean hasPre() {
        return sRadioPlayer.hasPreSound();
    }

    /**
     * 播放或暂停
     */
    public static void playOrPause() {
        // The player's state at this moment decides the toggle. The posted type, 8 for pause and 7
        // for play, matches what the status listener posts for the same change.
        MusicPlayEvent event = new MusicPlayEvent();
        if (sRadioPlayer.isPlaying()) {
            //正在播放，暂停
            sRadioPlayer.pause();
            event.setEventType(8);
        } else {
            //当前暂停，开始播放
            sRadioPlayer.play();
            event.setEventType(7);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        // Does nothing and posts nothing when the player is already paused.
        if (sRadioPlayer.isPlaying()) {
            sRadioPlayer.pause();
            MusicPlayEvent event = new MusicPlayEvent();
            event.setEventType(8);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * stop only pauses; the loaded list and position stay, so playOrPause can resume from the same
     * point.
     */
    public static void stop() {
        sRadioPlayer.pause();
    }

    /**
     * 音乐拖动到指定时刻
     *
     * @param seconds 指定时刻时间
     */
    public static void seekTo(int seconds) {
        sRadioPlayer.seekTo(seconds);
    }

    /**
     * 修改播放模式
     */
    public static void changePlayMode() {

        // Cycles list loop to single loop, single loop to random, and random back to list loop.
        // Any other mode is left as it is.
        XmPlayListControl.PlayMode currentMode = sRadioPlayer.getPlayMode();

        switch (currentMode) {
            case PLAY_MODEL_LIST_LOOP:
                //如果是列表循环模式，就变为单曲循环
                sRadioPlayer.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
                break;
            case PLAY_MODEL_SINGLE_LOOP:
                //如果是单曲循环模式，就变为随机模式
                sRadioPlayer.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
                break;
            case PLAY_MODEL_RANDOM:
                //如果是随机模式，就变为列表循环模式
                sRadioPlayer.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
                break;
            default:

                break;
        }

        // The mode read back from the player is saved, so getLastPlayMode restores it on the next
        // init.
        setLastPlayMode(sRadioPlayer.getPlayMode());

        //播放模式改变
        MusicPlayEvent event = new MusicPlayEvent();
        // Type 4 tells subscribers that the play mode changed.
        event.setEventType(4);
        EventBus.getDefault().post(event);

    }

    /********************************************以下为数据编辑操作*************************************************************************/

    /**
     * 获得当前播放位置
     *
     * @return 当前播放位置
     */
    public static int currentPlayPosition() {
        return sRadioPlayer.getPlayCurrPositon();
    }

    /**
     * 当前声音总时长
     *
     * @return 当前声音总时长
     */
    public static int duration() {
        return sRadioPlayer.getDuration();
    }

    /**
     * 获得当前正在播放的声音
     *
     * @return 当前正在播放的声音
     */
    @Nullable
    public static Track currentPlayTrack() {
        // Only this accessor copes with a null manager, returning null before init or after close.
        // The cast assumes the current sound is a Track.
        return sRadioPlayer != null ? (Track) sRadioPlayer.getCurrSound() : null;
    }

    /**
     * 获取当前的电台播放列表
     *
     * @return 当前正在使用的电台播放列表
     */
    public static CommonTrackList<Track> getCurrentTrackList() {
        return sRadioPlayer.getCommonTrackList();
    }

    /**
     * 当前播放模式
     *
     * @return 播放模式
     */
    public static int getCurrentPlayMode() {
        // 播放模式 - 1:列表顺序播放(默认), 2:单曲循环, 3:随机播放
        int mode = 1;
        // Maps the SDK mode to 1, 2 or 3, the same numbers setLastPlayMode stores. Every mode
        // other than single loop and random, list loop included, gives 1.
        switch (sRadioPlayer.getPlayMode()) {
            case PLAY_MODEL_SINGLE_LOOP:
                mode = 2;
                break;
            case PLAY_MODEL_RANDOM:
                mode = 3;
                break;
            default:
                break;
        }

        return mode;

    }

    /**
     * 获得电台是否正在播放
     *
     * @return 电台是否正在播放
     */
    public static boolean isPlaying() {
        return sRadioPlayer.isPlaying();
    }

    /**
     * 添加播放状态监听器
     *
     * @param listener 播放状态监听器
     */
    public static void addStatusListener(IXmPlayerStatusListener listener) {
        // Extra listeners get the same callbacks as the internal one; close removes only
        // sListener, so callers remove their own.
        sRadioPlayer.addPlayerStatusListener(listener);
    }

    /**
     * 移除播放状态监听器
     *
     * @param listener 播放状态监听器
     */
    public static void removeStatusListener(IXmPlayerStatusListener listener) {
        sRadioPlayer.removePlayerStatusListener(listener);
    }

    /**
     * Records radio as the last media type and stores this track as JSON. isNeedInit and
     * getLastHearingTrack read these back on the next init.
     */
    private static void updateLastHearingSongType(Track lastTrack) {

        //保存最后播放多媒体为广播
        LocalRepository localRepository = new LocalRepository();
        localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).put("sp_key_last_play_type", "radio");

        //保存对应的广播音频信息
        Gson gson = new Gson();
        // The whole Track is serialised with Gson, so its album id is still there when it is
        // restored.
        localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).put("sp_key_last_play_radio_info", gson.toJson(lastTrack));


        LoggerUtil.log("最后听的多媒体更新，是电台，声音为" + lastTrack.getTrackTitle());

    }

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise returns the
     * Track parsed from the JSON written by updateLastHearingSongType.
     */
    @Nullable
    private static Track getLastHearingTrack() {

        Track lastTrackInfo = null;

        LocalRepository localRepository = new LocalRepository();
        String lastRadioInfoJson = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getString("sp_key_last_play_radio_info");

        if (!TextUtils.isEmpty(lastRadioInfoJson)) {
            Gson gson = new Gson();
            lastTrackInfo = gson.fromJson(lastRadioInfoJson, Track.class);
        }

        return lastTrackInfo;
    }

    /*****************************************************以下为内部方法区******************************************************************/
    //搜索并找到对应的电台index
    public static int searchAndFindIndex(long id, CommonTrackList<Track> lastPlayTrackList) {
        // Returns -1 for a null list, a null or empty track list, or an id that is not present;
        // otherwise returns the matching position.
        int index = -1;
        if (lastPlayTrackList == null) {
            return index;
        }
        List<Track> realTrackList;
        if ((realTrackList = lastPlayTrackList.getTracks()) == null || realTrackList.isEmpty()) {
            return index;
        }

        // Linear scan; when ids repeat, only the first index is returned.
        for (int i = 0; i < realTrackList.size(); i++) {
            Track track = realTrackList.get(i);
            if (track.getDataId() == id) {
                index = i;
                break;
            }
        }
        return index;
    }

    //通知事件发送区
    private static void sendStartToPlayEvent() {
        //开始准备播放
        MusicPlayEvent event = new MusicPlayEvent();
        event.setEventType(2);
        EventBus.getDefault().post(event);
    }

    /**
     * All radio errors pass through here: the message is only logged, the user sees a fixed toast,
     * and subscribers get type 3.
     */
    private static void sendMediaErrorEvent(String message) {
        //播放出错
        LoggerUtil.log("电台播放出错啦: " + message);

        ToastUtils.showShortToast("网络异常");
        //播放出错
        MusicPlayEvent event = new MusicPlayEvent();
        event.setEventType(3);
        EventBus.getDefault().post(event);
    }

    private static void sendInitSuccessfulEvent() {
        //播放器初始化完毕
        MusicPlayEvent event = new MusicPlayEvent();
        event.setEventType(1);
        EventBus.getDefault().post(event);
    }

    private static void sendRadioUpdateEvent() {

        //电台内容更新
        MusicPlayEvent event = new MusicPlayEvent();
        event.setEventType(5);
        EventBus.getDefault().post(event);
    }

    /**
     * True only when the stored last media type is exactly "radio"; a missing or different value
     * means nothing is restored.
     */
    private static boolean isNeedInit() {

        LocalRepository localRepository = new LocalRepository();
        String lastPlayTypeName = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getString("sp_key_last_play_type");
        return !TextUtils.isEmpty(lastPlayTypeName) && lastPlayTypeName.equals("radio");

    }

    /**
     * The stored numbers 1, 2 and 3 map to list loop, single loop and random. -1 (nothing stored)
     * or any other number falls back to list loop.
     */
    private static XmPlayListControl.PlayMode getLastPlayMode() {

        XmPlayListControl.PlayMode playMode;

        LocalRepository localRepository = new LocalRepository();
        int lastPlayRadioModeIndex = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getInt("sp_key_last_play_radio_mode", -1);

        if (lastPlayRadioModeIndex != -1) {
            //是否存在多媒体播放模式
            switch (lastPlayRadioModeIndex) {
                case 1:
                    //列表顺序循环
                    playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;
                    break;
                case 2:
                    //单曲循环
                    playMode = XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP;
                    break;
                case 3:
                    //随机播放
                    playMode = XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM;
                    break;
                default:
                    playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;
                    break;

            }
        } else {
            //若没有存在播放模式，则直接选用列表循环
            LoggerUtil.log("用户还没有设置过播放模式，默认使用列表循环");
            playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;
        }

        return playMode;

    }

    /**
     * Stores 1, 2 or 3 for the three known modes; any other mode stores nothing and keeps the
     * previous value.
     */
    private static void setLastPlayMode(XmPlayListControl.PlayMode playMode) {
        LocalRepository localRepository = new LocalRepository();
        SPUtils playModeSp = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO);
        switch (playMode) {
            case PLAY_MODEL_LIST_LOOP:
                playModeSp.put("sp_key_last_play_radio_mode", 1);
                break;
            case PLAY_MODEL_SINGLE_LOOP:
                playModeSp.put("sp_key_last_play_radio_mode", 2);
                break;
            case PLAY_MODEL_RANDOM:
                playModeSp.put("sp_key_last_play_radio_mode", 3);
                break;
            default:
                break;
        }
    }

    //初始化用户的电台收藏列表
    private static void initUserFavouriteAlbumList(Context context) {
        // The list is created before the request, so lookups return false instead of failing while
        // the answer is pending.
        sFavouriteAlbumList = Lists.newArrayList();

        String userId = UserManager.getInstance().getNevUserId();

        NetRepository netRepository = NetRepository.getInstance();
        // Page 1 with a page size of Integer.MAX_VALUE asks for the whole favourite list in one
        // request.
        netRepository.queryRadioAlbumFavouriteList(context, userId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE), new OnNextListener<RadioAlbumFavouriteRespModel>() {
            @Override
            public void onNext(RadioAlbumFavouriteRespModel data) {

                if (data != null && data.getList() != null) {
                    // Entries are appended to the list created above; a null answer or a null list
                    // leaves it empty.
                    sFavouriteAlbumList.addAll(data.getList());
                }
                Logger.d(data);
                LoggerUtil.log("初始化电台收藏专辑列表成功");
            }
        });
    }

    /**
     * Same flow as initUserFavouriteAlbumList, for favourite tracks.
     */
    private static void initUserFavouriteTrackList(Context context) {
        sFavouriteTrackList = Lists.newArrayList();

        String userId = UserManager.getInstance().getNevUserId();

        NetRepository netRepository = NetRepository.getInstance();
        netRepository.queryRadioTrackFavouriteList(context, userId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE), new OnNextListener<RadioTrackFavouriteRespModel>() {
            @Override
            public void onNext(RadioTrackFavouriteRespModel data) {

                if (data != null && data.getList() != null) {
                    sFavouriteTrackList.addAll(data.getList());
                }
                Logger.d(data);

                LoggerUtil.log("初始化电台收藏声音成功");

            }
        });
    }

    /**
     * 将当前专辑添加到用户收藏列表中
     */
    public static void addAlbumToFavourite(String albumId) {
        // Changes only the local list and sends no request; adding an id twice stores a second
        // entry.
        RadioAlbumFavouriteReqModel radioAlbumFavouriteRespReqModel = new RadioAlbumFavouriteReqModel();
        radioAlbumFavouriteRespReqModel.setRadioId(albumId);
        sFavouriteAlbumList.add(radioAlbumFavouriteRespReqModel);
    }

    /**
     * 将当前专辑从用户收藏列表中删除
     */
    public static void deleteAlbumFromFavourite(String albumId) {
        // Removes the first entry whose radio id equals albumId and breaks straight away, so the
        // loop does not continue over the changed list.
        for (RadioAlbumFavouriteReqModel radioAlbumFavouriteRespReqModel : sFavouriteAlbumList) {
            if (radioAlbumFavouriteRespReqModel.getRadioId().equals(albumId)) {
                sFavouriteAlbumList.remove(radioAlbumFavouriteRespReqModel);
                break;
            }
        }
    }

    /**
     * Linear search by radio id; returns false when no entry matches.
     */
    public static boolean isAlbumInFavourite(String albumId) {
        boolean isInFavourite = false;

        for (RadioAlbumFavouriteReqModel radioAlbumFavouriteRespReqModel : sFavouriteAlbumList) {
            if (radioAlbumFavouriteRespReqModel.getRadioId().equals(albumId)) {
                isInFavourite = true;
                break;
            }
        }

        return isInFavourite;
    }

    /**
     * Local only, like addAlbumToFavourite; duplicates are kept.
     */
    public static void addTrackToFavourite(String trackId) {
        RadioTrackFavouriteReqModel radioTrackFavouriteRespReqModel = new RadioTrackFavouriteReqModel();
        radioTrackFavouriteRespReqModel.setContentId(trackId);
        sFavouriteTrackList.add(radioTrackFavouriteRespReqModel);
    }

    /**
     * Removes only the first entry with this content id, breaking right after the removal.
     */
    public static void deleteTrackFromFavourite(String trackId) {
        for (RadioTrackFavouriteReqModel radioTrackFavouriteRespReqModel : sFavouriteTrackList) {
            if (radioTrackFavouriteRespReqModel.getContentId().equals(trackId)) {
                sFavouriteTrackList.remove(radioTrackFavouriteRespReqModel);
                break;
            }
        }
    }

    /**
     * Linear search by content id; returns false when no entry matches.
     */
    public static boolean isTrackInFavourite(String trackId) {
        boolean isInFavourite = false;

        for (RadioTrackFavouriteReqModel radioTrackFavouriteRespReqModel : sFavouriteTrackList) {
            if (radioTrackFavouriteRespReqModel.getContentId().equals(trackId)) {
                isInFavourite = true;
                break;
            }
        }

        return isInFavourite;
    }

}
