/*
 * Connects a favourites-list dialog to its layout. The constructor stores the list's RecyclerView
 * in the dialog's field and makes two rows forward clicks, with the clicked view, to the dialog's
 * onViewClicked. The rows are kept only so that unbind can detach their listeners. Unbind may run
 * once, and it also nulls the dialog's RecyclerView field.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds MusicFavouriteListDialog's views by id and wires its listeners; unbind() clears the fields
 * and detaches the listeners again.
 */
public class MusicFavouriteListDialog_ViewBinding implements Unbinder {
  private MusicFavouriteListDialog target;

  private View viewLlDialogMusicFavouriteCancel;

  private View viewLlDialogMusicFavouriteNew;

  @UiThread
  public MusicFavouriteListDialog_ViewBinding(MusicFavouriteListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicFavouriteListDialog_ViewBinding(final MusicFavouriteListDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView, before any listener is
    // attached.
    target.rvDialogMusicFavouriteSheetList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_music_favourite_sheet_list, "field 'rvDialogMusicFavouriteSheetList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog_music_favourite_cancel, "method 'onViewClicked'");
    viewLlDialogMusicFavouriteCancel = view;
    // Debounced so that rapid repeated taps are not all delivered to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_music_favourite_new, "method 'onViewClicked'");
    viewLlDialogMusicFavouriteNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFavouriteListDialog target = this.target;
    // Fails on a repeat call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's list field is null from here on, so it must not be used after unbind.
    target.rvDialogMusicFavouriteSheetList = null;

    viewLlDialogMusicFavouriteCancel.setOnClickListener(null);
    viewLlDialogMusicFavouriteCancel = null;
    viewLlDialogMusicFavouriteNew.setOnClickListener(null);
    viewLlDialogMusicFavouriteNew = null;
  }
}
