package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fills each holder field from the row view. unbind() clears them again.
 */
public class RadioTrackStandardAdapter$RadioTrackStandardViewHolder_ViewBinding implements Unbinder {
  private RadioTrackStandardAdapter.RadioTrackStandardViewHolder target;

  @UiThread
  public RadioTrackStandardAdapter$RadioTrackStandardViewHolder_ViewBinding(
      RadioTrackStandardAdapter.RadioTrackStandardViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here.
    target.sdvItemRadioStandardInfoTrackIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_radio_standard_info_track_icon, "field 'sdvItemRadioStandardInfoTrackIcon'", SimpleDraweeView.class);
    target.tvItemRadioStandardInfoTrackName = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_standard_info_track_name, "field 'tvItemRadioStandardInfoTrackName'", TextView.class);
    target.tvItemRadioStandardInfoTrackOwner = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_standard_info_track_owner, "field 'tvItemRadioStandardInfoTrackOwner'", TextView.class);
    target.tvItemRadioStandardInfoTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_item_radio_standard_info_track_time, "field 'tvItemRadioStandardInfoTrackTime'", TextView.class);
    target.rlItemRadioStandardTrackBg = Utils.findRequiredViewAsType(source, R.id.rl_item_radio_standard_track_bg, "field 'rlItemRadioStandardTrackBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioTrackStandardAdapter.RadioTrackStandardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvItemRadioStandardInfoTrackIcon = null;
    target.tvItemRadioStandardInfoTrackName = null;
    target.tvItemRadioStandardInfoTrackOwner = null;
    target.tvItemRadioStandardInfoTrackTime = null;
    target.rlItemRadioStandardTrackBg = null;
  }
}
