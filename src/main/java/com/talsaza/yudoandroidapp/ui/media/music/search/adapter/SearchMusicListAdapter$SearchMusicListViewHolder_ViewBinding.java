/*
 * Connects the nine child views of one search-result row to the row holder's fields, and clears
 * them again. The constructor looks each view up by id under the row's root and casts it to the
 * field's type; unbind nulls the same nine fields.
 */
package com.talsaza.yudoandroidapp.ui.media.music.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class SearchMusicListAdapter$SearchMusicListViewHolder_ViewBinding implements Unbinder {
    private SearchMusicListAdapter.SearchMusicListViewHolder target;

    @UiThread
    public SearchMusicListAdapter$SearchMusicListViewHolder_ViewBinding(SearchMusicListAdapter.SearchMusicListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field from the
        // description string when the id is missing from the row layout, and fails as well when
        // the view has a different type, so the row layout must keep all nine ids with these view
        // types.
        target.tvItemSearchMusicListMusicName = Utils.findRequiredViewAsType(source, R.id.tv_item_search_music_list_music_name, "field 'tvItemSearchMusicListMusicName'", TextView.class);
        target.tvItemSearchMusicListMusicSinger = Utils.findRequiredViewAsType(source, R.id.tv_item_search_music_list_music_singer, "field 'tvItemSearchMusicListMusicSinger'", TextView.class);
        target.ivItemSearchMusicListMusicSetting = Utils.findRequiredViewAsType(source, R.id.iv_item_search_music_list_music_setting, "field 'ivItemSearchMusicListMusicSetting'", ImageView.class);
        target.llItemSearchMusicListBg = Utils.findRequiredViewAsType(source, R.id.ll_item_search_music_list_bg, "field 'llItemSearchMusicListBg'", LinearLayout.class);
        target.llItemMusicSearchAddNext = Utils.findRequiredViewAsType(source, R.id.ll_item_music_search_add_next, "field 'llItemMusicSearchAddNext'", LinearLayout.class);
        target.llItemMusicSearchFavouriteBg = Utils.findRequiredViewAsType(source, R.id.ll_item_music_search_favourite_bg, "field 'llItemMusicSearchFavouriteBg'", LinearLayout.class);
        target.llItemMusicFavouriteSheetSettingBg = Utils.findRequiredViewAsType(source, R.id.ll_item_music_favourite_sheet_setting_bg, "field 'llItemMusicFavouriteSheetSettingBg'", LinearLayout.class);
        target.ivItemMusicSearchAddNext = Utils.findRequiredViewAsType(source, R.id.iv_item_music_search_add_next, "field 'ivItemMusicSearchAddNext'", ImageView.class);
        target.tvItemMusicSearchAddNext = Utils.findRequiredViewAsType(source, R.id.tv_item_music_search_add_next, "field 'tvItemMusicSearchAddNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMusicListAdapter.SearchMusicListViewHolder target = this.target;
        // A second unbind on the same binding throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.tvItemSearchMusicListMusicName = null;
        target.tvItemSearchMusicListMusicSinger = null;
        target.ivItemSearchMusicListMusicSetting = null;
        target.llItemSearchMusicListBg = null;
        target.llItemMusicSearchAddNext = null;
        target.llItemMusicSearchFavouriteBg = null;
        target.llItemMusicFavouriteSheetSettingBg = null;
        target.ivItemMusicSearchAddNext = null;
        target.tvItemMusicSearchAddNext = null;
    }
}
