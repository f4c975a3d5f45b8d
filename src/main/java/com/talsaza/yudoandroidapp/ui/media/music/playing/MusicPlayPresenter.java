/*
 * Presenter for the music playing screen: it polls the player position every 300 ms and pushes
 * each value to the view, and it adds or removes a track from the user's favourites sheet through
 * the repository. The one shared state is mMusicTimeDisposable, which startPullMusicPosition sets
 * and both stopPullMusicPosition and the poll itself dispose. For this reason
 * startPullMusicPosition must run before stopPullMusicPosition. A favourite change updates the
 * view, the player's cached favourites list and a toast only after the server reports success.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playing;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.ralreno.migurun.bean.MusicInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描述：音乐播放界面
 */
public class MusicPlayPresenter implements MusicPlayContract.Presenter {

    private MusicPlayContract.View mView;

    /**
     * Handle of the running position poll; null until startPullMusicPosition has been called.
     */
    private Disposable mMusicTimeDisposable;

    private MusicRepository musicRepository;

    public MusicPlayPresenter(MusicPlayContract.View view, MusicRepository musicRepository) {
        mView = view;
        this.musicRepository = musicRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void startPullMusicPosition() {
        // The timer ticks on an io scheduler, but results are observed on the main thread so the
        // view can be touched directly in the callback.
        mMusicTimeDisposable = Flowable.interval(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A position of -1 ends polling from inside the subscription, so the view
                    // stops getting updates without needing a stopPullMusicPosition call.
                    if (MusicPlayer.currentPosition() != -1) {
                        mView.onCurrentPositionUpdate(MusicPlayer.currentPosition());
                    } else {
                        mMusicTimeDisposable.dispose();
                    }
                });
    }

    @Override
    public void stopPullMusicPosition() {
        // Throws NullPointerException if startPullMusicPosition was never called, because the
        // field is still null.
        mMusicTimeDisposable.dispose();
    }

    @Override
    public void favouriteMusic(MusicInfo favouriteMusicInfo, boolean alreadyFavourite) {
        String mostLikeId = MusicPlayer.getMostLikeSheetId();
        // Without a favourites sheet id neither request can be sent, so the user is told and
        // nothing else happens.
        if (TextUtils.isEmpty(mostLikeId)) {
            LoggerUtil.log("我喜欢歌单ID不存在");
            ToastUtils.showShortToast("我喜欢歌单ID不存在");
            return;
        }
        // The repository takes an array of ids, so the single track is wrapped in a one-element
        // array.
        String[] musicIds = new String[1];
        musicIds[0] = favouriteMusicInfo.getMusicId();
        // alreadyFavourite picks the direction: true cancels the collect, false adds it, and the
        // same flag value sent on to the view and player is the new state.
        if (alreadyFavourite) {
            // The view is cast to Activity for the repository call, so this presenter needs a view
            // that is an Activity or the cast throws ClassCastException.
            musicRepository.cancelMusicCollect((Activity) mView, mostLikeId, musicIds, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    // A false result leaves the view, the player cache and the toast untouched, so
                    // the UI keeps its old favourite state.
                    if (data) {
                        mView.onPreFavouriteSuccessful(false);
                        MusicPlayer.addOrDeleteSongToMostLike(favouriteMusicInfo, false);
                        ToastUtils.showShortToast(R.string.music_playing_tx_favourite_cancel_success);
                    }
                }
            });
        } else {
            musicRepository.addMusicCollect((Activity) mView, mostLikeId, musicIds, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data) {
                        mView.onPreFavouriteSuccessful(true);
                        MusicPlayer.addOrDeleteSongToMostLike(favouriteMusicInfo, true);
                        ToastUtils.showShortToast(R.string.music_playing_tx_favourite_success);
                    }
                }
            });
        }
    }
}
