/*
 * Butter Knife binding for NickNameChangeActivity. The constructor looks up each required view
 * under source, stores it in the activity's fields, and gives the back arrow and the action area
 * click listeners that both forward to onViewClicked. unbind undoes all of this, and it can run
 * only once per binding.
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

public class NickNameChangeActivity_ViewBinding implements Unbinder {
  private NickNameChangeActivity target;

  /**
   * The back-arrow view is kept so unbind can detach its listener; view2131297044 plays the same
   * role for the action area.
   */
  private View view2131296773;

  private View view2131297044;

  @UiThread
  public NickNameChangeActivity_ViewBinding(NickNameChangeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameChangeActivity_ViewBinding(final NickNameChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field it was meant for.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.tvNicknameCurrentNick = Utils.findRequiredViewAsType(source, R.id.tv_nickname_current_nick, "field 'tvNicknameCurrentNick'", TextView.class);
    target.etNicknameNewNick = Utils.findRequiredViewAsType(source, R.id.et_nickname_new_nick, "field 'etNicknameNewNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "method 'onViewClicked'");
    view2131296773 = view;
    // The debouncing listener keeps a quick double tap from running onViewClicked twice, so the
    // nickname event is not posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_base_title_action_bg, "method 'onViewClicked'");
    view2131297044 = view;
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
    NickNameChangeActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.tvNicknameCurrentNick = null;
    target.etNicknameNewNick = null;

    // Removing the listeners drops the anonymous classes' hold on target, which would otherwise
    // keep the activity reachable from the views.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}
