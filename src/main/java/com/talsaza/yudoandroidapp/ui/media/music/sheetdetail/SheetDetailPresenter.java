/*
 * Turns the activity's requests into MusicRepository calls and sends successful results back to
 * the view. getSheetMusicList forwards each delivered list unchanged. favouriteSheet picks collect
 * or cancel from the current state and reports the new state only when the server answers true.
 * The view must also be an Activity, because each repository call is given mView cast to Activity.
 */
package com.talsaza.yudoandroidapp.ui.media.music.sheetdetail;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

public class SheetDetailPresenter implements SheetDetailContract.Presenter {

    private MusicRepository musicRepository;
    private SheetDetailContract.View mView;

    public SheetDetailPresenter(SheetDetailContract.View view, MusicRepository musicRepository) {
        this.mView = view;
        this.musicRepository = musicRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getSheetMusicList(String sheetId) {
        // Throws ClassCastException if the view is not an Activity. SheetDetailActivity satisfies
        // this.
        musicRepository.querySheetMusic((Activity) mView, sheetId, new OnNextListener<List<MusicInfo>>() {
            @Override
            public void onNext(List<MusicInfo> data) {
                // Only the data path is handled here. The delivered list goes to the view as-is,
                // without filtering.
                mView.onPreGetSheetMusicListSuccessful(data);
            }
        });
    }

    @Override
    public void favouriteSheet(MusicSheetInfo sheetInfo, boolean isFavourite) {
        // The repository takes an array of ids, so the single sheet id is wrapped in a one-element
        // array.
        String[] miguSheetIds = {sheetInfo.getMusicSheetId()};

        // isFavourite is the state before the tap. For example, true means the sheet is already
        // collected, so the collection is cancelled and the view is told false.
        if (isFavourite) {
            musicRepository.cancelCollectMiguSheet((Activity) mView, miguSheetIds, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    // A false result shows nothing and leaves the view's icon and flag as they
                    // were.
                    if (data) {
                        ToastUtils.showShortToast(R.string.music_playing_tx_favourite_cancel_success);
                        mView.onPreFavouriteSheetSuccessful(false);
                    }
                }
            });

        } else {
            musicRepository.collectMiguSheet((Activity) mView, miguSheetIds, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    // A true result confirms the collection and flips the view to the favourited
                    // state.
                    if (data) {
                        ToastUtils.showShortToast(R.string.music_play_tx_favourite_successful);
                        mView.onPreFavouriteSheetSuccessful(true);
                    }
                }
            });
        }

    }
}
