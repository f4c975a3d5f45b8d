package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.msgcenter.MsgUtils;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmUtils;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backs a message list with a second list of per-row selection flags, one per message, that is
 * read by position.
 */
public class MsgInfoAdapter extends BaseAdapter {

    /**
     * Holds its own copy, so later changes to the caller's list do not show here.
     */
    private List<MsgCenterResBean> mMsgCenterResBeen = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    private boolean mIsEdit = false;

    /**
     * Selection flag per position, read in getView and passed to the click listener.
     */
    private List<Boolean> mMsgEditList = new ArrayList<>();

    private Context mContext;

    public MsgInfoAdapter(List<MsgCenterResBean> msgCenterResBeen, Context context) {
        mMsgCenterResBeen.addAll(msgCenterResBeen);
        // One false flag per message, so a flag exists for every position at start.
        for (int i = 0; i < msgCenterResBeen.size(); i++) {
            mMsgEditList.add(false);
        }
        mContext = context;
    }

    @Override
    public int getCount() {
        return mMsgCenterResBeen.size();
    }

    @Override
    public MsgCenterResBean getItem(int position) {
        return mMsgCenterResBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when rows are removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with getItemViewType, which returns only 0 or 1.
        return 2;
    }

    /**
     * Read rows are type 0 and unread rows type 1, so recycled views only go to rows of the same
     * read state.
     */
    @Override
    public int getItemViewType(int position) {
        MsgCenterResBean msgCenterResBean = getItem(position);
        if (msgCenterResBean.isRead()) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_msg_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MsgCenterResBean msgCenterResBean = mMsgCenterResBeen.get(position);

        // Runs on every bind, before any field of the bean is read.
        ParseDateUtil.injectParseDate(msgCenterResBean);

        if (mIsEdit) {
            viewHolder.ivMsgEdit.setVisibility(View.VISIBLE);
            if (mMsgEditList.get(position)) {
                viewHolder.ivMsgEdit.setImageResource(R.mipmap.icon_message_center_check);
            } else {
                viewHolder.ivMsgEdit.setImageResource(R.mipmap.icon_message_center_uncheck);
            }
        } else {
            viewHolder.ivMsgEdit.setVisibility(View.GONE);
        }

        // A null push key is treated as empty, so it matches no branch and falls through to the
        // default title and time.
        String pushKey = msgCenterResBean.getPushKey() == null ? "" : msgCenterResBean.getPushKey();
        String msgTitle;
        String msgTime;
        String msgContent;

        // Weather messages carry their own title; other kinds get a title from the push key.
        if (pushKey.equals("message_weather")) {
            msgTitle = msgCenterResBean.getTitle();
        } else {
            msgTitle = MsgUtils.parseMsgTitle(mContext, pushKey);
        }

        // A trip message's content is its destination; the text shown is built from the formatted
        // start time, that destination and the title.
        if (pushKey.equals("message_trip")) {
            String toPosition = msgCenterResBean.getContent() == null ? "" : msgCenterResBean.getContent();
            msgTime = msgCenterResBean.getTime();
            msgContent = "您即将于" + AlarmUtils.formatTipTime(msgCenterResBean.getStartTime())
                    + "出发去" + toPosition + msgCenterResBean.getTitle();
        } else if (pushKey.equals("OutArea") || pushKey.equals("SOCLowAlarm")
                || pushKey.equals("OpenIllegal") || pushKey.equals("vehMaintenanceRemind")
                || pushKey.equals("CollisionSignalStatusAlaram")) {
            // Vehicle alarm messages show the push time instead of the message time
            msgTime = msgCenterResBean.getPushSentTime();
            msgContent = msgCenterResBean.getContent();
        } else {
            msgTime = msgCenterResBean.getTime();
            msgContent = msgCenterResBean.getContent();
        }

        viewHolder.tvMsgInfoTitle.setText(msgTitle);
        viewHolder.tvMsgInfoTime.setText(msgTime);
        viewHolder.tvMsgInfoContent.setText(msgContent);
        // In edit mode the unread dot is hidden so it does not compete with the check box.
        if (!msgCenterResBean.isRead()) {
            if (mIsEdit) {
                viewHolder.ivMsgInfoUnread.setVisibility(View.GONE);
            } else {
                viewHolder.ivMsgInfoUnread.setVisibility(View.VISIBLE);
            }
            viewHolder.tvMsgInfoTitle.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
            viewHolder.tvMsgInfoTime.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
            viewHolder.tvMsgInfoContent.setTextColor(mContext.getResources().getColor(R.color.white_ffffff));
        } else {
            viewHolder.ivMsgInfoUnread.setVisibility(View.GONE);
            viewHolder.tvMsgInfoTitle.setTextColor(mContext.getResources().getColor(R.color.grey_949494));
            viewHolder.tvMsgInfoTime.setTextColor(mContext.getResources().getColor(R.color.grey_949494));
            viewHolder.tvMsgInfoContent.setTextColor(mContext.getResources().getColor(R.color.grey_949494));
        }

        // The listener is set again on every bind so a recycled view reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mMsgEditList.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Appends a false flag for each new message, keeping new positions in step, and then redraws.
     */
    public void addAll(List<MsgCenterResBean> msgCenterResBeen) {
        mMsgCenterResBeen.addAll(msgCenterResBeen);
        for (int i = 0; i < msgCenterResBeen.size(); i++) {
            mMsgEditList.add(mMsgEditList.size(), false);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mMsgCenterResBeen.clear();
        mMsgEditList.clear();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Entries of selectList must be valid positions in the current list.
     */
    public void refreshItem(List<Integer> selectList, boolean isSetReaded, boolean isDelete) {
        if (!isDelete) {
            for (int i = 0; i < selectList.size(); i++) {
                MsgCenterResBean msgCenterResBean = mMsgCenterResBeen.get(selectList.get(i));
                msgCenterResBean.setRead(isSetReaded);
                mMsgCenterResBeen.set(selectList.get(i), msgCenterResBean);
            }

        } else {
            // Remove from the highest index down so earlier removals don't shift later positions
            Collections.sort(selectList);
            for (int i = selectList.size() - 1; i >= 0; i--) {
                // intValue() picks remove(int), which removes by index, not remove(Object).
                mMsgCenterResBeen.remove(selectList.get(i).intValue());
            }

        }
        notifyDataSetChanged();
    }

    public void setMsgEdit(boolean isEdit) {
        mIsEdit = isEdit;
        // Leaving edit mode clears every selection.
        if (!mIsEdit) {
            for (int i = 0; i < mMsgEditList.size(); i++) {
                mMsgEditList.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one row's selection and redraws.
     */
    public void setMsgEditItem(int position) {
        if(mMsgEditList.get(position)){
            mMsgEditList.set(position, false);
        } else {
            mMsgEditList.set(position, true);
        }
        notifyDataSetChanged();

    }

    class ViewHolder {

        @BindView(R.id.tv_msg_info_title)
        TextView tvMsgInfoTitle;
        @BindView(R.id.rl_msg_info_item)
        RelativeLayout rlMsgInfoItem;
        @BindView(R.id.tv_msg_info_time)
        TextView tvMsgInfoTime;
        @BindView(R.id.tv_msg_info_content)
        TextView tvMsgInfoContent;
        @BindView(R.id.iv_msg_info_unread)
        ImageView ivMsgInfoUnread;
        @BindView(R.id.iv_msg_edit)
        ImageView ivMsgEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isSelected);
    }
}
