/*
 * Binds the views of the energy fragment's layout to its fields and clears them again. The
 * constructor looks up each view by resource id inside the given root and stores it on the
 * fragment. Unbind later sets every field back to null so the fragment holds no views once its
 * layout is gone. Both steps touch the same eight fields in the same order.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.home.HomeEnergyView;

public class HomeEnergyFragment_ViewBinding implements Unbinder {
    private HomeEnergyFragment target;

    /**
     * Must run on the main thread. Each lookup fails at once with an exception naming the field if
     * the id is absent or the view has another type, so the layout and the field types must match.
     */
    @UiThread
    public HomeEnergyFragment_ViewBinding(HomeEnergyFragment target, View source) {
        this.target = target;

        target.hcvHomeEnergyMain = Utils.findRequiredViewAsType(source, R.id.hcv_home_energy_main, "field 'hcvHomeEnergyMain'", HomeEnergyView.class);
        target.llHomeEnergyStatusNoCarBg = Utils.findRequiredViewAsType(source, R.id.ll_home_energy_status_no_car_bg, "field 'llHomeEnergyStatusNoCarBg'", LinearLayout.class);
        target.llHomeEnergyStatusHasCarBg = Utils.findRequiredViewAsType(source, R.id.ll_home_energy_status_has_car_bg, "field 'llHomeEnergyStatusHasCarBg'", LinearLayout.class);
        target.llHomeEnergyStatusSearchingBg = Utils.findRequiredViewAsType(source, R.id.ll_home_energy_status_searching_bg, "field 'llHomeEnergyStatusSearchingBg'", LinearLayout.class);
        target.ivHomeEnergyRefresh = Utils.findRequiredViewAsType(source, R.id.iv_home_energy_refresh, "field 'ivHomeEnergyRefresh'", ImageView.class);
        target.tvHomeEnergyRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_home_energy_refresh_time, "field 'tvHomeEnergyRefreshTime'", TextView.class);
        target.tvHomeEnergyTips = Utils.findRequiredViewAsType(source, R.id.tv_home_energy_tips, "field 'tvHomeEnergyTips'", TextView.class);
        target.tvHomeCarStatusBindCar = Utils.findRequiredViewAsType(source, R.id.tv_home_car_status_bind_car, "field 'tvHomeCarStatusBindCar'", TextView.class);
    }

    /**
     * Overrides must call super, or the fields below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeEnergyFragment target = this.target;
        // Because target is cleared before the fields are reset, a second unbind throws here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hcvHomeEnergyMain = null;
        target.llHomeEnergyStatusNoCarBg = null;
        target.llHomeEnergyStatusHasCarBg = null;
        target.llHomeEnergyStatusSearchingBg = null;
        target.ivHomeEnergyRefresh = null;
        target.tvHomeEnergyRefreshTime = null;
        target.tvHomeEnergyTips = null;
        target.tvHomeCarStatusBindCar = null;
    }
}
