/*
 * Finds four row backgrounds of the car security page under the source view and sends a tap on any
 * of them to the fragment's one click handler, passing the tapped view. No view is stored on the
 * fragment itself. The private fields exist only so unbind can detach those four listeners. unbind
 * may run once; a second call throws.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds CarSecurityFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class CarSecurityFragment_ViewBinding implements Unbinder {
  private CarSecurityFragment target;

  private View viewRlCarSecurityHistoryTrackBg;

  private View viewRlCarSecurityEleFenceBg;

  private View viewRlCarSecurityLocationTrackBg;

  private View viewRlCarSecurityRemoteBg;

  /**
   * The source is the root to search; each id must exist under it, or findRequiredView throws with
   * the quoted text naming onViewClicked.
   */
  @UiThread
  public CarSecurityFragment_ViewBinding(final CarSecurityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_car_security_history_track_bg, "method 'onViewClicked'");
    viewRlCarSecurityHistoryTrackBg = view;
    // Debouncing drops a second click until the main thread re-enables clicks, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_security_ele_fence_bg, "method 'onViewClicked'");
    viewRlCarSecurityEleFenceBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_security_location_track_bg, "method 'onViewClicked'");
    viewRlCarSecurityLocationTrackBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_security_remote_bg, "method 'onViewClicked'");
    viewRlCarSecurityRemoteBg = view;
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
    // A null target means unbind already ran, so a repeat call fails fast instead of touching
    // fields that are already null.
    CarSecurityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlCarSecurityHistoryTrackBg.setOnClickListener(null);
    viewRlCarSecurityHistoryTrackBg = null;
    viewRlCarSecurityEleFenceBg.setOnClickListener(null);
    viewRlCarSecurityEleFenceBg = null;
    viewRlCarSecurityLocationTrackBg.setOnClickListener(null);
    viewRlCarSecurityLocationTrackBg = null;
    viewRlCarSecurityRemoteBg.setOnClickListener(null);
    viewRlCarSecurityRemoteBg = null;
  }
}
