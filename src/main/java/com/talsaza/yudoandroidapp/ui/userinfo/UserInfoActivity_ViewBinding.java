/*
 * Binds the user-info screen: seven display views (title, nickname, gender, car, email, head
 * image, signature) go into activity fields. Six rows plus the back image send their clicks to
 * onViewClicked(View). Clicks arrive on the enclosing rows, not on the text views the activity
 * updates, so onViewClicked must switch on the row ids. Each clickable is kept here so unbind()
 * can detach it, and unbind() may run only once.
 */
package com.talsaza.yudoandroidapp.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds UserInfoActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View viewIvBaseTitleBack;

  private View viewRlUserInfoNickName;

  private View viewRlUserInfoGender;

  private View viewRlUserInfoCar;

  private View viewRlUserInfoEmail;

  private View viewRlUserInfoHead;

  private View viewRlUserInfoSign;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvUserInfoNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nick_name, "field 'tvUserInfoNickName'", TextView.class);
    target.tvUserInfoGender = Utils.findRequiredViewAsType(source, R.id.tv_user_info_gender, "field 'tvUserInfoGender'", TextView.class);
    target.tvUserInfoCar = Utils.findRequiredViewAsType(source, R.id.tv_user_info_car, "field 'tvUserInfoCar'", TextView.class);
    target.tvUserInfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_info_email, "field 'tvUserInfoEmail'", TextView.class);
    // The head image is cast to SimpleDraweeView, the Fresco image view, so the layout must use
    // that class at this id or castView throws.
    target.sdvUserInfoHead = Utils.findRequiredViewAsType(source, R.id.sdv_user_info_head, "field 'sdvUserInfoHead'", SimpleDraweeView.class);
    target.tvUserInfoNickSign = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nick_sign, "field 'tvUserInfoNickSign'", TextView.class);
    // Every clickable here has a debounced listener and no activity field; the private view fields
    // exist only so unbind() can clear the listeners.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_nick_name, "method 'onViewClicked'");
    viewRlUserInfoNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_gender, "method 'onViewClicked'");
    viewRlUserInfoGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_car, "method 'onViewClicked'");
    viewRlUserInfoCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_email, "method 'onViewClicked'");
    viewRlUserInfoEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_head, "method 'onViewClicked'");
    viewRlUserInfoHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_sign, "method 'onViewClicked'");
    viewRlUserInfoSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, since target is null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's display fields are null, so any update to them after unbind would
    // throw.
    target.tvBaseTitleTitle = null;
    target.tvUserInfoNickName = null;
    target.tvUserInfoGender = null;
    target.tvUserInfoCar = null;
    target.tvUserInfoEmail = null;
    target.sdvUserInfoHead = null;
    target.tvUserInfoNickSign = null;

    // Each clickable loses its listener, which drops the listener's reference to the activity.
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
    viewRlUserInfoNickName.setOnClickListener(null);
    viewRlUserInfoNickName = null;
    viewRlUserInfoGender.setOnClickListener(null);
    viewRlUserInfoGender = null;
    viewRlUserInfoCar.setOnClickListener(null);
    viewRlUserInfoCar = null;
    viewRlUserInfoEmail.setOnClickListener(null);
    viewRlUserInfoEmail = null;
    viewRlUserInfoHead.setOnClickListener(null);
    viewRlUserInfoHead = null;
    viewRlUserInfoSign.setOnClickListener(null);
    viewRlUserInfoSign = null;
  }
}
