/*
 * Attaches a RadioSearchSheetFragment to its layout view: the constructor finds the result list,
 * the load-more container and the searching placeholder by id under the given root and stores them
 * in the fragment's fields, and unbind sets those fields back to null so the fragment stops
 * referencing the views.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.sheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class RadioSearchSheetFragment_ViewBinding implements Unbinder {
    private RadioSearchSheetFragment target;

    @UiThread
    public RadioSearchSheetFragment_ViewBinding(RadioSearchSheetFragment target, View source) {
        this.target = target;

        // Each lookup throws at bind time if its id is missing or the view is of another type,
        // naming the field in the message.
        target.rvRadioSearchSheetResultList = Utils.findRequiredViewAsType(source, R.id.rv_radio_search_sheet_result_list, "field 'rvRadioSearchSheetResultList'", RecyclerView.class);
        target.cptrRadioSearchSheetResultRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_radio_search_sheet_result_refresh_bg, "field 'cptrRadioSearchSheetResultRefreshBg'", PtrClassicFrameLayout.class);
        target.llRadioSearchSheetSearchingBg = Utils.findRequiredViewAsType(source, R.id.ll_radio_search_sheet_searching_bg, "field 'llRadioSearchSheetSearchingBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RadioSearchSheetFragment target = this.target;
        // A second call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRadioSearchSheetResultList = null;
        target.cptrRadioSearchSheetResultRefreshBg = null;
        target.llRadioSearchSheetSearchingBg = null;
    }
}
