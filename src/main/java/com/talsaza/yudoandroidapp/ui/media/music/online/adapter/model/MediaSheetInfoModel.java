/*
 * Groups raw music sheet records into five fixed sections for the online music page.
 * generateOnlineSheetList reads each record's title and splits it with getSpiltResult into three
 * underscore-separated parts. The record is then filed under the section named by the lowercased
 * first part. Records with an empty title, the wrong part count or an unknown first part are
 * dropped. The result always has five models in the order banner, day recommendation, new album,
 * hot sheet, hot album, even when some of their lists are empty.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.adapter.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.ArrayList;
import java.util.List;

public class MediaSheetInfoModel {
    /**
     * For the banner section this holds the TYPE_BANNER key itself, while the other four sections
     * hold their display titles.
     */
    private String sheetListTypeTitle;
    private ArrayList<MusicSheetInfo> sheetList;

    /**
     * 标识字段，不同标识，区分不同的tab项
     * */
    public static final String TYPE_BANNER = "banner";      // 头部banner 条目
    public static final String TYPE_DAY_REC = "dayrec";     // 为您推荐
    public static final String TYPE_NEW_ALBUM = "newalbum"; // 新碟首发
    public static final String TYPE_HOT_SHEET = "hotsheet"; // 热门歌单
    public static final String TYPE_HOT_ALBUM = "hotalbum"; // 热门专辑

    /**
     * 获取条目标题
     * */
    public String getSheetListTypeTitle() {
        return sheetListTypeTitle;
    }

    /**
     * 设置条目标题
     * */
    public void setSheetListTypeTitle(String sheetListTypeTitle) {
        this.sheetListTypeTitle = sheetListTypeTitle;
    }


    /**
     * 获取歌单集合
     * */
    public ArrayList<MusicSheetInfo> getSheetList() {
        return sheetList;
    }

    /**
     * 设置歌单集合
     * */
    public void setSheetList(ArrayList<MusicSheetInfo> sheetList) {
        this.sheetList = sheetList;
    }

    /**
     * 将请求返回的歌单集合数据，转化为条目数据
     * */
    public static List<MediaSheetInfoModel> generateOnlineSheetList(List<MusicSheetInfo> orginalSheetList) {

        List<MediaSheetInfoModel> resultList = Lists.newArrayList();

        MediaSheetInfoModel tempModelBanner = new MediaSheetInfoModel();
        ArrayList<MusicSheetInfo> tempMusicSheetInfoBannerList = Lists.newArrayList();

        tempModelBanner.setSheetListTypeTitle(TYPE_BANNER);

        MediaSheetInfoModel tempModelDayRec = new MediaSheetInfoModel();
        ArrayList<MusicSheetInfo> tempMusicSheetInfoDayRecList = Lists.newArrayList();
        tempModelDayRec.setSheetListTypeTitle("为您推荐");

        MediaSheetInfoModel tempModelNewAlbum = new MediaSheetInfoModel();
        ArrayList<MusicSheetInfo> tempMusicSheetInfoNewAlbumList = Lists.newArrayList();
        tempModelNewAlbum.setSheetListTypeTitle("新碟首发");

        MediaSheetInfoModel tempModelHotSheet = new MediaSheetInfoModel();
        ArrayList<MusicSheetInfo> tempMusicSheetInfoHotSheetList = Lists.newArrayList();
        tempModelHotSheet.setSheetListTypeTitle("热门歌单");

        MediaSheetInfoModel tempModelHotAlbum = new MediaSheetInfoModel();
        ArrayList<MusicSheetInfo> tempMusicSheetInfoHotAlbumList = Lists.newArrayList();
        tempModelHotAlbum.setSheetListTypeTitle("热门专辑");

        for (MusicSheetInfo musicSheetInfo : orginalSheetList) {
            String musicName = musicSheetInfo.getTitle();
            // Null or empty titles are skipped before splitting, so getSpiltResult never receives
            // null from this loop.
            if (TextUtils.isEmpty(musicName)) {
                continue;
            }
            // banner|dayRec|newAlbum|hotSheet|hotAlbum
            // 以"_"为分隔符分割
            String[] spiltResult = getSpiltResult(musicName);
            // A title without exactly three parts has already been reported by a toast and is left
            // out of every section.
            if (spiltResult == null) continue;

            // 不同的分类
            switch (spiltResult[0].toLowerCase()) {
                // The first part is lowercased, so a title like "DayRec_a_b" lands in the dayrec
                // list. A first part that matches no constant, including the empty one from
                // "_a_b", hits no case, and the record is dropped.
                case TYPE_DAY_REC:
                    tempMusicSheetInfoDayRecList.add(musicSheetInfo);
                    break;
                case TYPE_BANNER:
                    tempMusicSheetInfoBannerList.add(musicSheetInfo);
                    break;
                case TYPE_HOT_ALBUM:
                    tempMusicSheetInfoHotAlbumList.add(musicSheetInfo);
                    break;
                case TYPE_HOT_SHEET:
                    tempMusicSheetInfoHotSheetList.add(musicSheetInfo);
                    break;
                case TYPE_NEW_ALBUM:
                    tempMusicSheetInfoNewAlbumList.add(musicSheetInfo);
                    break;
            }
        }

        // Every section gets its list even when empty, and the models are then added in a fixed
        // order: callers read index 0 as the banner and indices 1 to 4 as list sections.
        tempModelBanner.setSheetList(tempMusicSheetInfoBannerList);
        tempModelDayRec.setSheetList(tempMusicSheetInfoDayRecList);
        tempModelNewAlbum.setSheetList(tempMusicSheetInfoNewAlbumList);
        tempModelHotSheet.setSheetList(tempMusicSheetInfoHotSheetList);
        tempModelHotAlbum.setSheetList(tempMusicSheetInfoHotAlbumList);

        // 强制顺序
        resultList.add(tempModelBanner);
        resultList.add(tempModelDayRec);
        resultList.add(tempModelNewAlbum);
        resultList.add(tempModelHotSheet);
        resultList.add(tempModelHotAlbum);

        return resultList;
    }

    /**
     * 以"_"分割歌单名称，分段数不为3时提示并返回null，存在空段时仅提示
     */
    public static String [] getSpiltResult(String sheetName) {
        // String.split drops trailing empty strings, so "a_b_" yields two parts and is rejected.
        // By contrast, "a__b" yields three parts with an empty middle and goes on.
        String [] result = sheetName.split("_");

        if (result.length != 3) {
            ToastUtils.showShortToast("歌单名称不符合规范 "+sheetName);
            return null;
        }

        // Each empty part shows its own toast, so "__x" splits into three parts, shows two toasts
        // and is still returned.
        for (String temp : result) {
            if (TextUtils.isEmpty(temp)) {
                ToastUtils.showShortToast("歌单名称不符合规范 "+sheetName);
            }
        }

        return result;
    }
}
