package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.msgcenter.MsgUtils;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgLeaveEditEvent;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgRefreshEvent;
import com.talsaza.yudoandroidapp.ui.trip.alarm.MsgCountRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心: three tabs (tips, vehicle alarms, activities), each a {@link MsgCenterPageFragment}
 * in {@link #vpMsgCenter}, with an unread badge per tab and an edit mode (title action) in which
 * the visible page offers mark read / unread / delete.
 * <p>
 * Opened from the home menu, from JPush notifications and from the trip and weather
 * notifications; the optional extra {@link #INTENT_KEY_MESSAGE_TYPE} is the pushKey of the message
 * that was tapped and selects the first tab shown.
 * <p>
 * Edit mode is told to the pages with {@link MsgLeaveEditEvent}; the pages report their loaded
 * data with {@link MsgRefreshEvent}, after which the unread counts are read again.
 */
public class MsgCenterActivity extends BaseActivity implements MsgCenterContract.View {

    /**
     * Optional extra: pushKey of the message that opened this screen ("message_trip",
     * "message_weather", or a server alarm key).
     */
    public static final String INTENT_KEY_MESSAGE_TYPE = "message_type";

    /**
     * Tab positions, also the page types given to MsgCenterPageFragment.newInstance by
     * MsgCenterPageAdapter.
     */
    public static final int TAB_TIPS = 0;
    public static final int TAB_WARNING = 1;
    public static final int TAB_ACTIVITY = 2;

    private static final int TAB_COUNT = 3;

    TextView tvBaseTitleTitle;
    TextView tvBaseTitleAction;
    TextView tvMsgCenterTips;
    TextView tvMsgCenterTipsUnread;
    View viewMsgCenterTipsLine;
    TextView tvMsgCenterWarning;
    TextView tvMsgCenterWarningUnread;
    View viewMsgCenterWarningLine;
    TextView tvMsgCenterActivity;
    TextView tvMsgCenterActivityUnread;
    View viewMsgCenterActivityLine;
    ViewPager vpMsgCenter;

    private MsgCenterPresenter mPresenter;

    private boolean mIsEdit = false;

    private int mCurrentTab = TAB_TIPS;

    /**
     * Whether each tab's last load came back empty; an empty tab cannot enter edit mode.
     */
    private final boolean[] mTabDataEmpty = {true, true, true};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.msg_center_title));
        tvMsgCenterTips.setText(getString(R.string.msg_center_tips));
        tvMsgCenterWarning.setText(getString(R.string.msg_center_warning));
        tvMsgCenterActivity.setText(getString(R.string.msg_center_activity));
        setUnreadCount(tvMsgCenterTipsUnread, 0);
        setUnreadCount(tvMsgCenterWarningUnread, 0);
        setUnreadCount(tvMsgCenterActivityUnread, 0);

        vpMsgCenter.setAdapter(new MsgCenterPageAdapter(getSupportFragmentManager()));
        // All three pages stay alive, so each keeps its list while the user switches tabs.
        vpMsgCenter.setOffscreenPageLimit(TAB_COUNT - 1);
        vpMsgCenter.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });

        int firstTab = getTabOfMessageType(getIntent().getStringExtra(INTENT_KEY_MESSAGE_TYPE));
        vpMsgCenter.setCurrentItem(firstTab, false);
        onTabSelected(firstTab);
    }

    @Override
    protected void initData() {
        mBus.register(this);
        mPresenter = new MsgCenterPresenter(this, mNetRepository);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
    }

    @Override
    protected void onDestroy() {
        if (mBus.isRegistered(this)) {
            mBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mIsEdit) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tab shown first for the pushKey of the message that opened this screen.
     */
    static int getTabOfMessageType(String messageType) {
        if (MsgUtils.isAlarmMsg(messageType)) {
            return TAB_WARNING;
        } else if (MsgUtils.PUSH_KEY_ACTIVITY.equals(messageType)) {
            return TAB_ACTIVITY;
        }
        // Trip reminders, weather alerts and no extra at all: the tips tab.
        return TAB_TIPS;
    }

    private void refreshUnreadCount() {
        if (mPresenter != null) {
            mPresenter.getMsgReadData();
        }
    }

    private void onTabSelected(int position) {
        // Edit mode belongs to one page: switching tabs leaves it.
        if (mIsEdit) {
            setEditMode(false);
        }
        mCurrentTab = position;
        setTabSelected(tvMsgCenterTips, viewMsgCenterTipsLine, position == TAB_TIPS);
        setTabSelected(tvMsgCenterWarning, viewMsgCenterWarningLine, position == TAB_WARNING);
        setTabSelected(tvMsgCenterActivity, viewMsgCenterActivityLine, position == TAB_ACTIVITY);
        refreshEditAction();
    }

    private void setTabSelected(TextView title, View line, boolean selected) {
        title.setTextColor(getColorResource(selected ? R.color.white_ffffff : R.color.grey_949494));
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The edit action is shown only while the current tab has messages (or while editing, so the
     * user can always leave edit mode).
     */
    private void refreshEditAction() {
        tvBaseTitleAction.setText(getString(mIsEdit ? R.string.msg_center_cancel : R.string.msg_center_edit));
        boolean canEdit = mIsEdit || !mTabDataEmpty[mCurrentTab];
        tvBaseTitleAction.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
    }

    private void setEditMode(boolean isEdit) {
        mIsEdit = isEdit;
        refreshEditAction();
        // The visible page enters edit mode; every page leaves it.
        mBus.post(new MsgLeaveEditEvent(isEdit));
    }

    /**
     * Shows the count on a badge, "99+" above 99, and hides the badge at zero.
     */
    private void setUnreadCount(TextView badge, int count) {
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setText("");
            badge.setVisibility(View.GONE);
        }
    }

    public void onEditClicked() {
        if (!mIsEdit && mTabDataEmpty[mCurrentTab]) {
            return;
        }
        setEditMode(!mIsEdit);
    }

    public void onBackClicked() {
        onBackPressed();
    }

    public void onRlMsgCenterTipsClicked() {
        vpMsgCenter.setCurrentItem(TAB_TIPS);
    }

    public void onRlMsgCenterWarningClicked() {
        vpMsgCenter.setCurrentItem(TAB_WARNING);
    }

    public void onRlMsgCenterActivityClicked() {
        vpMsgCenter.setCurrentItem(TAB_ACTIVITY);
    }

    /**
     * A page loaded its list (first load, reload after read / unread / delete, or a new message).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgRefreshEvent(MsgRefreshEvent event) {
        int type = event.getMessageType();
        if (type >= 0 && type < TAB_COUNT) {
            mTabDataEmpty[type] = event.isDataEmpty();
            if (type == mCurrentTab && mIsEdit && event.isDataEmpty()) {
                // Nothing left to edit on this page.
                setEditMode(false);
            }
        }
        refreshEditAction();
        refreshUnreadCount();
    }

    /**
     * A page left edit mode by itself (after mark read / unread / delete, or when it became
     * empty): reset the title action. The activity's own events change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgLeaveEditEvent(MsgLeaveEditEvent event) {
        if (!event.isEdit() && mIsEdit) {
            mIsEdit = false;
            refreshEditAction();
        }
    }

    /**
     * A new trip reminder, weather alert or push notification arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCountRefreshEvent(MsgCountRefreshEvent event) {
        refreshUnreadCount();
    }

    /**
     * Unread counts in tab order: tips (local trip + weather), vehicle alarms (server), activities.
     */
    @Override
    public void onGetMsgReadDataSuccess(List<Integer> unreadCounts) {
        if (isFinishing() || unreadCounts == null) {
            return;
        }
        setUnreadCount(tvMsgCenterTipsUnread, unreadCounts.size() > TAB_TIPS ? unreadCounts.get(TAB_TIPS) : 0);
        setUnreadCount(tvMsgCenterWarningUnread, unreadCounts.size() > TAB_WARNING ? unreadCounts.get(TAB_WARNING) : 0);
        setUnreadCount(tvMsgCenterActivityUnread, unreadCounts.size() > TAB_ACTIVITY ? unreadCounts.get(TAB_ACTIVITY) : 0);
    }

    // The lists and their read / delete operations belong to the pages; this screen only asks the
    // presenter for the unread counts.

    @Override
    public void onGetMsgCenterDataSuccess(List<MsgCenterResBean> messageCentersBean) {
    }

    @Override
    public void onSetMsgAsReadedSuccess(boolean isSucess) {
    }

    @Override
    public void onSetMutilMsgAsReadSuccess(boolean isSuccess) {
    }

    @Override
    public void onMutilDeleteMsgSuccess(boolean isSucess) {
    }

    @Override
    public void onDeleteMsgSuccess(boolean isSucess) {
    }

    @Override
    public void onSetMsgAsUnReadedSuccess(boolean isSucess) {
    }
}
