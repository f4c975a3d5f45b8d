/*
 * Binds the three views of one navigation guide row to the fields of a NavigationGuideViewHolder,
 * and clears those fields again on unbind.
 */
package com.talsaza.yudoandroidapp.ui.navigation.route.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class NavigationGuideAdapter$NavigationGuideViewHolder_ViewBinding implements Unbinder {
    private NavigationGuideAdapter.NavigationGuideViewHolder target;

    @UiThread
    public NavigationGuideAdapter$NavigationGuideViewHolder_ViewBinding(NavigationGuideAdapter.NavigationGuideViewHolder target,
                                                                        View source) {
        // The holder is kept so that unbind can clear the same fields later; a null target marks
        // the bindings as already cleared.
        this.target = target;

        // findRequiredViewAsType looks up each ID under source and casts the view to the given
        // class, throwing with the quoted field name in the message if the view is absent.
        target.ivItemRoutePlanNaviGuideType = Utils.findRequiredViewAsType(source, R.id.iv_item_route_plan_navi_guide_type, "field 'ivItemRoutePlanNaviGuideType'", ImageView.class);
        target.tvItemRoutePlanNaviGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_route_plan_navi_guide_title, "field 'tvItemRoutePlanNaviGuideTitle'", TextView.class);
        target.tvItemRoutePlanNaviGuideDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_route_plan_navi_guide_distance, "field 'tvItemRoutePlanNaviGuideDistance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationGuideAdapter.NavigationGuideViewHolder target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemRoutePlanNaviGuideType = null;
        target.tvItemRoutePlanNaviGuideTitle = null;
        target.tvItemRoutePlanNaviGuideDistance = null;
    }
}
