/*
 * Finds IdCardSetActivity's title text, title action and ID number input under a root view and
 * writes them into the activity's fields. Taps on the title action and on the back icon are both
 * sent to the activity's onViewClicked, which switches on the tapped view's id. This binding keeps
 * both tapped views so unbind() can detach their listeners. unbind() is meant to run once, after
 * the activity stops using its views.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds IdCardSetActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class IdCardSetActivity_ViewBinding implements Unbinder {
  private IdCardSetActivity target;

  private View viewTvBaseTitleAction;

  private View viewIvBaseTitleBack;

  @UiThread
  public IdCardSetActivity_ViewBinding(IdCardSetActivity target) {
    // Takes the decor view as the search root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardSetActivity_ViewBinding(final IdCardSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // A single lookup serves both the field and the listener: the view is found, cast to TextView
    // for the activity and kept here for unbind().
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onViewClicked'");
    target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    viewTvBaseTitleAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIdCardId = Utils.findRequiredViewAsType(source, R.id.et_id_card_id, "field 'etIdCardId'", EditText.class);
    // The back icon is not stored on the activity; this binding is the only holder of it.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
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
    IdCardSetActivity target = this.target;
    // target is nulled first, so any later unbind() call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.etIdCardId = null;

    viewTvBaseTitleAction.setOnClickListener(null);
    viewTvBaseTitleAction = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
  }
}
