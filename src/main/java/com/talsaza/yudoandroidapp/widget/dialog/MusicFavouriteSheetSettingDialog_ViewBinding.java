/*
 * Binds the three option rows of the favourite-sheet settings dialog to that dialog's
 * onViewClicked. The constructor finds each row by id under a root view, stores it, and gives it a
 * debouncing click listener that forwards the clicked view. unbind() takes the stored rows back
 * out of service: it drops the target, removes each listener and clears each reference. The
 * instance can be unbound only once.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds MusicFavouriteSheetSettingDialog's views by id and wires its listeners; unbind() clears the
 * fields and detaches the listeners again.
 */
public class MusicFavouriteSheetSettingDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose onViewClicked receives the clicks; null after unbind(), which is how a second
   * unbind() is detected.
   */
  private MusicFavouriteSheetSettingDialog target;

  /**
   * Each row is kept only so that unbind() can remove its listener again.
   */
  private View viewLlDialogMusicFavouriteSettingRename;

  private View viewLlDialogMusicFavouriteSettingDelete;

  private View viewLlDialogMusicFavouriteSettingCancel;

  @UiThread
  public MusicFavouriteSheetSettingDialog_ViewBinding(MusicFavouriteSheetSettingDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be set
    // when this runs, or the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicFavouriteSheetSettingDialog_ViewBinding(final MusicFavouriteSheetSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root; the string only names, in that
    // error, what needed the view.
    view = Utils.findRequiredView(source, R.id.ll_dialog_music_favourite_setting_rename, "method 'onViewClicked'");
    viewLlDialogMusicFavouriteSettingRename = view;
    // All three rows call the same onViewClicked, so the dialog must tell them apart by the passed
    // view, e.g. by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_music_favourite_setting_delete, "method 'onViewClicked'");
    viewLlDialogMusicFavouriteSettingDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_music_favourite_setting_cancel, "method 'onViewClicked'");
    viewLlDialogMusicFavouriteSettingCancel = view;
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
    MusicFavouriteSheetSettingDialog target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops the row from holding the anonymous listener, which references
    // the dialog.
    viewLlDialogMusicFavouriteSettingRename.setOnClickListener(null);
    viewLlDialogMusicFavouriteSettingRename = null;
    viewLlDialogMusicFavouriteSettingDelete.setOnClickListener(null);
    viewLlDialogMusicFavouriteSettingDelete = null;
    viewLlDialogMusicFavouriteSettingCancel.setOnClickListener(null);
    viewLlDialogMusicFavouriteSettingCancel = null;
  }
}
