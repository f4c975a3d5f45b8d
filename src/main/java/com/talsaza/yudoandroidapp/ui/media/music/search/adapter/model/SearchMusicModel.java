/*
 * Pairs a MusicInfo with a mutable flag for whether its setting view is showing, and converts a
 * plain song list into such pairs so search results can carry per-row display state.
 */
package com.talsaza.yudoandroidapp.ui.media.music.search.adapter.model;

import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

/**
 * 搜索音乐数据模型
 *
 */
public class SearchMusicModel {

    private MusicInfo musicInfo;
    private boolean isShowingSetting;

    public SearchMusicModel(MusicInfo musicInfo, boolean isShowingSetting) {
        this.musicInfo = musicInfo;
        this.isShowingSetting = isShowingSetting;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public boolean isShowingSetting() {
        return isShowingSetting;
    }

    public void setShowingSetting(boolean showingSetting) {
        isShowingSetting = showingSetting;
    }

    /**
     * Builds a list of the same size and order as the input, with every flag starting false; an
     * empty input gives an empty list, and a null input throws when size() is read.
     */
    public static List<SearchMusicModel> tranToModel(List<MusicInfo> orginList) {
        List<SearchMusicModel> resultList = Lists.newArrayListWithCapacity(orginList.size());

        for (MusicInfo info : orginList) {
            SearchMusicModel model = new SearchMusicModel(info, false);
            resultList.add(model);
        }

        return resultList;
    }


}
