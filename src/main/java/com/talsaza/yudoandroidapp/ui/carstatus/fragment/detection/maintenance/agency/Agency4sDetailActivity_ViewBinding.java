/*
 * Looks up the 4S store detail screen's banner, text views and order button by id and stores them
 * in the activity's fields. Clicks on the order button, exit icon, go-now row and call icon all go
 * to one handler, which is passed the tapped view. The private view fields keep each clicked view
 * so unbind can detach its listener. unbind clears everything, and a second unbind throws.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.agency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds Agency4sDetailActivity's views by id and wires its listeners; unbind() clears the fields
 * and detaches the listeners again.
 */
public class Agency4sDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null here marks the bindings as already
   * cleared.
   */
  private Agency4sDetailActivity target;

  private View viewBtnAgency4sDetailOrder;

  private View viewIvAgency4sDetailExit;

  private View viewLlAgency4sDetailGoNow;

  private View viewIvAgency4sDetailCall;

  /**
   * Searches the whole window from its decor view, so it must run after the activity's content
   * view is set, or the required lookups throw.
   */
  @UiThread
  public Agency4sDetailActivity_ViewBinding(Agency4sDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Agency4sDetailActivity_ViewBinding(final Agency4sDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.cbAgency4sDetailBanner = Utils.findRequiredViewAsType(source, R.id.cb_agency_4s_detail_banner, "field 'cbAgency4sDetailBanner'", ConvenientBanner.class);
    target.tvAgency4sDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_agency_4s_detail_title, "field 'tvAgency4sDetailTitle'", TextView.class);
    target.tvAgency4sDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_agency_4s_detail_address, "field 'tvAgency4sDetailAddress'", TextView.class);
    target.tvAgency4sDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_agency_4s_detail_phone, "field 'tvAgency4sDetailPhone'", TextView.class);
    target.tvAgency4sDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_agency_4s_detail_time, "field 'tvAgency4sDetailTime'", TextView.class);
    // The order button is both a field and a click source: the plain view is found once, cast to
    // Button for the activity and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_agency_4s_detail_order, "field 'btnAgency4sDetailOrder' and method 'onViewClicked'");
    target.btnAgency4sDetailOrder = Utils.castView(view, R.id.btn_agency_4s_detail_order, "field 'btnAgency4sDetailOrder'", Button.class);
    viewBtnAgency4sDetailOrder = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread re-enables
    // them, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click sources share this handler, which gets the tapped view and can read its
        // id from it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agency_4s_detail_exit, "method 'onViewClicked'");
    viewIvAgency4sDetailExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agency_4s_detail_go_now, "method 'onViewClicked'");
    viewLlAgency4sDetailGoNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agency_4s_detail_call, "method 'onViewClicked'");
    viewIvAgency4sDetailCall = view;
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
    Agency4sDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind throw instead of clearing
    // twice.
    this.target = null;

    target.cbAgency4sDetailBanner = null;
    target.tvAgency4sDetailTitle = null;
    target.tvAgency4sDetailAddress = null;
    target.tvAgency4sDetailPhone = null;
    target.tvAgency4sDetailTime = null;
    target.btnAgency4sDetailOrder = null;

    // Each anonymous listener captures the activity, so removing it stops the views from
    // referencing the activity.
    viewBtnAgency4sDetailOrder.setOnClickListener(null);
    viewBtnAgency4sDetailOrder = null;
    viewIvAgency4sDetailExit.setOnClickListener(null);
    viewIvAgency4sDetailExit = null;
    viewLlAgency4sDetailGoNow.setOnClickListener(null);
    viewLlAgency4sDetailGoNow = null;
    viewIvAgency4sDetailCall.setOnClickListener(null);
    viewIvAgency4sDetailCall = null;
  }
}
