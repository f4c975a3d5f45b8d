/*
 * Feeds a RecyclerView that lists either the user's collected posts or the user's signups, one
 * item_mine_circle row per entry, with mType choosing which of the two lists is counted, drawn and
 * consulted on clicks. Callers fill or empty a list through addMineCollectData, addMineSignupData
 * and clear, each of which also sets mType and redraws every row. A full bind fills the row's
 * text, avatar, praise and signup icons and preview images, and installs click handlers that
 * recheck the entry's deleted and expired flags before calling the matching listener interface. A
 * partial bind, driven by an integer payload, redraws only the praise, signup or collect state,
 * and the collect state it shows is the one last passed to refreshCollectStatus.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.community.model.CircleListBuffer;
import com.talsaza.yudoandroidapp.ui.community.model.CircleResBean;
import com.talsaza.yudoandroidapp.ui.community.model.MineSignupResBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;
import com.talsaza.yudoandroidapp.ui.community.official.detail.OfficialCircleActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists live side by side; changing mType swaps which one getItemCount reports and which one
 * positions index into, so a mode switch needs a full notify.
 */
public class MineCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Any value other than 0 is treated as signup mode by getItemCount, the partial-bind path and
     * the action-label click, while a full bind draws data only for 0 and 1.
     */
    private int mType;//0,我的收藏 1，我的报名
    /**
     * Entries are appended by addMineCollectData and removed only by clear(0); adapter positions
     * index straight into this list.
     */
    private List<PostsResBean.ListBean> mPostsResBeanList = new ArrayList<>();
    /**
     * Filled by addMineSignupData and emptied only by clear with a nonzero type; read when mType
     * is not 0.
     */
    private List<MineSignupResBean.ListBean> mMineSignupResBeanList = new ArrayList<>();
    private MineCircleAdapter.OnPostsItemClickListener mOnPostsItemClickListener;
    private MineCircleAdapter.OnPostsPraiseClickListener mOnPostsPraiseClickListener;
    private MineCircleAdapter.OnPostsSignupClickListener mOnPostsSignupClickListener;
    private MineCircleAdapter.OnPostsShareClickListener mOnPostsShareClickListener;
    /**
     * Collect state used by payload 4 and handed to onPostsCancelCollect: 0 shows add_collect, 1
     * shows cancel_collect, and the initial -1 leaves the label as it was.
     */
    private int mCurrentCollect = -1;//0 1
    private MineCircleAdapter.OnPostsCancelCollectListener mOnPostsCancelCollectListener;
    private MineCircleAdapter.OnPostsCancelSignupListener mOnPostsCancelSignupListener;

    /**
     * type sets the starting mode; both lists start empty, so getItemCount is 0 until an add
     * method runs.
     */
    public MineCircleAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType, and the holder constructor binds
        // all its views at once.
        return new MineCircleViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null payload list routes into the full-bind path of the three-argument overload.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // Filled by whichever data branch runs; if mType is neither 0 nor 1 they stay empty, so no
        // preview images are drawn and the click callbacks receive an empty id.
        String preImage1 = "";
        String preImage2 = "";
        String preImage3 = "";
        String postId = "";
        MineCircleViewHolder mineCircleViewHolder = (MineCircleViewHolder) holder;
        // A null or empty payload list means a full redraw; anything else is a partial update
        // handled in the final else branch.
        if (null == payloads || payloads.isEmpty()) {
            if (mType == 0) {
                PostsResBean.ListBean postsResBean = mPostsResBeanList.get(position);
                // The bean passes through ParseDateUtil.injectParseDate before getCreateTime is
                // read for the time label below.
                ParseDateUtil.injectParseDate(postsResBean);
                // The circle avatar is loaded as a bitmap, shown with the circular transform and
                // the small circle placeholder while loading.
                Glide.with(mContext).asBitmap()
                        .load(postsResBean.getCircleImage())
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_place_holder_circle_small)
                                .transform(new GlideCircleTransform(mContext)))
                        .into(mineCircleViewHolder.ivCircleHeader);

                // Collected posts never show the approval-status row; hiding it here also clears
                // the state a reused holder may carry from a signup row.
                mineCircleViewHolder.llSignupStatus.setVisibility(View.GONE);
                mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.cancel_collect));
                mineCircleViewHolder.tvCircleText.setText(postsResBean.getIntro());
                mineCircleViewHolder.tvCircleTitle.setText(postsResBean.getTitle());

                mineCircleViewHolder.tvCirclePraiseNum.setText(String.valueOf(postsResBean.getLikeCount()));
                // An empty circle name is replaced by the the_circle_have_delete text, and the
                // name click handler below compares against that same text to detect a deleted
                // circle.
                mineCircleViewHolder.tvCircleName.setText(TextUtils.isEmpty(postsResBean.getCircleName()) ? mContext.getResources().getString(R.string.the_circle_have_delete) : postsResBean.getCircleName());
                mineCircleViewHolder.tvCircleTime.setText("创建时间 " + postsResBean.getCreateTime());
                // The icon follows the liked flag and the enabled flag picks normal or disabled
                // art, but whenever likes are disabled the whole praise group is hidden, e.g.
                // isLikes 1 with topicLikeEnable 0 sets item_have_praise_disable yet the group is
                // GONE.
                if (postsResBean.getIsLikes() == 1) {
                    if (postsResBean.getTopicLikeEnable() == 1) {
                        //当前可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_have_praise);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.VISIBLE);
                    } else {
                        //当前不可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_have_praise_disable);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.GONE);
                    }
                } else {
                    if (postsResBean.getTopicLikeEnable() == 1) {
                        //当前可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_praise);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.VISIBLE);
                    } else {
                        //当前不可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_praise_disable);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.GONE);
                    }
                }

                // Same matrix as praise: e.g. isApply 0 with topicApplyEnable 1 gives item_signup
                // with the signup group visible, and applying disabled always hides the group.
                if (postsResBean.getIsApply() == 1) {
                    //已报名
                    if (postsResBean.getTopicApplyEnable() == 1) {
                        //可报名
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_have_signup);
                        mineCircleViewHolder.llCircleSignup.setVisibility(View.VISIBLE);
                    } else {
                        //不可报名
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_have_signup_disable);
                        mineCircleViewHolder.llCircleSignup.setVisibility(View.GONE);
                    }
                } else {
                    //未报名
                    if (postsResBean.getTopicApplyEnable() == 1) {
                        //可报名
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_signup);
                        mineCircleViewHolder.llCircleSignup.setVisibility(View.VISIBLE);
                    } else {
                        //不可报名
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_signup_disable);
                        mineCircleViewHolder.llCircleSignup.setVisibility(View.GONE);
                    }
                }
                preImage1 = postsResBean.getPreImage1();
                preImage2 = postsResBean.getPreImage2();
                preImage3 = postsResBean.getPreImage3();
                // The post id becomes the id passed to every click callback of this row.
                postId = String.valueOf(postsResBean.getId());
            } else if (mType == 1) {
                MineSignupResBean.ListBean mineSignupResBean = mMineSignupResBeanList.get(position);
                ParseDateUtil.injectParseDate(mineSignupResBean);
                // This label is only a default; every path of the overdue check below sets the
                // text again.
                mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.cancel_signup));
                mineCircleViewHolder.tvCircleText.setText(mineSignupResBean.getIntro());
                mineCircleViewHolder.tvCircleTitle.setText(mineSignupResBean.getTopicTitle());

                // This text is replaced near the end of this branch by getTopicLikeCount, so only
                // that later value is displayed.
                mineCircleViewHolder.tvCirclePraiseNum.setText(String.valueOf(mineSignupResBean.getIsLike()));
                mineCircleViewHolder.tvCircleName.setText(TextUtils.isEmpty(mineSignupResBean.getCircleName()) ? mContext.getResources().getString(R.string.the_circle_have_delete) : mineSignupResBean.getCircleName());
                mineCircleViewHolder.tvCircleTime.setText("创建时间 " + mineSignupResBean.getTopicCreateTime());
                // Shown by default; the applyStatus 0 paths below hide it again.
                mineCircleViewHolder.llSignupStatus.setVisibility(View.VISIBLE);
                Glide.with(mContext).asBitmap().load(mineSignupResBean.getCircleImage()).
                        apply(new RequestOptions().placeholder(R.mipmap.icon_place_holder_circle_small).transform(new GlideCircleTransform(mContext)))
                        .into(mineCircleViewHolder.ivCircleHeader);

                // Two flags pick one of four looks: not overdue with applyStatus 0 gives a grey
                // have_cancel label and no status row; not overdue with any other status gives a
                // yellow cancel_signup label plus an approval row; overdue with status 0 gives a
                // grey have_cancel label; overdue otherwise hides the label and shows the overdue
                // row.
                int isOverdue = mineSignupResBean.getIsOverdue();//0:未过期 1:过期
                int applyStatus = mineSignupResBean.getApplyStatus();
                if (isOverdue == 0) {
                    //未过期
                    mineCircleViewHolder.tvCircleAction.setVisibility(View.VISIBLE);
                    if (applyStatus == 0) {
                        //报名状态为0
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_signup);
                        mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.have_cancel));
                        mineCircleViewHolder.tvCircleAction.setTextColor(mContext.getResources().getColor(R.color.grey_949494));
                        mineCircleViewHolder.tvCircleAction.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_approvestatus_disable_bg));
                        mineCircleViewHolder.llSignupStatus.setVisibility(View.GONE);
                    } else {
                        mineCircleViewHolder.tvCircleAction.setTextColor(mContext.getResources().getColor(R.color.yellow_e6bf8c));
                        mineCircleViewHolder.tvCircleAction.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_unselected_bg));
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_have_signup);
                        mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.cancel_signup));
                        mineCircleViewHolder.llSignupStatus.setVisibility(View.VISIBLE);
                        // equals is called directly on this value, so a null approval status
                        // throws a NullPointerException, and a value outside "-1", "0" and "1"
                        // leaves the status text and icon as they were.
                        String approvalStatus = mineSignupResBean.getApprovalStatus();//是否通过 0未通过，1通过，-1审核中
                        if (approvalStatus.equals("-1")) {
                            //审核中
                            mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_have_signup);
                            mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.cancel_signup));
                            mineCircleViewHolder.tvSignupStatus.setTextColor(mContext.getResources().getColor(R.color.red_e69d8c));
                            mineCircleViewHolder.tvSignupStatus.setText(mContext.getResources().getString(R.string.have_not_check));
                            mineCircleViewHolder.ivSignupStatus.setImageResource(R.mipmap.signup_uncheck);
                        } else if (approvalStatus.equals("0")) {
                            //未通过
                            mineCircleViewHolder.tvSignupStatus.setText(mContext.getResources().getString(R.string.have_not_approve));
                            mineCircleViewHolder.tvSignupStatus.setTextColor(mContext.getResources().getColor(R.color.red_e85877));
                            mineCircleViewHolder.ivSignupStatus.setImageResource(R.mipmap.signup_unapprove);
                        } else if (approvalStatus.equals("1")) {
                            mineCircleViewHolder.tvSignupStatus.setText(mContext.getResources().getString(R.string.had_approved));
                            mineCircleViewHolder.tvSignupStatus.setTextColor(mContext.getResources().getColor(R.color.green_8ce68e));
                            mineCircleViewHolder.ivSignupStatus.setImageResource(R.mipmap.signup_approve);
                        }
                    }
                } else {
                    // Overdue with no active signup: the status row is hidden and the action shows
                    // have_cancel.
                    if (applyStatus == 0) {
                        mineCircleViewHolder.llSignupStatus.setVisibility(View.GONE);
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_signup);
                        mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.have_cancel));
                    } else {
                        // Overdue with an active signup: the action label is hidden and the status
                        // row shows the overdue text and icon instead.
                        mineCircleViewHolder.tvCircleAction.setVisibility(View.GONE);
                        mineCircleViewHolder.tvSignupStatus.setText(mContext.getResources().getString(R.string.had_overdeu));
                        mineCircleViewHolder.tvSignupStatus.setTextColor(mContext.getResources().getColor(R.color.grey_969494));
                        mineCircleViewHolder.ivSignupStatus.setImageResource(R.mipmap.signup_overdue);
                        mineCircleViewHolder.llSignupStatus.setVisibility(View.VISIBLE);
                        mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_have_signup);
                        mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.cancel_signup));
                    }
                    // Both overdue cases end with the grey disabled style on the action label.
                    mineCircleViewHolder.tvCircleAction.setTextColor(mContext.getResources().getColor(R.color.grey_949494));
                    mineCircleViewHolder.tvCircleAction.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_approvestatus_disable_bg));
                }

                // Signup rows use getIsLike and getIsLikeSupported with the same four-way matrix
                // as collected posts, again hiding the praise group whenever likes are not
                // supported.
                if (mineSignupResBean.getIsLike() == 1) {
                    //已经点赞
                    if (mineSignupResBean.getIsLikeSupported() == 1) {
                        //当前可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_have_praise);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.VISIBLE);
                    } else {
                        //当前不可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_have_praise_disable);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.GONE);
                    }
                } else {
                    if (mineSignupResBean.getIsLikeSupported() == 1) {
                        //当前可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_praise);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.VISIBLE);
                    } else {
                        //当前不可点赞
                        mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_praise_disable);
                        mineCircleViewHolder.llCirclePraise.setVisibility(View.GONE);
                    }
                }
                mineCircleViewHolder.tvCirclePraiseNum.setText(mineSignupResBean.getTopicLikeCount());
                preImage1 = mineSignupResBean.getPreImage1();
                preImage2 = mineSignupResBean.getPreImage2();
                preImage3 = mineSignupResBean.getPreImage3();
                // Signup rows pass the topic id, not the entry's own id, to the click callbacks.
                postId = String.valueOf(mineSignupResBean.getTopicId());
            }
            // Lambdas need an effectively final copy of postId; every final copy made below holds
            // the same value.
            final String finalPostId = postId;
            // position is captured at bind time, so a click reads the list entry at that index as
            // it is at click time, and each rebind replaces the listener. Checks run in order: a
            // deleted entry only toasts; then signup rows need isOverdue 0 and collected rows need
            // topicStatus 1 before the listener is called, otherwise an expired toast shows. With
            // no listener set the click does nothing.
            mineCircleViewHolder.mItemView.setOnClickListener(view -> {
                if (null != mOnPostsItemClickListener) {
                    if (mType == 1) {
                        if (mMineSignupResBeanList.get(position).getIsDel() == 1) {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else if (mMineSignupResBeanList.get(position).getIsOverdue() == 0) {
                            mOnPostsItemClickListener.onPostsItemClick(position, finalPostId);
                        } else {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                            LoggerUtil.log("该帖子已失效");
                        }
                    } else {

                        if (mPostsResBeanList.get(position).getIsDel() == 1) {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else {
                            if (mPostsResBeanList.get(position).getTopicStatus() == 1) {
                                mOnPostsItemClickListener.onPostsItemClick(position, finalPostId);
                            } else {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                                LoggerUtil.log("该帖子已失效");
                            }
                        }
                    }
                }
            });

            final String finalSignupPostId = postId;
            // Same deleted and expired gates as the item click, plus an apply-enabled flag; when
            // signing up is not allowed the click is only logged, with no toast.
            mineCircleViewHolder.llCircleSignup.setOnClickListener(view -> {
                if (null != mOnPostsSignupClickListener) {
                    if (mType == 1) {
                        if (mMineSignupResBeanList.get(position).getIsDel() == 1) {
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else if (mMineSignupResBeanList.get(position).getIsOverdue() == 0) {
                            if (mMineSignupResBeanList.get(position).getIsApplySupported() == 1) {
                                //可报名
                                mOnPostsSignupClickListener.onPostsSignupClick(position, finalSignupPostId);
                            } else {
                                LoggerUtil.log(mContext.getResources().getString(R.string.the_post_can_not_signup));
                            }
                        } else {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                            LoggerUtil.log("该帖子已失效");
                        }
                    } else {
                        if (mPostsResBeanList.get(position).getIsDel() == 1) {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else {
                            if (mPostsResBeanList.get(position).getTopicStatus() == 1) {
                                if (mPostsResBeanList.get(position).getTopicApplyEnable() == 1) {
                                    //可报名
                                    mOnPostsSignupClickListener.onPostsSignupClick(position, finalSignupPostId);
                                } else {
                                    //不可报名
                                    LoggerUtil.log(mContext.getResources().getString(R.string.the_post_can_not_signup));
                                }
                            } else {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                                LoggerUtil.log("该帖子已失效");
                            }
                        }
                    }
                }
            });
            // Passes finalSignupPostId, which equals postId. When likes are not allowed, signup
            // rows show a toast while collected rows only log.
            mineCircleViewHolder.llCirclePraise.setOnClickListener(view -> {
                if (null != mOnPostsPraiseClickListener) {
                    if (mType == 1) {
                        if (mMineSignupResBeanList.get(position).getIsDel() == 1) {
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else if (mMineSignupResBeanList.get(position).getIsOverdue() == 0) {
                            if (mMineSignupResBeanList.get(position).getIsLikeSupported() == 1) {
                                //可点赞
                                mOnPostsPraiseClickListener.onPostaPraiseClick(position, finalSignupPostId);
                            } else {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_can_not_praise));
                            }
                        } else {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                            LoggerUtil.log("该帖子已失效");
                        }
                    } else {
                        if (mPostsResBeanList.get(position).getIsDel() == 1) {
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else {
                            if (mPostsResBeanList.get(position).getTopicStatus() == 1) {
                                if (mPostsResBeanList.get(position).getTopicLikeEnable() == 1) {
                                    //可点赞
                                    mOnPostsPraiseClickListener.onPostaPraiseClick(position, finalSignupPostId);
                                } else {
                                    LoggerUtil.log(mContext.getResources().getString(R.string.the_post_can_not_praise));
                                }
                            } else {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                                LoggerUtil.log("该帖子已失效");
                            }
                        }
                    }
                }
            });

            final String finalSharePostId = postId;
            // Share uses only the deleted and expired gates, with no extra enabled flag.
            mineCircleViewHolder.llCircleShare.setOnClickListener(view -> {
                if (null != mOnPostsShareClickListener) {
                    if (mType == 1) {
                        if (mMineSignupResBeanList.get(position).getIsDel() == 1) {
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else if (mMineSignupResBeanList.get(position).getIsOverdue() == 0) {
                            mOnPostsShareClickListener.onPostsShareClick(position, finalSharePostId);
                        } else {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                            LoggerUtil.log("该帖子已失效");
                        }
                    } else {
                        if (mPostsResBeanList.get(position).getIsDel() == 1) {
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else {
                            if (mPostsResBeanList.get(position).getTopicStatus() == 1) {
                                mOnPostsShareClickListener.onPostsShareClick(position, finalSharePostId);
                            } else {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                                LoggerUtil.log("该帖子已失效");
                            }
                        }
                    }
                }
            });


            final String finalActionPostId = postId;
            // In mode 0 the label cancels a collection and also passes mCurrentCollect; in any
            // other mode it cancels a signup. Both paths keep the same deleted and expired gates,
            // and each listener is checked for null only inside its own mode.
            mineCircleViewHolder.tvCircleAction.setOnClickListener(view -> {
                if (mType == 0) {
                    //我的收藏
                    if (null != mOnPostsCancelCollectListener) {
                        if (mPostsResBeanList.get(position).getIsDel() == 1) {
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else {
                            if (mPostsResBeanList.get(position).getTopicStatus() == 1) {
                                mOnPostsCancelCollectListener.onPostsCancelCollect(position, finalActionPostId, mCurrentCollect);
                            } else {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                                LoggerUtil.log("该帖子已失效");
                            }

                        }
                    }
                } else {
                    //我的报名
                    if (null != mOnPostsCancelSignupListener) {
                        if (mMineSignupResBeanList.get(position).getIsDel() == 1) {
                            LoggerUtil.log(mContext.getResources().getString(R.string.the_post_had_delete));
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_had_delete));
                        } else if (mMineSignupResBeanList.get(position).getIsOverdue() == 0) {
                            mOnPostsCancelSignupListener.onPostsCancelSignup(position, finalActionPostId);
                        } else {
                            ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_post_have_overdue));
                            LoggerUtil.log("该帖子已失效");
                        }
                    }
                }
            });

            mineCircleViewHolder.tvCircleName.setOnClickListener(view -> {
                // The circle id is recovered from the text on screen, not from the bound bean.
                String circle_name = mineCircleViewHolder.tvCircleName.getText().toString();
                int circle_id = 0;
                // Equality with the placeholder text marks a deleted circle, since bind writes
                // that text when the name is empty; a real circle whose name equals that text
                // would be treated the same.
                if (mContext.getResources().getString(R.string.the_circle_have_delete).equals(circle_name)) {
                    ToastUtils.showShortToast(mContext.getResources().getString(R.string.the_circle_have_delete_please_contact_admin));
                } else {
                    CircleListBuffer circleListBuffer1 = CircleListBuffer.getInstance();
                    List<CircleResBean> circleResBeans = circleListBuffer1.getCircleListBuffer();
                    // Scans the cached circle list from CircleListBuffer; the last entry whose
                    // name equals the shown text wins, and with no match circle_id stays 0.
                    for (int i = 0; i < circleResBeans.size(); i++) {
                        CircleResBean circleResBean = circleResBeans.get(i);
                        if (circleResBean.getName().equals(circle_name)) {
                            circle_id = circleResBean.getId();
                        }
                    }
                    Intent circleIntent = new Intent(mContext, OfficialCircleActivity.class);
                    // The id is sent as a string extra under the key circle_id, so no match opens
                    // OfficialCircleActivity with "0".
                    circleIntent.putExtra("circle_id", String.valueOf(circle_id));
                    mContext.startActivity(circleIntent);
                }
            });

            // An empty listener still makes the bottom bar clickable, so taps on its free space
            // stop there instead of reaching the row's item-click listener.
            mineCircleViewHolder.llItemBottom.setOnClickListener(v -> {

            });

            // The container is emptied first because holders are reused; without removeAllViews a
            // reused row would keep its old images and append the new ones.
            List<String> contentImgResource = new ArrayList<>();
            mineCircleViewHolder.llCircleImg.removeAllViews();
            // Images appear only when the first preview is set; the second and third are each
            // added if non-empty, so previews 1 and 3 alone give two images.
            if (!TextUtils.isEmpty(preImage1)) {
                contentImgResource.add(preImage1);
                if (!TextUtils.isEmpty(preImage2)) {
                    contentImgResource.add(preImage2);
                }
                if (!TextUtils.isEmpty(preImage3)) {
                    contentImgResource.add(preImage3);
                }
                // Each size case below falls back to a fixed dimension resource when no
                // WindowManager is returned.
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width;

                LinearLayout.LayoutParams layoutParams;
                // One image: (screen width - x70) / 2 wide and y340 tall with no weight, e.g. a
                // 1080 px screen and a 70 px x70 give 505 px.
                if (contentImgResource.size() == 1) {
                    if (wm != null) {
                        width = (wm.getDefaultDisplay().getWidth() - (int) mContext.getResources().getDimension(R.dimen.x70)) / 2;
                    } else {
                        width = (int) mContext.getResources().getDimension(R.dimen.x360);
                    }
                    int height = (int) mContext.getResources().getDimension(R.dimen.y340);
                    layoutParams = new LinearLayout.LayoutParams(width, height);
                } else if (contentImgResource.size() == 2) {
                    if (wm != null) {
                        width = wm.getDefaultDisplay().getWidth() / 2;
                    } else {
                        width = (int) mContext.getResources().getDimension(R.dimen.x360);
                    }
                    int height = (int) mContext.getResources().getDimension(R.dimen.y340);
                    layoutParams = new LinearLayout.LayoutParams(width, height, 1);
                } else {
                    if (wm != null) {
                        width = wm.getDefaultDisplay().getWidth() / 3;
                    } else {
                        width = (int) mContext.getResources().getDimension(R.dimen.x246);
                    }
                    int height = width;
                    layoutParams = new LinearLayout.LayoutParams(width, height, 1);
                }
                // centerCrop fills each fixed-size tile; one RequestOptions and one LayoutParams
                // object serve every image of the row.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.icon_placeholder);
                // Each preview gets a fresh ImageView, added in list order.
                for (int i = 0, size = contentImgResource.size(); i < size; i++) {
                    ImageView imageView = new ImageView(mContext);
                    Glide.with(mContext).load(contentImgResource.get(i)).apply(options).into(imageView);
                    imageView.setLayoutParams(layoutParams);
                    mineCircleViewHolder.llCircleImg.addView(imageView);
                }
            }
        } else {
            // payload: 1 点赞, 2 报名, 4 收藏
            final int type = (int) payloads.get(0);
            // Only the first payload is read and it is cast to int, so payloads must be Integer
            // codes. The click listeners from the last full bind stay in place.
            if (mType == 0) {
                PostsResBean.ListBean listBean = mPostsResBeanList.get(position);
                switch (type) {
                    case 2:
                        //我的收藏报名
                        if (listBean.getIsApply() == 1) {
                            mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_have_signup);
                        } else {
                            mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_signup);
                        }
                        break;
                    // Redraws only the like icon and count; the enabled flags and the praise
                    // group's visibility keep their full-bind state.
                    case 1:
                        //我的收藏点赞
                        if (listBean.getIsLikes() == 1) {
                            mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_have_praise);
                        } else {
                            mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_praise);
                        }
                        mineCircleViewHolder.tvCirclePraiseNum.setText(String.valueOf(listBean.getLikeCount()));
                        break;
                    case 4:
                        // Follows mCurrentCollect from refreshCollectStatus; with the initial -1
                        // the label does not change.
                        switch (mCurrentCollect) {
                            case 0:
                                mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.add_collect));
                                break;
                            case 1:
                                mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.cancel_collect));
                                break;
                            default:
                                break;
                        }
                    default:
                        break;
                }
            } else {
                // Signup mode handles codes 2 and 1; code 4 falls to default and changes nothing.
                MineSignupResBean.ListBean listBean = mMineSignupResBeanList.get(position);
                switch (type) {
                    case 2:
                        //我的报名
                        if (listBean.getApplyStatus() == 1) {
                            //审核中
                            mineCircleViewHolder.llSignupStatus.setVisibility(View.VISIBLE);
                            mineCircleViewHolder.tvSignupStatus.setTextColor(mContext.getResources().getColor(R.color.red_e69d8c));
                            mineCircleViewHolder.tvSignupStatus.setText(mContext.getResources().getString(R.string.have_not_check));
                            mineCircleViewHolder.ivSignupStatus.setImageResource(R.mipmap.signup_uncheck);
                            mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_have_signup);
                            mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.cancel_signup));
                            mineCircleViewHolder.tvCircleAction.setTextColor(mContext.getResources().getColor(R.color.yellow_e6bf8c));
                            mineCircleViewHolder.tvCircleAction.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_unselected_bg));
                        } else {
                            mineCircleViewHolder.tvCircleAction.setText(mContext.getResources().getString(R.string.have_cancel));
                            mineCircleViewHolder.tvCircleAction.setTextColor(mContext.getResources().getColor(R.color.grey_949494));
                            mineCircleViewHolder.tvCircleAction.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_approvestatus_disable_bg));
                            mineCircleViewHolder.ivCircleSignup.setImageResource(R.mipmap.item_signup);
                            mineCircleViewHolder.llSignupStatus.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        //我的报名点赞
                        if (listBean.getIsLike() == 1) {
                            mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_have_praise);
                        } else {
                            mineCircleViewHolder.ivCirclePraise.setImageResource(R.mipmap.item_praise);
                        }
                        // The count comes from getTopicLikeCount, as in the full signup bind.
                        mineCircleViewHolder.tvCirclePraiseNum.setText(listBean.getTopicLikeCount());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so a first page needs clear(0) beforehand; it also switches
     * mode to currentType and redraws every row, so passing 1 here shows the signup list instead
     * of this data.
     */
    public void addMineCollectData(List<PostsResBean.ListBean> postsResBeanList, int currentType) {
        this.mType = currentType;
        // A null list makes addAll throw.
        mPostsResBeanList.addAll(postsResBeanList);
        notifyDataSetChanged();
    }

    /**
     * Empties only the list of the given mode (0 for collections, anything else for signups),
     * switches to that mode and redraws every row.
     */
    public void clear(int currentType) {
        this.mType = currentType;
        if (currentType == 0) {
            mPostsResBeanList.clear();
        } else {
            mMineSignupResBeanList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the signup list, sets mode to currentType and redraws every row; passing 0 here
     * shows the collection list instead.
     */
    public void addMineSignupData(List<MineSignupResBean.ListBean> mineSignupResBeanList, int currentType) {
        this.mType = currentType;
        mMineSignupResBeanList.addAll(mineSignupResBeanList);
        notifyDataSetChanged();
    }


    /**
     * 用于点赞
     */
    public void refreshPraise(int currentType) {
        // Only records the mode; no notify method is called here, so the redraw must be triggered
        // separately, e.g. with payload 1.
        this.mType = currentType;
    }

    /**
     * 用于报名
     */
    public void refreshSignupStatus(int currentType) {
        // Only records the mode; the row is redrawn only when a notify call follows, e.g. with
        // payload 2.
        this.mType = currentType;
    }

    public void refreshCollectStatus(int currentCollect) {
        // Read by the payload-4 redraw and passed to onPostsCancelCollect; 0 and 1 are the only
        // values the redraw acts on.
        this.mCurrentCollect = currentCollect;
    }

    public void setOnPostsItemClickListener(MineCircleAdapter.OnPostsItemClickListener onPostsItemClickListener) {
        // Listeners are read when a click happens, so setting one after rows are bound still takes
        // effect; each setter replaces the previous listener.
        mOnPostsItemClickListener = onPostsItemClickListener;
    }

    public void setOnPostsPraiseClickListener(MineCircleAdapter.OnPostsPraiseClickListener onPostsPraiseClickListener) {
        mOnPostsPraiseClickListener = onPostsPraiseClickListener;
    }

    public void setOnPostsSignupClickListener(MineCircleAdapter.OnPostsSignupClickListener onPostsSignupClickListener) {
        mOnPostsSignupClickListener = onPostsSignupClickListener;
    }

    public void setOnPostsShareClickListener(MineCircleAdapter.OnPostsShareClickListener onPostsShareClickListener) {
        mOnPostsShareClickListener = onPostsShareClickListener;
    }

    public void setOnPostsCancelCollectListener(MineCircleAdapter.OnPostsCancelCollectListener onPostsCancelCollectListener) {
        mOnPostsCancelCollectListener = onPostsCancelCollectListener;
    }

    public void setOnPostsCancelSignupListener(MineCircleAdapter.OnPostsCancelSignupListener onPostsCancelSignupListener) {
        mOnPostsCancelSignupListener = onPostsCancelSignupListener;
    }

    @Override
    public int getItemCount() {
        // Any nonzero mode counts the signup list.
        if (mType == 0) {
            return mPostsResBeanList.size();
        } else {
            return mMineSignupResBeanList.size();
        }
    }


    // 帖子点击回调
    public interface OnPostsItemClickListener {
        /**
         * Receives the position captured at bind time and the id as a string; signup rows pass the
         * topic id.
         */
        void onPostsItemClick(int currentPosition, String postsId);
    }

    //帖子点赞回调
    public interface OnPostsPraiseClickListener {
        /**
         * Called only when the entry allows likes and is neither deleted nor expired.
         */
        void onPostaPraiseClick(int currentPosition, String postsId);
    }

    //帖子报名
    public interface OnPostsSignupClickListener {
        /**
         * Called only when the entry allows signing up and is neither deleted nor expired.
         */
        void onPostsSignupClick(int currentPosition, String postsId);
    }

    //帖子分享
    public interface OnPostsShareClickListener {
        /**
         * Called for entries that are neither deleted nor expired.
         */
        void onPostsShareClick(int currentPosition, String postsId);
    }

    //帖子取消收藏
    public interface OnPostsCancelCollectListener {
        /**
         * currentCollect is the adapter's mCurrentCollect, -1 until refreshCollectStatus sets it.
         */
        void onPostsCancelCollect(int currentPosition, String postsId, int currentCollect);
    }

    //帖子取消报名
    public interface OnPostsCancelSignupListener {
        /**
         * Called only for signup entries that are neither deleted nor overdue.
         */
        void onPostsCancelSignup(int currentPosition, String postsId);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * package-private so the binding class in the same package can assign them.
     */
    public class MineCircleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the row, used for the whole-item click handler.
         */
        View mItemView;
        @BindView(R.id.tv_mine_circle_title)
        TextView tvCircleTitle;

        @BindView(R.id.tv_mine_action)
        TextView tvCircleAction;

        @BindView(R.id.tv_mine_time)
        TextView tvCircleTime;

        //存放图片的容器
        @BindView(R.id.ll_item_mine_circle_img)
        LinearLayout llCircleImg;

        @BindView(R.id.tv_item_mine_circle_text)
        TextView tvCircleText;

        @BindView(R.id.iv_item_mine_circle_header)
        ImageView ivCircleHeader;


        @BindView(R.id.ll_item_mine_circle_praise)
        LinearLayout llCirclePraise;

        @BindView(R.id.iv_item_mine_circle_praise)
        ImageView ivCirclePraise;

        @BindView(R.id.tv_item_mine_circle_praise_num)
        TextView tvCirclePraiseNum;

        @BindView(R.id.ll_item_mine_circle_signup)
        LinearLayout llCircleSignup;

        @BindView(R.id.iv_item_mine_circle_signup)
        ImageView ivCircleSignup;

        @BindView(R.id.tv_item_mine_circle_signup)
        TextView tvCircleSignup;

        @BindView(R.id.ll_item_mine_circle_share)
        LinearLayout llCircleShare;

        @BindView(R.id.iv_item_mine_circle_share)
        ImageView ivCircleShare;

        @BindView(R.id.tv_item_mine_circle_share)
        TextView tvCircleShare;

        @BindView(R.id.tv_item_mine_circle_name)
        TextView tvCircleName;

        @BindView(R.id.ll_signup_status)
        LinearLayout llSignupStatus;

        @BindView(R.id.tv_signup_status)
        TextView tvSignupStatus;
        @BindView(R.id.iv_signup_status)
        ImageView ivSignupStatus;

        @BindView(R.id.ll_item_mine_circle_bottom)
        LinearLayout llItemBottom;


        public MineCircleViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // Fills every @BindView field through
            // MineCircleAdapter$MineCircleViewHolder_ViewBinding; a layout missing any of the ids
            // throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
