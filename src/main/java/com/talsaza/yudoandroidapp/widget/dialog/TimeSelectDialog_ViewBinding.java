/*
 * Wires TimeSelectDialog's fields to views in its layout and routes clicks on the confirm and back
 * views to onConfirmClicked and onBackClicked. The one-argument constructor searches the dialog
 * window's decor view, so the window must already hold the inflated layout. A missing view makes
 * findRequiredView throw, naming the field or method from the description string. unbind reverses
 * the binding once: it nulls the fields and click listeners, and a second call throws
 * IllegalStateException.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

/**
 * 时间选择dialog的视图绑定
 */

public class TimeSelectDialog_ViewBinding implements Unbinder {
    private TimeSelectDialog target;

    /**
     * The two clickable views, kept so that unbind can remove their listeners.
     */
    private View view2131297671;
    private View view2131296729;

    @UiThread
    public TimeSelectDialog_ViewBinding(TimeSelectDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeSelectDialog_ViewBinding(final TimeSelectDialog target, View source) {
        this.target = target;

        View view;
        target.tvTimeSelectStartTime = Utils.findRequiredViewAsType(source, R.id.tv_time_select_start_time, "field 'tvTimeSelectStartTime'", TextView.class);
        // The confirm view is both a field and a click target. It is found once as a plain View,
        // cast for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_time_select_confirm, "field 'tvTimeSelectConfirm' and method 'onConfirmClicked'");
        target.tvTimeSelectConfirm = Utils.castView(view, R.id.tv_time_select_confirm, "field 'tvTimeSelectConfirm'", TextView.class);
        view2131297671 = view;
        // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
        // fast double tap reaches onConfirmClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
        target.mYearPicker = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearPicker'", WheelView.class);
        target.mHourPicker = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHourPicker'", WheelView.class);
        target.mMinPicker = Utils.findRequiredViewAsType(source, R.id.min, "field 'mMinPicker'", WheelView.class);
        // The back icon has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.iv_timeselect_back, "method 'onBackClicked'");
        view2131296729 = view;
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
        TimeSelectDialog target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeSelectStartTime = null;
        target.tvTimeSelectConfirm = null;
        target.mYearPicker = null;
        target.mHourPicker = null;
        target.mMinPicker = null;

        view2131297671.setOnClickListener(null);
        view2131297671 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
    }
}
