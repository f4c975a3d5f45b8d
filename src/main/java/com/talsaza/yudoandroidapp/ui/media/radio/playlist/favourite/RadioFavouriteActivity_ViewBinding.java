/*
 * Connects RadioFavouriteActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. Both title views, the tab layout and the pager are looked up by id and
 * must exist. The back and action views both route clicks to onViewClicked through a debouncing
 * listener. The two clicked views are kept in fields so unbind can clear their listeners.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.NoScrollViewPager;

public class RadioFavouriteActivity_ViewBinding implements Unbinder {
  private RadioFavouriteActivity target;

  private View view2131296773;

  private View view2131297044;

  @UiThread
  public RadioFavouriteActivity_ViewBinding(RadioFavouriteActivity target) {
    // The single-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioFavouriteActivity_ViewBinding(final RadioFavouriteActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.tabRadioFavouriteType = Utils.findRequiredViewAsType(source, R.id.tab_radio_favourite_type, "field 'tabRadioFavouriteType'", TabLayout.class);
    target.vpgRadioFavouriteInfo = Utils.findRequiredViewAsType(source, R.id.vpg_radio_favourite_info, "field 'vpgRadioFavouriteInfo'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    view2131296773 = view;
    // A debouncing listener drops extra clicks that arrive right after one, so a double tap on
    // back or clear-all runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "method 'onViewClicked'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFavouriteActivity target = this.target;
    // A second unbind throws instead of clearing the fields again, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.tabRadioFavouriteType = null;
    target.vpgRadioFavouriteInfo = null;

    // Listeners are cleared so the views no longer reach the activity through the anonymous
    // listeners.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}
