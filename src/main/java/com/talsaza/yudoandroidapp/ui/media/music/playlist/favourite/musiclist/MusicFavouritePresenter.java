/*
 * Turns the view's requests into calls on MusicRepository and passes the results back. A load
 * wraps each returned MusicInfo in an unselected MusicPlayListModel. A delete sends the track ids
 * and reports back only when the repository returns true. The view is cast to Activity for each
 * call, so it must be an Activity. LocalRepository is stored but not used here.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.musiclist;

import android.app.Activity;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.model.MusicPlayListModel;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.List;

public class MusicFavouritePresenter implements MusicFavouriteContract.Presenter {

    private MusicFavouriteContract.View mView;
    private MusicRepository musicRepository;
    private LocalRepository localRepository;

    public MusicFavouritePresenter(MusicFavouriteContract.View view, MusicRepository musicRepository, LocalRepository localRepository) {
        mView = view;
        this.musicRepository = musicRepository;
        this.localRepository = localRepository;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void getSheetMusicList(final SheetInfo sheetInfo) {
        // The count string sets the end of the fetched range, and a non-numeric count throws. Zero
        // is raised to 1 so the range is never empty. For example, "0" gives 0 to 1 and "12" gives
        // 0 to 12.
        int endNum = Integer.parseInt(sheetInfo.getCount());
        if (endNum == 0) {
            endNum = 1;
        }
        musicRepository.queryMusicCollect((Activity) mView, sheetInfo.getSheetId(), 0, endNum, new OnNextListener<List<MusicInfo>>() {
            @Override
            public void onNext(List<MusicInfo> data) {
                List<MusicPlayListModel> models = Lists.newArrayListWithCapacity(data.size());
                for (MusicInfo datum : data) {
                    MusicPlayListModel model = new MusicPlayListModel();
                    model.setSelected(false);
                    model.setMusicInfo(datum);
                    models.add(model);
                }
                mView.onPreGetSheetMusicListSuccessful(models);
            }
        });
    }

    @Override
    public void deleteSheetMusic(final SheetInfo sheetInfo, final List<MusicPlayListModel> deleteList) {
        // The ids go in the same order as deleteList.
        String[] deleteArray = new String[deleteList.size()];
        for (int i = 0; i < deleteList.size(); i++) {
            deleteArray[i] = deleteList.get(i).getMusicInfo().getMusicId();
        }
        musicRepository.cancelMusicCollect((Activity) mView, sheetInfo.getSheetId(), deleteArray, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // A false result calls no view method, so the screen stays as it was. Unboxing a
                // null result would throw NullPointerException.
                if (data) {
                    // A copy is passed because the activity clears mEditChooseList, the list given
                    // here, before it uses deleteList.
                    mView.onPreDeleteSheetMusicSuccessful(Lists.newArrayList(deleteList));
                }
            }
        });
    }

    @Override
    public void deleteSheetMusic(SheetInfo sheetInfo, final MusicPlayListModel deleteMusic) {
        // A single id is wrapped in an array so the same cancel call as the bulk delete can be
        // used.
        String[] deleteArray = {deleteMusic.getMusicInfo().getMusicId()};
        musicRepository.cancelMusicCollect((Activity) mView, sheetInfo.getSheetId(), deleteArray, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    mView.onPreDeleteSingleSheetMusicSuccessful(deleteMusic);
                }
            }
        });
    }

}
