/*
 * Binds the views inside one trip content row to the fields of TripListAdapter.ViewHolder.
 * ButterKnife.bind in the ViewHolder constructor creates this binding, which looks up every field
 * by id under the row's root view. unbind() sets those fields back to null and can run only once.
 */
package com.talsaza.yudoandroidapp.ui.trip.triplist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class TripListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripListAdapter.ViewHolder target;

  /**
   * The source must be the inflated item_trip_list_content row, because every lookup is required
   * and throws with the quoted field name if its id is absent.
   */
  @UiThread
  public TripListAdapter$ViewHolder_ViewBinding(TripListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llTripListContent = Utils.findRequiredViewAsType(source, R.id.ll_trip_list_content, "field 'llTripListContent'", LinearLayout.class);
    // The divider is kept as a plain View, so no cast check is made for it.
    target.viewItemTripDivide = Utils.findRequiredView(source, R.id.view_item_trip_divide, "field 'viewItemTripDivide'");
    target.tvItemTripListTime = Utils.findRequiredViewAsType(source, R.id.tv_item_trip_list_time, "field 'tvItemTripListTime'", TextView.class);
    target.tvItemTripListDate = Utils.findRequiredViewAsType(source, R.id.tv_item_trip_list_date, "field 'tvItemTripListDate'", TextView.class);
    target.tvItemTripListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_trip_list_title, "field 'tvItemTripListTitle'", TextView.class);
    target.ivItemTripListGuide = Utils.findRequiredViewAsType(source, R.id.iv_item_trip_list_guide, "field 'ivItemTripListGuide'", ImageView.class);
    target.tvItemTripListWeekday = Utils.findRequiredViewAsType(source, R.id.tv_item_trip_list_weekday, "field 'tvItemTripListWeekday'", TextView.class);
    target.tvItemTripListAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_trip_list_address, "field 'tvItemTripListAddress'", TextView.class);
    target.tvItemTripListComment = Utils.findRequiredViewAsType(source, R.id.tv_item_trip_list_comment, "field 'tvItemTripListComment'", TextView.class);
    target.rlTripListComment = Utils.findRequiredViewAsType(source, R.id.rl_trip_list_comment, "field 'rlTripListComment'", RelativeLayout.class);
    target.rlTripListLable = Utils.findRequiredViewAsType(source, R.id.rl_trip_list_lable, "field 'rlTripListLable'", RelativeLayout.class);
    target.gvTripListLable = Utils.findRequiredViewAsType(source, R.id.gv_trip_list_lable, "field 'gvTripListLable'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListAdapter.ViewHolder target = this.target;
    // This guard means a second unbind() throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The row views stay alive, but the holder no longer points to them.
    target.llTripListContent = null;
    target.viewItemTripDivide = null;
    target.tvItemTripListTime = null;
    target.tvItemTripListDate = null;
    target.tvItemTripListTitle = null;
    target.ivItemTripListGuide = null;
    target.tvItemTripListWeekday = null;
    target.tvItemTripListAddress = null;
    target.tvItemTripListComment = null;
    target.rlTripListComment = null;
    target.rlTripListLable = null;
    target.gvTripListLable = null;
  }
}
