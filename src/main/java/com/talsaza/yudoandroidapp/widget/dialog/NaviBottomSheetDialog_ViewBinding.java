/*
 * Binds the dialog's three view fields and routes the left-arrow click to its onViewClicked, then
 * reverses all of it in unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the content view is set.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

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

public class NaviBottomSheetDialog_ViewBinding implements Unbinder {
  private NaviBottomSheetDialog target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View leftArrowView;

  @UiThread
  public NaviBottomSheetDialog_ViewBinding(NaviBottomSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviBottomSheetDialog_ViewBinding(NaviBottomSheetDialog target, View source) {
    this.target = target;

    target.rvNaviMapBottomDialogPoiList = Utils.findRequiredViewAsType(source, R.id.rv_navi_map_bottom_dialog_poi_list, "field 'rvNaviMapBottomDialogPoiList'", RecyclerView.class);
    target.cptrNaviMapBottomDialogRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_navi_map_bottom_dialog_refresh_bg, "field 'cptrNaviMapBottomDialogRefreshBg'", PtrClassicFrameLayout.class);
    target.tvNaviMapBottomDialogKeyword = Utils.findRequiredViewAsType(source, R.id.tv_navi_map_bottom_dialog_keyword, "field 'tvNaviMapBottomDialogKeyword'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navi_map_bottom_dialog_left_arrow, "method 'onViewClicked'");
    leftArrowView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // rapid double tap calls onViewClicked once.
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
    NaviBottomSheetDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNaviMapBottomDialogPoiList = null;
    target.cptrNaviMapBottomDialogRefreshBg = null;
    target.tvNaviMapBottomDialogKeyword = null;

    // Removing the listener drops the view's reference to the dialog through the click lambda.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
  }
}
