/*
 * Connects the home header holder's single field, the horizontal circle list, to its view in the
 * inflated header, and sets it back to null on unbind. A second unbind throws because the target
 * is already cleared.
 */
package com.talsaza.yudoandroidapp.ui.community.official.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class OfficialCircleAdapter$OfficleFragmentHeaderViewHolder_ViewBinding implements Unbinder {
  private OfficialCircleAdapter.OfficleFragmentHeaderViewHolder target;

  @UiThread
  public OfficialCircleAdapter$OfficleFragmentHeaderViewHolder_ViewBinding(
      OfficialCircleAdapter.OfficleFragmentHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the header layout lacks this id or the view there is not a RecyclerView.
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_fragment_official_header, "field 'rvHeader'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCircleAdapter.OfficleFragmentHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHeader = null;
  }
}
