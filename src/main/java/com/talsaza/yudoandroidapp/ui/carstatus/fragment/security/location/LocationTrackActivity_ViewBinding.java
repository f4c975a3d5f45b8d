/*
 * Binds the vehicle location screen. The location and update-time labels, the map view and the
 * title go into the activity. Five click sources (back, copy button, zoom out, zoom in and car
 * icon) all call one handler with the tapped view. Only the click sources are kept in private
 * fields, so unbind can detach them; the stored labels and map are just nulled on the activity.
 * Construction must follow setContentView, and unbind may run once.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds LocationTrackActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class LocationTrackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; afterwards it is null and serves as the already-cleared flag.
   */
  private LocationTrackActivity target;

  private View viewIvCarLocationTrackBack;

  private View viewBtnCarLocationTrackCopy;

  private View viewIvCarLocationTrackZoomOut;

  private View viewIvCarLocationTrackZoomIn;

  private View viewIvCarLocationTrackCar;

  /**
   * Binds against the decor view, which contains the content only after setContentView.
   */
  @UiThread
  public LocationTrackActivity_ViewBinding(LocationTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationTrackActivity_ViewBinding(final LocationTrackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the named type, with the
    // field name in the message.
    target.tvCarLocationTrackLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location_track_location, "field 'tvCarLocationTrackLocation'", TextView.class);
    target.tvCarLocationTrackUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_car_location_track_update_time, "field 'tvCarLocationTrackUpdateTime'", TextView.class);
    target.mapVLocationTrackMap = Utils.findRequiredViewAsType(source, R.id.map_v_location_track_map, "field 'mapVLocationTrackMap'", MapView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_car_location_track_back, "method 'onViewClicked'");
    viewIvCarLocationTrackBack = view;
    // The debouncing listener swallows extra taps until the main thread re-enables clicks, so one
    // tap on copy or zoom triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the single handler can tell the five sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_location_track_copy, "method 'onViewClicked'");
    viewBtnCarLocationTrackCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_location_track_zoom_out, "method 'onViewClicked'");
    viewIvCarLocationTrackZoomOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_location_track_zoom_in, "method 'onViewClicked'");
    viewIvCarLocationTrackZoomIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_location_track_car, "method 'onViewClicked'");
    viewIvCarLocationTrackCar = view;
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
    LocationTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind fails at the check above.
    this.target = null;

    target.tvCarLocationTrackLocation = null;
    target.tvCarLocationTrackUpdateTime = null;
    target.mapVLocationTrackMap = null;
    target.tvBaseTitleTitle = null;

    // Each listener's anonymous class captures the activity; removing the listener releases that
    // link from the view.
    viewIvCarLocationTrackBack.setOnClickListener(null);
    viewIvCarLocationTrackBack = null;
    viewBtnCarLocationTrackCopy.setOnClickListener(null);
    viewBtnCarLocationTrackCopy = null;
    viewIvCarLocationTrackZoomOut.setOnClickListener(null);
    viewIvCarLocationTrackZoomOut = null;
    viewIvCarLocationTrackZoomIn.setOnClickListener(null);
    viewIvCarLocationTrackZoomIn = null;
    viewIvCarLocationTrackCar.setOnClickListener(null);
    viewIvCarLocationTrackCar = null;
  }
}
