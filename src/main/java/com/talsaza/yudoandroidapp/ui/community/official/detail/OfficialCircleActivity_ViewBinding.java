/*
 * Finds the four title-bar and list views of an OfficialCircleActivity and assigns them to its
 * package-visible fields, and clears them again on unbind. The one-argument constructor searches
 * the activity window's decor view.
 */
package com.talsaza.yudoandroidapp.ui.community.official.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class OfficialCircleActivity_ViewBinding implements Unbinder {
  private OfficialCircleActivity target;

  @UiThread
  public OfficialCircleActivity_ViewBinding(OfficialCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialCircleActivity_ViewBinding(OfficialCircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, and names the
    // field in its error.
    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.rvOfficialCircleDetail = Utils.findRequiredViewAsType(source, R.id.rv_official_circle_detail, "field 'rvOfficialCircleDetail'", RecyclerView.class);
    target.ptrOfficialDetailCircleList = Utils.findRequiredViewAsType(source, R.id.ptr_official_detail_circle_list, "field 'ptrOfficialDetailCircleList'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCircleActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.rvOfficialCircleDetail = null;
    target.ptrOfficialDetailCircleList = null;
  }
}
