/*
 * Connects a RepeatTipActivity to its layout. The constructor finds each required view and stores
 * the typed ones in the activity's fields. It also gives each clickable view a debouncing click
 * listener that calls one handler method on the activity. Every view that gets a listener is also
 * kept in one of this object's own view fields, so unbind() can later remove the listeners and
 * clear both sets of fields. The constructor must run first, and unbind() may run only once.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class RepeatTipActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind(). A null value is how unbind() tells that the
     * bindings were already cleared.
     */
    private RepeatTipActivity target;

    /**
     * Each of these twelve fields keeps one view that gets a click listener below, because
     * unbind() needs that exact view to remove the listener. Views that are only read into
     * activity fields, such as the weekday image views, are not kept here.
     */
    private View view2131297122;
    private View view2131297120;
    private View view2131297680;
    private View view2131297682;
    private View view2131297681;
    private View view2131297350;
    private View view2131296570;
    private View view2131297123;
    private View view2131297124;
    private View view2131297126;
    private View view2131297125;
    private View view2131297121;

    @UiThread
    public RepeatTipActivity_ViewBinding(RepeatTipActivity target) {
        // Searches the activity's whole window through its decor view. The content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepeatTipActivity_ViewBinding(final RepeatTipActivity target, View source) {
        // Finds views inside source. Each description string is used only in the error raised when
        // a required view is missing or has the wrong type.
        this.target = target;

        View view;
        // Views that are only read, and never clicked, are found and cast in one step.
        target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
        target.ivTripRepeatSunday = Utils.findRequiredViewAsType(source, R.id.iv_trip_repeat_sunday, "field 'ivTripRepeatSunday'", ImageView.class);
        target.ivTripRepeatSaturday = Utils.findRequiredViewAsType(source, R.id.iv_trip_repeat_saturday, "field 'ivTripRepeatSaturday'", ImageView.class);
        // A clickable view that also has an activity field takes two steps. A plain lookup, whose
        // message names both the field and the handler, is followed by a cast for the field. The
        // same View object then gets the listener.
        view = Utils.findRequiredView(source, R.id.rl_trip_repeat_saturday, "field 'rlTripRepeatSaturday' and method 'onRlTripRepeatSaturdayClicked'");
        target.rlTripRepeatSaturday = Utils.castView(view, R.id.rl_trip_repeat_saturday, "field 'rlTripRepeatSaturday'", RelativeLayout.class);
        view2131297122 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target parameter, not this.target. It therefore
                // keeps calling the activity even after unbind() has nulled the field, and only
                // removing the listener in unbind() stops that.
                target.onRlTripRepeatSaturdayClicked();
            }
        });
        target.ivTripRepeatFriday = Utils.findRequiredViewAsType(source, R.id.iv_trip_repeat_friday, "field 'ivTripRepeatFriday'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_trip_repeat_friday, "field 'rlTripRepeatFriday' and method 'onRlTripRepeatFridayClicked'");
        target.rlTripRepeatFriday = Utils.castView(view, R.id.rl_trip_repeat_friday, "field 'rlTripRepeatFriday'", RelativeLayout.class);
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTripRepeatFridayClicked();
            }
        });
        target.ivTripRepeatThursday = Utils.findRequiredViewAsType(source, R.id.iv_trip_repeat_thursday, "field 'ivTripRepeatThursday'", ImageView.class);
        target.ivTripRepeatWednesday = Utils.findRequiredViewAsType(source, R.id.iv_trip_repeat_wednesday, "field 'ivTripRepeatWednesday'", ImageView.class);
        target.ivTripRepeatTuesday = Utils.findRequiredViewAsType(source, R.id.iv_trip_repeat_tuesday, "field 'ivTripRepeatTuesday'", ImageView.class);
        target.ivTripRepeatMonday = Utils.findRequiredViewAsType(source, R.id.iv_trip_repeat_monday, "field 'ivTripRepeatMonday'", ImageView.class);
        // The three preset choices are text views bound both as fields and as click targets.
        view = Utils.findRequiredView(source, R.id.tv_trip_no_repeat, "field 'tvTripNoRepeat' and method 'onTvTripNoRepeatClicked'");
        target.tvTripNoRepeat = Utils.castView(view, R.id.tv_trip_no_repeat, "field 'tvTripNoRepeat'", TextView.class);
        view2131297680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTripNoRepeatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trip_work_day, "field 'tvTripWorkDay' and method 'onTvTripWorkDayClicked'");
        target.tvTripWorkDay = Utils.castView(view, R.id.tv_trip_work_day, "field 'tvTripWorkDay'", TextView.class);
        view2131297682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTripWorkDayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trip_week_day, "field 'tvTripWeekDay' and method 'onTvTripWeekDayClicked'");
        target.tvTripWeekDay = Utils.castView(view, R.id.tv_trip_week_day, "field 'tvTripWeekDay'", TextView.class);
        view2131297681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTripWeekDayClicked();
            }
        });
        // The title bar's action view calls the general onViewClicked handler rather than a
        // handler named after the view.
        view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onViewClicked'");
        target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
        view2131297350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The back arrow and the Sunday to Monday rows below have no activity field. The lookup
        // result goes straight into this object's view field, and no cast is made.
        view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onIvBaseTitleBackClicked'");
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBaseTitleBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_trip_repeat_sunday, "method 'onRlTripRepeatSundayClicked'");
        view2131297123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTripRepeatSundayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_trip_repeat_thursday, "method 'onRlTripRepeatThursdayClicked'");
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTripRepeatThursdayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_trip_repeat_wednesday, "method 'onRlTripRepeatWednesdayClicked'");
        view2131297126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTripRepeatWednesdayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_trip_repeat_tuesday, "method 'onRlTripRepeatTuesdayClicked'");
        view2131297125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTripRepeatTuesdayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_trip_repeat_monday, "method 'onRlTripRepeatMondayClicked'");
        view2131297121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlTripRepeatMondayClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before nulling the field, so the activity's fields can still
        // be cleared below. A second call finds the field null and throws IllegalStateException.
        RepeatTipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears only the activity fields filled in the constructor. Views bound only for clicks
        // have no activity field to clear.
        target.tvBaseTitleTitle = null;
        target.ivTripRepeatSunday = null;
        target.ivTripRepeatSaturday = null;
        target.rlTripRepeatSaturday = null;
        target.ivTripRepeatFriday = null;
        target.rlTripRepeatFriday = null;
        target.ivTripRepeatThursday = null;
        target.ivTripRepeatWednesday = null;
        target.ivTripRepeatTuesday = null;
        target.ivTripRepeatMonday = null;
        target.tvTripNoRepeat = null;
        target.tvTripWorkDay = null;
        target.tvTripWeekDay = null;
        target.tvBaseTitleAction = null;

        // Each stored view loses its listener before the reference is dropped. The listener holds
        // the activity, so leaving it attached would keep the activity reachable through the view.
        view2131297122.setOnClickListener(null);
        view2131297122 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131297680.setOnClickListener(null);
        view2131297680 = null;
        view2131297682.setOnClickListener(null);
        view2131297682 = null;
        view2131297681.setOnClickListener(null);
        view2131297681 = null;
        view2131297350.setOnClickListener(null);
        view2131297350 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
        view2131297123.setOnClickListener(null);
        view2131297123 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
        view2131297126.setOnClickListener(null);
        view2131297126 = null;
        view2131297125.setOnClickListener(null);
        view2131297125 = null;
        view2131297121.setOnClickListener(null);
        view2131297121 = null;
    }
}
