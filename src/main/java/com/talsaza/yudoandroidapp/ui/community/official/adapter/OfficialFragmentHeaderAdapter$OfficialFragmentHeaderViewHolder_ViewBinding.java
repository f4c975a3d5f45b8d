/*
 * Connects an OfficialFragmentHeaderViewHolder to its layout: the constructor finds four views
 * under source by id and stores them in the holder's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws if an id is absent or the view has a different type, naming the
 * field in its message.
 */
package com.talsaza.yudoandroidapp.ui.community.official.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class OfficialFragmentHeaderAdapter$OfficialFragmentHeaderViewHolder_ViewBinding implements Unbinder {
  private OfficialFragmentHeaderAdapter.OfficialFragmentHeaderViewHolder target;

  @UiThread
  public OfficialFragmentHeaderAdapter$OfficialFragmentHeaderViewHolder_ViewBinding(
      OfficialFragmentHeaderAdapter.OfficialFragmentHeaderViewHolder target, View source) {
    this.target = target;

    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_official_fragment_header, "field 'llHeader'", LinearLayout.class);
    target.ivCircleHeader = Utils.findRequiredViewAsType(source, R.id.iv_official_fragment_header, "field 'ivCircleHeader'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_official_fragment_header_name, "field 'tvCircleName'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_official_header, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialFragmentHeaderAdapter.OfficialFragmentHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder no longer keeps the holder reachable.
    this.target = null;

    target.llHeader = null;
    target.ivCircleHeader = null;
    target.tvCircleName = null;
    target.linearLayout = null;
  }
}
