/*
 * Carries a music favourite change. type says which kind it is, and each kind reads its own
 * fields: musicId for a cancel, and addMusicIds with addToSheetId for an add.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.event;

/**
 * @ describe 音乐收藏BUS
 */
public class MusicFavouriteBusEvent {

    // 取消某个收藏
    public static final int FAVOURITE_CANCEL = 1;
    // 新增一个或多个到用户自建歌单
    public static final int FAVOURITE_ADD = 2;

    /**
     * Starts at -1, which matches neither FAVOURITE_CANCEL nor FAVOURITE_ADD, so an event whose
     * type was never set is neither kind.
     */
    private int type = -1;
    // 取消哪首歌的收藏
    private String musicId;

    // 哪些歌曲需要添加进自建歌单
    private String[] addMusicIds;
    // 将歌曲添加至哪个歌单
    private String addToSheetId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    /**
     * Returns the stored array itself, so changes made to it show in this event.
     */
    public String[] getAddMusicIds() {
        return addMusicIds;
    }

    public void setAddMusicIds(String[] addMusicIds) {
        this.addMusicIds = addMusicIds;
    }

    public String getAddToSheetId() {
        return addToSheetId;
    }

    public void setAddToSheetId(String addToSheetId) {
        this.addToSheetId = addToSheetId;
    }
}
