/*
 * Implements the more-sheets presenter by building a list of sheets and passing it straight back
 * to the view on the calling thread.
 */
package com.talsaza.yudoandroidapp.ui.media.music.more;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

public class MoreSheetInfoPresenter implements MoreSheetInfoContract.Presenter{
    private MoreSheetInfoContract.View mView;
    private MusicRepository musicRepository;
    private LocalRepository localRepository;
    public MoreSheetInfoPresenter(MoreSheetInfoContract.View view, MusicRepository musicRepository, LocalRepository localRepository) {
        this.mView = view;
        this.musicRepository = musicRepository;
        this.localRepository = localRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getSheetInfoList(int start, int pageSize) {
        // Whatever start and pageSize are, each call produces nine sheets that share one fixed
        // title and have no other field set. The list is handed to the view before the method
        // returns.
        List<MusicSheetInfo> musicSheetInfoList = Lists.newArrayListWithCapacity(20);
        for (int i = 0; i < 9; i++) {
            MusicSheetInfo musicSheetInfo = new MusicSheetInfo();
            musicSheetInfo.setTitle("你好周杰伦");
            musicSheetInfoList.add(musicSheetInfo);
        }
        mView.onPreGetSheetInfoListSuccessful(musicSheetInfoList);
    }
}
