/*
 * Connects PoiMapActivity to its layout. The constructor finds every required view by id, assigns
 * seven of them to activity fields, and routes clicks on six views to the activity's one
 * onViewClicked(View). The clickable views are also stored here because unbind() needs them to
 * remove the listeners after the activity's own fields are nulled. Call unbind() exactly once; a
 * second call throws.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds PoiMapActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class PoiMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(), so it doubles as the already-unbound
   * flag.
   */
  private PoiMapActivity target;

  private View viewCbPoiMapTrafficStatus;

  private View viewBtnPoiSearchSearch;

  private View viewLlPoiSearchSearchBg;

  private View viewIvPoiMapExit;

  private View viewIvPoiMapCarLocation;

  private View viewIvPoiMapMyLocation;

  @UiThread
  public PoiMapActivity_ViewBinding(PoiMapActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiMapActivity_ViewBinding(final PoiMapActivity target, View source) {
    this.target = target;

    View view;
    // Any id absent from the layout makes the lookup throw, leaving the fields and listeners bound
    // so far in place.
    target.mapViewPoiMapMap = Utils.findRequiredViewAsType(source, R.id.map_view_poi_map_map, "field 'mapViewPoiMapMap'", MapView.class);
    target.rvPoiMapPoiList = Utils.findRequiredViewAsType(source, R.id.rv_poi_map_poi_list, "field 'rvPoiMapPoiList'", RecyclerView.class);
    target.cptrPoiMapBg = Utils.findRequiredViewAsType(source, R.id.cptr_poi_map_bg, "field 'cptrPoiMapBg'", PtrFrameLayout.class);
    target.llPoiMapNoResultBg = Utils.findRequiredViewAsType(source, R.id.ll_poi_map_no_result_bg, "field 'llPoiMapNoResultBg'", LinearLayout.class);
    target.ivPoiMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_poi_map_compass, "field 'ivPoiMapCompass'", ImageView.class);
    target.etPoiSearchSearchInfo = Utils.findRequiredViewAsType(source, R.id.et_poi_search_search_info, "field 'etPoiSearchSearchInfo'", TextView.class);
    // This CheckBox is needed as both a field and a click source, so it is found once with
    // findRequiredView and then type-checked by castView instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.cb_poi_map_traffic_status, "field 'cbPoiMapTrafficStatus' and method 'onViewClicked'");
    target.cbPoiMapTrafficStatus = Utils.castView(view, R.id.cb_poi_map_traffic_status, "field 'cbPoiMapTrafficStatus'", CheckBox.class);
    viewCbPoiMapTrafficStatus = view;
    // Every listener forwards to the same onViewClicked, which therefore has to branch on the
    // clicked view; the debouncing base class discards a click that comes before its reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views carry only a click handler and have no activity field; the search ids
    // match those bound in ChargePoiMapActivity_ViewBinding.
    view = Utils.findRequiredView(source, R.id.btn_poi_search_search, "method 'onViewClicked'");
    viewBtnPoiSearchSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_poi_search_search_bg, "method 'onViewClicked'");
    viewLlPoiSearchSearchBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poi_map_exit, "method 'onViewClicked'");
    viewIvPoiMapExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poi_map_car_location, "method 'onViewClicked'");
    viewIvPoiMapCarLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poi_map_my_location, "method 'onViewClicked'");
    viewIvPoiMapMyLocation = view;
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
    // Copying target to a local lets the guard and the nulling of this.target happen before any
    // field is touched.
    PoiMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewPoiMapMap = null;
    target.rvPoiMapPoiList = null;
    target.cptrPoiMapBg = null;
    target.llPoiMapNoResultBg = null;
    target.ivPoiMapCompass = null;
    target.etPoiSearchSearchInfo = null;
    target.cbPoiMapTrafficStatus = null;

    // Removing the listeners releases the anonymous classes that captured the activity.
    viewCbPoiMapTrafficStatus.setOnClickListener(null);
    viewCbPoiMapTrafficStatus = null;
    viewBtnPoiSearchSearch.setOnClickListener(null);
    viewBtnPoiSearchSearch = null;
    viewLlPoiSearchSearchBg.setOnClickListener(null);
    viewLlPoiSearchSearchBg = null;
    viewIvPoiMapExit.setOnClickListener(null);
    viewIvPoiMapExit = null;
    viewIvPoiMapCarLocation.setOnClickListener(null);
    viewIvPoiMapCarLocation = null;
    viewIvPoiMapMyLocation.setOnClickListener(null);
    viewIvPoiMapMyLocation = null;
  }
}
