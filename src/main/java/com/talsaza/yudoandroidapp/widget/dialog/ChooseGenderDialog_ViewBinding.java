/*
 * Connects a gender-choice dialog to its layout. The constructor looks up two text views and three
 * clickable rows in the source view and stores the text views straight into the dialog's fields.
 * Clicks on each row go, with the clicked view, to the dialog's single onViewClicked handler. The
 * row views are kept here only so that unbind can later detach their listeners, and unbind may run
 * once, after which the dialog's bound fields are null again.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds ChooseGenderDialog's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class ChooseGenderDialog_ViewBinding implements Unbinder {
  private ChooseGenderDialog target;

  private View viewLlDialogChooseGenderMale;

  private View viewLlDialogChooseGenderFemale;

  private View viewLlDialogChooseGenderCancel;

  @UiThread
  public ChooseGenderDialog_ViewBinding(ChooseGenderDialog target) {
    // Uses the dialog window's decor view as the root, so the window must already exist when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGenderDialog_ViewBinding(final ChooseGenderDialog target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or it is not a TextView, and the quoted text names the
    // member in that error.
    target.tvDialogChooseGenderMale = Utils.findRequiredViewAsType(source, R.id.tv_dialog_choose_gender_male, "field 'tvDialogChooseGenderMale'", TextView.class);
    target.tvDialogChooseGenderFemale = Utils.findRequiredViewAsType(source, R.id.tv_dialog_choose_gender_female, "field 'tvDialogChooseGenderFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog_choose_gender_male, "method 'onViewClicked'");
    viewLlDialogChooseGenderMale = view;
    // The debouncing listener ignores clicks that arrive before a re-enable it posts to the main
    // thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_choose_gender_female, "method 'onViewClicked'");
    viewLlDialogChooseGenderFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_choose_gender_cancel, "method 'onViewClicked'");
    viewLlDialogChooseGenderCancel = view;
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
    ChooseGenderDialog target = this.target;
    // Nulling target before clearing anything makes a second unbind call fail here rather than
    // touch fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogChooseGenderMale = null;
    target.tvDialogChooseGenderFemale = null;

    // Each anonymous listener holds the dialog, so removing it lets the dialog be released along
    // with its views.
    viewLlDialogChooseGenderMale.setOnClickListener(null);
    viewLlDialogChooseGenderMale = null;
    viewLlDialogChooseGenderFemale.setOnClickListener(null);
    viewLlDialogChooseGenderFemale = null;
    viewLlDialogChooseGenderCancel.setOnClickListener(null);
    viewLlDialogChooseGenderCancel = null;
  }
}
