/*
 * Fetches the main-page sheet list from the music repository and passes it to the view after
 * MediaSheetInfoModel has grouped it into sections. Only the onNext result of the request is
 * handled here.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.music.online.adapter.model.MediaSheetInfoModel;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

public class MusicMainPresenter implements MusicMainContract.Presenter {
    private MusicMainContract.View mView;
    private MusicRepository musicRepository;
    private LocalRepository localRepository;

    public MusicMainPresenter(MusicMainContract.View view, MusicRepository musicRepository, LocalRepository localRepository) {
        super();
        this.mView = view;
        this.musicRepository = musicRepository;
        this.localRepository = localRepository;
    }

    @Override
    public void initialize() {

    }


    @Override
    public void getRecommendMusicSheet() {
        // The view is cast to MusicMainFragment to reach its activity, so this presenter works
        // only with that view class; any other view fails the cast.
        musicRepository.getMusicMainSheetList(((MusicMainFragment) mView).getActivity(), new OnNextListener<List<MusicSheetInfo>>() {
            @Override
            public void onNext(List<MusicSheetInfo> data) {
                // Grouping runs inside the callback, so each successful response reaches the view
                // as exactly five section models.
                mView.onPreGetRecommandMusicSuccessful(MediaSheetInfoModel.generateOnlineSheetList(data));
            }
        });
    }


}
