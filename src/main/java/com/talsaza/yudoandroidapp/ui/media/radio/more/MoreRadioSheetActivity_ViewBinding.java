/*
 * Connects the radio sheet activity's title, tab bar and pager fields to views found by id, and
 * routes the back button's clicks to onViewClicked. The one-argument constructor searches from the
 * window's decor view. unbind nulls the fields and removes the click listener. It may run only
 * once.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MoreRadioSheetActivity_ViewBinding implements Unbinder {
  private MoreRadioSheetActivity target;

  /**
   * Keeps the back button so unbind can remove the click listener it set.
   */
  private View view2131296773;

  @UiThread
  public MoreRadioSheetActivity_ViewBinding(MoreRadioSheetActivity target) {
    // Starts the search from the window's root view, so it covers every view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreRadioSheetActivity_ViewBinding(final MoreRadioSheetActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tabMoreRadioSheetCategoryType = Utils.findRequiredViewAsType(source, R.id.tab_more_radio_sheet_category_type, "field 'tabMoreRadioSheetCategoryType'", TabLayout.class);
    target.vpgMoreRadioSheetInfo = Utils.findRequiredViewAsType(source, R.id.vpg_more_radio_sheet_info, "field 'vpgMoreRadioSheetInfo'", ViewPager.class);
    // The text names the target method for the error raised when the button is missing.
    view = Utils.findRequiredView(source, R.id.btn_base_title_back, "method 'onViewClicked'");
    view2131296773 = view;
    // Rapid repeat clicks are dropped by the debouncing base class before doClick runs.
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
    MoreRadioSheetActivity target = this.target;
    // A second call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tabMoreRadioSheetCategoryType = null;
    target.vpgMoreRadioSheetInfo = null;

    // Removing the listener frees the anonymous class that holds the activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
