/*
 * Shows one post's detail page. The post bean from the intent sets the praise and signup icons and
 * the praise count. A WebView loads the post page from a URL constant plus the post id. The bottom
 * bar buttons start praise, signup, collect and share actions. Praise, signup and collect go
 * through the shared CommunityCommonFunction instance, which answers through the three callbacks
 * this activity registers; each callback updates the bean or mIsCollect and the icons, so the next
 * click reads the new state. The collect state is not in the bean: the presenter created in
 * initView fetches it in initData.
 */
package com.talsaza.yudoandroidapp.ui.community.posts;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.community.CircleConstance;
import com.talsaza.yudoandroidapp.ui.community.common.CommonCollectInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommonPraiseInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommonSignupInterface;
import com.talsaza.yudoandroidapp.ui.community.common.CommunityCommonFunction;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;
import com.talsaza.yudoandroidapp.ui.community.model.SignupReqBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.SignupDialog;
import com.talsaza.yudoandroidapp.widget.share.ShareManager;

/**
 * <p>
 * 帖子详情页面
 */

public class PostsDetailActivity extends BaseActivity implements PostsDetailContract.View,
    CommonPraiseInterface, CommonSignupInterface, CommonCollectInterface {

  @BindView(R.id.iv_base_title_back)
  ImageView ivBaseTitleBack;

  @BindView(R.id.tv_base_title_title)
  TextView tvBaseTitleTitle;

  @BindView(R.id.wv_posts_detail)
  WebView wvPostsDetail;

  @BindView(R.id.iv_posts_detail_signup)
  ImageView ivPostsDetailSignup;

  @BindView(R.id.ll_posts_detail_signup)
  LinearLayout llPostsDetailSignup;

  @BindView(R.id.iv_posts_detail_praise)
  ImageView ivPostsDetailPraise;

  @BindView(R.id.tv_posts_detail_praise_count)
  TextView tvPostsDetailPraiseCount;

  @BindView(R.id.ll_posts_detail_praise)
  LinearLayout llPostsDetailPraise;

  @BindView(R.id.iv_posts_detail_collect)
  ImageView ivPostsDetailCollect;

  @BindView(R.id.ll_posts_detail_collect)
  LinearLayout llPostsDetailCollect;

  @BindView(R.id.ll_posts_detail_share)
  LinearLayout llPostsDetailShare;

  /**
   * Replaced in initView by the bean read from the intent; if that read gives null, the presenter,
   * the URL and the WebView setup are all skipped.
   */
  private PostsResBean.ListBean mPostsResBean = new PostsResBean.ListBean();

  private PostsDetailPresenter mPostsDetailPresenter;

  // 当前的点赞操作状态值
  private int mCurrentPraiseStatus = 1;

  // 当前的收藏操作状态值
  private int mCurrentCollectStatus = 1;

  private CommunityCommonFunction mCommunityCommonFunction;

  private SignupDialog mSignupDialog;

  /**
   * Collect state used to build the next collect request. It is set from the presenter's check and
   * from onCollectSuccess, never directly by the click itself.
   */
  private boolean mIsCollect = false;

  /**
   * Post page address, loaded in the WebView and also sent as the share link.
   */
  private String mHttpUrl;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_posts_detail;
  }

  /**
   * Registers this activity for praise, signup and collect results, reads the post bean, fills the
   * icons, then configures and loads the WebView.
   */
  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    tvBaseTitleTitle.setText(R.string.post_detail);
    // 初始化点赞/报名/收藏对象
    mCommunityCommonFunction = CommunityCommonFunction.getInstance();
    mCommunityCommonFunction.setCommonPraiseInterface(this);
    mCommunityCommonFunction.setCommonSignupInterface(this);
    mCommunityCommonFunction.setCommonCollectInterface(this);
    // The extra key must match the one used by the code that starts this activity.
    mPostsResBean = (PostsResBean.ListBean) getIntent().getSerializableExtra("intent_key_post_bean");
    if (mPostsResBean != null) {
      setViewData();
      mPostsDetailPresenter = new PostsDetailPresenter(mNetRepository, this);

      // The id is appended as text, so id 42 gives POST_URL followed by 42.
      mHttpUrl = CircleConstance.POST_URL + mPostsResBean.getId();

      WebSettings webSettings = wvPostsDetail.getSettings();
      // setMixedContentMode exists only from API 21; there it lets an HTTPS page also load HTTP
      // resources.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
      }

      webSettings.setUseWideViewPort(true); //自适应屏幕
      // With the wide viewport and overview mode, the page zooms out to the screen width, and
      // SINGLE_COLUMN fits the content into one column.
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      webSettings.setLoadWithOverviewMode(true);
      wvPostsDetail.setVerticalScrollBarEnabled(false);

      wvPostsDetail.loadUrl(mHttpUrl);
      LoggerUtil.log("httpurl = " + mHttpUrl);
    }
  }

  /**
   * Picks one of four icons from two flags: isLikes picks praised or not, and the enable flag
   * picks the normal or the disabled form. For example, isLikes 1 with enable 0 gives
   * detail_have_praise_disable. Signup uses isApply and topicApplyEnable the same way.
   */
  private void setViewData() {
    // 点赞
    if (mPostsResBean.getIsLikes() == 1) {        // 已点赞
      if (mPostsResBean.getTopicLikeEnable() == 1) {
        ivPostsDetailPraise.setImageResource(R.mipmap.detail_have_praise);
      } else {
        ivPostsDetailPraise.setImageResource(R.mipmap.detail_have_praise_disable);
      }
    } else {              // 未点赞
      if (mPostsResBean.getTopicLikeEnable() == 1) {
        ivPostsDetailPraise.setImageResource(R.mipmap.detail_praise);
      } else {
        ivPostsDetailPraise.setImageResource(R.mipmap.detail_praise_disable);
      }
    }
    // The count is shown in brackets only when above zero, e.g. 3 shows (3); zero or less shows an
    // empty label.
    if (mPostsResBean.getLikeCount() > 0) {
      tvPostsDetailPraiseCount.setText("(" + mPostsResBean.getLikeCount() + ")");
    } else {
      tvPostsDetailPraiseCount.setText("");
    }
    // 报名
    if (mPostsResBean.getIsApply() == 1) {        // 已报名
      if (mPostsResBean.getTopicApplyEnable() == 1) {
        ivPostsDetailSignup.setImageResource(R.mipmap.detail_have_signup);
      } else {
        ivPostsDetailSignup.setImageResource(R.mipmap.detail_have_signup_disable);
      }
    } else {                                      // 未报名
      if (mPostsResBean.getTopicApplyEnable() == 1) {
        ivPostsDetailSignup.setImageResource(R.mipmap.detail_signup);
      } else {
        ivPostsDetailSignup.setImageResource(R.mipmap.detail_signup_disable);
      }
    }
  }

  @Override protected void setListener() {
    ivBaseTitleBack.setOnClickListener(v -> {
      finish();
    });
    llPostsDetailSignup.setOnClickListener(v -> {
      // An earlier signup is checked first, so a signed-up user gets the toast even when signup is
      // disabled.
      if (mPostsResBean.getIsApply() == 1) {        // 已报名
        ToastUtils.showShortToast(R.string.had_signup);
      } else if (mPostsResBean.getTopicApplyEnable() == 0) {    // 报名不可点击
        // do nothing
      } else {
        // A new dialog on each click; the field keeps the latest one so onSetSignupSuccess can
        // dismiss it.
        mSignupDialog = new SignupDialog(this, String.valueOf(mPostsResBean.getId()));
        mSignupDialog.setOnConfirmClickListener(new SignupDialog.OnConfirmClickListener() {
          @Override public void onConfirmClick(SignupReqBean signupReqBean, String phone,
              String verCode, String serialNum) {
            // The trailing 5 is passed as it is, the same value the praise call uses.
            mCommunityCommonFunction.setSignup(PostsDetailActivity.this, phone, verCode, serialNum,
                String.valueOf(mPostsResBean.getId()), signupReqBean, 5);
          }
        });
        mSignupDialog.show();
      }
    });

    llPostsDetailPraise.setOnClickListener(v -> {
      // 点赞可用时
      if (mPostsResBean.getTopicLikeEnable() != 0) {
        // Requests the opposite of the current state: 0 removes an existing praise, 1 adds one.
        if (mPostsResBean.getIsLikes() == 1) {
          mCurrentPraiseStatus = 0;
        } else {
          mCurrentPraiseStatus = 1;
        }
        mCommunityCommonFunction.setPraise(this, String.valueOf(mPostsResBean.getId()),
            String.valueOf(mCurrentPraiseStatus), 5);
      }
    });
    llPostsDetailCollect.setOnClickListener(v -> {
      // Sends 0 to remove a collect and 1 to add one. mIsCollect changes only when
      // onCollectSuccess reports success.
      if (mIsCollect) {
        mCommunityCommonFunction.setCollect(this, String.valueOf(mPostsResBean.getId()),
            String.valueOf(0));
      } else {
        mCommunityCommonFunction.setCollect(this, String.valueOf(mPostsResBean.getId()),
            String.valueOf(1));
      }
    });
    llPostsDetailShare.setOnClickListener(v -> {
      ShareManager shareManager = new ShareManager(this);

      // 图片为空时不带图片分享
      if (TextUtils.isEmpty(mPostsResBean.getPreImage1())) {
        shareManager.shareWebView(mHttpUrl, mPostsResBean.getTitle(), mPostsResBean.getIntro(),
            null);
      }

      // The preview image is loaded as a bitmap, and this share starts only in onResourceReady,
      // once the bitmap is ready.
      Glide.with(this).asBitmap().load(mPostsResBean.getPreImage1())
          .into(new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(@NonNull Bitmap resource,
                @Nullable Transition<? super Bitmap> transition) {
              shareManager.shareWebView(mHttpUrl, mPostsResBean.getTitle(),
                  mPostsResBean.getIntro(), resource);
            }
          });

    });
  }

  @Override protected void initData() {
    // The result arrives in onCheckCollectStatusSuccess and sets the collect icon.
    mPostsDetailPresenter.checkCollectStatus(String.valueOf(mPostsResBean.getId()));
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onCheckCollectStatusSuccess(boolean isCollect) {
    // Stored so the next collect click sends the opposite status.
    mIsCollect = isCollect;
    if (isCollect) {
      ivPostsDetailCollect.setImageResource(R.mipmap.detail_have_collect);
    } else {
      ivPostsDetailCollect.setImageResource(R.mipmap.detail_collect);
    }
  }

  /**
   * Nothing changes unless isSuccess is true. A praiseStatus of 1 adds one to the count; any other
   * value removes one.
   */
  @Override public void onSetPraiseSuccess(boolean isSuccess, int praiseStatus, int postId) {
    LoggerUtil.log("PostDetailPage 点赞成功!");
    if (isSuccess) {
      if (praiseStatus == 1) {
        // The label is set from the old count plus one, e.g. 3 shows (4), and then the bean is set
        // to 4.
        tvPostsDetailPraiseCount
            .setText("(" + String.valueOf(mPostsResBean.getLikeCount() + 1) + ")");
        mPostsResBean.setLikeCount(mPostsResBean.getLikeCount() + 1);
        // Changing isLikes makes the next click request the opposite status.
        mPostsResBean.setIsLikes(1);
        ivPostsDetailPraise.setImageResource(R.mipmap.detail_have_praise);
      } else {
        // The label never goes below (0): a count of 3 shows (2), and a count of 0 shows (0). The
        // bean's count is still lowered by one just after.
        if (mPostsResBean.getLikeCount() > 0) {
          tvPostsDetailPraiseCount
              .setText("(" + String.valueOf(mPostsResBean.getLikeCount() - 1) + ")");
        } else {
          tvPostsDetailPraiseCount.setText("(0)");
        }
        mPostsResBean.setLikeCount(mPostsResBean.getLikeCount() - 1);
        mPostsResBean.setIsLikes(0);
        ivPostsDetailPraise.setImageResource(R.mipmap.detail_praise);
      }
    }
  }

  /**
   * On success, closes the latest dialog and stores the new apply state, so a later click shows
   * the already-signed-up toast.
   */
  @Override public void onSetSignupSuccess(boolean isSuccess, int signupStatus, int postId) {
    if (isSuccess) {
      if (mSignupDialog != null) {
        mSignupDialog.dismiss();
      }
      if (signupStatus == 1) {
        mPostsResBean.setIsApply(1);
        ivPostsDetailSignup.setImageResource(R.mipmap.detail_have_signup);
      } else {
        mPostsResBean.setIsApply(0);
        ivPostsDetailSignup.setImageResource(R.mipmap.detail_signup);
      }
    }
  }

  @Override public void onCollectSuccess(boolean isSuccess, int collectStatus, int postId) {
    if (isSuccess) {
      // Only a status of 1 counts as collected. The icon shows not collected only for 0, so any
      // value other than 0 or 1 shows the collected icon while mIsCollect is false.
      mIsCollect = collectStatus == 1;
      if (collectStatus == 0) {
        ivPostsDetailCollect.setImageResource(R.mipmap.detail_collect);
      } else {
        ivPostsDetailCollect.setImageResource(R.mipmap.detail_have_collect);
      }
    }
  }
}
