/*
 * Binds the six child views of one favourite-track row into the fields of
 * RadioTrackFavouriteViewHolder, and clears them again on unbind. The constructor looks up each id
 * inside the row view and checks it has the expected widget type. unbind nulls the same six fields
 * and can succeed only once for each binding object.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RadioTrackFavouriteAdapter$RadioTrackFavouriteViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Setting it to null in unbind marks the binding as cleared.
   */
  private RadioTrackFavouriteAdapter.RadioTrackFavouriteViewHolder target;

  @UiThread
  public RadioTrackFavouriteAdapter$RadioTrackFavouriteViewHolder_ViewBinding(
      RadioTrackFavouriteAdapter.RadioTrackFavouriteViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted field name goes into the message, so a layout edit that drops or
    // retypes a view fails when the row is created rather than on first use.
    target.sdvItemTrackFavouriteTrackIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_track_favourite_track_icon, "field 'sdvItemTrackFavouriteTrackIcon'", SimpleDraweeView.class);
    target.tvItemTrackFavouriteTrackName = Utils.findRequiredViewAsType(source, R.id.tv_item_track_favourite_track_name, "field 'tvItemTrackFavouriteTrackName'", TextView.class);
    target.tvItemTrackFavouriteTrackOwner = Utils.findRequiredViewAsType(source, R.id.tv_item_track_favourite_track_owner, "field 'tvItemTrackFavouriteTrackOwner'", TextView.class);
    target.tvItemTrackFavouriteTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_item_track_favourite_track_time, "field 'tvItemTrackFavouriteTrackTime'", TextView.class);
    target.rlItemRadioStandardTrackBg = Utils.findRequiredViewAsType(source, R.id.rl_item_radio_standard_track_bg, "field 'rlItemRadioStandardTrackBg'", RelativeLayout.class);
    target.btnTrackFavouriteDelete = Utils.findRequiredViewAsType(source, R.id.btn_track_favourite_delete, "field 'btnTrackFavouriteDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioTrackFavouriteAdapter.RadioTrackFavouriteViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvItemTrackFavouriteTrackIcon = null;
    target.tvItemTrackFavouriteTrackName = null;
    target.tvItemTrackFavouriteTrackOwner = null;
    target.tvItemTrackFavouriteTrackTime = null;
    target.rlItemRadioStandardTrackBg = null;
    target.btnTrackFavouriteDelete = null;
  }
}
