/*
 * Declares the playback contract that an audio service implements, taking in transport controls,
 * track stepping, seek and position queries, play-mode switching, listener registration and
 * volume, with a music list given as plain strings.
 */
package com.ralreno.migurun.interfaces;

import android.media.MediaPlayer;

import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicStatus;
import com.ralreno.migurun.service.AudioPlayService;

import java.util.List;

public interface IPlayService {
	void openAudio();
	void start();
	void pause();
	void stop();
	void pre();
	void next();
	int getCureentPlaySongPosition();
	void seekTo(int position);
	int getDuration();
	boolean isPlaying();
	MusicInfo getCurrentAudioItem();
	void initMusicInfos(List<String> musicInfos);
	void notifyUpdateUI();
	int getCurrentPlayMode();
	int switchPlayMode(int mode);
	int getCurrentPosition();
	/**
	 * Takes the same activity type, sport type, speed, frequency and power status values that the
	 * collect calls in HttpFactory store before they log a user action.
	 */
	void setCurrentSongPrevOrNext(int actType, int sportType, double speed, double freq, int powerStatus);
	void setOnCallListener(AudioPlayService.ErrorListener onCallListener);
	void setmBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);
	MusicStatus getmMusicStatus();
	void setVolume(float leftVolume, float rightVolume);
}
