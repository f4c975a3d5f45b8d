/*
 * Looks up RadioAlbumFavouriteFragment's list, visualizer and loading container in the given view
 * and assigns them to its fields; each id must be present or the lookup fails. unbind nulls those
 * fields and the stored target, and a second call throws because target is already null.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;

public class RadioAlbumFavouriteFragment_ViewBinding implements Unbinder {
  private RadioAlbumFavouriteFragment target;

  @UiThread
  public RadioAlbumFavouriteFragment_ViewBinding(RadioAlbumFavouriteFragment target, View source) {
    this.target = target;

    target.rvRadioAlbumFavouriteList = Utils.findRequiredViewAsType(source, R.id.rv_radio_album_favourite_list, "field 'rvRadioAlbumFavouriteList'", RecyclerView.class);
    target.musicVisualizerRadioFavouriteChanging = Utils.findRequiredViewAsType(source, R.id.music_visualizer_radio_favourite_changing, "field 'musicVisualizerRadioFavouriteChanging'", MusicVisualizer.class);
    target.llRadioFavouriteChangingBg = Utils.findRequiredViewAsType(source, R.id.ll_radio_favourite_changing_bg, "field 'llRadioFavouriteChangingBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAlbumFavouriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at once, and nulling the fields drops the
    // fragment's hold on views after they are torn down.
    this.target = null;

    target.rvRadioAlbumFavouriteList = null;
    target.musicVisualizerRadioFavouriteChanging = null;
    target.llRadioFavouriteChangingBg = null;
  }
}
