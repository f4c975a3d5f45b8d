/*
 * Runs the own-sheet operations against the music repository and reports the results to the view.
 * A fetched list goes straight to the view, while delete and rename report success only when the
 * repository answers true, which makes the view dismiss its dialog and reload. Each call casts the
 * view to MyFavouriteSheetFragment to reach its Activity, so the view passed in must be that
 * fragment.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my;

import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.List;

public class MyFavouriteSheetPresenter implements MyFavouriteSheetContract.Presenter {

    private MyFavouriteSheetContract.View mView;
    private MusicRepository musicRepository;

    public MyFavouriteSheetPresenter(MyFavouriteSheetContract.View view, MusicRepository musicRepository) {
        this.mView = view;
        this.musicRepository = musicRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getFavouriteSheetList() {
        this.musicRepository.querySheet(((MyFavouriteSheetFragment) mView).getActivity(), new OnNextListener<List<SheetInfo>>() {
            @Override
            public void onNext(List<SheetInfo> data) {
                mView.onPreFavouriteGetSheetListSuccessful(data);
            }
        });
    }

    @Override
    public void deleteSheet(String sheetId) {
        this.musicRepository.cancelSheetCollect(((MyFavouriteSheetFragment) mView).getActivity(), sheetId, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // A false answer reports nothing, so the view keeps its current list and dialog.
                if (data) {
                    mView.onPreOperateSheetSuccessful();
                }
            }
        });
    }

    @Override
    public void modifySheetName(String SheetId, String newName) {
        // The name is trimmed before sending, which matches the trimmed input used by the
        // fragment's duplicate check.
        this.musicRepository.modifySheet(((MyFavouriteSheetFragment) mView).getActivity(), newName.trim(), SheetId, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    mView.onPreOperateSheetSuccessful();
                }
            }
        });
    }
}
