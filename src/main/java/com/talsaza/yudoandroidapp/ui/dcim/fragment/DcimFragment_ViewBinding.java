/*
 * Attaches a DcimFragment's RecyclerView and pull-to-refresh layout from an inflated view, then
 * clears both fields on unbind. The constructor runs on the UI thread. Unbind may be called only
 * once.
 */
package com.talsaza.yudoandroidapp.ui.dcim.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class DcimFragment_ViewBinding implements Unbinder {
	private DcimFragment target;

	@UiThread
	public DcimFragment_ViewBinding(DcimFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, so
		// layout and field declarations must match.
		target.rvFragmentDicm = Utils.findRequiredViewAsType(source, R.id.rv_fragment_dicm, "field 'rvFragmentDicm'", RecyclerView.class);
		target.ptrFragmentDicmList = Utils.findRequiredViewAsType(source, R.id.ptr_fragment_dicm_list, "field 'ptrFragmentDicmList'", PtrClassicFrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DcimFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw rather than null the fields again.
		this.target = null;

		target.rvFragmentDicm = null;
		target.ptrFragmentDicmList = null;
	}
}
