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

  private View viewTvBaseTitleAction;

  private View viewIvBaseTitleBack;

  @UiThread
  public NickNameSetActivity_ViewBinding(NickNameSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameSetActivity_ViewBinding(final NickNameSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onViewClicked'");
    target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    viewTvBaseTitleAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNicknameNewNick = Utils.findRequiredViewAsType(source, R.id.et_nickname_new_nick, "field 'etNicknameNewNick'", EditText.class);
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
    NickNameSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.etNicknameNewNick = null;

    viewTvBaseTitleAction.setOnClickListener(null);
    viewTvBaseTitleAction = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
  }
}
