/*
 * Butter Knife binding for CircleActivity. It looks up the five annotated views by id under a root
 * view and stores them in the activity's fields, and unbind nulls those fields. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view to be set
 * already.
 */
package com.talsaza.yudoandroidapp.ui.community.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CircleActivity_ViewBinding implements Unbinder {
    private CircleActivity target;

    @UiThread
    public CircleActivity_ViewBinding(CircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleActivity_ViewBinding(CircleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view has
        // another type. The quoted field name is used only in that error message.
        target.ivOfficialBack = Utils.findRequiredViewAsType(source, R.id.iv_official_back, "field 'ivOfficialBack'", ImageView.class);
        target.tvCircleOfficial = Utils.findRequiredViewAsType(source, R.id.tv_circle_official, "field 'tvCircleOfficial'", TextView.class);
        target.tvCircleMine = Utils.findRequiredViewAsType(source, R.id.tv_circle_mine, "field 'tvCircleMine'", TextView.class);
        target.llOfficialTitle = Utils.findRequiredViewAsType(source, R.id.ll_official_title, "field 'llOfficialTitle'", LinearLayout.class);
        target.vpCircle = Utils.findRequiredViewAsType(source, R.id.vp_circle, "field 'vpCircle'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so any later unbind sees null and
        // throws.
        this.target = null;

        target.ivOfficialBack = null;
        target.tvCircleOfficial = null;
        target.tvCircleMine = null;
        target.llOfficialTitle = null;
        target.vpCircle = null;
    }
}
