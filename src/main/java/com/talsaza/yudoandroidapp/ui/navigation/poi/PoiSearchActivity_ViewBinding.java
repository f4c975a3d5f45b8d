/*
 * Ties PoiSearchActivity's annotated fields and handlers to its layout. The constructor finds each
 * required view, stores it in the activity's field and forwards editor actions, after-text changes
 * and clicks to the activity's methods. It keeps its own references to each view and listener so
 * unbind can detach exactly those and clear the activity's fields.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private PoiSearchActivity target;

  private View etSearchInfoView;
  private TextWatcher etSearchInfoTextWatcher;
  private View btnSearchView;
  private View ivClearView;
  private View leftArrowView;

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using this text to name the field and methods
    // that needed it.
    view = Utils.findRequiredView(source, R.id.et_poi_search_search_info, "field 'etPoiSearchSearchInfo', method 'onEditorAction', and method 'onAfterInputKeyword'");
    target.etPoiSearchSearchInfo = Utils.castView(view, R.id.et_poi_search_search_info, "field 'etPoiSearchSearchInfo'", EditText.class);
    etSearchInfoView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged is forwarded; the watcher is kept in a field so unbind can remove this
    // exact instance.
    etSearchInfoTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etSearchInfoTextWatcher);
    target.rvPoiSearchPoiList = Utils.findRequiredViewAsType(source, R.id.rv_poi_search_poi_list, "field 'rvPoiSearchPoiList'", RecyclerView.class);
    target.cptrPoiSearchRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_poi_search_refresh_bg, "field 'cptrPoiSearchRefreshBg'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_poi_search_search, "field 'btnPoiSearchSearch' and method 'onViewClicked'");
    target.btnPoiSearchSearch = Utils.castView(view, R.id.btn_poi_search_search, "field 'btnPoiSearchSearch'", Button.class);
    btnSearchView = view;
    // The search button, the clear icon and the back arrow all call the same onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poi_search_clear, "field 'ivPoiSearchClear' and method 'onViewClicked'");
    target.ivPoiSearchClear = Utils.castView(view, R.id.iv_poi_search_clear, "field 'ivPoiSearchClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is bound only to the handler and has no activity field.
    view = Utils.findRequiredView(source, R.id.ll_poi_search_left_arrow, "method 'onViewClicked'");
    leftArrowView = view;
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
    PoiSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPoiSearchSearchInfo = null;
    target.rvPoiSearchPoiList = null;
    target.cptrPoiSearchRefreshBg = null;
    target.btnPoiSearchSearch = null;
    target.ivPoiSearchClear = null;

    ((TextView) etSearchInfoView).setOnEditorActionListener(null);
    ((TextView) etSearchInfoView).removeTextChangedListener(etSearchInfoTextWatcher);
    etSearchInfoTextWatcher = null;
    etSearchInfoView = null;
    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
  }
}
