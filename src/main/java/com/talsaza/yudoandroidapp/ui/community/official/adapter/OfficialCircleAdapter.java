/*
 * Feeds a RecyclerView of official-circle posts in which the first row is a header and every later
 * row is a post. mType selects the mode: 1 shows a horizontal circle list in the header and reads
 * posts from the home list, while any other value shows one circle's details and reads the detail
 * list. Callers push data through the add methods, which call notifyDataSetChanged, and can
 * request partial refreshes by notifying a row with an int payload (1 praise, 2 signup, 3 follow
 * state). Taps on posts, praise, signup, share and the follow button are passed out through the
 * listener interfaces.
 */
package com.talsaza.yudoandroidapp.ui.community.official.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.talsaza.yudoandroidapp.ui.community.model.CircleInfoResBean;
import com.talsaza.yudoandroidapp.ui.community.model.CircleListBuffer;
import com.talsaza.yudoandroidapp.ui.community.model.CircleResBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;
import com.talsaza.yudoandroidapp.ui.community.official.detail.OfficialCircleActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.util.Utils;
import com.talsaza.yudoandroidapp.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 官方圈适配器
 *
*/
public class OfficialCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //官方圈列表类型，首页，或者粉丝圈内官V
    private int mType;
    /**
     * Adapter position of the single header row. Posts therefore sit one position later than their
     * list index, which is why binding reads position - 1.
     */
    private static final int HEADER_ITEM=0;
    /**
     * Raw X of the last ACTION_DOWN inside the header circle list. Later MOVE events read it, and
     * it is shared by every header holder this adapter binds.
     */
    private float mDownX;

    /**
     * Posts shown when mType is 1. addContentData appends to this list and clear empties it.
     */
    private List<PostsResBean.ListBean> mOfficialHomePostsResBeanList = new ArrayList<>();
    /**
     * Posts shown for any mType other than 1.
     */
    private List<PostsResBean.ListBean> mOfficialDetailPostsResBeanList = new ArrayList<>();
    /**
     * Circles shown in the home header list. addCircleHeaderData replaces the whole list.
     */
    private List<CircleResBean> mCircleResBeans = new ArrayList<>();
    /**
     * Details for the circle-detail header. While it is null, a full bind of the header sets
     * nothing.
     */
    private CircleInfoResBean mCircleInfoResBean = null;
    public Context mContext;

    private OnPostsItemClickListener mOnPostsItemClickListener;
    private OnPostsPraiseClickListener mOnPostsPraiseClickListener;
    private OnPostsSignupClickListener mOnPostsSignupClickListener;
    private OnPostsShareClickListener mOnPostsShareClickListener;
    private OnCircleWatchClickListener mOnCircleWatchClickListener;
    /**
     * Payload codes for partial refresh. Praise uses the literal 1 in onBindViewHolder rather than
     * a constant.
     */
    private static final int REFRESH_SIGNUP = 0x02;
    private static final int REFRESH_WATCH = 0x03;
    /**
     * Binding calls into mContext, so an adapter built this way needs mContext set before any row
     * is bound. mType stays 0, which selects detail mode.
     */
    public OfficialCircleAdapter() {
    }

    /**
     * A type of 1 selects home mode; any other value selects circle-detail mode.
     */
    public OfficialCircleAdapter(Context context,int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than 1 to 3, but getItemViewType only ever returns
        // those three values.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1://首页顶部圈子列表
                holder = new OfficleFragmentHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_fragment_official, parent, false));
                break;
            case 2://圈子详情顶部
                holder = new OfficleDetailHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_official_detail, parent, false));
                break;
            case 3://帖子内容
                holder = new OfficleCircleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_officle_circle, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Full binds go through the payload overload with null payloads, which takes its full-bind
        // branch.
        onBindViewHolder(holder,position,null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list means a partial refresh. Only the views tied to payloads.get(0)
        // are updated, and any further payload entries are ignored.
        if(payloads!=null&&!payloads.isEmpty()){
            switch (getItemViewType(position)) {
                case 1:
                    OfficleFragmentHeaderViewHolder headerViewHolder = (OfficleFragmentHeaderViewHolder) holder;
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL.
                    headerViewHolder.rvHeader.setLayoutManager(new LinearLayoutManager(mContext,0,false));
                    // Even a partial refresh gives the header list a new adapter over
                    // mCircleResBeans. The fling, scroll and touch listeners from the full bind
                    // are not added again.
                    OfficialFragmentHeaderAdapter officialFragmentHeaderAdapter = new OfficialFragmentHeaderAdapter(mContext,mCircleResBeans);
                    headerViewHolder.rvHeader.setAdapter(officialFragmentHeaderAdapter);

                    break;
                case 2:
                    OfficleDetailHeaderViewHolder officleDetailHeaderViewHolder = (OfficleDetailHeaderViewHolder) holder;
                    // The payload is unboxed as an Integer, so any other payload type throws here.
                    int type = (int) payloads.get(0);
                    // Only REFRESH_WATCH changes the detail header. It reads getIsFollow, so
                    // mCircleInfoResBean must already be set.
                    if(type==REFRESH_WATCH){
                        if(mCircleInfoResBean.getIsFollow() == 1){
                            officleDetailHeaderViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.had_watch));
                        }else{
                            officleDetailHeaderViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.have_not_watch));
                        }
                    }

                    break;
                case 3:
                    OfficleCircleViewHolder viewHolder = (OfficleCircleViewHolder) holder;
                    PostsResBean.ListBean postsResBean;
                    if(mType == 1){
                        // position - 1 skips the header row; for example, position 3 reads list
                        // index 2.
                        postsResBean = mOfficialHomePostsResBeanList.get(position -1);
                    }else{
                        postsResBean = mOfficialDetailPostsResBeanList.get(position -1);
                    }
                    ParseDateUtil.injectParseDate(postsResBean);
                    int refreshType = (int) payloads.get(0);
                    switch (refreshType) {
                        // The praise refresh rewrites only the count and the liked or unliked
                        // icon. Unlike the full bind, it ignores getTopicLikeEnable and never
                        // picks the disabled icons.
                        case 1://刷新点赞
                            viewHolder.tvPariseNum.setText(String.valueOf(postsResBean.getLikeCount()));
                            if(postsResBean.getIsLikes()==1){
                                viewHolder.ivParice.setImageResource(R.mipmap.item_have_praise);
                            }else{
                                viewHolder.ivParice.setImageResource(R.mipmap.item_praise);
                            }
                            break;
                        // The signup refresh likewise chooses only between the two enabled icons,
                        // based on getIsApply.
                        case REFRESH_SIGNUP:
                            if(postsResBean.getIsApply()==1){
                                viewHolder.ivSignup.setImageResource(R.mipmap.item_have_signup);
                            }else{
                                viewHolder.ivSignup.setImageResource(R.mipmap.item_signup);
                            }
                            break;
                    }

                    break;
            }
        }else{
            switch (getItemViewType(position)) {
                case 1:
                    OfficleFragmentHeaderViewHolder headerViewHolder = (OfficleFragmentHeaderViewHolder) holder;
                    // Kept in a local variable so the touch listener below can ask it for the last
                    // visible item.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,0,false);
                    headerViewHolder.rvHeader.setLayoutManager(layoutManager);
                    OfficialFragmentHeaderAdapter officialFragmentHeaderAdapter = new OfficialFragmentHeaderAdapter(mContext,mCircleResBeans);
                    headerViewHolder.rvHeader.setAdapter(officialFragmentHeaderAdapter);
                    // Returning true consumes every fling. Lifting the finger after a swipe
                    // therefore starts no momentum scroll, and the list moves only while it is
                    // being dragged.
                    headerViewHolder.rvHeader.setOnFlingListener(new RecyclerView.OnFlingListener() {
                        @Override
                        public boolean onFling(int velocityX, int velocityY) {
                            Log.d("ScrollLog","velocityX = "+velocityX);
                            return true;
                        }
                    });
                    // Records the scroll state in mNewState, which the touch listener only writes
                    // to the log.
                    headerViewHolder.rvHeader.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            Log.d("ScrollLog","newState = "+newState);
                            mNewState = newState;

                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });
                    // Stops a leftward drag once the last circle is fully on screen. If the last
                    // item is visible, its right edge lies left of the screen width, and the
                    // finger has moved left of the down point, the move is intercepted. The rest
                    // of the gesture then goes to the empty onTouchEvent instead of to the list's
                    // own scrolling. Example: with a screen width of 1080, a last-item right edge
                    // of 1000, a down point at 600 and a move to 550, 600 - 550 = 50 > 0, so the
                    // move is intercepted.
                    headerViewHolder.rvHeader.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                            switch (e.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // Raw screen X, so the down and move points stay comparable
                                    // while the list itself moves.
                                    mDownX = e.getRawX();
                                    Log.d("ScrollLog","mDownX = "+mDownX);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float moveX = e.getRawX();
                                    // The check applies only when the adapter's final circle is
                                    // the last visible item; earlier in the list every move passes
                                    // through.
                                    if(lastVisibleItemPosition == officialFragmentHeaderAdapter.getItemCount()-1){
                                        RecyclerView.ViewHolder viewHolderForAdapterPosition = headerViewHolder.rvHeader.findViewHolderForAdapterPosition(lastVisibleItemPosition);
                                        // The last visible position may have no laid-out holder
                                        // yet. In that case the move is left to the list.
                                        if(viewHolderForAdapterPosition == null){
                                            break;
                                        }
                                        View itemView = viewHolderForAdapterPosition.itemView;
                                        Log.d("ScrollLog","lastVisibleItemPosition = "+ lastVisibleItemPosition + ", mDownX =" + mDownX+", moveX = "+moveX);
                                        int itemviewRight = itemView.getRight();
                                        float screenWidth = Utils.getScreenWidth(mContext);
                                        Log.d("ScrollLog","newState = "+ mNewState + ", itemviewRight = "+ itemviewRight
                                            + ", screenWidth = "+screenWidth);
                                        // getRight is measured within the header list, while the
                                        // width comes from the whole screen. The comparison
                                        // therefore matches the visible edge only when the list
                                        // starts at the screen's left edge.
                                        if(itemviewRight<screenWidth ){
                                            // A positive difference means the finger is now left
                                            // of where it went down.
                                            if(mDownX-moveX>0){
                                                return true;
                                            }
                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                default:
                                    break;
                            }
                            // Every other event, including rightward moves and moves before the
                            // end is reached, goes on to normal handling.
                            return false;
                        }

                        @Override
                        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                        }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                        }
                    });
                    break;
                case 2:
                    OfficleDetailHeaderViewHolder officleDetailHeaderViewHolder = (OfficleDetailHeaderViewHolder) holder;
                    // Nothing is bound until addCircleDetailData supplies the details. Its
                    // notifyDataSetChanged then binds this row again.
                    if(mCircleInfoResBean!=null){
                        // Loads the circle image cropped to a circle, showing the large
                        // placeholder until it arrives.
                        Glide.with(mContext).load(mCircleInfoResBean.getImage()).apply(new RequestOptions().placeholder(R.mipmap.icon_place_holder_circle_big)
                                .transform(new GlideCircleTransform(mContext))).into(officleDetailHeaderViewHolder.ivHeader);
                        officleDetailHeaderViewHolder.tvCircleName.setText(mCircleInfoResBean.getName());
                        // A null description is shown as empty text.
                        officleDetailHeaderViewHolder.tvCircleIntroduce.setText(
                                mCircleInfoResBean.getDesc() == null ? "" : mCircleInfoResBean.getDesc()
                        );
                        // The follow label reads had_watch only when getIsFollow is exactly 1; any
                        // other value shows have_not_watch.
                        if(mCircleInfoResBean.getIsFollow()==1){
                            officleDetailHeaderViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.had_watch));
                        }else{
                            officleDetailHeaderViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.have_not_watch));
                        }
                        // The follow button becomes visible only once details exist. A tap hands
                        // the current mCircleInfoResBean to the listener given to
                        // setOnCircleWatchClickListener.
                        officleDetailHeaderViewHolder.tvCircleWatch.setVisibility(View.VISIBLE);
                        officleDetailHeaderViewHolder.tvCircleWatch.setOnClickListener(v -> {
                            if (mOnCircleWatchClickListener != null) {
                                mOnCircleWatchClickListener.onCircleWatchClick(mCircleInfoResBean);
                            }
                        });

                        // Posted so that it runs after the text view has laid out the new text.
                        // getLayout can still be null at that point, and then nothing changes.
                        officleDetailHeaderViewHolder.tvCircleIntroduce.post(new Runnable() {
                            @Override
                            public void run() {
                                Layout layout = officleDetailHeaderViewHolder.tvCircleIntroduce.getLayout();
                                if (layout != null) {
                                    // Only the last line is checked. A positive ellipsis count
                                    // there means the line limit cut the text, so the expand
                                    // control is shown; otherwise it is hidden.
                                    int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
                                    LoggerUtil.log("lineCount = " + layout.getLineCount() + ", ellipsisCount = " + ellipsisCount);
                                    if (ellipsisCount > 0) {
                                        //文本被折叠
                                        officleDetailHeaderViewHolder.llCircleIntroduceCollapse.setVisibility(View.VISIBLE);
                                    } else {
                                        //文本未被折叠
                                        officleDetailHeaderViewHolder.llCircleIntroduceCollapse.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });

                        // Toggles the description between three lines and no limit. Text showing
                        // exactly three lines expands, and the control then reads collapse with an
                        // up arrow. Any other line count sets the limit back to three and shows
                        // unfold with a down arrow.
                        officleDetailHeaderViewHolder.llCircleIntroduceCollapse.setOnClickListener(v -> {
                            if (officleDetailHeaderViewHolder.tvCircleIntroduce.getLineCount() == 3) {
                                officleDetailHeaderViewHolder.tvCircleIntroduce.setMaxLines(Integer.MAX_VALUE);
                                officleDetailHeaderViewHolder.tvCircleIntroduceCollapse.setText(mContext.getResources().getString(R.string.collapse));
                                officleDetailHeaderViewHolder.ivCircleIntroduceCollapse.setImageResource(R.mipmap.icon_up_arrow);
                            } else {
                                officleDetailHeaderViewHolder.tvCircleIntroduceCollapse.setText(mContext.getResources().getString(R.string.unfold));
                                officleDetailHeaderViewHolder.ivCircleIntroduceCollapse.setImageResource(R.mipmap.icon_bottom_arrow);
                                officleDetailHeaderViewHolder.tvCircleIntroduce.setMaxLines(3);
                            }
                        });
                    }

                    break;
                case 3:
                    OfficleCircleViewHolder viewHolder = (OfficleCircleViewHolder) holder;
                    PostsResBean.ListBean postsResBean;
                    // In home mode the post's circle name is shown when it is non-empty, so it can
                    // be tapped to open that circle; detail mode always hides it.
                    if(mType == 1){
                        postsResBean = mOfficialHomePostsResBeanList.get(position -1);
                        if(TextUtils.isEmpty(postsResBean.getCircleName())){
                            viewHolder.tvCircleName.setVisibility(View.GONE);
                        }else{
                            viewHolder.tvCircleName.setVisibility(View.VISIBLE);
                            viewHolder.tvCircleName.setText(postsResBean.getCircleName());
                        }
                    }else{
                        viewHolder.tvCircleName.setVisibility(View.GONE);
                        postsResBean = mOfficialDetailPostsResBeanList.get(position -1);
                    }
                    ParseDateUtil.injectParseDate(postsResBean);
                    // The post avatar is always the small placeholder drawn as a circle; no
                    // per-post image is loaded.
                    Glide.with(mContext).load(R.mipmap.icon_place_holder_circle_small).apply(new RequestOptions().transform(new GlideCircleTransform(mContext))).into(viewHolder.ivHeader);
                    viewHolder.tvText.setText(postsResBean.getIntro());
                    viewHolder.tvTitle.setText(postsResBean.getTitle());
                    viewHolder.tvPariseNum.setText(String.valueOf(postsResBean.getLikeCount()));
                    viewHolder.tvTime.setText(postsResBean.getCreateTime());

                    // Four cases for praise. getIsLikes picks the liked or unliked icon, and its
                    // disabled variant is used when getTopicLikeEnable is not 1; in that case the
                    // whole praise control is also hidden.
                    if(postsResBean.getIsLikes() == 1){
                        if(postsResBean.getTopicLikeEnable() == 1){
                            viewHolder.ivParice.setImageResource(R.mipmap.item_have_praise);
                            viewHolder.llPraise.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.ivParice.setImageResource(R.mipmap.item_have_praise_disable);
                            viewHolder.llPraise.setVisibility(View.GONE);
                        }

                    }else{
                        if(postsResBean.getTopicLikeEnable() == 1){
                            viewHolder.ivParice.setImageResource(R.mipmap.item_praise);
                            viewHolder.llPraise.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.ivParice.setImageResource(R.mipmap.item_praise_disable);
                            viewHolder.llPraise.setVisibility(View.GONE);
                        }
                    }
                    // The same four-way choice applies to signup, driven by getIsApply and
                    // getTopicApplyEnable.
                    if(postsResBean.getIsApply() == 1){
                        if(postsResBean.getTopicApplyEnable() == 1){
                            viewHolder.ivSignup.setImageResource(R.mipmap.item_have_signup);
                            viewHolder.llSignup.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.ivSignup.setImageResource(R.mipmap.item_have_signup_disable);
                            viewHolder.llSignup.setVisibility(View.GONE);
                        }
                    }else{
                        if(postsResBean.getTopicApplyEnable() == 1){
                            viewHolder.ivSignup.setImageResource(R.mipmap.item_signup);
                            viewHolder.llSignup.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.ivSignup.setImageResource(R.mipmap.item_signup_disable);
                            viewHolder.llSignup.setVisibility(View.GONE);
                        }
                    }

                    // Effectively final copy of the post, captured by the click lambdas below.
                    PostsResBean.ListBean bean = postsResBean;


                    // Listeners are set again on every bind. This replaces those a recycled holder
                    // kept from the post it showed before.
                    viewHolder.mItemView.setOnClickListener(v -> {
                        if (mOnPostsItemClickListener != null) {
                            mOnPostsItemClickListener.onPostsItemClick(bean);
                        }
                    });
                    viewHolder.llPraise.setOnClickListener(v -> {
                        if (mOnPostsPraiseClickListener != null) {
                            if(bean.getTopicLikeEnable() == 1){
                                // Sends position - 1, the post's index in the active list as of
                                // this bind, together with the post id. Nothing is sent when likes
                                // are disabled for the post.
                                mOnPostsPraiseClickListener.onPostaPraiseClick(position -1, bean.getId());
                            }else{
                                LoggerUtil.log("该帖子不支持点赞");
                            }

                        }
                    });
                    viewHolder.llSignup.setOnClickListener(v -> {
                        if (mOnPostsSignupClickListener != null) {
                            if(bean.getTopicApplyEnable()==1){
                                // A topic status of 3 blocks signup: a toast is shown and the
                                // listener is not called.
                                if(bean.getTopicStatus() == 3){
                                    ToastUtils.showShortToast("该帖子已过期");
                                }else{
                                    mOnPostsSignupClickListener.onPostsSignupClick(position -1, bean.getId());
                                }
                            }else{
                                LoggerUtil.log("该帖子不支持报名");
                            }
                        }
                    });
                    viewHolder.llShare.setOnClickListener(v -> {
                        if (mOnPostsShareClickListener != null) {
                            mOnPostsShareClickListener.onPostsShareClick(bean);
                        }

                    });

                    // Turns the displayed circle name into an id by scanning CircleListBuffer. If
                    // several circles share the name, the last one wins; with no match the id
                    // stays 0 and "0" is sent as circle_id.
                    viewHolder.tvCircleName.setOnClickListener(v -> {
                        String circleName = viewHolder.tvCircleName.getText().toString();
                        //遍历一遍所有圈子，看这个圈子名，属于哪个圈子id
                        int circleId = 0;
                        List<CircleResBean> circleListBuffer = CircleListBuffer.getInstance().getCircleListBuffer();
                        for (int j = 0; j < circleListBuffer.size(); j++) {
                            CircleResBean circleResBean = circleListBuffer.get(j);
                            if(circleResBean.getName().equals(circleName)){
                                circleId = circleResBean.getId();
                            }
                        }
                        // Opens the circle detail screen straight from mContext, with the id
                        // passed as a string extra.
                        Intent intent = new Intent(mContext, OfficialCircleActivity.class);
                        intent.putExtra("circle_id",String.valueOf(circleId));
                        mContext.startActivity(intent);

                    });
                    // The empty listener makes the bottom bar clickable, so taps on it are handled
                    // there and do not trigger the row's item click.
                    viewHolder.llItemBottom.setOnClickListener(v -> {

                    });
                    //帖子图片显示
                    String preImage1 =postsResBean.getPreImage1();
                    String preImage2 =postsResBean.getPreImage2();
                    String preImage3 =postsResBean.getPreImage3();

                    // Old images are removed first, because holders are recycled and this bind
                    // adds new ImageViews every time.
                    viewHolder.llContentImg.removeAllViews();
                    List<String> contentImgResource=new ArrayList<>();
                    // Null or empty preview URLs are skipped, so imgCount ranges from 0 to 3 and
                    // images keep their 1-2-3 order.
                    if(!TextUtils.isEmpty(preImage1)){
                        contentImgResource.add(preImage1);
                    }
                    if(!TextUtils.isEmpty(preImage2)){
                        contentImgResource.add(preImage2);
                    }
                    if(!TextUtils.isEmpty(preImage3)){
                        contentImgResource.add(preImage3);
                    }
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    int imgCount = contentImgResource.size();
                    int imgWidth = 0;
                    int imgHeight = 0;
                    LinearLayout.LayoutParams para = null;
                    // Width rules: one image takes half of the display width minus the x70
                    // dimension, two images take half the display each, and three take a third
                    // each and are square. Example with a 1080 px display: two images are 540 wide
                    // and y340 high, three are 360 by 360. If no window service is available, the
                    // x360 or x246 dimension is used instead.
                    if(imgCount==1){
                        if (wm != null) {
                            imgWidth = (wm.getDefaultDisplay().getWidth()-(int)mContext.getResources().getDimension(R.dimen.x70))/2;
                        } else {
                            imgWidth = (int)mContext.getResources().getDimension(R.dimen.x360);
                        }
                        imgHeight = (int)mContext.getResources().getDimension(R.dimen.y340);
                        para = new LinearLayout.LayoutParams(imgWidth,imgHeight);
                    }else if(imgCount == 2){
                        if (wm != null) {
                            imgWidth = wm.getDefaultDisplay().getWidth()/2;
                        } else {
                            imgWidth = (int)mContext.getResources().getDimension(R.dimen.x360);
                        }
                        imgHeight = (int)mContext.getResources().getDimension(R.dimen.y340);
                        // A weight of 1 on each image makes LinearLayout share any leftover width
                        // equally among them.
                        para = new LinearLayout.LayoutParams(imgWidth,imgHeight, 1);
                    }else if(imgCount >= 3){
                        if (wm != null) {
                            imgWidth = wm.getDefaultDisplay().getWidth()/3;
                        } else {
                            imgWidth = (int)mContext.getResources().getDimension(R.dimen.x246);
                        }
                        imgHeight = imgWidth;
                        para = new LinearLayout.LayoutParams(imgWidth,imgHeight, 1);
                    }                     //设置图片展示
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.icon_placeholder);
                    // Each image gets a fresh ImageView that is centre-cropped and shows a
                    // placeholder while loading.
                    for(int i = 0;i<imgCount;i++){
                        ImageView imageView = new ImageView(mContext);
                        Glide.with(mContext).load(contentImgResource.get(i)).apply(options).into(imageView);
                        imageView.setLayoutParams(para);
                        viewHolder.llContentImg.addView(imageView);
                    }
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Always one more than the size of the active post list, for the header row, so an empty
        // list still shows the header.
        return mType ==  1 ? (mOfficialHomePostsResBeanList.size()+1) : (mOfficialDetailPostsResBeanList.size()+1);
    }


    /**
     * 添加圈子顶部数据
     *
     * @param circleResBeanList
     */

    public void addCircleHeaderData(List<CircleResBean> circleResBeanList) {
        // Replaces the circle list rather than appending to it; the header list reads it on its
        // next bind.
        mCircleResBeans.clear();
        mCircleResBeans.addAll(circleResBeanList);
        notifyDataSetChanged();
    }
    /**
     * 添加圈子详情顶部数据数据
     *
     * @param circleInfoResBean
     */

    public void addCircleDetailData(CircleInfoResBean circleInfoResBean) {
        // Keeps the passed object itself. Later changes to it, such as its follow state, appear
        // after a REFRESH_WATCH payload refresh.
        this.mCircleInfoResBean = circleInfoResBean;
        notifyDataSetChanged();
    }

    /**
     * 添加内容列表数据
     *
     * @param postsResBeanList
     */

    public void addContentData(List<PostsResBean.ListBean> postsResBeanList) {
        // Appends to the list for the current mode, so pages accumulate until clear is called.
        if(mType == 1){
            this.mOfficialHomePostsResBeanList.addAll(postsResBeanList);
        }else{
            this.mOfficialDetailPostsResBeanList.addAll(postsResBeanList);
        }
        notifyDataSetChanged();
    }
    /**
     * Empties the circle list and the current mode's posts; mCircleInfoResBean is kept.
     */
    public void clear() {
        mCircleResBeans.clear();
        if(mType == 1){
            this.mOfficialHomePostsResBeanList.clear();
        }else{
            this.mOfficialDetailPostsResBeanList.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, type 1 in home mode and 2 otherwise; every other position is a
        // post, type 3.
        return position == HEADER_ITEM ?
                (mType == 1 ? 1 : 2) : 3;
    }


    /**
     * Home-mode header: a single horizontal list of circles.
     */
    public class OfficleFragmentHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_fragment_official_header)
        RecyclerView rvHeader;

        public OfficleFragmentHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Detail-mode header: the circle image, name, description with its expand control, and the
     * follow button.
     */
    public class OfficleDetailHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_circle_header)
        ImageView ivHeader;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_time)
        TextView tvCircleTime;
        @BindView(R.id.tv_circle_introduce)
        TextView tvCircleIntroduce;
        @BindView(R.id.tv_circle_introduce_collapse)
        TextView tvCircleIntroduceCollapse;
        @BindView(R.id.iv_circle_introduce_collapse)
        ImageView ivCircleIntroduceCollapse;
        @BindView(R.id.ll_circle_introduce_collapse)
        LinearLayout llCircleIntroduceCollapse;
        @BindView(R.id.tv_circle_watch)
        TextView tvCircleWatch;

        public OfficleDetailHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One post row. Its fields are filled by the matching binding class during ButterKnife.bind.
     */
    public class OfficleCircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_content_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_content_time)
        TextView tvTime;
        @BindView(R.id.ll_item_content_official_img)
        LinearLayout llContentImg;
        @BindView(R.id.tv_item_content_official_text)
        TextView tvText;
        @BindView(R.id.iv_item_content_official_header)
        ImageView ivHeader;
        @BindView(R.id.ll_item_content_official_praise)
        LinearLayout llPraise;
        @BindView(R.id.iv_item_content_official_praise)
        ImageView ivParice;
        @BindView(R.id.tv_item_content_official_praise_num)
        TextView tvPariseNum;
        @BindView(R.id.ll_item_content_official_signup)
        LinearLayout llSignup;
        @BindView(R.id.iv_item_content_official_signup)
        ImageView ivSignup;
        @BindView(R.id.ll_item_content_official_share)
        LinearLayout llShare;
        @BindView(R.id.iv_item_content_official_share)
        ImageView ivShare;
        @BindView(R.id.tv_item_content_official_circle_name)
        TextView tvCircleName;
        @BindView(R.id.ll_item_content_bottom)
        LinearLayout llItemBottom;
        /**
         * Root view of the row, used for the whole-row click.
         */
        View mItemView;
        public OfficleCircleViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Assigns the given value to mType, which switches the list, header type and item count used
     * from then on.
     */
    public void refreshPraiseCount(int index) {
        this.mType = index;
    }
    /**
     * Also assigns the given value to mType, with the same effect as refreshPraiseCount.
     */
    public void refreshSignupStatus(int index) {
        this.mType = index;
    }
    public void setOnPostsItemClickListener(OnPostsItemClickListener onPostsItemClickListener) {
        this.mOnPostsItemClickListener = onPostsItemClickListener;
    }
    public void setOnPostsPraiseClickListener(OnPostsPraiseClickListener onPostsPraiseClickListener) {
        this.mOnPostsPraiseClickListener = onPostsPraiseClickListener;
    }
    public void setOnPostsSignupClickListener(OnPostsSignupClickListener onPostsSignupClickListener) {
        this.mOnPostsSignupClickListener = onPostsSignupClickListener;
    }
    public void setOnPostsShareClickListener(OnPostsShareClickListener onPostsShareClickListener) {
        this.mOnPostsShareClickListener = onPostsShareClickListener;
    }
    /**
     * Receives the tapped post when anywhere outside the row's own controls is clicked.
     */
    public interface OnPostsItemClickListener {
        void onPostsItemClick(PostsResBean.ListBean postsResBean);
    }
    /**
     * Receives the post's index in the active list (adapter position minus one) and its id; it is
     * only called when likes are enabled for the post.
     */
    public interface OnPostsPraiseClickListener {
        void onPostaPraiseClick(int position, int postId);
    }
    /**
     * Same arguments as praise. It is not called when signup is disabled or the topic status is 3.
     */
    public interface OnPostsSignupClickListener {
        void onPostsSignupClick(int position, int postId);
    }
    /**
     * Receives the whole post when its share control is tapped.
     */
    public interface OnPostsShareClickListener {
        void onPostsShareClick(PostsResBean.ListBean postsResBean);
    }
    public void setOnCircleWatchClickListener(OnCircleWatchClickListener onCircleWatchClickListener) {
        this.mOnCircleWatchClickListener = onCircleWatchClickListener;
    }
    /**
     * Receives the current circle details when the follow button in the detail header is tapped.
     */
    public interface OnCircleWatchClickListener {
        void onCircleWatchClick(CircleInfoResBean circleInfoResBean);
    }
    /**
     * Last scroll state of the header list, written by its scroll listener and read only for
     * logging.
     */
    private int mNewState;

}
