/*
 * Finds NickNameSetActivity's title text, title action text and new-nickname input under a root
 * view and stores them in the activity's fields. Clicks are taken by two other views, the action
 * background and the left arrow, and both go to the activity's onViewClicked, which tells them
 * apart by view id. The title action text itself gets no listener. This binding keeps the two
 * click views so unbind() can detach them; unbind() may run only once.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.nickname;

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
 * Binds NickNameSetActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class NickNameSetActivity_ViewBinding implements Unbinder {
  private NickNameSetActivity target;

  private View viewRlBaseTitleActionBg;

  private View viewLlBaseTitleLeftArrow;

  @UiThread
  public NickNameSetActivity_ViewBinding(NickNameSetActivity target) {
    // The decor view is the search root, so the layout has to be in place before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameSetActivity_ViewBinding(final NickNameSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The action text is only looked up; taps on the action are caught by the
    // rl_base_title_action_bg view below, not by this text view.
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_base_title_action_bg, "method 'onViewClicked'");
    viewRlBaseTitleActionBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNicknameNewNick = Utils.findRequiredViewAsType(source, R.id.et_nickname_new_nick, "field 'etNicknameNewNick'", EditText.class);
    // Back taps come from the ll_base_title_left_arrow view, not from an icon; like the action
    // background, it is held only here.
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "method 'onViewClicked'");
    viewLlBaseTitleLeftArrow = view;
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
    NickNameSetActivity target = this.target;
    // Because target is cleared at once, a second unbind() throws here rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.etNicknameNewNick = null;

    viewRlBaseTitleActionBg.setOnClickListener(null);
    viewRlBaseTitleActionBg = null;
    viewLlBaseTitleLeftArrow.setOnClickListener(null);
    viewLlBaseTitleLeftArrow = null;
  }
}
