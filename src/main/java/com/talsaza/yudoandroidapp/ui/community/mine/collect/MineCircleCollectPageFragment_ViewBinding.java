/*
 * Connects the fragment's three bound view fields to views found by id in the inflated layout, and
 * nulls them again on unbind.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class MineCircleCollectPageFragment_ViewBinding implements Unbinder {
    private MineCircleCollectPageFragment target;

    @UiThread
    public MineCircleCollectPageFragment_ViewBinding(MineCircleCollectPageFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong class fails here instead
        // of leaving a null field.
        target.rvMineCirclePage = Utils.findRequiredViewAsType(source, R.id.rv_mine_circle_page, "field 'rvMineCirclePage'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.ptrMineCircleList = Utils.findRequiredViewAsType(source, R.id.ptr_mine_circle_list, "field 'ptrMineCircleList'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCircleCollectPageFragment target = this.target;
        // The target is kept only until the first unbind, so a second call fails at once instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMineCirclePage = null;
        target.llRoot = null;
        target.ptrMineCircleList = null;
    }
}
