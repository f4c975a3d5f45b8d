/*
 * Binds RmonActivity's annotated view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root view.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.rmon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.yyl.videolist.MyVideoView;

public class RmonActivity_ViewBinding implements Unbinder {
  private RmonActivity target;

  @UiThread
  public RmonActivity_ViewBinding(RmonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmonActivity_ViewBinding(RmonActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws here with the given
    // field description. The layout must therefore contain all seven ids with matching view types.
    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.vlcVideoView = Utils.findRequiredViewAsType(source, R.id.vlc_video_view, "field 'vlcVideoView'", MyVideoView.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    target.llVideoAction = Utils.findRequiredViewAsType(source, R.id.ll_video_action, "field 'llVideoAction'", LinearLayout.class);
    target.btnQuit = Utils.findRequiredViewAsType(source, R.id.btn_quit, "field 'btnQuit'", Button.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. A
    // second unbind therefore throws IllegalStateException instead of clearing an already released
    // activity.
    RmonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.vlcVideoView = null;
    target.ivFullscreen = null;
    target.llVideoAction = null;
    target.btnQuit = null;
    target.rlContent = null;
  }
}
