/*
 * Connects ChargePoiMapActivity to its layout. The constructor finds each required view by id,
 * stores the ones the activity keeps as fields, and sends clicks on seven views to the activity's
 * single onViewClicked(View). Each clickable view is also held in a private field here so unbind()
 * can detach its listener later. unbind() must run once, after which the activity's bound fields
 * are null; a second call throws.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.charge;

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
 * Binds ChargePoiMapActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class ChargePoiMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); nulling it is what makes a second unbind() throw.
   */
  private ChargePoiMapActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the other view fields below serve the
   * same purpose.
   */
  private View viewCbChargePoiMapTrafficStatus;

  private View viewIvChargeChargePoiMapExit;

  private View viewBtnPoiSearchSearch;

  private View viewIvChargePoiMapMyLocation;

  private View viewIvChargePoiMapCarLocation;

  private View viewIvChargePoiMapReturn;

  private View viewLlPoiSearchSearchBg;

  @UiThread
  public ChargePoiMapActivity_ViewBinding(ChargePoiMapActivity target) {
    // The decor view is the lookup root, so the activity must already have its layout set; the
    // two-argument constructor lets a caller search under another view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePoiMapActivity_ViewBinding(final ChargePoiMapActivity target, View source) {
    this.target = target;

    // If any id is missing, the lookup throws and the constructor stops part way, leaving earlier
    // fields set and earlier listeners attached; the quoted strings only name the field or method
    // in that error.
    View view;
    target.mapViewChargePoiMapMap = Utils.findRequiredViewAsType(source, R.id.map_view_charge_poi_map_map, "field 'mapViewChargePoiMapMap'", MapView.class);
    target.ivChargePoiMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_charge_poi_map_compass, "field 'ivChargePoiMapCompass'", ImageView.class);
    target.tvPoiSearchSearchInfo = Utils.findRequiredViewAsType(source, R.id.tv_poi_search_search_info, "field 'tvPoiSearchSearchInfo'", TextView.class);
    // The traffic-status CheckBox is both a field and a click source, so it is looked up once and
    // castView checks that it is a CheckBox, throwing otherwise.
    view = Utils.findRequiredView(source, R.id.cb_charge_poi_map_traffic_status, "field 'cbChargePoiMapTrafficStatus' and method 'onViewClicked'");
    target.cbChargePoiMapTrafficStatus = Utils.castView(view, R.id.cb_charge_poi_map_traffic_status, "field 'cbChargePoiMapTrafficStatus'", CheckBox.class);
    viewCbChargePoiMapTrafficStatus = view;
    // The listener captures target, which is why the constructor parameter is final;
    // DebouncingOnClickListener drops a further click that arrives before its debounce resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChargePoiMapPoiList = Utils.findRequiredViewAsType(source, R.id.rv_charge_poi_map_poi_list, "field 'rvChargePoiMapPoiList'", RecyclerView.class);
    target.cptrChargePoiMapBg = Utils.findRequiredViewAsType(source, R.id.cptr_charge_poi_map_bg, "field 'cptrChargePoiMapBg'", PtrFrameLayout.class);
    target.llChargePoiMapNoResultBg = Utils.findRequiredViewAsType(source, R.id.ll_charge_poi_map_no_result_bg, "field 'llChargePoiMapNoResultBg'", LinearLayout.class);
    // Views bound for clicks only have no activity field; onViewClicked tells them apart by the
    // view it receives, since all seven listeners call the same method.
    view = Utils.findRequiredView(source, R.id.iv_charge_charge_poi_map_exit, "method 'onViewClicked'");
    viewIvChargeChargePoiMapExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_poi_search_search and ll_poi_search_search_bg are the same ids that
    // PoiMapActivity_ViewBinding binds for its search bar.
    view = Utils.findRequiredView(source, R.id.btn_poi_search_search, "method 'onViewClicked'");
    viewBtnPoiSearchSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge_poi_map_my_location, "method 'onViewClicked'");
    viewIvChargePoiMapMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge_poi_map_car_location, "method 'onViewClicked'");
    viewIvChargePoiMapCarLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge_poi_map_return, "method 'onViewClicked'");
    viewIvChargePoiMapReturn = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePoiMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewChargePoiMapMap = null;
    target.ivChargePoiMapCompass = null;
    target.tvPoiSearchSearchInfo = null;
    target.cbChargePoiMapTrafficStatus = null;
    target.rvChargePoiMapPoiList = null;
    target.cptrChargePoiMapBg = null;
    target.llChargePoiMapNoResultBg = null;

    // Detaching each listener drops the anonymous listener and, with it, the reference to the
    // activity that the view held.
    viewCbChargePoiMapTrafficStatus.setOnClickListener(null);
    viewCbChargePoiMapTrafficStatus = null;
    viewIvChargeChargePoiMapExit.setOnClickListener(null);
    viewIvChargeChargePoiMapExit = null;
    viewBtnPoiSearchSearch.setOnClickListener(null);
    viewBtnPoiSearchSearch = null;
    viewIvChargePoiMapMyLocation.setOnClickListener(null);
    viewIvChargePoiMapMyLocation = null;
    viewIvChargePoiMapCarLocation.setOnClickListener(null);
    viewIvChargePoiMapCarLocation = null;
    viewIvChargePoiMapReturn.setOnClickListener(null);
    viewIvChargePoiMapReturn = null;
    viewLlPoiSearchSearchBg.setOnClickListener(null);
    viewLlPoiSearchSearchBg = null;
  }
}
