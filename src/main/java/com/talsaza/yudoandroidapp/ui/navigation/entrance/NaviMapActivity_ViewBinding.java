package com.talsaza.yudoandroidapp.ui.navigation.entrance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.amap.TrafficStatusView;

/**
 * Binds NaviMapActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class NaviMapActivity_ViewBinding implements Unbinder {
  private NaviMapActivity target;

  private View viewIvNaviMapSwitchType;

  private View viewLlNaviMapHomeUnaddedBg;

  private View viewLlNaviMapOfficeUnaddedBg;

  private View viewCbNaviMapTrafficStatus;

  private View viewLlNaviMapEndPoint;

  private View viewBtnNaviMapStartNavigation;

  private View viewIbNaviMapSwitchAddress;

  private View viewIvNaviMapCarLocation;

  private View viewIvNaviMapMyLocation;

  private View viewIvOfficeAdded;

  private View viewIvHomeAdded;

  private View viewLlNaviMapStartPoint;

  private View viewIvNaviMapExit;

  private View viewIvHomeAddedEdit;

  private View viewIvOfficeAddedEdit;

  @UiThread
  public NaviMapActivity_ViewBinding(NaviMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviMapActivity_ViewBinding(final NaviMapActivity target, View source) {
    this.target = target;

    View view;
    target.mapVNaviMapMap = Utils.findRequiredViewAsType(source, R.id.map_v_navi_map_map, "field 'mapVNaviMapMap'", MapView.class);
    target.tvNaviMapHomeEstTime = Utils.findRequiredViewAsType(source, R.id.tv_navi_map_home_est_time, "field 'tvNaviMapHomeEstTime'", TextView.class);
    target.tvNaviMapOfficeEstTime = Utils.findRequiredViewAsType(source, R.id.tv_navi_map_office_est_time, "field 'tvNaviMapOfficeEstTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navi_map_switch_type, "field 'ivNaviMapSwitchType' and method 'onViewClicked'");
    target.ivNaviMapSwitchType = Utils.castView(view, R.id.iv_navi_map_switch_type, "field 'ivNaviMapSwitchType'", ImageView.class);
    viewIvNaviMapSwitchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNaviMapHome = Utils.findRequiredViewAsType(source, R.id.fl_navi_map_home, "field 'llNaviMapHome'", FrameLayout.class);
    target.llNaviMapOffice = Utils.findRequiredViewAsType(source, R.id.fl_navi_map_office, "field 'llNaviMapOffice'", FrameLayout.class);
    target.rlNaviMapAddressBg = Utils.findRequiredViewAsType(source, R.id.rl_navi_map_address_bg, "field 'rlNaviMapAddressBg'", RelativeLayout.class);
    target.tvNaviMapStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_navi_map_start_address, "field 'tvNaviMapStartAddress'", TextView.class);
    target.tvNaviMapEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_navi_map_end_address, "field 'tvNaviMapEndAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_navi_map_home_unadded_bg, "field 'llNaviMapHomeUnaddedBg' and method 'onViewClicked'");
    target.llNaviMapHomeUnaddedBg = Utils.castView(view, R.id.ll_navi_map_home_unadded_bg, "field 'llNaviMapHomeUnaddedBg'", LinearLayout.class);
    viewLlNaviMapHomeUnaddedBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navi_map_office_unadded_bg, "field 'llNaviMapOfficeUnaddedBg' and method 'onViewClicked'");
    target.llNaviMapOfficeUnaddedBg = Utils.castView(view, R.id.ll_navi_map_office_unadded_bg, "field 'llNaviMapOfficeUnaddedBg'", LinearLayout.class);
    viewLlNaviMapOfficeUnaddedBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tvHomeAddress'", TextView.class);
    target.tvOfficeAddress = Utils.findRequiredViewAsType(source, R.id.tv_office_address, "field 'tvOfficeAddress'", TextView.class);
    target.tsvNaviMapOfficeJamStatus = Utils.findRequiredViewAsType(source, R.id.tsv_navi_map_office_jam_status, "field 'tsvNaviMapOfficeJamStatus'", TrafficStatusView.class);
    target.tsvNaviMapHomeJamStatus = Utils.findRequiredViewAsType(source, R.id.tsv_navi_map_home_jam_status, "field 'tsvNaviMapHomeJamStatus'", TrafficStatusView.class);
    view = Utils.findRequiredView(source, R.id.cb_navi_map_traffic_status, "field 'cbNaviMapTrafficStatus' and method 'onViewClicked'");
    target.cbNaviMapTrafficStatus = Utils.castView(view, R.id.cb_navi_map_traffic_status, "field 'cbNaviMapTrafficStatus'", CheckBox.class);
    viewCbNaviMapTrafficStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNaviMapCompass = Utils.findRequiredViewAsType(source, R.id.iv_navi_map_compass, "field 'ivNaviMapCompass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_navi_map_end_point, "field 'llNaviMapEndAddress' and method 'onViewClicked'");
    target.llNaviMapEndAddress = Utils.castView(view, R.id.ll_navi_map_end_point, "field 'llNaviMapEndAddress'", LinearLayout.class);
    viewLlNaviMapEndPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNaviMapHomeAddedBg = Utils.findRequiredViewAsType(source, R.id.rl_navi_map_home_added_bg, "field 'rlNaviMapHomeAddedBg'", RelativeLayout.class);
    target.rlNaviMapOfficeAddedBg = Utils.findRequiredViewAsType(source, R.id.rl_navi_map_office_added_bg, "field 'rlNaviMapOfficeAddedBg'", RelativeLayout.class);
    target.rlNaviMapBottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_navi_map_bottom_sheet, "field 'rlNaviMapBottomSheet'", RelativeLayout.class);
    target.rvNaviMapPoiList = Utils.findRequiredViewAsType(source, R.id.rv_navi_map_poi_list, "field 'rvNaviMapPoiList'", RecyclerView.class);
    target.cptrNaviMapRegreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_navi_map_refresh_bg, "field 'cptrNaviMapRegreshBg'", PtrClassicFrameLayout.class);
    target.llNaviMapHomeOfficeBg = Utils.findRequiredViewAsType(source, R.id.ll_navi_map_home_office_bg, "field 'llNaviMapHomeOfficeBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_navi_map_start_navigation, "method 'onViewClicked'");
    viewBtnNaviMapStartNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_navi_map_switch_address, "method 'onViewClicked'");
    viewIbNaviMapSwitchAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi_map_car_location, "method 'onViewClicked'");
    viewIvNaviMapCarLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi_map_my_location, "method 'onViewClicked'");
    viewIvNaviMapMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_office_added, "method 'onViewClicked'");
    viewIvOfficeAdded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_added, "method 'onViewClicked'");
    viewIvHomeAdded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navi_map_start_point, "method 'onViewClicked'");
    viewLlNaviMapStartPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi_map_exit, "method 'onViewClicked'");
    viewIvNaviMapExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_added_edit, "method 'onViewClicked'");
    viewIvHomeAddedEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_office_added_edit, "method 'onViewClicked'");
    viewIvOfficeAddedEdit = view;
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
    NaviMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapVNaviMapMap = null;
    target.tvNaviMapHomeEstTime = null;
    target.tvNaviMapOfficeEstTime = null;
    target.ivNaviMapSwitchType = null;
    target.llNaviMapHome = null;
    target.llNaviMapOffice = null;
    target.rlNaviMapAddressBg = null;
    target.tvNaviMapStartAddress = null;
    target.tvNaviMapEndAddress = null;
    target.llNaviMapHomeUnaddedBg = null;
    target.llNaviMapOfficeUnaddedBg = null;
    target.tvHomeAddress = null;
    target.tvOfficeAddress = null;
    target.tsvNaviMapOfficeJamStatus = null;
    target.tsvNaviMapHomeJamStatus = null;
    target.cbNaviMapTrafficStatus = null;
    target.ivNaviMapCompass = null;
    target.llNaviMapEndAddress = null;
    target.rlNaviMapHomeAddedBg = null;
    target.rlNaviMapOfficeAddedBg = null;
    target.rlNaviMapBottomSheet = null;
    target.rvNaviMapPoiList = null;
    target.cptrNaviMapRegreshBg = null;
    target.llNaviMapHomeOfficeBg = null;

    viewIvNaviMapSwitchType.setOnClickListener(null);
    viewIvNaviMapSwitchType = null;
    viewLlNaviMapHomeUnaddedBg.setOnClickListener(null);
    viewLlNaviMapHomeUnaddedBg = null;
    viewLlNaviMapOfficeUnaddedBg.setOnClickListener(null);
    viewLlNaviMapOfficeUnaddedBg = null;
    viewCbNaviMapTrafficStatus.setOnClickListener(null);
    viewCbNaviMapTrafficStatus = null;
    viewLlNaviMapEndPoint.setOnClickListener(null);
    viewLlNaviMapEndPoint = null;
    viewBtnNaviMapStartNavigation.setOnClickListener(null);
    viewBtnNaviMapStartNavigation = null;
    viewIbNaviMapSwitchAddress.setOnClickListener(null);
    viewIbNaviMapSwitchAddress = null;
    viewIvNaviMapCarLocation.setOnClickListener(null);
    viewIvNaviMapCarLocation = null;
    viewIvNaviMapMyLocation.setOnClickListener(null);
    viewIvNaviMapMyLocation = null;
    viewIvOfficeAdded.setOnClickListener(null);
    viewIvOfficeAdded = null;
    viewIvHomeAdded.setOnClickListener(null);
    viewIvHomeAdded = null;
    viewLlNaviMapStartPoint.setOnClickListener(null);
    viewLlNaviMapStartPoint = null;
    viewIvNaviMapExit.setOnClickListener(null);
    viewIvNaviMapExit = null;
    viewIvHomeAddedEdit.setOnClickListener(null);
    viewIvHomeAddedEdit = null;
    viewIvOfficeAddedEdit.setOnClickListener(null);
    viewIvOfficeAddedEdit = null;
  }
}
