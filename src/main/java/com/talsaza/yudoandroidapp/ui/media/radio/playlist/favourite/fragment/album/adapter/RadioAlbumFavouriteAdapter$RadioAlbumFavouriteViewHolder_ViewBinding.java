/*
 * Connects one favourite-album row holder to its views. The constructor finds each of the seven
 * child views by id inside source and stores it in the matching holder field, and unbind later
 * clears those fields. The constructor must run on the UI thread, before any bind code touches the
 * fields.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RadioAlbumFavouriteAdapter$RadioAlbumFavouriteViewHolder_ViewBinding implements Unbinder {
  private RadioAlbumFavouriteAdapter.RadioAlbumFavouriteViewHolder target;

  @UiThread
  public RadioAlbumFavouriteAdapter$RadioAlbumFavouriteViewHolder_ViewBinding(RadioAlbumFavouriteAdapter.RadioAlbumFavouriteViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so the row layout must contain all seven ids with these view types.
    target.sdvItemRadioFavouriteAlbumRadioIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_radio_favourite_album_radio_icon, "field 'sdvItemRadioFavouriteAlbumRadioIcon'", SimpleDraweeView.class);
    target.tvItemRadioAlbumFavouriteRadioName = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_album_favourite_radio_name, "field 'tvItemRadioAlbumFavouriteRadioName'", TextView.class);
    target.tvItemRadioAlbumFavouriteRadioOwner = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_album_favourite_radio_owner, "field 'tvItemRadioAlbumFavouriteRadioOwner'", TextView.class);
    target.tvItemRadioAlbumFavouriteTrackCount = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_album_favourite_track_count, "field 'tvItemRadioAlbumFavouriteTrackCount'", TextView.class);
    target.ivRadioAlbumFavouritePlayAll = Utils.findRequiredViewAsType(source, R.id.iv_radio_album_favourite_play_all, "field 'ivRadioAlbumFavouritePlayAll'", ImageView.class);
    target.rlItemRadioFavouriteAlbumBg = Utils.findRequiredViewAsType(source, R.id.rl_item_radio_favourite_album_bg, "field 'rlItemRadioFavouriteAlbumBg'", RelativeLayout.class);
    target.btnRadioAlbumFavouriteDelete = Utils.findRequiredViewAsType(source, R.id.btn_radio_album_favourite_delete, "field 'btnRadioAlbumFavouriteDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAlbumFavouriteAdapter.RadioAlbumFavouriteViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.sdvItemRadioFavouriteAlbumRadioIcon = null;
    target.tvItemRadioAlbumFavouriteRadioName = null;
    target.tvItemRadioAlbumFavouriteRadioOwner = null;
    target.tvItemRadioAlbumFavouriteTrackCount = null;
    target.ivRadioAlbumFavouritePlayAll = null;
    target.rlItemRadioFavouriteAlbumBg = null;
    target.btnRadioAlbumFavouriteDelete = null;
  }
}
