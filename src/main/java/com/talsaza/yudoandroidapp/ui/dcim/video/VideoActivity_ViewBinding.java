/*
 * Binds each @BindView field of VideoActivity to its view by id and clears the fields again in
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given source view. Each lookup uses Utils.findRequiredViewAsType,
 * which fails with an exception naming the field when the id is absent or the view has another
 * type.
 */
package com.talsaza.yudoandroidapp.ui.dcim.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.videoplayer.VideoPlayer;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.iv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.ivBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.iv_base_title_action, "field 'ivBaseTitleAction'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.view_video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.tvSuperPlayerComplete = Utils.findRequiredViewAsType(source, R.id.tv_super_player_complete, "field 'tvSuperPlayerComplete'", TextView.class);
    target.videoScreen = Utils.findRequiredViewAsType(source, R.id.video_screen, "field 'videoScreen'", FrameLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.llVideoAction = Utils.findRequiredViewAsType(source, R.id.ll_video_action, "field 'llVideoAction'", LinearLayout.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", FrameLayout.class);
    target.rlVideoTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_title, "field 'rlVideoTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.ivBaseTitleAction = null;
    target.videoPlayer = null;
    target.tvSuperPlayerComplete = null;
    target.videoScreen = null;
    target.btnDownload = null;
    target.btnDelete = null;
    target.llVideoAction = null;
    target.fullScreen = null;
    target.rlVideoTitle = null;
  }
}
