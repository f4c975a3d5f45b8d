/*
 * Connects SettingActivity to its layout. The constructor finds two TextViews and assigns them to
 * the activity's fields. It then attaches a click listener to each of ten views, and each listener
 * forwards to the matching @OnClick method on the activity. The clicked views are kept in fields
 * so unbind can detach every listener and clear the activity references. unbind may be called only
 * once.
 */
package com.talsaza.yudoandroidapp.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag. unbind sets it to null, and a second unbind call then throws.
   */
  private SettingActivity target;

  /**
   * Each view field below keeps a clickable view so unbind can remove its listener. Without these
   * fields the listeners, which capture target, would keep the activity reachable.
   */
  private View rlDeviceManageView;
  private View rlAccountAuthoManageView;
  private View rlSafeSetView;
  private View rlTipsSetView;
  private View rlIncarVoiceView;
  private View rlClearCacheView;
  private View rlAccountStateManagerView;
  private View rlTuConnectView;
  private View finishView;
  private View btnLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvClearCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_setting_clear_cache_num, "field 'tvClearCacheNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_trust_device_manage, "method 'onRlDeviceWhiteNameClicked'");
    rlDeviceManageView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled in the same main-loop pass. A fast double tap therefore calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlDeviceWhiteNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_account_autho_manage, "method 'onRlAccountWhiteNameClicked'");
    rlAccountAuthoManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAccountWhiteNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_safe_set, "method 'onRlSafeSettingClicked'");
    rlSafeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSafeSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_tips_set, "method 'onRlTipsSettingClicked'");
    rlTipsSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTipsSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_incar_voice, "method 'onRlIncarVoiceClicked'");
    rlIncarVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlIncarVoiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache, "method 'onRlClearCacheClicked'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlClearCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_account_state_manager, "method 'onRlUsecarNoticeClicked'");
    rlAccountStateManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlUsecarNoticeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_tu_connect, "method 'onRlAboutClicked'");
    rlTuConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAboutClicked();
      }
    });
    // The back area in the title bar maps to onViewClicked, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.ll_base_title_back, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_logout, "method 'onBtnLogoutCkicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogoutCkicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails at the check above and does not work on
    // half-released state.
    this.target = null;

    // Clearing the bound fields keeps the activity from holding views after unbind.
    target.tvBaseTitleTitle = null;
    target.tvClearCacheNum = null;

    rlDeviceManageView.setOnClickListener(null);
    rlDeviceManageView = null;
    rlAccountAuthoManageView.setOnClickListener(null);
    rlAccountAuthoManageView = null;
    rlSafeSetView.setOnClickListener(null);
    rlSafeSetView = null;
    rlTipsSetView.setOnClickListener(null);
    rlTipsSetView = null;
    rlIncarVoiceView.setOnClickListener(null);
    rlIncarVoiceView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlAccountStateManagerView.setOnClickListener(null);
    rlAccountStateManagerView = null;
    rlTuConnectView.setOnClickListener(null);
    rlTuConnectView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
