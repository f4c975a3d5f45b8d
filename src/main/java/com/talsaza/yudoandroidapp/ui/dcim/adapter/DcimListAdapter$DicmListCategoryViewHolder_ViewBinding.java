/*
 * Binds and releases the date text view of the grid's category header holder: the constructor
 * looks the view up by id in the item view and stores it in the holder, and unbind clears it.
 */
package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class DcimListAdapter$DicmListCategoryViewHolder_ViewBinding implements Unbinder {
  private DcimListAdapter.DicmListCategoryViewHolder target;

  @UiThread
  public DcimListAdapter$DicmListCategoryViewHolder_ViewBinding(DcimListAdapter.DicmListCategoryViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcimListAdapter.DicmListCategoryViewHolder target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
