/*
 * ButterKnife binding for a POI row holder. The constructor looks up the row's five child views by
 * id in the source view and stores them in the holder's fields. unbind() nulls those fields and
 * drops the target, so the holder no longer references its views.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class PoiSearchAdapter$PoiSearchViewPoiHolder_ViewBinding implements Unbinder {
  private PoiSearchAdapter.PoiSearchViewPoiHolder target;

  @UiThread
  public PoiSearchAdapter$PoiSearchViewPoiHolder_ViewBinding(
      PoiSearchAdapter.PoiSearchViewPoiHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.tvItemPoiSearchPoiTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_poi_search_poi_title, "field 'tvItemPoiSearchPoiTitle'", TextView.class);
    target.tvItemPoiSearchPoiSnippet = Utils.findRequiredViewAsType(source, R.id.tv_item_poi_search_poi_snippet, "field 'tvItemPoiSearchPoiSnippet'", TextView.class);
    target.llItemPoiSearchBg = Utils.findRequiredViewAsType(source, R.id.ll_item_poi_search_bg, "field 'llItemPoiSearchBg'", RelativeLayout.class);
    target.tvItemPoiSearchPoiDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_poi_search_distance, "field 'tvItemPoiSearchPoiDistance'", TextView.class);
    target.ivItemPoiType = Utils.findRequiredViewAsType(source, R.id.iv_item_poi_search_type, "field 'ivItemPoiType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSearchAdapter.PoiSearchViewPoiHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.tvItemPoiSearchPoiTitle = null;
    target.tvItemPoiSearchPoiSnippet = null;
    target.llItemPoiSearchBg = null;
    target.tvItemPoiSearchPoiDistance = null;
    target.ivItemPoiType = null;
  }
}
