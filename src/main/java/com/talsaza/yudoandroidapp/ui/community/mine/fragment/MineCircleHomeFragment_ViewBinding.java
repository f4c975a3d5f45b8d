/*
 * Connects the fragment's seven view fields to views in its layout, and later cuts them loose. The
 * constructor looks up each id under the given source view and stores the result straight into the
 * matching field of the fragment. unbind sets all those fields back to null and drops the fragment
 * reference, so it can succeed only once. The fragment's callbacks check a view field for null
 * before drawing, which lets a late network reply return early once unbind has run.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MineCircleHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this object fills; it becomes null after unbind.
     */
    private MineCircleHomeFragment target;

    /**
     * Must run on the UI thread; source is the view under which every id is searched.
     */
    @UiThread
    public MineCircleHomeFragment_ViewBinding(MineCircleHomeFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks one of these ids or the view has another type.
        target.ivMineCircleHomeHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_circle_home_header, "field 'ivMineCircleHomeHeader'", ImageView.class);
        target.tvMineCircleHomeName = Utils.findRequiredViewAsType(source, R.id.tv_mine_circle_home_name, "field 'tvMineCircleHomeName'", TextView.class);
        target.rlMineCircleHomeWatch = Utils.findRequiredViewAsType(source, R.id.rl_mine_circle_home_watch, "field 'rlMineCircleHomeWatch'", RelativeLayout.class);
        target.rlMineCircleHomeMessage = Utils.findRequiredViewAsType(source, R.id.rl_mine_circle_home_message, "field 'rlMineCircleHomeMessage'", RelativeLayout.class);
        target.tvMineCircleHomeMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_circle_home_msg_count, "field 'tvMineCircleHomeMsgCount'", TextView.class);
        target.tabMineCircleHome = Utils.findRequiredViewAsType(source, R.id.tab_mine_circle_home, "field 'tabMineCircleHome'", TabLayout.class);
        target.vpMineCircleHome = Utils.findRequiredViewAsType(source, R.id.vp_mine_circle_home, "field 'vpMineCircleHome'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, because the field is cleared before the views are released.
        MineCircleHomeFragment target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, callbacks that test these fields for null skip their work instead of
        // drawing into released views.
        target.ivMineCircleHomeHeader = null;
        target.tvMineCircleHomeName = null;
        target.rlMineCircleHomeWatch = null;
        target.rlMineCircleHomeMessage = null;
        target.tvMineCircleHomeMsgCount = null;
        target.tabMineCircleHome = null;
        target.vpMineCircleHome = null;
    }
}
