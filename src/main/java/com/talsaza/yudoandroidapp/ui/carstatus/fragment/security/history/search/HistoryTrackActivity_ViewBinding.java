/*
 * Wires the track history search screen. The title, the start and end time labels and the map view
 * are stored in the activity. Seven click sources (search button, car, zoom in and out, back, and
 * the two time rows) go to one handler, which receives the tapped view. Views that are only
 * clicked are kept in private fields, used solely by unbind to detach their listeners. The
 * constructor must run after the content view exists, and unbind runs once.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search;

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
 * Binds HistoryTrackActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class HistoryTrackActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject a second call.
   */
  private HistoryTrackActivity target;

  private View viewBtnHistoryTrackSearchBtn;

  private View viewIvCarLocationTrackCar;

  private View viewIvCarLocationTrackZoomIn;

  private View viewIvCarLocationTrackZoomOut;

  private View viewIvBaseTitleBack;

  private View viewRlHistoryTrackEndTime;

  private View viewRlHistoryTrackStartTime;

  /**
   * Uses the window's decor view as the search root, so setContentView must come first.
   */
  @UiThread
  public HistoryTrackActivity_ViewBinding(HistoryTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTrackActivity_ViewBinding(final HistoryTrackActivity target, View source) {
    this.target = target;

    View view;
    // Lookups both find and cast; a missing id or a view of another type throws, naming the field
    // in the message.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvHistoryTrackStartTime = Utils.findRequiredViewAsType(source, R.id.tv_history_track_start_time, "field 'tvHistoryTrackStartTime'", TextView.class);
    target.tvHistoryTrackEndTime = Utils.findRequiredViewAsType(source, R.id.tv_history_track_end_time, "field 'tvHistoryTrackEndTime'", TextView.class);
    // The map view is handed to the activity as it is; this binder makes no lifecycle calls on it.
    target.mapVHistoryTrackMap = Utils.findRequiredViewAsType(source, R.id.map_v_history_track_map, "field 'mapVHistoryTrackMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_history_track_search_btn, "method 'onViewClicked'");
    viewBtnHistoryTrackSearchBtn = view;
    // The debouncing listener ignores repeat taps until the main thread runs its re-enable step,
    // so rapid taps on the zoom icons can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every source calls the same method with the tapped view, so the handler has to read the
        // view's id to choose the action.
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
    view = Utils.findRequiredView(source, R.id.iv_car_location_track_zoom_in, "method 'onViewClicked'");
    viewIvCarLocationTrackZoomIn = view;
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
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_track_end_time, "method 'onViewClicked'");
    viewRlHistoryTrackEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_track_start_time, "method 'onViewClicked'");
    viewRlHistoryTrackStartTime = view;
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
    HistoryTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    // The activity's view fields become null, so code that touches them after unbind gets a
    // NullPointerException.
    target.tvBaseTitleTitle = null;
    target.tvHistoryTrackStartTime = null;
    target.tvHistoryTrackEndTime = null;
    target.mapVHistoryTrackMap = null;

    // Removing each listener drops the views' hold on the activity that the listener captured.
    viewBtnHistoryTrackSearchBtn.setOnClickListener(null);
    viewBtnHistoryTrackSearchBtn = null;
    viewIvCarLocationTrackCar.setOnClickListener(null);
    viewIvCarLocationTrackCar = null;
    viewIvCarLocationTrackZoomIn.setOnClickListener(null);
    viewIvCarLocationTrackZoomIn = null;
    viewIvCarLocationTrackZoomOut.setOnClickListener(null);
    viewIvCarLocationTrackZoomOut = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
    viewRlHistoryTrackEndTime.setOnClickListener(null);
    viewRlHistoryTrackEndTime = null;
    viewRlHistoryTrackStartTime.setOnClickListener(null);
    viewRlHistoryTrackStartTime = null;
  }
}
