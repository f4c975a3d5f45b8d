/*
 * Binds the seven child views of a radio history row to the fields of a
 * RadioHistoryTrackViewHolder, and later clears them. The constructor looks up each view by id
 * inside the given source view and casts it to its widget type. unbind nulls the same fields and
 * allows only one call.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.history.adapter;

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

public class RadioHistoryTrackAdapter$RadioHistoryTrackViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RadioHistoryTrackAdapter.RadioHistoryTrackViewHolder target;

  @UiThread
  public RadioHistoryTrackAdapter$RadioHistoryTrackViewHolder_ViewBinding(
      RadioHistoryTrackAdapter.RadioHistoryTrackViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error message.
    target.sdvItemRadioStandardInfoTrackIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_radio_standard_info_track_icon, "field 'sdvItemRadioStandardInfoTrackIcon'", SimpleDraweeView.class);
    target.tvItemRadioStandardInfoTrackName = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_standard_info_track_name, "field 'tvItemRadioStandardInfoTrackName'", TextView.class);
    target.tvItemRadioStandardInfoTrackOwner = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_standard_info_track_owner, "field 'tvItemRadioStandardInfoTrackOwner'", TextView.class);
    target.tvItemRadioStandardInfoTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_standard_info_track_time, "field 'tvItemRadioStandardInfoTrackTime'", TextView.class);
    target.ivItemTrackRadioHistoryFavourite = Utils.findRequiredViewAsType(source, R.id.iv_item_track_radio_history_favourite, "field 'ivItemTrackRadioHistoryFavourite'", ImageView.class);
    target.rlItemRadioStandardTrackBg = Utils.findRequiredViewAsType(source, R.id.rl_item_radio_standard_track_bg, "field 'rlItemRadioStandardTrackBg'", RelativeLayout.class);
    target.btnItemTrackRadioHistoryDelete = Utils.findRequiredViewAsType(source, R.id.btn_item_track_radio_history_delete, "field 'btnItemTrackRadioHistoryDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioHistoryTrackAdapter.RadioHistoryTrackViewHolder target = this.target;
    // A repeated call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields cleared here are the same seven assigned in the constructor. A field added
    // to one list must be added to the other.
    target.sdvItemRadioStandardInfoTrackIcon = null;
    target.tvItemRadioStandardInfoTrackName = null;
    target.tvItemRadioStandardInfoTrackOwner = null;
    target.tvItemRadioStandardInfoTrackTime = null;
    target.ivItemTrackRadioHistoryFavourite = null;
    target.rlItemRadioStandardTrackBg = null;
    target.btnItemTrackRadioHistoryDelete = null;
  }
}
