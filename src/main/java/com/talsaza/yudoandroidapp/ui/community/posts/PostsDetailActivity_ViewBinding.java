/*
 * Binds the activity's view fields to views in its layout by id, and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id with findRequiredViewAsType, which fails with the given field description if
 * the view is missing or has a different type. unbind may run once only: it clears target first,
 * so a second call throws IllegalStateException, and then sets every bound field to null.
 */
package com.talsaza.yudoandroidapp.ui.community.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class PostsDetailActivity_ViewBinding implements Unbinder {
  private PostsDetailActivity target;

  @UiThread
  public PostsDetailActivity_ViewBinding(PostsDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostsDetailActivity_ViewBinding(PostsDetailActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.wvPostsDetail = Utils.findRequiredViewAsType(source, R.id.wv_posts_detail, "field 'wvPostsDetail'", WebView.class);
    target.ivPostsDetailSignup = Utils.findRequiredViewAsType(source, R.id.iv_posts_detail_signup, "field 'ivPostsDetailSignup'", ImageView.class);
    target.llPostsDetailSignup = Utils.findRequiredViewAsType(source, R.id.ll_posts_detail_signup, "field 'llPostsDetailSignup'", LinearLayout.class);
    target.ivPostsDetailPraise = Utils.findRequiredViewAsType(source, R.id.iv_posts_detail_praise, "field 'ivPostsDetailPraise'", ImageView.class);
    target.tvPostsDetailPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_posts_detail_praise_count, "field 'tvPostsDetailPraiseCount'", TextView.class);
    target.llPostsDetailPraise = Utils.findRequiredViewAsType(source, R.id.ll_posts_detail_praise, "field 'llPostsDetailPraise'", LinearLayout.class);
    target.ivPostsDetailCollect = Utils.findRequiredViewAsType(source, R.id.iv_posts_detail_collect, "field 'ivPostsDetailCollect'", ImageView.class);
    target.llPostsDetailCollect = Utils.findRequiredViewAsType(source, R.id.ll_posts_detail_collect, "field 'llPostsDetailCollect'", LinearLayout.class);
    target.llPostsDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_posts_detail_share, "field 'llPostsDetailShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to these views, so they are not
    // kept after unbinding.
    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.wvPostsDetail = null;
    target.ivPostsDetailSignup = null;
    target.llPostsDetailSignup = null;
    target.ivPostsDetailPraise = null;
    target.tvPostsDetailPraiseCount = null;
    target.llPostsDetailPraise = null;
    target.ivPostsDetailCollect = null;
    target.llPostsDetailCollect = null;
    target.llPostsDetailShare = null;
  }
}
