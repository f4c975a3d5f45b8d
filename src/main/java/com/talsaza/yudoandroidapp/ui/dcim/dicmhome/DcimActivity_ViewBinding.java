/*
 * Fills each view field of DcimActivity by looking up its id in a source view, and clears the
 * fields again on unbind. Every lookup is required: a missing view, or one of the wrong type,
 * fails with an exception whose message names the field. The target reference both links to the
 * activity and marks whether the binding is still live.
 */
package com.talsaza.yudoandroidapp.ui.dcim.dicmhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.NoScrollViewPager;

public class DcimActivity_ViewBinding implements Unbinder {
  private DcimActivity target;

  @UiThread
  public DcimActivity_ViewBinding(DcimActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DcimActivity_ViewBinding(DcimActivity target, View source) {
    this.target = target;

    // The quoted text appears only in the error message, when the id is not found or the view has
    // a different type.
    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.tvIcloudDicm = Utils.findRequiredViewAsType(source, R.id.tv_icloud_dicm, "field 'tvIcloudDicm'", TextView.class);
    // The underline views are bound as plain View, so their type is not checked.
    target.viewIcloudDicm = Utils.findRequiredView(source, R.id.view_icloud_dicm, "field 'viewIcloudDicm'");
    target.rlIcloudDicm = Utils.findRequiredViewAsType(source, R.id.rl_icloud_dicm, "field 'rlIcloudDicm'", RelativeLayout.class);
    target.tvDrivingMedia = Utils.findRequiredViewAsType(source, R.id.tv_driving_media, "field 'tvDrivingMedia'", TextView.class);
    target.viewDrivingMedia = Utils.findRequiredView(source, R.id.view_driving_media, "field 'viewDrivingMedia'");
    target.rlDrivingMedia = Utils.findRequiredViewAsType(source, R.id.rl_driving_media, "field 'rlDrivingMedia'", RelativeLayout.class);
    target.tvShortMedia = Utils.findRequiredViewAsType(source, R.id.tv_short_media, "field 'tvShortMedia'", TextView.class);
    target.viewShortMedia = Utils.findRequiredView(source, R.id.view_short_media, "field 'viewShortMedia'");
    target.rlShortMedia = Utils.findRequiredViewAsType(source, R.id.rl_short_media, "field 'rlShortMedia'", RelativeLayout.class);
    target.llPageIndicate = Utils.findRequiredViewAsType(source, R.id.ll_page_indicate, "field 'llPageIndicate'", LinearLayout.class);
    target.vpDicm = Utils.findRequiredViewAsType(source, R.id.vp_dicm, "field 'vpDicm'", NoScrollViewPager.class);
    target.llSelectAction = Utils.findRequiredViewAsType(source, R.id.ll_select_action, "field 'llSelectAction'", LinearLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.ivLoadManege = Utils.findRequiredViewAsType(source, R.id.iv_load_manege, "field 'ivLoadManege'", ImageView.class);
    target.ivDcimTitle = Utils.findRequiredViewAsType(source, R.id.iv_dcim_title, "field 'ivDcimTitle'", ImageView.class);
    target.llDcimTitle = Utils.findRequiredViewAsType(source, R.id.ll_dcim_title, "field 'llDcimTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcimActivity target = this.target;
    // A second unbind throws here. The target is cleared before the fields, so the bindings are
    // dropped only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in DcimActivity is null, and any later listener or event that
    // touches them will see null.
    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.tvIcloudDicm = null;
    target.viewIcloudDicm = null;
    target.rlIcloudDicm = null;
    target.tvDrivingMedia = null;
    target.viewDrivingMedia = null;
    target.rlDrivingMedia = null;
    target.tvShortMedia = null;
    target.viewShortMedia = null;
    target.rlShortMedia = null;
    target.llPageIndicate = null;
    target.vpDicm = null;
    target.llSelectAction = null;
    target.llDownload = null;
    target.llDelete = null;
    target.llShare = null;
    target.ivLoadManege = null;
    target.ivDcimTitle = null;
    target.llDcimTitle = null;
  }
}
