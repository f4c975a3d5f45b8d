/*
 * Static controller for music playback on top of a bound audio service. It keeps the current play
 * queue, the play mode, the favourite ("我喜欢") song list and a progress-polling timer, and reports
 * changes by posting MusicPlayEvent objects on EventBus. init must run first: it starts and binds
 * the service, and once connected it restores the saved play mode, loads the recent history as the
 * queue and replays the last song. The first "updateUI" broadcast then pauses that song, and each
 * later broadcast saves the current song and starts 300 ms progress polling. Every play request
 * ends in play(MusicInfo), and completion callbacks call next(false), so the play mode decides
 * what follows. exit resets all state so init can run again.
 */
package com.talsaza.yudoandroidapp.ui.media.music;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.BuildConfig;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel_Table;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicPlayEvent;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.event.MusicFavouriteBusEvent;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.MusicUtil;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.SheetInfo;
import com.ralreno.migurun.interfaces.IPlayService;
import com.ralreno.migurun.service.AudioPlayService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/** *****************************************************************************************************************
 * ***************
 * 1, 播放器只管播放音乐，任何事件最终收敛到music play里来，防止播放器和mediaLogic混搭起来,导致播放控制混乱,
 * 所有请求音乐播放的请求最终都要到该类的play
 * 中来
 * <p>
 * 2, 该类会监听音乐播放的事件回调,分别为 播放完成,播放错误,播放初始化完成,播放准备完成_将要播放,所有的逻辑需要事件回调过来分发执行
 * <p>
 * 3, 播放器初始化时读取历史播放列表为当前播放列表,并且开始播放历史列表
 * <p>
 * 4,如果当前播放list中不为空,则从list 中searchAndPlay
 * <p>
 * 5,播放器自身保持两个list 分别为收藏歌单的id 和 收藏歌单的list, 当添加或者全选收藏,以及列表添加或者删除收藏,都需要触发调整
 * <p>
 * 6,播放器只记录用户最后是否播放的音乐并且在重新初始化load出来
 * <p>
 * 7,播放音乐会全局记录播放进度,所以需要任何拖动进度或者和进度时间相关的都要ui以这个为准
 * <p>
 * <p>
 * ****************************************************************************************************************
 */
public class MusicPlayer {
    /**
     * Set from the binder in onServiceConnected and cleared by exit; most methods reach it only
     * after canPlayMusic has seen sMusicIsReady.
     */
    private static IPlayService sPlayService;
    /**
     * 当前播放列表
     */
    private static List<MusicInfo> sCurrentMusicList;
    /**
     * 当前播放歌单id, 非shared Pref 持久化,每次初始化非此值,而都是应该为"" ,只有当用户从歌单列表中播放歌曲,更新此值
     */
    private static String sCurrentPlaySheetId = "";
    /**
     * 存储的是当前播放列表的类型,未初始化时为 -1
     */
    private static int sCurrentPlayListMode = -1;
    /**
     * 当前播放模式
     */
    private static int sCurrentPlayMode = -1;
    /**
     * 当前播放音乐时长
     */
    private static int sCurrentMusicDuration = -1;
    /**
     * Also marks that init has run: exit does nothing while this is null.
     */
    private static ServiceConnection sServiceConnection;
    /**
     * 音乐是否就绪
     */
    private static boolean sMusicIsReady = false;
    /**
     * 播放列表类型, 歌单 ,历史播放列表， 收藏列表,需要以状态位来确保添加播放的歌曲能被正常添加
     * 0 = 歌单列表 , 1 = 搜索列表 2， =history 列表
     */
    public static final int PLAY_LIST_MODE_SHEET = 0;
    /**
     * Stored when the queue was built from the search, history or favourite entrance; play
     * compares sCurrentPlayListMode with PLAY_LIST_MODE_SHEET to decide whether a sheet request
     * can reuse the queue.
     */
    public static final int PLAY_LIST_MODE_SEARCH_HISTORY_FAVOURITE = 1;
    public static final int PLAY_LIST_MODE_HISTORY = 2;
    /**
     * 播放音乐入口类型, 1 = 从歌单入口， 2 = 从搜索历史我的收藏入口
     */
    public static final int MUSIC_ENTRANCE_TYPE_SHEET = 1;
    /**
     * play branches on these two values; any other entrance type leaves the queue untouched but
     * still records the song in history and as the last song.
     */
    public static final int MUSIC_ENTRANCE_TYPE_SEARCH_FAV_HISTORY = 2;
    /**
     * 播放列表为空
     */
    public static final int NO_MORE_MUSIC = -1;
    /**
     * 广播Flag
     */
    public static final int FLAG_PLAY = 1;
    /**
     * pause and resume pass these as the first argument of setCurrentSongPrevOrNext, with the four
     * other arguments set to zero.
     */
    public static final int FLAG_PAUSE = 2;
    public static final int FLAG_STOP = 3;
    public static final int FLAG_PRE = 4;
    public static final int FLAG_NEXT = 5;
    /**
     * 播放时间轮询时间
     */
    public static final long PROGRESS_PERIOD = 300;
    /**
     * 歌曲广播回调
     */
    private static BroadcastReceiver sUpdateReceiver;
    /**
     * On the "audioRelease" broadcast it only posts a MusicPlayEvent of type 6.
     */
    private static BroadcastReceiver sMusicReleaseReceiver;
    /**
     * The running progress subscription; startPullProgress disposes any previous one first, so at
     * most one poll runs at a time.
     */
    private static Disposable sProgressDisposable;
    /**
     * 当前播放歌曲
     */
    private static MusicInfo currentPlayMusicInfo;
    /**
     * 播放完成
     */
    public static final int PLAY_ERROR_CODE_COMPLETE = 0;
    /**
     * 播放异常
     */
    public static final int PLAY_ERROR_CODE_ERROR = 1;
    /**
     * 播放URI有误
     */
    public static final int PLAY_ERROR_CODE_URL_ERROR = -1;
    /**
     * 我喜欢歌单列表
     */
    private static List<MusicInfo> sMostLikeMusicList;
    /**
     * 我喜欢id
     */
    private static String sDefaultFavouriteSheetId;
    /**
     * 我喜欢歌单名称
     */
    public static final String DEFAULT_FAV_NAME = "我喜欢";
    /**
     * 创建我喜欢歌单时使用的歌曲id
     */
    public static final String DEFAULT_MUSIC_ID = "60054700500";
    /**
     * 当前播放模式为列表循环
     */
    public static final int PLAY_MODE_NORMAL = 1;
    /**
     * 当前播放模式为单曲循环
     */
    public static final int PLAY_MODE_CYCLE = 2;
    /**
     * 当前播放模式为随机循环
     */
    public static final int PLAY_MODE_RANDOM = 3;

    /**
     * All state is static, so the class is never instantiated.
     */
    private MusicPlayer() {
    }

    /***********************************
     * 服务就绪回调
     */
    public static void init(Context context) {
        // A new list on every init, since exit sets the queue to null; the capacity is only an
        // initial size and the list grows past it.
        sCurrentMusicList = Lists.newArrayListWithCapacity(100);
        // START AUDIO SERVICE
        Intent intent = new Intent(context, AudioPlayService.class);
        // The same intent is used for startService and bindService below; a started service keeps
        // running after the binding is dropped, until it is stopped.
        intent.putExtra("what", 1);
        intent.putExtra("items", "");
        intent.putExtra("currentPlayMode", 1);
        intent.putExtra("0", 0);
        context.startService(intent);
        // The order inside onServiceConnected matters: the ready flag must be set before
        // switchMode, because switchMode ignores its argument while canPlayMusic fails.
        sServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast requires the service's onBind to return an AudioPlayService.MyBinder.
                AudioPlayService.MyBinder binder = (AudioPlayService.MyBinder) iBinder;
                sPlayService = binder.playService;
                // Every gated method checks this flag through canPlayMusic, so they work only from
                // this point on.
                sMusicIsReady = true;
                LoggerUtil.log("音乐控制服务初始化成功");
                /* 初始化服务回调事件 */
                initMusicCallListener();
                /* 加载上次播放模式 */
                switchMode(getLastPlayMode());
                /*加载历史播放列表*/
                List<MusicInfo> historyPlayList = initHistoryList();
                /*加载上次播放音乐*/
                currentPlayMusicInfo = getLastHearingSong();
                /*如果最后播放歌曲为null,说明用户是首次进入*/
                if (currentPlayMusicInfo == null) {
                    // With no saved song, isInitingPlay is cleared so the first "updateUI"
                    // broadcast is handled as normal playback and does not pause anything.
                    LoggerUtil.log("无最后播放歌曲，音乐为首次进入，不需要初始化播放列表");
                    isInitingPlay = false;
                } else if (!historyPlayList.isEmpty()) {
                    // The queue becomes the history list; the last song is replayed only if the
                    // last saved media type is music.
                    LoggerUtil.log("历史播放列表不为空,初始化播放列表为历史列表");
                    /*初始化播放列表为历史播放列表*/
                    initPlayList(historyPlayList);
                    /*执行也会被广播调用,必须在广播中做首次init 判断 */
                    if (!isNeedInit()) {
                        // The history is still the queue, but nothing plays; the flag is cleared
                        // so no later broadcast pauses a song.
                        LoggerUtil.log("最后播放类型不是音乐，不需要自动初始化播放列表");
                        isInitingPlay = false;
                    } else {
                        /*查找当前歌曲所在list位置并且更新播放*/
                        searchListAndPlayMusic(getLastHearingSong());
                    }
                } else {
                    // A saved song exists but there are no history rows for the current user id,
                    // so the queue stays empty and nothing plays.
                    isInitingPlay = false;
                }
            }

            // Only the ready flag changes: sPlayService keeps its old reference, but canPlayMusic
            // blocks the gated methods.
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                sMusicIsReady = false;
                LoggerUtil.log("音乐控制服务已停止");
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.bindService(intent, sServiceConnection, Context.BIND_AUTO_CREATE);
        //接收音乐播出消息
        sUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on each "updateUI" broadcast, reading the current item from the service
                // rather than from the queue.
                LoggerUtil.log("音乐广播回调-------更新");
                /*保存上次播放歌曲信息*/
                MusicInfo musicInfo = sPlayService.getCurrentAudioItem();
                // This also saves the play type "music", which isNeedInit reads at the next start.
                setLastHearingSong(musicInfo);
                currentPlayMusicInfo = sPlayService.getCurrentAudioItem();
                // Adds or updates the song in the database table that initHistoryList reads, so
                // the song joins the next session's queue.
                MusicDbModel.createOrUpdateMusicDbModel(sPlayService.getCurrentAudioItem());
                // Cached so that duration() and the progress poll can still report a length when
                // the service is not playing.
                sCurrentMusicDuration = sPlayService.getDuration();
                /*首次初始化按最后播放歌曲更新到暂停,只执行一次,执行完毕后不再停留继续更新*/
                if (isInitingPlay) {
                    // isInitingPlay is true at start and again after exit, so this branch runs
                    // once per init: progress is reported once without polling, the restored song
                    // is paused, and a type 1 event is posted.
                    isInitingPlay = false;
                    LoggerUtil.log("首次初始化，不需要开启进度轮询，单独触发一次进度回调");
                    /*保证ui 持有播放器状态 按钮为未播放状态*/
                    MultiMediaManager.getInstance().triggerProgressChangedListener(currentPosition(), sCurrentMusicDuration);
                    // pause only acts if the service reports that it is playing, and then posts a
                    // type 8 event.
                    pause();
                    /*发送初始化成功事件*/
                    sendMediaInitSuccssfulEvent();
                } else {
                    /*开始轮询获取进度*/
                    startPullProgress();
                    /*发送播放进度更新事件*/
                    MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
                    // Normal playback: polling restarts, replacing any earlier timer, and a type 5
                    // event is posted.
                    musicPlayEvent.setEventType(5);
                    EventBus.getDefault().post(musicPlayEvent);
                }
            }
        };
        // Posts a type 6 event so listeners learn that the service has released its audio.
        sMusicReleaseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LoggerUtil.log("音乐广播回调-------资源释放");
                MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
                musicPlayEvent.setEventType(6);
                EventBus.getDefault().post(musicPlayEvent);
            }
        };
        // The action strings must match the broadcasts the service sends; both receivers are
        // unregistered in exit.
        context.registerReceiver(sUpdateReceiver, new IntentFilter("updateUI"));
        context.registerReceiver(sMusicReleaseReceiver, new IntentFilter("audioRelease"));
        /*准备Default Music List*/
        generateDefaultFavouriteSheet(context);
    }

    /**
     * If some sheets exist, the first one named DEFAULT_FAV_NAME supplies the favourite id and an
     * empty list is set at once, before its songs are fetched. If no sheet has that name, the id
     * and the list stay null, and the favourite methods show a toast or return false.
     */
    private static void generateDefaultFavouriteSheet(Context context) {
        MusicRepository musicRepository = MusicRepository.getInstance();
        // The answer arrives asynchronously, so until it comes sMostLikeMusicList is null;
        // mostLikeContainsMusic and addOrDeleteSongToMostLike check for that.
        musicRepository.querySheetSilent(context, new OnNextListener<List<SheetInfo>>() {
            @Override
            public void onNext(List<SheetInfo> data) {
                // With no sheets at all, a "我喜欢" sheet is created with one song id and that song
                // is then removed, leaving the sheet empty. The sheet id is stored only after the
                // removal succeeds, together with its (empty) song list.
                if (data.size() == 0) {
                    /*如果用户没有任何收藏歌单,自动创建我喜欢歌单*/
                    LoggerUtil.log("用户还未收藏任何歌单，为用户初始化我喜欢歌单");
                    musicRepository.addSheetCollectSlient(context, DEFAULT_FAV_NAME, new String[]{DEFAULT_MUSIC_ID}, new OnNextListener<String>() {
                        @Override
                        public void onNext(String sheetId) {
                            /*创建时加入的歌曲需要从列表里取消掉*/
                            musicRepository.cancelMusicCollect(context, sheetId, new String[]{DEFAULT_MUSIC_ID}, new OnNextListener<Boolean>() {
                                @Override
                                public void onNext(Boolean data) {
                                    LoggerUtil.log("我喜欢创建成功，id为 : " + sheetId);
                                    sDefaultFavouriteSheetId = sheetId;
                                    sMostLikeMusicList = Lists.newArrayList();
                                }
                            });
                        }
                    });
                } else {
                    LoggerUtil.log("用户已经收藏歌单，初始化我喜欢歌单id");
                    for (SheetInfo sheetInfo : data) {
                        if (sheetInfo.getSheetName().equals(DEFAULT_FAV_NAME)) {
                            /*准备我喜欢*/
                            sDefaultFavouriteSheetId = sheetInfo.getSheetId();
                            LoggerUtil.log("我喜欢id初始化成功，id为 : " + sDefaultFavouriteSheetId);
                            /*准备get 我喜欢全数据*/
                            sMostLikeMusicList = Lists.newArrayList();
                            // 定义需要查询的音乐数量
                            int musicCount = Integer.parseInt(sheetInfo.getCount());
                            // With zero songs the list stays empty and no query is made; with a
                            // count of "12" the query passes 0 and 12 and fetches the whole sheet
                            // at once. A count that is not a number makes parseInt throw
                            // NumberFormatException inside this callback.
                            if (musicCount == 0) {
                                return;
                            }
                            musicRepository.queryMusicCollectSilent(context, sheetInfo.getSheetId(), 0, musicCount, new OnNextListener<List<MusicInfo>>() {
                                @Override
                                public void onNext(List<MusicInfo> data) {
                                    // Clearing first means a repeated callback replaces the list
                                    // instead of appending to it.
                                    sMostLikeMusicList.clear();
                                    sMostLikeMusicList.addAll(data);
                                }
                            });
                            // Only the first sheet with the favourite name is used.
                            break;
                        }
                    }
                }
            }
        });
    }

    public static void exit(Context context) {
        // Does nothing unless init ran. Otherwise it stops audio if the service connected, unbinds,
        // unregisters both receivers and resets all static state so init can run again.
        if (sServiceConnection != null) {
            // STOP AUDIO AND SERVICE
            if (sPlayService != null) {
                // Audio is stopped before unbinding, while the reference is still set.
                sPlayService.stop();
            }
            // unbindService throws IllegalArgumentException if this connection is not bound, so
            // exit must be called with a context that shares the binding made in init.
            context.unbindService(sServiceConnection);
            // UNREGISTER RECEIVER
            context.unregisterReceiver(sUpdateReceiver);
            context.unregisterReceiver(sMusicReleaseReceiver);
            // RESET MUSIC AND OBJECTS
            if (sCurrentMusicList != null) {
                sCurrentMusicList.clear();
            }
            sCurrentMusicList = null;
            if (sMostLikeMusicList != null) {
                sMostLikeMusicList.clear();
            }
            sMostLikeMusicList = null;
            sServiceConnection = null;
            sPlayService = null;
            sUpdateReceiver = null;
            sMusicReleaseReceiver = null;
            sDefaultFavouriteSheetId = null;
            sMusicIsReady = false;

            currentPlayMusicInfo = null;
            // Set back to true so the next init pauses the restored song again on its first
            // broadcast.
            isInitingPlay = true;
            // Stops the progress poll so it no longer calls into the released service.
            if (sProgressDisposable != null && !sProgressDisposable.isDisposed()) {
                sProgressDisposable.dispose();
            }
            sProgressDisposable = null;
        }
    }

    /**
     * music call back
     */
    private static void initMusicCallListener() {
        // The type codes match the PLAY_ERROR_CODE constants: completion calls next(false), so
        // single-loop mode replays the song; 1 and -1 post an error event; any other code is
        // ignored.
        sPlayService.setOnCallListener(type -> {
            switch (type) {
                case PLAY_ERROR_CODE_COMPLETE:
                    LoggerUtil.log("有歌曲播放完成");
                    next(false);
                    break;
                case PLAY_ERROR_CODE_ERROR:
                case PLAY_ERROR_CODE_URL_ERROR:
                    LoggerUtil.log("播放出错");
                    sendMediaErrorEvent("音乐播放出错");
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Stricter than canPlayMusic: it also requires a song to be playing, and it shows a toast
     * giving the reason when it refuses.
     */
    public static boolean canControlMusic() {
        boolean result;
        if (!sMusicIsReady) {
            LoggerUtil.log("音乐控制服务未就绪");
            ToastUtils.showShortToast("音乐控制服务未就绪");
            result = false;
        } else if (!sPlayService.isPlaying()) {
            LoggerUtil.log("当前未播放任何歌曲");
            ToastUtils.showShortToast("当前未播放任何歌曲");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The gate for almost every method; while the service is not connected each call shows a
     * toast, and this applies even to status queries such as isPlaying.
     */
    public static boolean canPlayMusic() {
        boolean result;
        if (!sMusicIsReady) {
            LoggerUtil.log("音乐控制服务未就绪");
            ToastUtils.showShortToast("音乐控制服务未就绪");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Replaces the contents of the same list object in place; it needs init to have run, since the
     * queue is null before init and after exit.
     */
    public static void initPlayList(List<MusicInfo> musicList) {
        sCurrentMusicList.clear();
        sCurrentMusicList.addAll(musicList);
    }

    /***************************
     * 按入口类型初始化或更新播放列表,并播放指定歌曲
     */
    public static void play(@NonNull MusicInfo musicInfo, int entranceType, @Nullable List<MusicInfo> initSheetList, @Nullable String currentSheetId) {
        /*播放方法调用时，需要先请求网络,如果异常,并且正确,交给action中的onnext响应具体逻辑*/
        if (canPlayMusic()) {
            // The ping result arrives in a callback, and all queue changes happen there; if the
            // network is down only an error event is posted.
            MusicUtil.isAvailableByPing(aBoolean -> {
                if (aBoolean) {
                    // The same song id that is already playing is a no-op: no queue change and no
                    // history update.
                    if (currentPlayMusicInfo != null && currentPlayMusicInfo.getMusicId().equals(musicInfo.getMusicId()) && isPlaying()) {
                        LoggerUtil.log("要播放的歌为当前正在播放的歌曲，不需要做任何事");
                    } else {
                /*加入播放歌单但不展示 , 3 种情况下播放加入list*/
                /*从历史或者搜索列表或者我的收藏添加*/
                        if (entranceType == MUSIC_ENTRANCE_TYPE_SEARCH_FAV_HISTORY) {
                            LoggerUtil.log("从搜索列表或历史列表或收藏列表中开始播放歌曲");
                            /*清空历史(收藏/搜索)列表,重新初始化列表*/
                            if (sCurrentMusicList.isEmpty()) {
                                LoggerUtil.log("播放列表为空,先初始化播放列表");
                                /*播放列表只包含当前歌曲*/
                                List<MusicInfo> initList = Lists.newArrayList();
                                initList.add(musicInfo);
                                initPlayList(initList);
                                searchListAndPlayMusic(musicInfo);
                                sCurrentPlayListMode = PLAY_LIST_MODE_SEARCH_HISTORY_FAVOURITE;
                            } else {
                                LoggerUtil.log("播放列表不为空");
                                // An id already in the queue plays from its current position, and
                                // the queue order is unchanged.
                                if (containsMusic(musicInfo)) {
                                    LoggerUtil.log("当前歌单或者历史列表中已经有当前歌曲，直接播放");
                                    searchListAndPlayMusic(musicInfo);
                                } else {
                                    LoggerUtil.log("当前歌单或者历史列表中没有当前歌曲，直接插入到当前歌曲之后");
                                    // The new song goes right after the current one. Example:
                                    // queue [A,B,C] with B at index 1 and a new D gives [A,B,D,C],
                                    // and D plays. If the current song is not in the queue, the
                                    // index is -1 and D is inserted at 0; if there is no current
                                    // song, nothing happens.
                                    if (currentPlayMusicInfo != null) {
                                        int currentPosition = searchMusicPosition(currentPlayMusicInfo);
                                        LoggerUtil.log("当前正播放歌曲的位置为" + currentPosition);
                                        List<MusicInfo> listCopy = Lists.newArrayList(sCurrentMusicList);
                                        listCopy.add(currentPosition + 1, musicInfo);
                                        initPlayList(listCopy);
                                        // Calls play directly because the new song's place is
                                        // already known.
                                        play(musicInfo);
                                    }
                                }
                            }
                        /*从歌单添加*/
                        } else if (entranceType == MUSIC_ENTRANCE_TYPE_SHEET) {
                            LoggerUtil.log("从歌单列表中开始播放歌曲");
                            /*清空历史(收藏/搜索)列表,重新初始化列表*/
                            if (sCurrentMusicList.isEmpty()) {
                                LoggerUtil.log("播放列表为空,先初始化播放列表----初始化为---歌单, 歌单ID为" + currentSheetId);
                                sCurrentPlaySheetId = currentSheetId;
                                /*播放器需要初始化当前歌单列表,并且歌单id*/
                                initPlayList(initSheetList);
                                searchListAndPlayMusic(musicInfo);
                                sCurrentPlayListMode = PLAY_LIST_MODE_SHEET;
                            } else {
                                LoggerUtil.log("播放列表不为空");
                                if (sCurrentPlayListMode == PLAY_LIST_MODE_SHEET) {
                                    LoggerUtil.log("当前播放类型为歌单");
                                    /*播放列表为歌单类型*/
                                    if (sCurrentPlaySheetId.equals(currentSheetId)) {
                                        LoggerUtil.log("播放歌曲为当前歌单中的歌曲，直接播放");
                                        searchListAndPlayMusic(musicInfo);
                                    } else {
                                        /*替换当前播放列表*/
                                        LoggerUtil.log("播放歌曲不是当前歌单中的歌曲，重新初始化歌曲列表");
                                        sCurrentPlaySheetId = currentSheetId;
                                        initPlayList(initSheetList);
                                        searchListAndPlayMusic(musicInfo);
                                    }
                                } else {
                                    // Leaving a search, history or favourite queue always replaces
                                    // it with the sheet list.
                                    LoggerUtil.log("当前播放list类型不是歌单，重新初始化为歌单列表播放");
                                    /*播放列表为搜索,历史,收藏*/
                                    sCurrentPlaySheetId = currentSheetId;
                                    initPlayList(initSheetList);
                                    searchListAndPlayMusic(musicInfo);
                                    sCurrentPlayListMode = PLAY_LIST_MODE_SHEET;
                                }
                            }
                        }
                /*创建或者更新至历史列表*/
                        MusicDbModel.createOrUpdateMusicDbModel(musicInfo);
                /*播放歌曲后，应在本地存储，下次可以在初始化服务时，将该歌曲自动初始化为当前播放歌曲*/
                        MusicPlayer.setLastHearingSong(musicInfo);
                    }
                } else {
                    // The ping failed, so the queue, history and last song stay unchanged.
                    sendMediaErrorEvent("音乐播放网络异常");
                }
            });
        }
    }

    /**
     * Only one song is ever passed to the service, so the queue and next/previous logic stay in
     * this class. A type 2 event is posted before the network check, so listeners see it even when
     * the ping fails afterwards.
     */
    public static void play(MusicInfo musicInfo) {
    /*停止电台播放*/
        if (RadioPlayer.isPlaying()) {
            RadioPlayer.stop();
        }
        /*发送开始播放音乐事件总线*/
        MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
        // Event type 2 carries the song, so listeners can show it before the audio opens.
        musicPlayEvent.setEventType(2);
        musicPlayEvent.setMusicInfo(musicInfo);
        EventBus.getDefault().post(musicPlayEvent);

         /* 检测音乐播放网络*/
        MusicUtil.isAvailableByPing(aBoolean -> {
            if (aBoolean) {
            List<String> musicIds = Lists.newArrayList();
            musicIds.add(musicInfo.getMusicId());

            // The service receives a one-item id list; openAudio then starts it, and the service's
            // "updateUI" broadcast drives saving and polling.
            sPlayService.initMusicInfos(musicIds);
            sPlayService.openAudio();
            /*重新设置播放器种类*/
            MultiMediaManager.getInstance().setCurrentPlayerType(1);
        } else {
            // On ping failure the radio has already been stopped and the type 2 event already
            // sent.
            sendMediaErrorEvent("音乐播放网络异常");
        }
    });
    }

    /**
     * When not playing, it returns the length cached by the last "updateUI" broadcast, or 0 if
     * none was cached or the service is not ready.
     */
    public static int duration() {
        int result = 0;
        if (canPlayMusic()) {
            /*避免结束播放后duration 变为0*/
            if (sPlayService.isPlaying()) {
                result = sPlayService.getDuration();
            } else {
                if (sCurrentMusicDuration != -1) {
                    result = sCurrentMusicDuration;
                }
            }
        }
        return result;
    }

    /**
     * Returns -1 while the service is not connected.
     */
    public static int currentPosition() {
        if (canPlayMusic()) {
            return sPlayService.getCurrentPosition();
        }
        return -1;
    }

    /**
     * Ignored while the service is not connected.
     */
    public static void seekTo(int position) {
        if (canPlayMusic()) {
            sPlayService.seekTo(position);
        }
    }

    /**
     * Pausing does not stop the progress poll; only stop() ends it.
     */
    public static void pause() {
        if (canPlayMusic()) {
            if (!sPlayService.isPlaying()) {
                ToastUtils.showShortToast("音乐已经暂停");
            } else {
                sPlayService.setCurrentSongPrevOrNext(FLAG_PAUSE, 0, 0, 0, 0);
                MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
                musicPlayEvent.setEventType(8);
                EventBus.getDefault().post(musicPlayEvent);
            }
        }
    }

    /**
     * Ends polling, then pauses the service; the song stays loaded and no event is posted.
     */
    public static void stop() {
        if (canPlayMusic()) {
            /*停止轮询进度*/
            endPullProgress();
            sPlayService.pause();
        }
    }

    /**
     * Resumes through FLAG_PLAY and posts a type 7 event; if the service is already playing it
     * only shows a toast.
     */
    public static void resume() {
        if (canPlayMusic()) {
            if (sPlayService.isPlaying()) {
                ToastUtils.showShortToast("音乐正在播放");
            } else {
                sPlayService.setCurrentSongPrevOrNext(FLAG_PLAY, 0, 0, 0, 0);
                MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
                musicPlayEvent.setEventType(7);
                EventBus.getDefault().post(musicPlayEvent);
            }
        }
    }

    /**
     * Returns false while the service is not ready, and that case also shows a toast through
     * canPlayMusic.
     */
    public static boolean isPlaying() {
        boolean result;
        if (!canPlayMusic()) {
            result = false;
        } else {
            result = sPlayService.isPlaying();
        }
        return result;
    }

    /**
     * List loop and single loop both step back, wrapping at the start: with 5 songs, index 0 goes
     * to 4 and index 3 to 2. Random mode may pick any index, the current one included. An unset
     * mode (-1) does nothing.
     */
    public static void pre() {
        if (canPlayMusic()) {
            int sCurrentMusicPosition;
            switch (sCurrentPlayMode) {
                case PLAY_MODE_CYCLE:
                case PLAY_MODE_NORMAL:
                    sCurrentMusicPosition = searchMusicPosition(currentPlayMusicInfo);
                    LoggerUtil.log("当前歌曲是第" + (sCurrentMusicPosition + 1) + "首歌");
                    if (sCurrentMusicPosition == 0) {
                        play(sCurrentMusicList.get(sCurrentMusicList.size() - 1));
                    } else {
                        play(sCurrentMusicList.get(sCurrentMusicPosition - 1));
                    }
                    break;
                case PLAY_MODE_RANDOM:
                    play(sCurrentMusicList.get(generateRandomPosition()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * List loop steps forward and wraps: with 4 songs, index 3 goes to 0 and index 1 to 2. Single
     * loop does the same when the user asks (true) but replays the same index when called from the
     * completion callback (false). Random mode picks any index.
     */
    public static void next(boolean isUserNeedToAuto) {
        if (canPlayMusic()) {
            int sCurrentMusicPosition = searchMusicPosition(currentPlayMusicInfo);
            switch (sCurrentPlayMode) {
                case PLAY_MODE_NORMAL:
                    LoggerUtil.log("当前歌曲是第" + (sCurrentMusicPosition + 1) + "首歌");
                    if (sCurrentMusicPosition == sCurrentMusicList.size() - 1) {
                        //如果是列表中最后一首了,播放第一首
                        play(sCurrentMusicList.get(0));
                    } else {
                        play(sCurrentMusicList.get(sCurrentMusicPosition + 1));
                    }
                    break;
                case PLAY_MODE_CYCLE:
                    if (isUserNeedToAuto) {
                        /*如果播放完毕自动触发补偿程序,消息体为false*/
                        LoggerUtil.log("用户手动触发，正常切换下一首歌");
                        LoggerUtil.log("当前歌曲是第" + (sCurrentMusicPosition + 1) + "首歌");
                        if (sCurrentMusicPosition == sCurrentMusicList.size() - 1) {
                            //如果是列表中最后一首了,播放第一首
                            play(sCurrentMusicList.get(0));
                        } else {
                            play(sCurrentMusicList.get(sCurrentMusicPosition + 1));
                        }
                    } else {
                        LoggerUtil.log("播放完成自动触发，仍旧播放当前歌曲");
                        play(sCurrentMusicList.get(sCurrentMusicPosition));
                    }
                    break;
                case PLAY_MODE_RANDOM:
                    play(sCurrentMusicList.get(generateRandomPosition()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only updates memory, and only while the service is ready; changeCurrentPlayMode is what
     * saves the mode.
     */
    public static void switchMode(int playMode) {
        if (canPlayMusic()) {
            sCurrentPlayMode = playMode;
        }
    }

    /**
     * Returns null when the service is not ready or the queue is empty, even if the service holds
     * an item; exceptions from the service are printed and also give null.
     */
    public static MusicInfo getCurrentMusicInfo() {
        MusicInfo musicInfo = null;
        if (canPlayMusic()) {
            if (sCurrentMusicList.isEmpty()) {
                LoggerUtil.log("歌曲列表中还未有任何歌曲");
                if (!BuildConfig.BUGLY_ENABLE) {
                    ToastUtils.showShortToast("歌曲列表中还未有任何歌曲");
                }
            } else {
                try {
                    musicInfo = sPlayService.getCurrentAudioItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return musicInfo;
    }

    /**
     * Returns 0 while the service is not ready, and -1 if the current song is not in the queue.
     */
    public static int getCurrentMusicPosition() {
        int result;
        if (!canPlayMusic()) {
            result = 0;
        } else {
            result = searchMusicPosition(getCurrentMusicInfo());
        }
        return result;
    }

    public static int getCurrentPlayMode() {
        return sCurrentPlayMode;
    }

    /**
     * Cycles 1 → 2 → 3 → 1; an unset mode (-1) stays as it is. The result is saved and a type 4
     * event is posted even if switchMode ignored the change.
     */
    public static int changeCurrentPlayMode() {
        switch (sCurrentPlayMode) {
            case PLAY_MODE_NORMAL:
                switchMode(PLAY_MODE_CYCLE);
                break;
            case PLAY_MODE_CYCLE:
                switchMode(PLAY_MODE_RANDOM);
                break;
            case PLAY_MODE_RANDOM:
                switchMode(PLAY_MODE_NORMAL);
                break;
            default:
                break;
        }
        setLastPlayMode(getCurrentPlayMode());
        MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
        musicPlayEvent.setEventType(4);
        EventBus.getDefault().post(musicPlayEvent);
        return sCurrentPlayMode;
    }

    /**
     * The current song is never removed, so what is playing stays in the queue; each other song is
     * removed by its first id match. Returns true if at least one song was removed.
     */
    public static boolean deleteSong(List<MusicInfo> deleteList) {
        boolean hasRemovedSong = false;
        for (MusicInfo musicInfo : deleteList) {
            if (!musicInfo.getMusicId().equals(getCurrentMusicInfo().getMusicId())) {
                int position = searchMusicPosition(musicInfo);
                if (position != -1) {
                    sCurrentMusicList.remove(position);
                    hasRemovedSong = true;
                }
            }
        }
        return hasRemovedSong;
    }

    /**
     * Moves the given songs, except the current one, right after the current song, in the given
     * order. Example: queue [A,B,C,D] with B current and input [D,E] gives [A,B,C] after removing
     * D, then [A,B,D,E,C]. The current index is found again after the removals, because removing a
     * song before the current one shifts it. An id given twice in the input is inserted twice.
     */
    public static boolean addNextSong(List<MusicInfo> musicInfos) {
        boolean hasAddSuccessful;
        MusicInfo currentMusic = getCurrentMusicInfo();
        if (currentMusic == null) {
            hasAddSuccessful = false;
            ToastUtils.showShortToast(R.string.music_play_tx_add_successful);
        } else {
            List<MusicInfo> seekToNextSong = Lists.newArrayListWithCapacity(50);
            for (MusicInfo musicInfo : musicInfos) {
                if (!musicInfo.getMusicId().equals(currentMusic.getMusicId())) {
                    int position = searchMusicPosition(musicInfo);
                    if (position != -1) {
                        sCurrentMusicList.remove(position);
                        seekToNextSong.add(musicInfo);
                    } else {
                        seekToNextSong.add(musicInfo);
                    }
                }
            }
            int index = searchMusicPosition(currentMusic);
            sCurrentMusicList.addAll(index + 1, seekToNextSong);
            ToastUtils.showShortToast(R.string.music_play_tx_add_successful);
            hasAddSuccessful = true;
        }
        return hasAddSuccessful;
    }

    /**
     * Plays the queue's own entry for the first matching id, not the object passed in; the same
     * song, if already playing, is left alone.
     */
    public static void searchListAndPlayMusic(MusicInfo musicInfo) {
        if (currentPlayMusicInfo == null || !currentPlayMusicInfo.getMusicId().equals(musicInfo.getMusicId()) || !isPlaying()) {
            int targetMusicIndex = -1;
            for (int i = 0; i < sCurrentMusicList.size(); i++) {
                MusicInfo searchMusicInfo = sCurrentMusicList.get(i);
                if (searchMusicInfo.getMusicId().equals(musicInfo.getMusicId())) {
                    targetMusicIndex = i;
                    break;
                }
            }
            play(sCurrentMusicList.get(targetMusicIndex));
        } else {
            LoggerUtil.log("要播放的歌为当前正在播放的歌曲，不需要做任何事");
        }
    }

    /**
     * Linear scan by music id; returns the first match or -1. The labelled break acts like a plain
     * break here.
     */
    public static int searchMusicPosition(MusicInfo musicInfo) {
        int targetMusicIndex = -1;
        SearchItem:
        for (int i = 0; i < sCurrentMusicList.size(); i++) {
            MusicInfo searchMusicInfo = sCurrentMusicList.get(i);
            if (searchMusicInfo.getMusicId().equals(musicInfo.getMusicId())) {
                targetMusicIndex = i;
                break SearchItem;
            }
        }
        return targetMusicIndex;
    }

    /**
     * Compares by music id and keeps scanning after a match; the result is the same as a search
     * returning something other than -1.
     */
    private static boolean containsMusic(MusicInfo musicInfo) {
        boolean contains = false;
        for (MusicInfo searchMusicInfo : sCurrentMusicList) {
            if (searchMusicInfo.getMusicId().equals(musicInfo.getMusicId())) {
                contains = true;
            }
        }
        return contains;
    }

    public static String getMostLikeSheetId() {
        return sDefaultFavouriteSheetId;
    }

    /**
     * Returns false, with a toast, until the favourite list has been loaded.
     */
    public static boolean mostLikeContainsMusic(MusicInfo musicInfo) {
        boolean isMostLike = false;
        if (sMostLikeMusicList == null) {
            ToastUtils.showShortToast("收藏列表还未初始化完成");
        } else {
            for (MusicInfo musicInfo1 : sMostLikeMusicList) {
                if (musicInfo1.getMusicId().equals(musicInfo.getMusicId())) {
                    isMostLike = true;
                }
            }
        }
        return isMostLike;
    }

    /*添加仅仅是单首音乐添加/删除 , 立马触发播放中的更新, 但是对于 列表批量更新来说, 不需要调用该方法*/
    public static void addOrDeleteSongToMostLike(MusicInfo musicInfo, boolean isLike) {
        // Only the local list changes here: an add posts a type 2 event with the favourite sheet
        // id and the song id, and a removal posts type 1 with the song id. Adding a song that is
        // already there returns without posting.
        MusicFavouriteBusEvent favouriteBusEvent = new MusicFavouriteBusEvent();
        if (sMostLikeMusicList == null) {
            ToastUtils.showShortToast("收藏列表还未初始化完成");
            return;
        }
        if (isLike) {
            for (MusicInfo musicInfo1 : sMostLikeMusicList) {
                if (musicInfo1.getMusicId().equals(musicInfo.getMusicId())) {
                    LoggerUtil.log("我喜欢歌单中已经有该歌曲，不需要重复添加");
                    return;
                }
            }
            sMostLikeMusicList.add(musicInfo);
            favouriteBusEvent.setAddToSheetId(MusicPlayer.getMostLikeSheetId());
            favouriteBusEvent.setAddMusicIds(new String[]{musicInfo.getMusicId()});
            favouriteBusEvent.setType(2);
            EventBus.getDefault().post(favouriteBusEvent);
        } else {
            MusicInfo targetDeleteSong = null;
            /*确定需要删除的songId*/
            for (MusicInfo musicInfo1 : sMostLikeMusicList) {
                if (musicInfo1.getMusicId().equals(musicInfo.getMusicId())) {
                    targetDeleteSong = musicInfo1;
                    break;
                }
            }
            if (targetDeleteSong != null) {
                sMostLikeMusicList.remove(targetDeleteSong);
                favouriteBusEvent.setType(1);
                favouriteBusEvent.setMusicId(musicInfo.getMusicId());
            }
            EventBus.getDefault().post(favouriteBusEvent);
        }
    }

    /**
     * Skips ids already present, counting those added earlier in the same call, and posts no
     * event; the favourite list must already be loaded, as there is no null check.
     */
    public static void addSongListToMostLike(List<MusicInfo> musicInfoList) {
        for (MusicInfo musicInfo : musicInfoList) {
            boolean needToAdd = true;
            for (MusicInfo myMusicInfo : sMostLikeMusicList) {
                if (myMusicInfo.getMusicId().equals(musicInfo.getMusicId())) {
                    needToAdd = false;
                }
            }
            if (needToAdd) {
                sMostLikeMusicList.add(musicInfo);
            }
        }
    }

    /**
     * Matches are collected first and removed together afterwards, so the list is not changed
     * while it is being iterated; ids not in the list are ignored.
     */
    public static void deleteSongListFromMostLike(List<String> musicIdList) {
        /*先聚合真正要删除歌曲的musicInfo*/
        List<MusicInfo> needToDeleteList = Lists.newArrayListWithCapacity(musicIdList.size());
        for (String musicId : musicIdList) {
            for (MusicInfo musicInfo : sMostLikeMusicList) {
                if (musicInfo.getMusicId().equals(musicId)) {
                    needToDeleteList.add(musicInfo);
                }
            }
        }
        sMostLikeMusicList.removeAll(needToDeleteList);
    }

    /**
     * Reads the song saved as JSON by setLastHearingSong; an empty or missing value gives null,
     * which init treats as a first start.
     */
    public static MusicInfo getLastHearingSong() {
        LocalRepository localRepository = new LocalRepository();
        String sLastSongInfo = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getString("sp_key_last_play_song_info");
        MusicInfo musicInfo;
        if (!TextUtils.isEmpty(sLastSongInfo)) {
            Gson gson = new Gson();
            musicInfo = gson.fromJson(sLastSongInfo, MusicInfo.class);
        } else {
            musicInfo = null;
        }
        return musicInfo;
    }

    /**
     * 记录最后一次收听音乐信息
     */
    private static void setLastHearingSong(MusicInfo musicInfo) {
        // The type "music" is written next to the song so that isNeedInit can tell music from
        // other media at the next start.
        LocalRepository localRepository = new LocalRepository();
        Gson gson = new Gson();
        /*持久化音乐信息*/
        String lastInfo = gson.toJson(musicInfo);
        /*持久化音乐类型*/
        localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).put("sp_key_last_play_type", "music");
        localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).put("sp_key_last_play_song_info", lastInfo);
        LoggerUtil.log("最后听的多媒体更新，是歌曲，歌曲为" + lastInfo);
    }

    /*产生0到size之间的随机位置*/
    private static int generateRandomPosition() {
        // Math.random() is in [0,1), so the result is between 0 and size - 1; with 5 songs, 0.99 ×
        // 5 gives index 4. The current index can come up again.
        int size = sCurrentMusicList.size();
        return (int) (Math.random() * size);
    }

    /**
     * Returns a copy, so callers cannot change the queue through it.
     */
    public static List<MusicInfo> getCurrentListeningList() {
        return Lists.newArrayList(sCurrentMusicList);
    }

    /*是否正在初始化播放列表*/
    private static boolean isInitingPlay = true;


    /**
     * Takes at most 50 rows for the current user id, newest addTime first, so the queue starts
     * with the most recently played song.
     */
    private static List<MusicInfo> initHistoryList() {
        List<MusicInfo> musicInfoList = Lists.newArrayListWithCapacity(50);
        /*首先读取出来历史播放列表,读取当前用户下最新的数据*/
        List<MusicDbModel> sLastlyPlayList = SQLite.select().from(MusicDbModel.class)
                .where(MusicDbModel_Table.nevUserId.eq(UserManager.getInstance().getNevUserId()))
                .orderBy(MusicDbModel_Table.addTime, false)
                .limit(50).queryList();
        /*更新当前音乐列表为历史列表*/
        for (MusicDbModel musicDbModel : sLastlyPlayList) {
            musicInfoList.add(musicDbModel.revertToMusicInfo());
        }
        Logger.d(musicInfoList);
        return musicInfoList;
    }

    /**
     * The toast always says "网络异常" whatever message is passed; the message is only logged. Posts a
     * type 3 event.
     */
    private static void sendMediaErrorEvent(String errorMessage) {
        LoggerUtil.log("音乐播放出错啦: " + errorMessage);
        ToastUtils.showShortToast("网络异常");
        MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
        musicPlayEvent.setEventType(3);
        EventBus.getDefault().post(musicPlayEvent);
    }

    /**
     * The type 1 event is posted only from the first-broadcast branch in init.
     */
    private static void sendMediaInitSuccssfulEvent() {
        MusicPlayEvent musicPlayEvent = new MusicPlayEvent();
        musicPlayEvent.setEventType(1);
        EventBus.getDefault().post(musicPlayEvent);
    }

    /*需要判断是否需要load列表进来,最后播放类型是音乐时才需要初始化*/
    private static boolean isNeedInit() {
        // True only when the saved type is exactly "music"; an empty or other value means no
        // automatic replay.
        LocalRepository localRepository = new LocalRepository();
        String sLastPlayType = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getString("sp_key_last_play_type");
        boolean result;
        if (TextUtils.isEmpty(sLastPlayType)) {
            result = false;
        } else if (sLastPlayType.equals("music")) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /*不用传参数了, 直接获取播放位置*/
    private static void startPullProgress() {
        // The song length comes from the value cached at the last broadcast, while the position is
        // read from the service on each tick.
        LoggerUtil.log("开始轮询音乐进度");
        // Disposing first keeps repeated broadcasts from stacking several timers.
        if (sProgressDisposable != null) {
            sProgressDisposable.dispose();
            sProgressDisposable = null;
        }
        // interval emits its first tick after 300 ms and then every 300 ms; results are delivered
        // on the main thread so listeners can update views.
        sProgressDisposable = Flowable.interval(PROGRESS_PERIOD, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tick) -> {
                    MultiMediaManager.getInstance().triggerProgressChangedListener(currentPosition(), sCurrentMusicDuration);
                });
    }

    /**
     * Safe to call when nothing is polling; the field is reset to null either way.
     */
    public static void endPullProgress() {
        if (sProgressDisposable != null) {
            LoggerUtil.log("结束轮询音乐进度");
            sProgressDisposable.dispose();
        }
        sProgressDisposable = null;
    }

    /**
     * An unsaved mode (-1) becomes 1, which is PLAY_MODE_NORMAL.
     */
    private static int getLastPlayMode() {
        LocalRepository localRepository = new LocalRepository();
        int sCurrentPlayMode = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getInt("sp_key_last_play_music_mode", -1);
        if (sCurrentPlayMode == -1) {
            LoggerUtil.log("用户还没有设置过播放模式，默认使用列表循环");
            sCurrentPlayMode = 1;
        }
        return sCurrentPlayMode;
    }

    /**
     * Saves under the same key that getLastPlayMode reads when the service next connects.
     */
    private static void setLastPlayMode(int playMode) {
        LocalRepository localRepository = new LocalRepository();
        localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).put("sp_key_last_play_music_mode", playMode);
    }

}
