/*
 * Connects MoreSheetInfoActivity's three annotated view fields and its back-arrow click handler to
 * views in the layout, and undoes all of it in unbind. The one-argument constructor searches from
 * the activity window's decor view. Each lookup throws if a required id is missing or has the
 * wrong view type.
 */
package com.talsaza.yudoandroidapp.ui.media.music.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class MoreSheetInfoActivity_ViewBinding implements Unbinder {
    private MoreSheetInfoActivity target;

    /**
     * Kept so that unbind can remove the click listener this binding set.
     */
    private View viewClicked;

    @UiThread
    public MoreSheetInfoActivity_ViewBinding(MoreSheetInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreSheetInfoActivity_ViewBinding(final MoreSheetInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
        target.rvMoreSheetInfo = Utils.findRequiredViewAsType(source, R.id.rv_more_sheet_info, "field 'rvMoreSheetInfo'", RecyclerView.class);
        target.cptrMoreSheetRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_more_sheet_refresh_bg, "field 'cptrMoreSheetRefreshBg'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
        viewClicked = view;
        // The debouncing listener drops a click that arrives too soon after another, so rapid taps
        // on the back arrow call onViewClicked only once.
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
        MoreSheetInfoActivity target = this.target;
        // A second unbind throws because the first one cleared target. Nulling the fields drops
        // the activity's references to these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBaseTitleTitle = null;
        target.rvMoreSheetInfo = null;
        target.cptrMoreSheetRefreshBg = null;

        viewClicked.setOnClickListener(null);
        viewClicked = null;
    }
}
