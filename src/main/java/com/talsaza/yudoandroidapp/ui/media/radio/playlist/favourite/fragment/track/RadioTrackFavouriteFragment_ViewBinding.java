/*
 * Connects RadioTrackFavouriteFragment's three view fields to views found by id in the given
 * layout root, and clears them again on unbind. The target reference guards unbind: a second call
 * finds it null and throws IllegalStateException.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;

public class RadioTrackFavouriteFragment_ViewBinding implements Unbinder {
  private RadioTrackFavouriteFragment target;

  @UiThread
  public RadioTrackFavouriteFragment_ViewBinding(RadioTrackFavouriteFragment target,
      View source) {
    this.target = target;

    // Each lookup passes its field name so that a missing or mistyped view can be reported by
    // name.
    target.rvRadioTrackFavouriteList = Utils.findRequiredViewAsType(source, R.id.rv_radio_track_favourite_list, "field 'rvRadioTrackFavouriteList'", RecyclerView.class);
    target.musicVisualizerRadioFavouriteChanging = Utils.findRequiredViewAsType(source, R.id.music_visualizer_radio_favourite_changing, "field 'musicVisualizerRadioFavouriteChanging'", MusicVisualizer.class);
    target.llRadioFavouriteChangingBg = Utils.findRequiredViewAsType(source, R.id.ll_radio_favourite_changing_bg, "field 'llRadioFavouriteChangingBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioTrackFavouriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind reaches the guard above instead of clearing
    // twice.
    this.target = null;

    // Nulling these lets the fragment drop its references to the old view hierarchy.
    target.rvRadioTrackFavouriteList = null;
    target.musicVisualizerRadioFavouriteChanging = null;
    target.llRadioFavouriteChangingBg = null;
  }
}
