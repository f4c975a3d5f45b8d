/*
 * Connects a photo-source dialog to its layout. Three clickable rows are found in the source view,
 * and each forwards its clicks, with the clicked view, to the dialog's single onViewClicked
 * handler. No dialog fields are filled, so unbind only detaches the listeners and drops the stored
 * rows, and it may run once per binding.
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
 * Binds ChoosePhotoDialog's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  private ChoosePhotoDialog target;

  private View viewLlDialogChoosePhotoTakePhoto;

  private View viewLlDialogChoosePhotoAlbum;

  private View viewLlDialogChoosePhotoCancel;

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target) {
    // Looking up from the decor view means the dialog's window and content must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePhotoDialog_ViewBinding(final ChoosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the quoted text names the method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.ll_dialog_choose_photo_take_photo, "method 'onViewClicked'");
    viewLlDialogChoosePhotoTakePhoto = view;
    // All three rows share one handler, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_choose_photo_album, "method 'onViewClicked'");
    viewLlDialogChoosePhotoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_choose_photo_cancel, "method 'onViewClicked'");
    viewLlDialogChoosePhotoCancel = view;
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
    ChoosePhotoDialog target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their hold on the dialog, which each anonymous listener
    // captured.
    viewLlDialogChoosePhotoTakePhoto.setOnClickListener(null);
    viewLlDialogChoosePhotoTakePhoto = null;
    viewLlDialogChoosePhotoAlbum.setOnClickListener(null);
    viewLlDialogChoosePhotoAlbum = null;
    viewLlDialogChoosePhotoCancel.setOnClickListener(null);
    viewLlDialogChoosePhotoCancel = null;
  }
}
