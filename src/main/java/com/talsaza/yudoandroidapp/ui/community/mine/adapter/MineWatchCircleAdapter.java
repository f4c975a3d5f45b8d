/*
 * RecyclerView adapter for the circles the user watches. A row is bound fully, or, when it is
 * notified with the integer payload 3, only its watch label is refreshed from the item's isFollow
 * flag. Each bind also sets the row and watch-label click handlers again. They report the bound
 * position, and for the label also the circle id, to whichever listeners are set at click time.
 * The list grows through addData and empties through clear.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.community.model.WatchCircleResBean;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class MineWatchCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<WatchCircleResBean.ListBean> mCircleResBeanList;
    private OnItemClickListener mOnItemClickListener;
    private OnWatchClickListener mOnWatchClickListener;

    public MineWatchCircleAdapter(Context context) {
        mCircleResBeanList = new ArrayList<>();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the layout params apply, but without attaching, because
        // RecyclerView attaches the view itself.
        return new MineWatchCircleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_header_official_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passing null payloads sends every plain bind down the full-bind branch.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        final WatchCircleResBean.ListBean circleResBean = mCircleResBeanList.get(position);
        MineWatchCircleViewHolder mineWatchCircleViewHolder = (MineWatchCircleViewHolder) holder;
        // Called on every bind, before any field of the item is read.
        ParseDateUtil.injectParseDate(circleResBean);

        if (payloads != null && payloads.size() > 0) {
            // Only the first payload is read, and it must be an Integer because the cast unboxes
            // it.
            int payload = (int) payloads.get(0);
            switch (payload) {
                // 3 refreshes just the watch label; other payloads change nothing but still set
                // the click handlers below.
                case 3:
                    // 设置关注状态
                    if (circleResBean.getIsFollow() == 1) {
                        mineWatchCircleViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.cancel_watch));
                    }else {
                        mineWatchCircleViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.have_not_watch));
                    }
                    break;
                default:
                    break;
            }

        } else {
            // ①照片显示
            Glide.with(mContext).asBitmap().load(circleResBean.getImage()).apply(new RequestOptions().placeholder(R.mipmap.icon_place_holder_circle_small).transform(new GlideCircleTransform(mContext))).into(mineWatchCircleViewHolder.ivHeader);


            // ②名字显示
            mineWatchCircleViewHolder.tvCircleName.setText(circleResBean.getName());

            // ③关注状态
            if (circleResBean.getIsFollow() == 1) {
                mineWatchCircleViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.cancel_watch));
            }else {
                mineWatchCircleViewHolder.tvCircleWatch.setText(mContext.getResources().getString(R.string.have_not_watch));
            }

            // Made visible on every full bind, so the label shows whatever visibility a recycled
            // row had before.
            mineWatchCircleViewHolder.tvCircleWatch.setVisibility(View.VISIBLE);

            // ⑥时间显示
            mineWatchCircleViewHolder.tvCircleTime.setText(circleResBean.getCreateTime());

            // ⑦圈子简介
            mineWatchCircleViewHolder.tvCircleIntroduce.setText(circleResBean.getDesc());

        }

        // 点击事件
        mineWatchCircleViewHolder.mItemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        mineWatchCircleViewHolder.tvCircleWatch.setOnClickListener(v->{
            if(mOnWatchClickListener != null){
                mOnWatchClickListener.onWatchClick(position,circleResBean.getId());
            }
        });
    }

    public void addData(List<WatchCircleResBean.ListBean> circleResBeans) {
        // Appends a page and redraws every row.
        mCircleResBeanList.addAll(circleResBeans);
        notifyDataSetChanged();
    }

    public void clear() {
        mCircleResBeanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCircleResBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnWatchClickListener(OnWatchClickListener onWatchClickListener){
        mOnWatchClickListener = onWatchClickListener;
    }

    class MineWatchCircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_circle_header)
        ImageView ivHeader;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_time)
        TextView tvCircleTime;
        @BindView(R.id.tv_circle_introduce)
        TextView tvCircleIntroduce;
        @BindView(R.id.tv_circle_watch)
        TextView tvCircleWatch;

        View mItemView;

        public MineWatchCircleViewHolder(View itemView) {
            super(itemView);
            // Kept so the bind can set a click handler on the whole row.
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnWatchClickListener{
        void onWatchClick(int position,int circleId);

    }

}
