/*
 * Plays a playlist of tracks through one MediaPlayer inside an Android service, and writes a
 * user-action record for each start, pause, stop, skip, track switch or completion. Clients bind
 * to get a MyBinder that carries this service as IPlayService and the shared MusicStatus object.
 * They fill the playlist with initMusicInfos and then drive playback through
 * setCurrentSongPrevOrNext or start, pause, stop, pre and next. openAudio releases the old player,
 * builds a new one for the entry at songposition and prepares it asynchronously; the prepared
 * listener calls start, which broadcasts "updateUI". A broadcast with action
 * "ACTIVITY_GRIDVIEW_CLICK" jumps to a given position, and a phone-state listener pauses playback
 * during calls and resumes it afterwards.
 */
package com.ralreno.migurun.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicInfo1;
import com.ralreno.migurun.bean.MusicStatus;
import com.ralreno.migurun.db.DBManager;
import com.ralreno.migurun.db.Song;
import com.ralreno.migurun.init.MiGuRun;
import com.ralreno.migurun.interfaces.IPlayService;
import com.ralreno.migurun.net.HttpFactory;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.LogUtil;
import com.ralreno.migurun.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

public class AudioPlayService extends Service implements IPlayService {

	// 播放模式
	// 循环播放
	public static final int PLAY_MODE_ORDER = 1;
	// 单曲循环
	public static final int PLAY_MODE_SINGLE = 2;
	// 随机播放
	public static final int PLAY_MODE_RANDOM = 3;

	private final String TAG = "AudioPlayService";

	/**
	 * 定义的操作
	 */
	// 开始
	public static final int START = 1;
	// 暂停
	public static final int PAUSE = 2;
	// 停止
	public static final int STOP = 3;
	// 前一个
	public static final int PRE = 4;
	// 下一个
	public static final int NEXT = 5;
	/**
	 * User-action database, fetched from DBManager in onCreate and closed again in onDestroy.
	 */
	private SQLiteDatabase userActDB;
	public static final int WHAT_PRE = 1;
	public static final int WHAT_NEXT = 2;
	public static final int WHAT_ROOT = 3;

	/**
	 * 当前播放的音频对象
	 */
	private MusicInfo currentMusic = new MusicInfo();
	/**
	 * 当前播放歌曲在列表中的位置
	 */
	private int songposition = 0;
	/**
	 * Position recorded at the last grid jump or START. START measures the played seconds only
	 * when songposition differs from it, so the initial -1 makes the first START at position 0
	 * measure.
	 */
	private int songpositionTemp = -1;
	/**
	 * Notification id cancelled by pause.
	 */
	private int notifyId = 1;
	private NotificationManager notificationManager;
	private List<Song> songs = new ArrayList<Song>();

	/**
	 * The playlist that songposition indexes. Every get on it assumes songposition is below its
	 * size.
	 */
	private List<MusicInfo1> musicInfo1s = new ArrayList<MusicInfo1>();
	private List<ActData> actDatas = new ArrayList<ActData>();
	/**
	 * Snapshot of musicInfo1s.size() taken in initMusicInfos. pre and next use it for wrap-around
	 * and as the random range, so it must be refreshed whenever the list changes.
	 */
	private int dataLength = 0;
	/**
	 * 播放器
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * 当前播放模式
	 */
	private int currentPlayMode;
	/**
	 * 用于存放当前播放状态的对象
	 */
	private MusicStatus mMusicStatus = new MusicStatus();

	private SharedPreferences sp;
	/**
	 * Listen URL of the last opened entry. It also gates the duration measurement in the skip,
	 * stop and grid-jump paths.
	 */
	private String URL;
	/**
	 * Receives one ActData per logged action, built after the Constants fields are set.
	 */
	private UserActionLogService userActionLogService = new UserActionLogService();
	public int getCureentPlaySongPosition() {
		Log.e("AudioService", "songposition" + songposition);
		return songposition;
	}

	public MusicStatus getmMusicStatus() {
		return mMusicStatus;
	}

	/**
	 * Used only in PLAY_MODE_RANDOM. nextInt(dataLength) yields 0 to dataLength-1, and it needs
	 * dataLength above zero because nextInt rejects 0.
	 */
	private Random random = new Random();

	/**
	 * 当Activity绑定Service的时候用于返回IBinder进行控制播放和获取歌曲信息
	 * 
	 */
	public class MyBinder extends Binder {
		/**
		 * Set in onBind. musicStatus is the same object this service mutates, so clients read
		 * status changes directly.
		 */
		public IPlayService playService;
		public MusicStatus musicStatus;
	}

	/**
	 * Receives -1 when the entry has no URL or player setup throws, 0 when a track completes, and
	 * the MediaPlayer what code on a playback error.
	 */
	public ErrorListener errorListener;
	HttpFactory httpFactory = new HttpFactory(this);
	public interface ErrorListener {
		void error(int error);
	}

	/**
	 * Holds a single listener; each call replaces the previous one.
	 */
	public void setOnCallListener(ErrorListener listener) {
		this.errorListener = listener;
	}

	@Override
	public void onCreate() {
		// 所有的设置项都是保存在DefaultSharedPreferences
		sp = PreferenceManager.getDefaultSharedPreferences(this);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		userActDB = DBManager.getInstanceDbManager(this).getUserActDB();
		// Status flags are strings: IsStart is "1" while playing and IsEnd is its opposite, as
		// start, pause and stop also set them.
		mMusicStatus.setIsStart("0");
		mMusicStatus.setIsEnd("1");
		mMusicStatus.setPlayLength("00.00");
		mMusicStatus.setMusicId("");
		updateUIReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Reads the target from extra "0", defaulting to 0. A target outside the current
				// list is ignored, so the playlist must be filled first.
				int position = intent != null ? intent.getIntExtra("0", 0) : 0;
				if (position < 0 || position >= musicInfo1s.size()) {
					return;
				}
				// The switch is logged for the track being left, so the old songposition is read
				// here and only overwritten after the log entry is written.
				songpositionTemp = songposition;
				// 切换歌曲行为
				Constants.actType = 3;
				MusicInfo1 musicInfo1 = musicInfo1s.get(songposition);

				Constants.duration = 0;
				if (!TextUtils.isEmpty(musicInfo1.getMusicId())
						&& !TextUtils.isEmpty(URL)) {
					// Whole seconds played, truncated: 83500 ms gives 83.
					Constants.duration = getCurrentPosition() / 1000;
				}
				Constants.sheetId = musicInfo1.getSheetId();
				// 记录用户行为
				Constants.songId = musicInfo1.getMusicId();
				ActData bean = Utils.getCurrentActData();
				userActionLogService.initUserAct(AudioPlayService.this, bean);
				songposition = position;
				openAudio();
				LogUtil.e(TAG, "registerUpdateUIReceiver:notifyUpdateUI ");
				notifyUpdateUI();
			}
		};

		// Jump requests arrive only under this action string.
		IntentFilter intentFilter = new IntentFilter(
				"ACTIVITY_GRIDVIEW_CLICK");
		registerReceiver(updateUIReceiver, intentFilter);
	}

	/**
	 * 每次Activity通过startService和stopService操作Service的时候都需要调用同一个Service
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Re-reads the persisted play mode on every start command, defaulting to order mode.
		currentPlayMode = sp.getInt("currentPlayMode", PLAY_MODE_ORDER);
		if (intent != null) {
			// Uses the same extra key "0" as the grid-click receiver.
			songposition = intent.getIntExtra("0", 0);
		} else {
			songposition = 0;
		}
		// Registers the call listener once per instance; onDestroy unregisters it.
		if (phoneListener == null) {
			// 通过电话管理器，监听电话的拨打状态
			phoneListener = new PhoneListener(this);
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * A null or empty argument loads every id in MiGuRun.musicIDs, and otherwise only the given
	 * ids, each looked up in MiGuRun.map and cast to MusicInfo1. songposition is left unchanged,
	 * so it must still fall below the new size before openAudio or any get.
	 */
	public void initMusicInfos(List<String> musicIds) {
		musicInfo1s.clear();
		LogUtil.e(TAG, " initMusicInfos dataLength=" + dataLength);
		if (musicIds == null || musicIds.size() == 0) {
			for (int i = 0; i < MiGuRun.musicIDs.size(); i++) {
				MusicInfo1 info = (MusicInfo1) MiGuRun.map.get(MiGuRun.musicIDs.get(i));
				musicInfo1s.add(info);
			}
			dataLength = musicInfo1s.size();
			LogUtil.e(TAG, "initMusicInfos dataLength=" + dataLength);
		} else {
			for (int i = 0; i < musicIds.size(); i++) {
				MusicInfo1 info = (MusicInfo1) MiGuRun.map.get(musicIds.get(i));
				musicInfo1s.add(info);
			}
			dataLength = musicInfo1s.size();
			LogUtil.e(TAG, "initMusicInfos dataLength=" + dataLength);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		MyBinder mBinder = new MyBinder();
		mBinder.playService = this;
		mBinder.musicStatus = mMusicStatus;
		return mBinder;
	}

	/**
	 * Does nothing with an empty playlist. release runs first, so the previous player is freed and
	 * "audioRelease" is broadcast before the new player is built.
	 */
	public void openAudio() {
		release();
		LogUtil.i(TAG, "dataLength: " + dataLength);
		LogUtil.i(TAG, "songposition: " + songposition);
		if (musicInfo1s != null && musicInfo1s.size() != 0) {
			URL = musicInfo1s.get(songposition).getListenUrl();
			mMusicStatus.setMusicId(musicInfo1s.get(songposition).getMusicId());
			LogUtil.i(TAG, "URL; " + URL);
			try {
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setOnPreparedListener(mPreparedListener);
				mMediaPlayer.setOnCompletionListener(mCompletionListener);
				mMediaPlayer.setOnErrorListener(mErrorListener);
				mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
				mMediaPlayer.setOnInfoListener(mOnInfoListener);

				// With an empty URL the new player gets no data source and is never prepared, so
				// only error -1 is reported.
				if (TextUtils.isEmpty(URL)) {
					if (errorListener != null) {
						Log.e("AudioService", "callListener");
						errorListener.error(-1);
					}
				} else {
					mMediaPlayer.setDataSource(this, Uri.parse(URL));
					// Playback begins later, when mPreparedListener calls start.
					mMediaPlayer.prepareAsync();
				}
			} catch (Exception e) {
				e.printStackTrace();
				release();
				if (errorListener != null) {
					errorListener.error(-1);
				}
			}
		}
	}

	/**
	 * Must be set before openAudio, because the listener is attached only when a new player is
	 * created.
	 */
	public void setmBufferingUpdateListener(
			OnBufferingUpdateListener mBufferingUpdateListener) {
		this.mBufferingUpdateListener = mBufferingUpdateListener;
	}

	OnBufferingUpdateListener mBufferingUpdateListener;

	private OnPreparedListener mPreparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			Log.e("AudioService", "mPreparedListener" + songposition);
			start();
		}
	};
	private OnCompletionListener mCompletionListener = new OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			Log.e("AudioService", "mCompletionListener" + songposition);

			MusicInfo1 info = musicInfo1s.get(songposition);
			Constants.duration = getCurrentPosition() / 1000;
			Constants.actType = 2;
			Constants.sheetId = info.getSheetId();
			Constants.songId = info.getMusicId();

			ActData bean = Utils.getCurrentActData();

			//记录用户行为
			userActionLogService.initUserAct(AudioPlayService.this, bean);

			if (errorListener != null) {
				Log.e("AudioService", "callListener");
				errorListener.error(0);
			}
		}
	};
	private OnInfoListener mOnInfoListener = new OnInfoListener() {

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			Log.e("AudioService", "OnInfoListener what: " + what);
			return false;
		}
	};

	private OnErrorListener mErrorListener = new OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {

			/**
			 * Media player playback error has occurred
			 */
			notifyUiReset();
			if (errorListener != null) {
				errorListener.error(what);
			}

			LogUtil.e("MedaPlayerService", "what: " + what + "|| extra: "
					+ extra);
			if (1 == what || 100 == what || -1004 == extra || -1007 == extra
					|| 200 == extra || -110 == extra || -1010 == extra) {
				LogUtil.e("MedaPlayerService", "111");
			}
			LogUtil.e("MedaPlayerService", "222");

			return false;
		}
	};

	/**
	 * Broadcasts "audioRelease" only when a player exists. Nulling the field makes later calls
	 * no-ops and makes start reopen the track.
	 */
	private void release() {
		if (mMediaPlayer != null) {
			notifyUiReset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	public void start() {
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
			mMusicStatus.setIsStart("1");
			mMusicStatus.setIsEnd("0");
			Constants.isPause = false;
			LogUtil.e(TAG, "start:notifyUpdateUI ");
			notifyUpdateUI();
		} else
			openAudio();
	}

	@Override
	public void stop() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
			Constants.actType = 1;
			mMusicStatus.setIsStart("0");
			mMusicStatus.setIsEnd("1");
			songposition = 0;
			notifyUiReset();
		}
		LogUtil.e(TAG, "stop" + mMediaPlayer);
	}

	@Override
	public void pause() {
		if (mMediaPlayer != null) {
			notificationManager.cancel(notifyId);
			mMediaPlayer.pause();
			Constants.isPause = true;
			mMusicStatus.setIsStart("0");
			mMusicStatus.setIsEnd("1");
		}
	}

	private BroadcastReceiver updateUIReceiver;

	@Override
	public void pre() {
		if (mMediaPlayer != null) {
			switch (currentPlayMode) {
			case PLAY_MODE_ORDER:
				if (songposition != 0 && songposition < dataLength) {
					songposition--;
				} else {
					songposition = dataLength - 1;
				}
				break;
			case PLAY_MODE_SINGLE:
				break;
			case PLAY_MODE_RANDOM:
				songposition = random.nextInt(dataLength);
				break;
			default:
				throw new RuntimeException("见鬼了，当前播放模式为：" + currentPlayMode);
			}
			LogUtil.e(TAG, "dataLength=" + dataLength);
			openAudio();
		}
	}

	@Override
	public void next() {
		Log.e("TAG", "service下一首");
		if (mMediaPlayer != null) {
			switch (currentPlayMode) {
			case PLAY_MODE_ORDER:
				if (musicInfo1s != null) {
					if (songposition < dataLength - 1) {
						songposition++;
					} else {
						songposition = 0;
					}
				}
				break;
			case PLAY_MODE_SINGLE:
				break;
			case PLAY_MODE_RANDOM:
				songposition = random.nextInt(dataLength);
				break;
			default:
				throw new RuntimeException("见鬼了，当前播放模式为：" + currentPlayMode);
			}
			LogUtil.e(TAG, "dataLength=" + dataLength);
			openAudio();
		}
	}

	public class PhoneListener extends PhoneStateListener {
		private Context context;

		public PhoneListener(Context context) {
			this.context = context;
		}

		/**
		 * Ringing and off-hook pause only actual playback and set isPhoneCallMakeItPause. On idle,
		 * playback resumes only if the call caused the pause, so a pause made by the user stays in
		 * effect.
		 */
		public void onCallStateChanged(int state, String incomingNumber) {
			// 如果是当前状态为空闲，暂停播放的情况下，再切换来代表本身就是暂停状态，不需要做处理
			try {
				switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
						Constants.isPause = true;
						mMediaPlayer.pause();
						isPhoneCallMakeItPause = true;
					}
					Log.e("来电话了", incomingNumber);
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					Log.e("接通电话", incomingNumber);
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
						Constants.isPause = true;
						mMediaPlayer.pause();
						isPhoneCallMakeItPause = true;
					}
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					if (mMediaPlayer != null && Constants.isPause
							&& isPhoneCallMakeItPause) {
						Constants.isPause = false;
						mMediaPlayer.start();
						isPhoneCallMakeItPause = false;
					}
					Log.e("挂掉电话", incomingNumber);
					break;
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	private PhoneListener phoneListener = null;
	/**
	 * Marks a pause made by the call listener rather than by the user.
	 */
	boolean isPhoneCallMakeItPause = false;

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		if (mMediaPlayer != null)
			mMediaPlayer.setVolume(leftVolume, rightVolume);
	}

	/**
	 * 用户切换歌曲行为;记录用户行为
	 */
	@Override
	public void setCurrentSongPrevOrNext(int what, int sport_type,
			double speed, double freq, int power_status) {
		MusicInfo1 musicInfo1 = musicInfo1s.get(songposition);

		Constants.duration = 0;

		Constants.songId = musicInfo1.getMusicId();
		Constants.sportType = sport_type;
		Constants.speed = speed;
		Constants.freq = freq;
		Constants.powerStatus = power_status;
		Constants.sheetId = musicInfo1.getSheetId();
		switch (what) {
		case START:
			// 触发开始行为
			if (!TextUtils.isEmpty(musicInfo1.getMusicId())
					&& !TextUtils.isEmpty(musicInfo1.getListenUrl())
					&& songposition != songpositionTemp) {
				// Example: after next moves from 2 to 3, START at 3 measures the position. A
				// second START at 3 then logs 0, because songpositionTemp already equals 3.
				Constants.duration = getCurrentPosition() / 1000;
			}
			songpositionTemp = songposition;
			Constants.actType = 0;
			userActionLogService.initUserAct(this, Utils.getCurrentActData());
			start();
			break;
		case PAUSE:
			// 触发暂停行为
			Constants.actType = 1;
			userActionLogService.initUserAct(this, Utils.getCurrentActData());
			pause();
			break;
		case STOP:
			// 触发停止行为
			if (!TextUtils.isEmpty(musicInfo1.getMusicId())
					&& !TextUtils.isEmpty(URL)) {
				Constants.duration = getCurrentPosition() / 1000;
			}
			Constants.actType = 2;
			userActionLogService.initUserAct(this, Utils.getCurrentActData());
			stop();
			break;
		case PRE:
			if (!TextUtils.isEmpty(musicInfo1.getMusicId())
					&& !TextUtils.isEmpty(URL)) {
				Constants.duration = getCurrentPosition() / 1000;
			}
			Constants.actType = 3;
			userActionLogService.initUserAct(this, Utils.getCurrentActData());
			pre();
			break;
		case NEXT:
			if (!TextUtils.isEmpty(musicInfo1.getMusicId())
					&& !TextUtils.isEmpty(URL)) {
				Constants.duration = getCurrentPosition() / 1000;
			}
			Constants.actType = 3;
			userActionLogService.initUserAct(this, Utils.getCurrentActData());
			next();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean isPlaying() {
		// Reports false while no player exists.
		return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
	}

	/**
	 * Sent on release, stop and playback errors so the UI can reset.
	 */
	private void notifyUiReset() {
		sendBroadcast(new Intent("audioRelease"));
	}

	/**
	 * 当Service的播放歌曲改变的时候会调用这个方法更新UI,并发送广播
	 */
	@Override
	public void notifyUpdateUI() {
		Intent intent = new Intent("updateUI");
		intent.putExtra("item", currentMusic);
		intent.putExtra("0", songposition);
		Log.e("AudioService", "notifyUpdateUI() songposition" + songposition);
		Log.e("AudioService","getCurrentAudioItem=" +  getCurrentAudioItem().toString());
		sendBroadcast(intent);
	}

	/**
	 * Returns milliseconds, or 0 without a player. It also stores that value as a string in the
	 * status play length, so every measurement updates the status too.
	 */
	public int getCurrentPosition() {
		if (mMediaPlayer != null) {
			mMusicStatus.setPlayLength("" + mMediaPlayer.getCurrentPosition());
			return mMediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	@Override
	public int getDuration() {
		return mMediaPlayer != null && mMediaPlayer.isPlaying() ? mMediaPlayer
				.getDuration() : 0;
	}

	@Override
	public void seekTo(int msec) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(msec);
		}
	}

	/**
	 * An unknown mode throws before anything is persisted. A valid mode is saved with commit under
	 * "currentPlayMode", which onStartCommand reads back.
	 */
	public int switchPlayMode(int currentPlayMode) {
		switch (currentPlayMode) {
		case PLAY_MODE_ORDER:
			this.currentPlayMode = PLAY_MODE_ORDER;
			break;
		case PLAY_MODE_SINGLE:
			this.currentPlayMode = PLAY_MODE_SINGLE;
			break;
		case PLAY_MODE_RANDOM:
			this.currentPlayMode = PLAY_MODE_RANDOM;
			break;
		default:
			throw new RuntimeException("见鬼了，当前播放模式为：" + this.currentPlayMode);
		}
		sp.edit().putInt("currentPlayMode", this.currentPlayMode).commit();
		return this.currentPlayMode;
	}

	@Override
	public int getCurrentPlayMode() {
		return currentPlayMode;
	}

	@Override
	public MusicInfo getCurrentAudioItem() {
		if (musicInfo1s.size() > 0) {
			MusicInfo1 musicInfo1 = musicInfo1s.get(songposition);
			currentMusic.setMusicId(musicInfo1.getMusicId());
			currentMusic.setLrcUrl(musicInfo1.getLrcUrl());
			currentMusic.setMusicName(musicInfo1.getMusicName());
			currentMusic.setPicUrl(musicInfo1.getPicUrl());
			currentMusic.setSingerName(musicInfo1.getSingerName());
			currentMusic.setIsCollection(musicInfo1.getIsCollection());
		}
		return currentMusic;
	}

	@Override
	public void onDestroy() {
		// 注销广播接收者，避免已销毁的服务继续响应点击
		if (updateUIReceiver != null) {
			unregisterReceiver(updateUIReceiver);
			updateUIReceiver = null;
		}
		if (phoneListener != null) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
			phoneListener = null;
		}
		release();
		super.onDestroy();
		DBManager.getInstanceDbManager().closeDB(userActDB);
		// After teardown, starts this service again with an explicit intent, which creates a new
		// instance through onCreate and onStartCommand.
		Intent localIntent = new Intent();
		localIntent.setClass(this, AudioPlayService.class);
		mMusicStatus = null;
		startService(localIntent);
	}

}
