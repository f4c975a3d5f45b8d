package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.msgcenter.MsgUtils;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterReqBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgLeaveEditEvent;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgRefreshEvent;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdetail.MsgDetailActivity;
import com.talsaza.yudoandroidapp.ui.trip.alarm.MsgCountRefreshEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the message center: the message list of one type (see
 * {@link MsgCenterActivity#TAB_TIPS}, {@link MsgCenterActivity#TAB_WARNING},
 * {@link MsgCenterActivity#TAB_ACTIVITY}), loaded and changed through {@link MsgCenterPresenter}.
 * <p>
 * A row tap opens the message detail and marks the message read. In edit mode (started by the
 * activity's title action through {@link MsgLeaveEditEvent}) rows are selected and the bottom bar
 * marks them read, unread or deletes them. Every load is reported with {@link MsgRefreshEvent}.
 * <p>
 * The views are looked up in onViewCreated (there is no ButterKnife binding for this class).
 */
public class MsgCenterPageFragment extends BaseFragment implements MsgCenterContract.View {

    private static final String ARG_MESSAGE_TYPE = "message_type";

    /**
     * The presenter's request types (MsgCenterReqBean): 1 = tips, 0 = alarms, other = activities.
     */
    private static final int REQ_TYPE_TIPS = 1;
    private static final int REQ_TYPE_WARNING = 0;
    private static final int REQ_TYPE_ACTIVITY = 2;

    private ListView lvMsgCenter;
    private TextView tvMsgCenterEmpty;
    private View llMsgCenterEdit;
    private TextView tvMsgCenterRead;
    private TextView tvMsgCenterUnread;
    private TextView tvMsgCenterDelete;

    /**
     * Tab type of this page (MsgCenterActivity.TAB_*).
     */
    private int mMessageType = MsgCenterActivity.TAB_TIPS;

    private MsgCenterPresenter mPresenter;

    private MsgInfoAdapter mAdapter;

    /**
     * The messages shown, in adapter order.
     */
    private final List<MsgCenterResBean> mMsgList = new ArrayList<>();

    /**
     * Selected positions in edit mode.
     */
    private final List<Integer> mSelectList = new ArrayList<>();

    private boolean mIsEdit = false;

    /**
     * True while a mark-read started from the edit bar is running (a read from a row tap is
     * silent).
     */
    private boolean mReadFromEditBar = false;

    /**
     * Mark-unread calls still waiting for their success callback.
     */
    private int mPendingUnread = 0;

    public static MsgCenterPageFragment newInstance(int messageType) {
        MsgCenterPageFragment fragment = new MsgCenterPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_TYPE, messageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_center_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mMessageType = args.getInt(ARG_MESSAGE_TYPE, MsgCenterActivity.TAB_TIPS);
        }
    }

    @Override
    protected void initData() {
        mPresenter = new MsgCenterPresenter(this, mNetRepository);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvMsgCenter = view.findViewById(R.id.lv_msg_center);
        tvMsgCenterEmpty = view.findViewById(R.id.tv_msg_center_empty);
        llMsgCenterEdit = view.findViewById(R.id.ll_msg_center_edit);
        tvMsgCenterRead = view.findViewById(R.id.tv_msg_center_read);
        tvMsgCenterUnread = view.findViewById(R.id.tv_msg_center_unread);
        tvMsgCenterDelete = view.findViewById(R.id.tv_msg_center_delete);

        mAdapter = new MsgInfoAdapter(mMsgList, getContext());
        lvMsgCenter.setAdapter(mAdapter);
        lvMsgCenter.setEmptyView(tvMsgCenterEmpty);
        mAdapter.setOnItemClickListener(new MsgInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isSelected) {
                onMsgItemClick(position, isSelected);
            }
        });

        llMsgCenterEdit.setVisibility(View.GONE);
        tvMsgCenterRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedAsRead();
            }
        });
        tvMsgCenterUnread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedAsUnread();
            }
        });
        tvMsgCenterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });

        if (!mBus.isRegistered(this)) {
            mBus.register(this);
        }
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (mBus != null && mBus.isRegistered(this)) {
            mBus.unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Presenter request type of a tab type.
     */
    static int toRequestType(int messageType) {
        switch (messageType) {
            case MsgCenterActivity.TAB_TIPS:
                return REQ_TYPE_TIPS;
            case MsgCenterActivity.TAB_WARNING:
                return REQ_TYPE_WARNING;
            default:
                return REQ_TYPE_ACTIVITY;
        }
    }

    public int getMessageType() {
        return mMessageType;
    }

    private boolean isViewAlive() {
        return isAdded() && getView() != null && mAdapter != null;
    }

    private void loadData() {
        MsgCenterReqBean reqBean = new MsgCenterReqBean();
        reqBean.setMessageType(toRequestType(mMessageType));
        mPresenter.getMsgCenterData(reqBean);
    }

    private void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
        mSelectList.clear();
        if (mAdapter != null) {
            mAdapter.setMsgEdit(isEdit);
        }
        if (llMsgCenterEdit != null) {
            llMsgCenterEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Leaves edit mode here and tells the activity (and the other pages) so.
     */
    private void leaveEdit() {
        setEdit(false);
        mBus.post(new MsgLeaveEditEvent(false));
    }

    private void onMsgItemClick(int position, boolean isSelected) {
        if (position < 0 || position >= mMsgList.size()) {
            return;
        }
        if (mIsEdit) {
            mAdapter.setMsgEditItem(position);
            if (isSelected) {
                mSelectList.remove(Integer.valueOf(position));
            } else {
                mSelectList.add(position);
            }
            return;
        }
        MsgCenterResBean msgCenterResBean = mMsgList.get(position);
        if (!msgCenterResBean.isRead()) {
            mReadFromEditBar = false;
            if (MsgUtils.PUSH_KEY_TRIP.equals(msgCenterResBean.getPushKey())) {
                mPresenter.setMsgAsReaded(true, msgCenterResBean.getId());
            } else {
                mPresenter.setMsgMutilAsRead(Collections.singletonList(msgCenterResBean));
            }
        }
        Intent intent = new Intent(getContext(), MsgDetailActivity.class);
        intent.putExtra("message_detail", msgCenterResBean);
        startActivity(intent);
    }

    /**
     * The selected messages, in list order; empty (with a toast) when none is selected.
     */
    private List<MsgCenterResBean> getSelectedMsgs() {
        List<Integer> positions = new ArrayList<>(mSelectList);
        Collections.sort(positions);
        List<MsgCenterResBean> selected = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            int position = positions.get(i);
            if (position >= 0 && position < mMsgList.size()) {
                selected.add(mMsgList.get(position));
            }
        }
        if (selected.isEmpty()) {
            ToastUtils.showShortToast(getString(R.string.msg_center_select_empty));
        }
        return selected;
    }

    private void setSelectedAsRead() {
        List<MsgCenterResBean> selected = getSelectedMsgs();
        if (selected.isEmpty()) {
            return;
        }
        mReadFromEditBar = true;
        mPresenter.setMsgMutilAsRead(selected);
    }

    private void setSelectedAsUnread() {
        List<MsgCenterResBean> selected = getSelectedMsgs();
        if (selected.isEmpty()) {
            return;
        }
        List<MsgCenterResBean> toChange = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            MsgCenterResBean msgCenterResBean = selected.get(i);
            String pushKey = msgCenterResBean.getPushKey();
            // Only trip, weather and alarm messages can be marked unread; read ones only.
            if (msgCenterResBean.isRead() && (MsgUtils.PUSH_KEY_TRIP.equals(pushKey)
                    || MsgUtils.PUSH_KEY_WEATHER.equals(pushKey) || MsgUtils.isAlarmMsg(pushKey))) {
                toChange.add(msgCenterResBean);
            }
        }
        if (toChange.isEmpty()) {
            leaveEdit();
            return;
        }
        mPendingUnread = toChange.size();
        for (int i = 0; i < toChange.size(); i++) {
            mPresenter.setMsgAsUnReaded(toChange.get(i));
        }
    }

    private void deleteSelected() {
        List<MsgCenterResBean> selected = getSelectedMsgs();
        if (selected.isEmpty()) {
            return;
        }
        mPresenter.mutilDeleteMsg(selected);
    }

    /**
     * The activity entered or left edit mode: only the visible page enters it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgLeaveEditEvent(MsgLeaveEditEvent event) {
        if (event.isEdit()) {
            if (getUserVisibleHint() && !mMsgList.isEmpty() && !mIsEdit) {
                setEdit(true);
            }
        } else if (mIsEdit) {
            setEdit(false);
        }
    }

    /**
     * A new message arrived: reload unless the user is selecting rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCountRefreshEvent(MsgCountRefreshEvent event) {
        if (!mIsEdit && isViewAlive()) {
            loadData();
        }
    }

    @Override
    public void onGetMsgReadDataSuccess(List<Integer> messageCentersBean) {
        // The unread counts are shown by the activity.
    }

    @Override
    public void onGetMsgCenterDataSuccess(List<MsgCenterResBean> messageCentersBean) {
        if (!isViewAlive()) {
            return;
        }
        mMsgList.clear();
        if (messageCentersBean != null) {
            mMsgList.addAll(messageCentersBean);
        }
        mSelectList.clear();
        mAdapter.clear();
        mAdapter.addAll(mMsgList);
        if (mIsEdit) {
            if (mMsgList.isEmpty()) {
                leaveEdit();
            } else {
                mAdapter.setMsgEdit(true);
            }
        }
        mBus.post(new MsgRefreshEvent(mMessageType, mMsgList.isEmpty()));
    }

    @Override
    public void onSetMsgAsReadedSuccess(boolean isSucess) {
        if (isViewAlive()) {
            loadData();
        }
    }

    @Override
    public void onSetMutilMsgAsReadSuccess(boolean isSuccess) {
        if (!isViewAlive()) {
            return;
        }
        if (mReadFromEditBar) {
            mReadFromEditBar = false;
            ToastUtils.showShortToast(getString(isSuccess ? R.string.msg_center_read_success : R.string.msg_center_operate_fail));
            leaveEdit();
        }
        loadData();
    }

    @Override
    public void onMutilDeleteMsgSuccess(boolean isSucess) {
        if (!isViewAlive()) {
            return;
        }
        ToastUtils.showShortToast(getString(isSucess ? R.string.msg_center_delete_success : R.string.msg_center_operate_fail));
        leaveEdit();
        loadData();
    }

    @Override
    public void onDeleteMsgSuccess(boolean isSucess) {
        if (isViewAlive()) {
            loadData();
        }
    }

    @Override
    public void onSetMsgAsUnReadedSuccess(boolean isSucess) {
        if (!isViewAlive()) {
            return;
        }
        if (mPendingUnread > 0) {
            mPendingUnread--;
        }
        if (mPendingUnread == 0) {
            leaveEdit();
            loadData();
        }
    }
}
