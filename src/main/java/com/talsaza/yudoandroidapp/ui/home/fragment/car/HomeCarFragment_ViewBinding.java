/*
 * Connects HomeCarFragment's annotated fields to views in its inflated layout and sends clicks on
 * the refresh icon, refresh time and car image to onViewClicked. The constructor does all the
 * lookups up front, and unbind reverses them by nulling the fragment's view fields and removing
 * the click listeners it added.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeCarFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and also used as the marker that unbinding has already happened.
     */
    private HomeCarFragment target;

    /**
     * These three views are kept only so unbind can remove the click listeners attached to them.
     */
    private View view2131296601;
    private View view2131297409;
    private View view2131297209;

    @UiThread
    public HomeCarFragment_ViewBinding(final HomeCarFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception whose message includes the quoted field name if the layout lacks
        // the ID or the view has a different type.
        target.llHomeCarStatusNoCarBg = Utils.findRequiredViewAsType(source, R.id.ll_home_car_status_no_car_bg, "field 'llHomeCarStatusNoCarBg'", LinearLayout.class);
        target.llHomeCarStatusSearchingBg = Utils.findRequiredViewAsType(source, R.id.ll_home_car_status_searching_bg, "field 'llHomeCarStatusSearchingBg'", LinearLayout.class);
        target.llHomeCarStatusHasCarBg = Utils.findRequiredViewAsType(source, R.id.ll_home_car_status_has_car_bg, "field 'llHomeCarStatusHasCarBg'", LinearLayout.class);
        // Looked up and cast in two steps so the same view can be both assigned to the field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.iv_home_car_status_refresh, "field 'ivHomeCarStatusRefresh' and method 'onViewClicked'");
        target.ivHomeCarStatusRefresh = Utils.castView(view, R.id.iv_home_car_status_refresh, "field 'ivHomeCarStatusRefresh'", ImageView.class);
        view2131296601 = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_car_status_refresh_time, "field 'tvHomeCarStatusRefreshTime' and method 'onViewClicked'");
        target.tvHomeCarStatusRefreshTime = Utils.castView(view, R.id.tv_home_car_status_refresh_time, "field 'tvHomeCarStatusRefreshTime'", TextView.class);
        view2131297409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sdv_home_car_status, "field 'sdvHomeCarStatus' and method 'onViewClicked'");
        target.sdvHomeCarStatus = Utils.castView(view, R.id.sdv_home_car_status, "field 'sdvHomeCarStatus'", SimpleDraweeView.class);
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only get field assignments and no listeners.
        target.ivHomeCarStatusLock = Utils.findRequiredViewAsType(source, R.id.iv_home_car_status_lock, "field 'ivHomeCarStatusLock'", ImageView.class);
        target.ivHomeCarStatusAir = Utils.findRequiredViewAsType(source, R.id.iv_home_car_status_air, "field 'ivHomeCarStatusAir'", ImageView.class);
        target.tvHomeCarStatusBindCar = Utils.findRequiredViewAsType(source, R.id.tv_home_car_status_bind_car, "field 'tvHomeCarStatusBindCar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCarFragment target = this.target;
        // A second unbind call fails rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views after its view is gone.
        target.llHomeCarStatusNoCarBg = null;
        target.llHomeCarStatusSearchingBg = null;
        target.llHomeCarStatusHasCarBg = null;
        target.ivHomeCarStatusRefresh = null;
        target.tvHomeCarStatusRefreshTime = null;
        target.sdvHomeCarStatus = null;
        target.ivHomeCarStatusLock = null;
        target.ivHomeCarStatusAir = null;
        target.tvHomeCarStatusBindCar = null;

        // Removing the listeners also drops their references to the fragment.
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131297409.setOnClickListener(null);
        view2131297409 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
    }
}
