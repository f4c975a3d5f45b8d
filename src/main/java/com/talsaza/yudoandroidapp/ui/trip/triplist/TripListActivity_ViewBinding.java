/*
 * Binds the trip list screen's views to fields of TripListActivity and routes three clicks (the
 * title action, the add icon and the back icon) to its handler methods. The constructor looks up
 * each view and wires the listeners. unbind() reverses that work and may run only once per
 * binding.
 */
package com.talsaza.yudoandroidapp.ui.trip.triplist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class TripListActivity_ViewBinding implements Unbinder {
  private TripListActivity target;

  /**
   * Kept only so that unbind() can remove the click listener set on this view.
   */
  private View viewTvBaseTitleAction;

  private View viewIvTripAdd;

  private View viewIvBaseTitleBack;

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripListActivity_ViewBinding(final TripListActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The lookup throws if the id is missing from the layout, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onTvBaseTitleActionClicked'");
    target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    viewTvBaseTitleAction = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, so a double tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBaseTitleActionClicked();
      }
    });
    target.llTripListEmpty = Utils.findRequiredViewAsType(source, R.id.ll_trip_list_empty, "field 'llTripListEmpty'", LinearLayout.class);
    target.smvTripList = Utils.findRequiredViewAsType(source, R.id.smv_trip_list, "field 'smvTripList'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.iv_trip_add, "field 'ivTripAdd' and method 'onIvTripAddClicked'");
    target.ivTripAdd = Utils.castView(view, R.id.iv_trip_add, "field 'ivTripAdd'", ImageView.class);
    viewIvTripAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvTripAddClicked();
      }
    });
    target.ptrTripList = Utils.findRequiredViewAsType(source, R.id.ptr_trip_list, "field 'ptrTripList'", PtrClassicFrameLayout.class);
    target.tvAddTrip = Utils.findRequiredViewAsType(source, R.id.tv_add_trip, "field 'tvAddTrip'", TextView.class);
    // The back icon gets no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListActivity target = this.target;
    // A second call to unbind() fails here because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.llTripListEmpty = null;
    target.smvTripList = null;
    target.ivTripAdd = null;
    target.ptrTripList = null;
    target.tvAddTrip = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    viewTvBaseTitleAction.setOnClickListener(null);
    viewTvBaseTitleAction = null;
    viewIvTripAdd.setOnClickListener(null);
    viewIvTripAdd = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
  }
}
