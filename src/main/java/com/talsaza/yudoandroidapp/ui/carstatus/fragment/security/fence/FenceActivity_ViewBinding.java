/*
 * Connects the view fields of FenceActivity to the views in its layout by id, and releases them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * constructor accepts any root view. Each lookup checks both the id and the expected widget type.
 * unbind may run once after binding; it drops the activity reference and sets every bound field
 * back to null, so the activity no longer holds its views.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.Switch;

public class FenceActivity_ViewBinding implements Unbinder {
  private FenceActivity target;

  @UiThread
  public FenceActivity_ViewBinding(FenceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenceActivity_ViewBinding(FenceActivity target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup throws an exception naming the
    // field given in the third argument, such as 'mapVFence', instead of leaving the field null.
    target.mapVFence = Utils.findRequiredViewAsType(source, R.id.map_v_fence, "field 'mapVFence'", MapView.class);
    target.tvCenterRadiuFence = Utils.findRequiredViewAsType(source, R.id.tv_center_radiu_fence, "field 'tvCenterRadiuFence'", TextView.class);
    // This switch is the app's own Switch widget class, not the platform one, so the layout must
    // use that class for this id.
    target.switchFenceOpen = Utils.findRequiredViewAsType(source, R.id.switch_fence_open, "field 'switchFenceOpen'", Switch.class);
    target.etRadiuFence = Utils.findRequiredViewAsType(source, R.id.et_radiu_fence, "field 'etRadiuFence'", EditText.class);
    target.tvFenceRadiuKm = Utils.findRequiredViewAsType(source, R.id.tv_fence_radiu_km, "field 'tvFenceRadiuKm'", TextView.class);
    target.btnFenceDelete = Utils.findRequiredViewAsType(source, R.id.btn_fence_delete, "field 'btnFenceDelete'", Button.class);
    target.btnFenceEdit = Utils.findRequiredViewAsType(source, R.id.btn_fence_edit, "field 'btnFenceEdit'", Button.class);
    target.btnNofenceSave = Utils.findRequiredViewAsType(source, R.id.btn_nofence_save, "field 'btnNofenceSave'", Button.class);
    target.ivMapPlus = Utils.findRequiredViewAsType(source, R.id.iv_map_plus, "field 'ivMapPlus'", ImageView.class);
    target.ivMapSubtract = Utils.findRequiredViewAsType(source, R.id.iv_map_subtract, "field 'ivMapSubtract'", ImageView.class);
    target.llFence = Utils.findRequiredViewAsType(source, R.id.ll_fence, "field 'llFence'", LinearLayout.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.rvFenceScalling = Utils.findRequiredViewAsType(source, R.id.rv_fence_scalling, "field 'rvFenceScalling'", RelativeLayout.class);
    target.llFenceLayout = Utils.findRequiredViewAsType(source, R.id.ll_fence_layout, "field 'llFenceLayout'", LinearLayout.class);
    target.ivMapVehicle = Utils.findRequiredViewAsType(source, R.id.iv_map_vehicle, "field 'ivMapVehicle'", ImageView.class);
    target.llBtnFence = Utils.findRequiredViewAsType(source, R.id.ll_btn_fence, "field 'llBtnFence'", LinearLayout.class);
    target.ivSwitchDefault = Utils.findRequiredViewAsType(source, R.id.iv_switch_default, "field 'ivSwitchDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound. Any FenceActivity code that touches
    // them after unbind sees null.
    target.mapVFence = null;
    target.tvCenterRadiuFence = null;
    target.switchFenceOpen = null;
    target.etRadiuFence = null;
    target.tvFenceRadiuKm = null;
    target.btnFenceDelete = null;
    target.btnFenceEdit = null;
    target.btnNofenceSave = null;
    target.ivMapPlus = null;
    target.ivMapSubtract = null;
    target.llFence = null;
    target.tvBaseTitleTitle = null;
    target.ivBaseTitleBack = null;
    target.rvFenceScalling = null;
    target.llFenceLayout = null;
    target.ivMapVehicle = null;
    target.llBtnFence = null;
    target.ivSwitchDefault = null;
  }
}
