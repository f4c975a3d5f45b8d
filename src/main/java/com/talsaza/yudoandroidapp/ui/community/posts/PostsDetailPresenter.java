/*
 * Checks whether the current user has collected a post and passes the answer to the view.
 * checkCollectStatus sends the user id and the post id through the repository. In onNext it
 * reports the Boolean and turns null into false, so the view always gets a value. The view is cast
 * to Context for the call, so it must be a Context, such as an activity.
 */
package com.talsaza.yudoandroidapp.ui.community.posts;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;

/**
 * <p>
 * 功能: 帖子详情Presenter
 */

public class PostsDetailPresenter implements PostsDetailContract.Presenter{
    private NetRepository mNetRepository;

    private PostsDetailContract.View mView;

    public PostsDetailPresenter(NetRepository repository, PostsDetailContract.View view) {
            mNetRepository = repository;
            mView =view;
    }

  @Override public void initialize() {
  }

    @Override
    public void checkCollectStatus(String id) {
      mNetRepository.checkCollectStatus((Context) mView, UserManager.getInstance().getNevUserId(), id, new OnNextListener<Boolean>() {
        @Override public void onNext(Boolean isCollected) {
          if (isCollected != null) {
            mView.onCheckCollectStatusSuccess(isCollected);
          } else {
            mView.onCheckCollectStatusSuccess(false);
          }
        }
      });
    }
}
