/*
 * Binds and releases the four views of a grid content tile holder: picture, selection mark, video
 * mark and duration text. The constructor looks each one up in the item view by id and stores it
 * in the holder. unbind drops the target and nulls every field, so the holder no longer references
 * the views.
 */
package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class DcimListAdapter$DicmListViewHolder_ViewBinding implements Unbinder {
  private DcimListAdapter.DicmListViewHolder target;

  @UiThread
  public DcimListAdapter$DicmListViewHolder_ViewBinding(DcimListAdapter.DicmListViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivVideoMark = Utils.findRequiredViewAsType(source, R.id.iv_video_mark, "field 'ivVideoMark'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcimListAdapter.DicmListViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.ivSelect = null;
    target.ivVideoMark = null;
    target.tvVideoTime = null;
  }
}
