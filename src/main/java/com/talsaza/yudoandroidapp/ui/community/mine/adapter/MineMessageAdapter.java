/*
 * ListView adapter for the user's message list. A row is inflated only when there is none to
 * recycle, its view holder is kept in the view's tag, and each row shows the header image passed
 * in at construction beside the message's sender and content. Callers append pages with
 * addMessageData, mark a row read, remove one or clear all, and each change calls
 * notifyDataSetChanged so the list redraws.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityMsgResBean;
import com.talsaza.yudoandroidapp.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示我的消息列表
 */
public class MineMessageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list in display order; positions passed to the adapter index straight into it.
     */
    private List<CommunityMsgResBean.ListBean> mMessageResBeanList;
    private String mMineHeaderUrl;

    public MineMessageAdapter(Context context, String headerUrl) {
        mMessageResBeanList = new ArrayList<>();
        mContext = context;
        mMineHeaderUrl = headerUrl;
    }

    @Override
    public int getCount() {
        return mMessageResBeanList.size();
    }

    @Override
    public CommunityMsgResBean.ListBean getItem(int position) {
        return mMessageResBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle. The new holder is stored as the
        // tag, so later calls reuse it instead of looking the views up again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mine_message, null);
            MineMessageViewHolder mineMessageViewHolder = new MineMessageViewHolder(convertView);
            convertView.setTag(mineMessageViewHolder);
        }

        MineMessageViewHolder mineMessageViewHolder = (MineMessageViewHolder) convertView.getTag();
        CommunityMsgResBean.ListBean listBean = mMessageResBeanList.get(position);

        // 显示头像
        Glide.with(mContext).asBitmap().load(mMineHeaderUrl).apply(new RequestOptions().placeholder(R.mipmap.icon_place_holder_circle_big).transform(new GlideCircleTransform(mContext))).into(mineMessageViewHolder.ivHeader);
        // 显示内容
        mineMessageViewHolder.tvTitle.setText(listBean.getContent());
        mineMessageViewHolder.tvOwner.setText(listBean.getSender());

        // Both branches set the colour, so a recycled row never keeps the colour of its previous
        // message: isRead 1 gives grey and any other value gives white.
        if (listBean.getIsRead() == 1) {
            // 已读
            mineMessageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.grey_949494));
        } else {
            // 未读
            mineMessageViewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
        }

        return convertView;
    }

    public void addMessageData(List<CommunityMsgResBean.ListBean> messageResBeanList) {
        mMessageResBeanList.addAll(messageResBeanList);
        notifyDataSetChanged();
    }

    /**
     * 删除一条消息
     */
    public void removeData(int removePosition) {
        // Positions at or past the end are ignored instead of throwing.
        if (removePosition < mMessageResBeanList.size()) {
            mMessageResBeanList.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空
     */
    public void clear(){
        mMessageResBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新已读item
     */
    public void refreshReadItem(int clickPosition) {
        // Marks the clicked message read so that its title turns grey on the redraw.
        mMessageResBeanList.get(clickPosition).setIsRead(1);
        notifyDataSetChanged();
    }

    public class MineMessageViewHolder {
        @BindView(R.id.iv_mine_message_header)
        ImageView ivHeader;
        @BindView(R.id.tv_mine_message_owner)
        TextView tvOwner;
        @BindView(R.id.tv_mine_message_title)
        TextView tvTitle;

        public MineMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
