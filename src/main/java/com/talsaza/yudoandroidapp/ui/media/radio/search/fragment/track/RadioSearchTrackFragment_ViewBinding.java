/*
 * Attaches a RadioSearchTrackFragment to its layout view: the constructor finds the result list,
 * the load-more container and the searching placeholder by id under the given root and stores them
 * in the fragment's fields, and unbind sets those fields back to null so the fragment stops
 * referencing the views.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class RadioSearchTrackFragment_ViewBinding implements Unbinder {
    private RadioSearchTrackFragment target;

    @UiThread
    public RadioSearchTrackFragment_ViewBinding(RadioSearchTrackFragment target, View source) {
        this.target = target;

        // Each lookup throws at bind time if its id is missing or the view is of another type,
        // naming the field in the message.
        target.rvRadioSearchTrackResultList = Utils.findRequiredViewAsType(source, R.id.rv_radio_search_track_result_list, "field 'rvRadioSearchTrackResultList'", RecyclerView.class);
        target.cptrRadioSearchTrackResultRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_radio_search_track_result_refresh_bg, "field 'cptrRadioSearchTrackResultRefreshBg'", PtrClassicFrameLayout.class);
        target.llRadioSearchTrackSearchingBg = Utils.findRequiredViewAsType(source, R.id.ll_radio_search_track_searching_bg, "field 'llRadioSearchTrackSearchingBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RadioSearchTrackFragment target = this.target;
        // A second call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRadioSearchTrackResultList = null;
        target.cptrRadioSearchTrackResultRefreshBg = null;
        target.llRadioSearchTrackSearchingBg = null;
    }
}
