/*
 * Fills the three view fields of a MoreSheetListAdapter row holder from its item view, and clears
 * them in unbind. The holder's constructor triggers this through ButterKnife.bind, so each
 * inflated row gets its own binding. A missing or mistyped id in the row layout makes the lookup
 * throw.
 */
package com.talsaza.yudoandroidapp.ui.media.music.more.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MoreSheetListAdapter$MoreSheetListViewHolder_ViewBinding implements Unbinder {
    private MoreSheetListAdapter.MoreSheetListViewHolder target;

    @UiThread
    public MoreSheetListAdapter$MoreSheetListViewHolder_ViewBinding(MoreSheetListAdapter.MoreSheetListViewHolder target, View source) {
        this.target = target;

        // These ids must exist in item_more_sheet_list_layout, the layout the adapter inflates for
        // every row.
        target.sdvItemMoreSheetListSheetIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_more_sheet_list_sheet_icon, "field 'sdvItemMoreSheetListSheetIcon'", SimpleDraweeView.class);
        target.tvItemMoreSheetListSheetName = Utils.findRequiredViewAsType(source, R.id.tv_item_more_sheet_list_sheet_name, "field 'tvItemMoreSheetListSheetName'", TextView.class);
        target.llItemMoreSheetListSheetBg = Utils.findRequiredViewAsType(source, R.id.ll_item_more_sheet_list_sheet_bg, "field 'llItemMoreSheetListSheetBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreSheetListAdapter.MoreSheetListViewHolder target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvItemMoreSheetListSheetIcon = null;
        target.tvItemMoreSheetListSheetName = null;
        target.llItemMoreSheetListSheetBg = null;
    }
}
