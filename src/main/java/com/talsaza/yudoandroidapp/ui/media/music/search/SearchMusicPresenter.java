/*
 * Supplies the music search screen with data. getHotTagList hands the view a fixed in-memory list
 * at once, while getMusicInfoListByKeyword asks the music repository for one page of matches and
 * passes them back with the keyword and page that produced them.
 */
package com.talsaza.yudoandroidapp.ui.media.music.search;

import android.app.Activity;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

public class SearchMusicPresenter implements SearchMusicContract.Presenter {

    private SearchMusicContract.View mView;

    private MusicRepository musicRepository;
    private LocalRepository localRepository;

    public SearchMusicPresenter(SearchMusicContract.View mView, MusicRepository musicRepository, LocalRepository localRepository) {
        this.mView = mView;
        this.musicRepository = musicRepository;
        this.localRepository = localRepository;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void getHotTagList() {
        // Capacity matches the six entries added below; a fresh list is built on each call and
        // delivered synchronously.
        List<String> hotTagList = Lists.newArrayListWithCapacity(6);
        hotTagList.add("离人愁");
        hotTagList.add("周杰伦");
        hotTagList.add("平凡之路");
        hotTagList.add("说散就散");
        hotTagList.add("白羊");
        hotTagList.add("华晨宇");

        mView.onPreGetHotTagListSuccessful(hotTagList);
    }

    @Override
    public void getMusicInfoListByKeyword(int currentPage, String searchKeyword) {

        // The view is cast to Activity, so the view given to the constructor must be one or this
        // throws ClassCastException; each request asks for 20 items at currentPage.
        musicRepository.searchMusic((Activity) mView, searchKeyword, currentPage, 20, new OnNetRespListener<List<MusicInfo>>() {
            @Override
            public void onNext(List<MusicInfo> list) {
                // The keyword and page go back with the list so the view can tell which query
                // these results answer.
                mView.onPreGetMusicInfoListSuccessful(list, searchKeyword, currentPage);
            }

            @Override
            public void onComplete() { }
        });
    }
}
