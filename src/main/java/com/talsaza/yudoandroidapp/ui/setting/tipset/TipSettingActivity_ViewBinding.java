/*
 * Connects TipSettingActivity's annotated fields to views in its layout and wires the back arrow
 * to onViewClicked. The one-argument constructor searches the activity window's decor view; the
 * two-argument form searches any given root. Every lookup is required, so a missing id or a wrong
 * view type fails at construction, and the message names the field or method. unbind clears the
 * fields and the click listener and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.setting.tipset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.Switch;

public class TipSettingActivity_ViewBinding implements Unbinder {
    private TipSettingActivity target;

    /**
     * Kept so unbind can remove the click listener from the back arrow.
     */
    private View view2131296570;

    @UiThread
    public TipSettingActivity_ViewBinding(TipSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TipSettingActivity_ViewBinding(final TipSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
        target.tvTipsSetHaveOpen = Utils.findRequiredViewAsType(source, R.id.tv_tips_set_have_open, "field 'tvTipsSetHaveOpen'", TextView.class);
        target.sbtTipsSetActivity = Utils.findRequiredViewAsType(source, R.id.sbt_tips_set_activity, "field 'sbtTipsSetActivity'", Switch.class);
        target.sbtTipsSetAlarm = Utils.findRequiredViewAsType(source, R.id.sbt_tips_set_warning, "field 'sbtTipsSetAlarm'", Switch.class);
        target.sbtTipsSetNotice = Utils.findRequiredViewAsType(source, R.id.sbt_tips_set_tips, "field 'sbtTipsSetNotice'", Switch.class);
        view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
        view2131296570 = view;
        // DebouncingOnClickListener filters repeated clicks that come in quick succession before
        // it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TipSettingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.tvBaseTitleTitle = null;
        target.tvTipsSetHaveOpen = null;
        target.sbtTipsSetActivity = null;
        target.sbtTipsSetAlarm = null;
        target.sbtTipsSetNotice = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds through target.
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
    }
}
