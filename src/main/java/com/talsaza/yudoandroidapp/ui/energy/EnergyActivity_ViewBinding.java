/*
 * Binds the views of an EnergyActivity's layout to the activity's fields and later releases them.
 * Each constructor looks up twenty-one views by resource id under one root view and stores each in
 * its matching activity field. Those fields are usable only between construction and unbind.
 * Lookups run against the view tree as it is at construction, so the layout must already be in
 * place. unbind nulls every field and can succeed only once per binding.
 */
package com.talsaza.yudoandroidapp.ui.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.layout.HomeRefreshLayout;
import com.talsaza.yudoandroidapp.widget.view.energy.EnergyStatusView;
import com.talsaza.yudoandroidapp.widget.view.energy.SlideOrderView;

public class EnergyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private EnergyActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window
     * content rather than one subtree.
     */
    @UiThread
    public EnergyActivity_ViewBinding(EnergyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is stored first, then each field is filled in turn. If a view is missing or has
     * another type, ButterKnife's required lookup throws at that line, and the fields after it
     * stay unset.
     */
    @UiThread
    public EnergyActivity_ViewBinding(EnergyActivity target, View source) {
        this.target = target;

        // The quoted label only names the field in the exception message when the lookup fails. It
        // has no effect on which view is found.
        target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
        target.tvEnergyRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_energy_refresh_time, "field 'tvEnergyRefreshTime'", TextView.class);
        target.tvEnergyLeftElectric = Utils.findRequiredViewAsType(source, R.id.tv_energy_left_electric, "field 'tvEnergyLeftElectric'", TextView.class);
        target.tvEnergyLeftElectricDesc = Utils.findRequiredViewAsType(source, R.id.tv_energy_left_electric_desc, "field 'tvEnergyLeftElectricDesc'", TextView.class);
        target.tvEnergyLeftMile = Utils.findRequiredViewAsType(source, R.id.tv_energy_left_mile, "field 'tvEnergyLeftMile'", TextView.class);
        target.tvEnergyChargeFinish = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge_finish, "field 'tvEnergyChargeFinish'", TextView.class);
        target.tvEnergyChargeLine = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge_line, "field 'tvEnergyChargeLine'", TextView.class);
        target.btnEnergyOrderCharge = Utils.findRequiredViewAsType(source, R.id.btn_energy_order_charge, "field 'btnEnergyOrderCharge'", Button.class);
        target.btnEnergyCancelOrderCharge = Utils.findRequiredViewAsType(source, R.id.btn_energy_cancel_order_charge, "field 'btnEnergyCancelOrderCharge'", Button.class);
        target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
        // Both of these lines cast to the app's own view classes, so the layout views with these
        // ids must be of those types, whatever the field prefix suggests.
        target.sovEnergy = Utils.findRequiredViewAsType(source, R.id.sov_energy, "field 'sovEnergy'", SlideOrderView.class);
        target.ivEnergyCar = Utils.findRequiredViewAsType(source, R.id.iv_energy_car, "field 'ivEnergyCar'", EnergyStatusView.class);
        target.tvEnergyChargeLinePercent = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge_line_percent, "field 'tvEnergyChargeLinePercent'", TextView.class);
        target.tvEnergyChargeFinishPercent = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge_finish_percent, "field 'tvEnergyChargeFinishPercent'", TextView.class);
        target.tvEnergyChargeFinishDesc = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge_finish_desc, "field 'tvEnergyChargeFinishDesc'", TextView.class);
        // The refresh container is bound as HomeRefreshLayout, so the layout must use that class
        // for this id.
        target.srlEnergyRefreshBg = Utils.findRequiredViewAsType(source, R.id.srl_energy_refresh_bg, "field 'srlEnergyRefreshBg'", HomeRefreshLayout.class);
        target.tvEnergyLeftElectricPercent = Utils.findRequiredViewAsType(source, R.id.tv_energy_left_electric_percent, "field 'tvEnergyLeftElectricPercent'", TextView.class);
        target.tvEnergyLeftMilePercent = Utils.findRequiredViewAsType(source, R.id.tv_energy_left_mile_percent, "field 'tvEnergyLeftMilePercent'", TextView.class);
        target.tvEnergyChargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge_status, "field 'tvEnergyChargeStatus'", TextView.class);
        target.tvEnergyChargeTips = Utils.findRequiredViewAsType(source, R.id.tv_energy_charge_tips, "field 'tvEnergyChargeTips'", TextView.class);
        target.ivEnergyRefresh = Utils.findRequiredViewAsType(source, R.id.iv_energy_refresh, "field 'ivEnergyRefresh'", ImageView.class);
    }

    /**
     * Subclasses overriding this must call super so the fields below are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        EnergyActivity target = this.target;
        // A second call finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference before clearing fields, so it no longer points at the
        // activity even while the fields are being reset.
        this.target = null;

        // Nulling each field lets the activity stop holding view references after unbind. Any
        // later use of these fields in the activity will see null.
        target.tvBaseTitleTitle = null;
        target.tvEnergyRefreshTime = null;
        target.tvEnergyLeftElectric = null;
        target.tvEnergyLeftElectricDesc = null;
        target.tvEnergyLeftMile = null;
        target.tvEnergyChargeFinish = null;
        target.tvEnergyChargeLine = null;
        target.btnEnergyOrderCharge = null;
        target.btnEnergyCancelOrderCharge = null;
        target.ivBaseTitleBack = null;
        target.sovEnergy = null;
        target.ivEnergyCar = null;
        target.tvEnergyChargeLinePercent = null;
        target.tvEnergyChargeFinishPercent = null;
        target.tvEnergyChargeFinishDesc = null;
        target.srlEnergyRefreshBg = null;
        target.tvEnergyLeftElectricPercent = null;
        target.tvEnergyLeftMilePercent = null;
        target.tvEnergyChargeStatus = null;
        target.tvEnergyChargeTips = null;
        target.ivEnergyRefresh = null;
    }
}
