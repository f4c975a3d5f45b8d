/*
 * Connects TipTimeActivity to its layout. The constructor finds each annotated view by resource id
 * under a root view, stores it in the activity's field, and attaches a debouncing click listener
 * that forwards to the matching handler. The single-argument constructor uses the activity
 * window's decor view as that root. Each view that holds a listener is also kept in a field here
 * so unbind can remove the listener later. unbind clears the activity's view fields and listeners
 * and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class TipTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  private TipTimeActivity target;

  /**
   * These view fields exist only so unbind can detach click listeners. Each holds the view whose
   * listener calls one handler of the activity.
   */
  private View view2131297350;

  private View view2131296570;

  private View view2131297129;

  private View view2131297128;

  private View view2131297127;

  private View view2131297132;

  private View view2131297131;

  private View view2131297133;

  private View view2131297130;

  @UiThread
  public TipTimeActivity_ViewBinding(TipTimeActivity target) {
    // Searches the whole window's decor view, so every view in the activity's content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipTimeActivity_ViewBinding(final TipTimeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type makes construction fail, with the
    // quoted field name in the message, rather than leaving the field null.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.ivTripTipTimeNoTip = Utils.findRequiredViewAsType(source, R.id.iv_trip_tip_time_no_tip, "field 'ivTripTipTimeNoTip'", ImageView.class);
    target.ivTripTipTimeFive = Utils.findRequiredViewAsType(source, R.id.iv_trip_tip_time_five, "field 'ivTripTipTimeFive'", ImageView.class);
    target.ivTripTipTimeFifteen = Utils.findRequiredViewAsType(source, R.id.iv_trip_tip_time_fifteen, "field 'ivTripTipTimeFifteen'", ImageView.class);
    target.ivTripTipTimeThirty = Utils.findRequiredViewAsType(source, R.id.iv_trip_tip_time_thirty, "field 'ivTripTipTimeThirty'", ImageView.class);
    target.ivTripTipTimeOneHour = Utils.findRequiredViewAsType(source, R.id.iv_trip_tip_time_one_hour, "field 'ivTripTipTimeOneHour'", ImageView.class);
    target.ivTripTipTimeTwoHour = Utils.findRequiredViewAsType(source, R.id.iv_trip_tip_time_two_hour, "field 'ivTripTipTimeTwoHour'", ImageView.class);
    target.ivTripTipTimeOneDay = Utils.findRequiredViewAsType(source, R.id.iv_trip_tip_time_one_day, "field 'ivTripTipTimeOneDay'", ImageView.class);
    // The confirm action is both a field and a click target. It is found once as a View, cast to
    // TextView for the field, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onConfirmClicked'");
    target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    view2131297350 = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap on confirm runs
    // onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    // The back arrow is bound only to a method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onIvBaseTitleBackClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBaseTitleBackClicked();
      }
    });
    // Clicks are taken on the row containers, not on the check-mark images bound above. Each of
    // the seven rows forwards to its own handler in the activity.
    view = Utils.findRequiredView(source, R.id.rl_trip_tip_time_none, "method 'onRlTripTipTimeNoneClicked'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripTipTimeNoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_tip_time_five, "method 'onRlTripTipTimeFiveClicked'");
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripTipTimeFiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_tip_time_fifteen, "method 'onRlTripTipTimeFifteenClicked'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripTipTimeFifteenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_tip_time_thirty, "method 'onRlTripTipTimeThirtyClicked'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripTipTimeThirtyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_tip_time_one_hour, "method 'onRlTripTipTimeOneHourClicked'");
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripTipTimeOneHourClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_tip_time_two_hour, "method 'onRlTripTipTimeTwoHourClicked'");
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripTipTimeTwoHourClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trip_tip_time_one_day, "method 'onRlTripTipTimeOneDayClicked'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTripTipTimeOneDayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipTimeActivity target = this.target;
    // This guard makes a second unbind fail. this.target is cleared right after it, so any later
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.ivTripTipTimeNoTip = null;
    target.ivTripTipTimeFive = null;
    target.ivTripTipTimeFifteen = null;
    target.ivTripTipTimeThirty = null;
    target.ivTripTipTimeOneHour = null;
    target.ivTripTipTimeTwoHour = null;
    target.ivTripTipTimeOneDay = null;
    target.tvBaseTitleAction = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable. Each stored view gets the same treatment below.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
  }
}
