/*
 * Connects RadioSearchActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It then installs listeners that forward editor actions,
 * after-text changes and clicks to the activity's handlers. The views and listener objects are
 * kept here so unbind can detach them and null the activity's fields, and a binding can be unbound
 * only once.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.google.android.flexbox.FlexboxLayout;

public class RadioSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private RadioSearchActivity target;

  private View etRadioSearchKeywordView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher etRadioSearchKeywordTextWatcher;

  private View ivRadioSearchClearView;

  private View tvRadioSearchExitView;

  @UiThread
  public RadioSearchActivity_ViewBinding(RadioSearchActivity target) {
    // Looks up ids in the whole window, so the content view must already be set; a missing id
    // makes the lookup throw, with the description naming the field and methods.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioSearchActivity_ViewBinding(final RadioSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_radio_search_keyword, "field 'etRadioSearchKeyword', method 'onEditorAction', and method 'onAfterInputKeyword'");
    target.etRadioSearchKeyword = Utils.castView(view, R.id.et_radio_search_keyword, "field 'etRadioSearchKeyword'", EditText.class);
    etRadioSearchKeywordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged forwards, matching the activity's AFTER_TEXT_CHANGED binding; the
    // other two callbacks do nothing.
    etRadioSearchKeywordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterInputKeyword(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRadioSearchKeywordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_radio_search_clear, "field 'ivRadioSearchClear' and method 'onViewClicked'");
    target.ivRadioSearchClear = Utils.castView(view, R.id.iv_radio_search_clear, "field 'ivRadioSearchClear'", ImageView.class);
    ivRadioSearchClearView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after an earlier one, a guard shared by both clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flexBoxRadioSearchHotTagBg = Utils.findRequiredViewAsType(source, R.id.flex_box_radio_search_hot_tag_bg, "field 'flexBoxRadioSearchHotTagBg'", FlexboxLayout.class);
    target.llRadioSearchHotTagBg = Utils.findRequiredViewAsType(source, R.id.ll_radio_search_hot_tag_bg, "field 'llRadioSearchHotTagBg'", LinearLayout.class);
    target.tabRadioSearchResultType = Utils.findRequiredViewAsType(source, R.id.tab_radio_search_result_type, "field 'tabRadioSearchResultType'", TabLayout.class);
    target.vpgRadioSearchInfo = Utils.findRequiredViewAsType(source, R.id.vpg_radio_search_info, "field 'vpgRadioSearchInfo'", ViewPager.class);
    target.llRadioSearchSearchResultBg = Utils.findRequiredViewAsType(source, R.id.ll_radio_search_search_result_bg, "field 'llRadioSearchSearchResultBg'", LinearLayout.class);
    // The exit text has no field in the activity, only a click handler, so just its view is kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_radio_search_exit, "method 'onViewClicked'");
    tvRadioSearchExitView = view;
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
    RadioSearchActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds the layout's views after
    // unbinding.
    target.etRadioSearchKeyword = null;
    target.ivRadioSearchClear = null;
    target.flexBoxRadioSearchHotTagBg = null;
    target.llRadioSearchHotTagBg = null;
    target.tabRadioSearchResultType = null;
    target.vpgRadioSearchInfo = null;
    target.llRadioSearchSearchResultBg = null;

    ((TextView) etRadioSearchKeywordView).setOnEditorActionListener(null);
    ((TextView) etRadioSearchKeywordView).removeTextChangedListener(etRadioSearchKeywordTextWatcher);
    etRadioSearchKeywordTextWatcher = null;
    etRadioSearchKeywordView = null;
    // Listeners are removed from the views too, so later clicks cannot reach the unbound activity.
    ivRadioSearchClearView.setOnClickListener(null);
    ivRadioSearchClearView = null;
    tvRadioSearchExitView.setOnClickListener(null);
    tvRadioSearchExitView = null;
  }
}
