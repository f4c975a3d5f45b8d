package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist;

/**
 * @ Describe 通知收藏的歌单列表进行刷新
 */
public class FavouriteSheetBusEvent {
}
