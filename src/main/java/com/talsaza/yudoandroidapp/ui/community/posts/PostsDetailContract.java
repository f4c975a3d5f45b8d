/*
 * Pairs a View that receives a post's collect status with a Presenter that fetches that status for
 * a post id.
 */
package com.talsaza.yudoandroidapp.ui.community.posts;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

/**
 * <p>
 * 功能: 帖子详情相关
 */
public class PostsDetailContract {

  // View
  public interface View extends BaseView{

    void onCheckCollectStatusSuccess(boolean isCollect);
  }

  // Presenter
  public interface Presenter extends BasePresenter{

    void checkCollectStatus(String postId);
  }
}
