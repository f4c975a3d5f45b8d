/*
 * Connects TripInfoActivity to its layout. Views are found by id under a root view and stored in
 * the activity's fields. Seven views get debouncing click listeners that forward to the activity's
 * handlers for save, delete trip, back, and the address, start time, repeat and tip time rows.
 * Views that are both fields and click targets are found once, cast, and then given a listener.
 * Every clickable view is also held here so unbind can detach its listener, and unbind fails if
 * called twice.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.MyGridView;

public class TripInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Null after unbind, which makes a second unbind throw.
   */
  private TripInfoActivity target;

  /**
   * Seven views kept only so unbind can remove the click listeners that call back into the
   * activity.
   */
  private View view2131297350;

  private View view2131296377;

  private View view2131296570;

  private View view2131297113;

  private View view2131297115;

  private View view2131297114;

  private View view2131297116;

  @UiThread
  public TripInfoActivity_ViewBinding(TripInfoActivity target) {
    // Uses the activity window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripInfoActivity_ViewBinding(final TripInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The title action is stored as a TextView field and also triggers onSaveClicked. It is looked
    // up once, and the same view is cast and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onSaveClicked'");
    target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    // Lookups are required: a missing id or an incompatible view type fails during construction,
    // with the quoted field name in the message.
    target.tvTripAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_trip_add_address, "field 'tvTripAddAddress'", TextView.class);
    target.tvTripAddStartTime = Utils.findRequiredViewAsType(source, R.id.tv_trip_add_start_time, "field 'tvTripAddStartTime'", TextView.class);
    target.tvTripAddRepeat = Utils.findRequiredViewAsType(source, R.id.tv_trip_add_repeat, "field 'tvTripAddRepeat'", TextView.class);
    target.tvTripAddTipsTime = Utils.findRequiredViewAsType(source, R.id.tv_trip_add_tips_time, "field 'tvTripAddTipsTime'", TextView.class);
    // Both label grids are bound as MyGridView, so the layout must provide that class at these ids
    // for the cast to succeed.
    target.gvTripInfoLable = Utils.findRequiredViewAsType(source, R.id.gv_trip_info_lable, "field 'gvTripInfoLable'", MyGridView.class);
    target.edTripAddLable = Utils.findRequiredViewAsType(source, R.id.ed_trip_add_lable, "field 'edTripAddLable'", EditText.class);
    target.gvTripInfoLableAdd = Utils.findRequiredViewAsType(source, R.id.gv_trip_info_lable_add, "field 'gvTripInfoLableAdd'", MyGridView.class);
    target.tvTripAddAddr = Utils.findRequiredViewAsType(source, R.id.tv_trip_add_addr, "field 'tvTripAddAddr'", TextView.class);
    // The delete button follows the same pattern as the title action: one lookup, cast to Button
    // for the field, and a listener that calls onDeleteTripClicked.
    view = Utils.findRequiredView(source, R.id.btn_trip_delete, "field 'btnTripDelete' and method 'onDeleteTripClicked'");
    target.btnTripDelete = Utils.castView(view, R.id.btn_trip_delete, "field 'btnTripDelete'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteTripClicked();
      }
    });
    target.etTripAddTitle = Utils.findRequiredViewAsType(source, R.id.et_trip_add_title, "field 'etTripAddTitle'", EditText.class);
    // Bound only to onIvBaseTitleBackClicked; the activity gets no field for the back arrow.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onIvBaseTitleBackClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBaseTitleBackClicked();
      }
    });
    // Clicks on the four setting rows are handled on the row containers, not on the TextViews
    // above that display their values.
    view = Utils.findRequiredView(source, R.id.rl_trip_add_address, "method 'onRlTripAddAddressClicked'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripAddAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_add_start_time, "method 'onRlTripAddStartTimeClicked'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripAddStartTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_add_repeat, "method 'onRlTripAddRepeatClicked'");
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripAddRepeatClicked();
      }
    });
    // The tip-time row's handler is onRlTripAddTipsTimeClicked in the activity.
    view = Utils.findRequiredView(source, R.id.rl_trip_add_tips_time, "method 'onRlTripAddTipsTimeClicked'");
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripAddTipsTimeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripInfoActivity target = this.target;
    // Fails on a second call; this.target is nulled right after the check so the guard takes
    // effect for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.tvTripAddAddress = null;
    target.tvTripAddStartTime = null;
    target.tvTripAddRepeat = null;
    target.tvTripAddTipsTime = null;
    target.gvTripInfoLable = null;
    target.edTripAddLable = null;
    target.gvTripInfoLableAdd = null;
    target.tvTripAddAddr = null;
    target.btnTripDelete = null;
    target.etTripAddTitle = null;

    // Removing each listener releases the captured target from the view. The stored view reference
    // is then cleared as well.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
  }
}
