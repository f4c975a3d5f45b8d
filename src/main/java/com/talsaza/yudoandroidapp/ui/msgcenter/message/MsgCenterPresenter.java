package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel_Table;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterReqBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgReadReqBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.UnReadMsgResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdb.MsgModel;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdb.MsgModel_Table;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Presenter for the message center. Trip messages and weather alerts are read from local tables
 * filtered by the user's nevUserId. Alarm messages are fetched and updated through NetRepository.
 */
public class MsgCenterPresenter implements MsgCenterContract.Presenter {

    private MsgCenterContract.View mView;
    private NetRepository mNetRepository;

    public MsgCenterPresenter(MsgCenterContract.View view, NetRepository repository) {
        mView = view;
        mNetRepository = repository;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void getMsgCenterData(MsgCenterReqBean param) {
        // A type of 1 loads the local trip and weather tips. A type of 0 loads the server alarm
        // list. Any other value loads activity data.
        if (param.getMessageType() == 1) {
            getTipsData();
        } else if (param.getMessageType() == 0) {
            getWarningData();
        } else {// activity
            getActivityData();
        }
    }

    @Override
    public void getMsgReadData() {
        // This cast requires the view to be a Context. getWarningData, the multi-select methods
        // and setMsgAsUnReaded instead cast it to MsgCenterPageFragment. A view that is neither
        // would throw ClassCastException.
        mNetRepository.getUnReadMessageCount((Context) mView, UserManager.getInstance().getNevUserId(), new OnNextListener<List<UnReadMsgResBean>>() {
            @Override
            public void onNext(List<UnReadMsgResBean> data) {
                List<Integer> integerList = new ArrayList<>();
                // Counts unread local messages for the current nevUserId. Trip rows are counted without a
                // delete check because deleting a trip message removes its row.
                List<MsgModel> msgModelList = new Select().from(MsgModel.class).
                        where(MsgModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId()))
                        .queryList();
                List<WeatherAlertModel> weatherAlertModelList = new Select().from(WeatherAlertModel.class).
                        where(WeatherAlertModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId()))
                        .queryList();
                int activityNum = 0;
                int tripNum = 0;
                int weatherAlertNum = 0;
                for (int i = 0; i < msgModelList.size(); i++) {
                    MsgModel msgModel = msgModelList.get(i);
                    if (!msgModel.isRead) {
                        tripNum++;
                    }
                }
                for (int i = 0; i < weatherAlertModelList.size(); i++) {
                    WeatherAlertModel weatherAlertModel = weatherAlertModelList.get(i);
                    // Weather alerts count only if they are neither soft-deleted nor read.
                    if (!weatherAlertModel.isDelete() && !weatherAlertModel.isRead()) {
                        weatherAlertNum++;
                    }
                }
                // Slot 0 holds the local unread total (unread trip messages plus unread, not soft-deleted
                // weather alerts), counted when the server's answer arrives, so an earlier request that
                // answers last still shows the current count. Slot 1 is the server's, slot 2 after it.
                integerList.add(0, tripNum + activityNum + weatherAlertNum);
                int serverMsgNum = 0;
                // A null response counts as zero server unread messages.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        UnReadMsgResBean unReadMsgResBean = data.get(i);
                        int num = unReadMsgResBean.getUnReadCount();
                        serverMsgNum += num;
                    }
                }
                integerList.add(1, serverMsgNum);
                integerList.add(2, activityNum);
                mView.onGetMsgReadDataSuccess(integerList);
            }
        });
    }

    /**
     * 获取活动消息
     */
    private void getActivityData() {
        List<MsgCenterResBean> msgCenterResBeen = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MsgCenterResBean msgCenterResBean = new MsgCenterResBean();
            msgCenterResBean.setTitle("活动类型" + i);
            msgCenterResBean.setCount((i + 1) + "");
            msgCenterResBean.setId(i + "");
            msgCenterResBean.setTime("09-10 09:09");
            msgCenterResBean.setPushKey("message_activity_infomation");
        }
        mView.onGetMsgCenterDataSuccess(msgCenterResBeen);
    }

    /**
     * 获取警告消息
     */
    private void getWarningData() {
        mNetRepository.getAlarmMessage(((MsgCenterPageFragment) mView).getContext(), UserManager.getInstance().getNevUserId(), new OnNextListener<List<MsgCenterResBean>>() {
            @Override
            public void onNext(List<MsgCenterResBean> data) {
                // A null response produces no view callback.
                if (data != null) {
                    orderByData(data);
                }
            }
        });
    }

    /**
     * 将警告消息按未读在前、已读在后排序，各自按推送时间倒序
     *
     * @param data 数据源
     */
    private void orderByData(List<MsgCenterResBean> data) {
        List<MsgCenterResBean> list = new ArrayList<>();
        final List<MsgCenterResBean> readList = new ArrayList<>();
        final List<MsgCenterResBean> unReadist = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isRead()) {
                readList.add(data.get(i));
            } else {
                unReadist.add(data.get(i));
            }
        }
        // Unread and read alarms are each sorted newest first by pushSentTime, then unread are
        // placed before read. If either time fails to parse, compare returns 0 and the pair counts
        // as equal. Collections.sort is stable, so such pairs keep their server order.
        Collections.sort(unReadist, new Comparator<MsgCenterResBean>() {
            @Override
            public int compare(MsgCenterResBean o1, MsgCenterResBean o2) {
                int result = 0;
                // The pattern expects an ISO-like timestamp with milliseconds and a numeric zone
                // offset such as +0800.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.CHINA);
                long longTime = 0L;
                long longTime1 = 0L;
                try {
                    longTime = sdf.parse(o1.getPushSentTime()).getTime();
                    longTime1 = sdf.parse(o2.getPushSentTime()).getTime();
                    if (longTime != longTime1) {
                        // A larger epoch time returns -1, so newer messages sort first.
                        result = longTime > longTime1 ? -1 : 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
        Collections.sort(readList, new Comparator<MsgCenterResBean>() {
            @Override
            public int compare(MsgCenterResBean o1, MsgCenterResBean o2) {
                int result = 0;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.CHINA);

                try {
                    long longTime = sdf.parse(o1.getPushSentTime()).getTime();
                    long longTime1 = sdf.parse(o2.getPushSentTime()).getTime();
                    if (longTime != longTime1) {
                        result = longTime > longTime1 ? -1 : 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
        list.addAll(unReadist);
        list.addAll(readList);
        mView.onGetMsgCenterDataSuccess(list);
    }

    /**
     * 获取本地行程消息和天气消息
     */
    private void getTipsData() {
        // The SQL ordering only decides the order of items whose orderTime ties, because the
        // stable sort below rearranges everything else. limit(Integer.MAX_VALUE) with offset 0
        // returns every row.
        List<MsgModel> msgModelList = new Select().from(MsgModel.class).
                where(MsgModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId())).
                orderBy(MsgModel_Table.isRead, true).
                limit(Integer.MAX_VALUE).offset(0).queryList();

        List<WeatherAlertModel> weatherAlertModelList = new Select().from(WeatherAlertModel.class).
                where(WeatherAlertModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId())).
                orderBy(WeatherAlertModel_Table.longTime, true).
                limit(Integer.MAX_VALUE).offset(0).queryList();
        List<MsgCenterResBean> msgCenterResBeen = new ArrayList<>();
        for (int i = 0; i < msgModelList.size(); i++) {
            MsgModel msgModel = msgModelList.get(i);
            MsgCenterResBean msgCenterResBean = new MsgCenterResBean();
            msgCenterResBean.setTitle(msgModel.msgTitle);
            msgCenterResBean.setPushKey("message_trip");
            msgCenterResBean.setContent(msgModel.msgContent);
            msgCenterResBean.setRead(msgModel.isRead);
            msgCenterResBean.setId(msgModel.msgSn);
            msgCenterResBean.setOrderTime(msgModel.currentTime);
            msgCenterResBean.setStartTime(msgModel.orderTime);
            // msgTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown as month-day and hour:minute,
            // with two spaces between them. If parsing fails, the displayed time is the empty
            // string.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd  HH:mm", Locale.CHINA);
            Date d;
            String time = "";
            try {
                d = sdf1.parse(msgModel.msgTime);
                time = sdf2.format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            msgCenterResBean.setTime(time);
            msgCenterResBeen.add(msgCenterResBean);
        }
        for (int i = 0; i < weatherAlertModelList.size(); i++) {
            WeatherAlertModel weatherAlertModel = weatherAlertModelList.get(i);
            // Soft-deleted weather alerts are not listed.
            if (!weatherAlertModel.isDelete()) {
                MsgCenterResBean msgCenterResBean = new MsgCenterResBean();
                msgCenterResBean.setTitle(weatherAlertModel.getTitle());
                msgCenterResBean.setPushKey("message_weather");
                msgCenterResBean.setContent(weatherAlertModel.getContent());
                msgCenterResBean.setRead(weatherAlertModel.isRead());
                msgCenterResBean.setId(weatherAlertModel.getMsgId());
                msgCenterResBean.setOrderTime(weatherAlertModel.getLongTime());
                msgCenterResBean.setTime(weatherAlertModel.getTime());
                msgCenterResBeen.add(msgCenterResBean);
            }
        }

        // Trip and weather items are merged into one list, unread first, each part newest first by
        // orderTime. Trip items use currentTime and weather items use longTime, so both must be on
        // the same time scale for the mixed order to hold.
        List<MsgCenterResBean> msgList = new ArrayList<>();
        List<MsgCenterResBean> unReadList = new ArrayList<>();
        List<MsgCenterResBean> readedList = new ArrayList<>();
        for (int i = 0; i < msgCenterResBeen.size(); i++) {
            MsgCenterResBean msgCenterResBean = msgCenterResBeen.get(i);
            if (msgCenterResBean.isRead()) {
                readedList.add(msgCenterResBean);
            } else {
                unReadList.add(msgCenterResBean);
            }
        }
        Collections.sort(unReadList, new Comparator<MsgCenterResBean>() {
            @Override
            public int compare(MsgCenterResBean o1, MsgCenterResBean o2) {
                // Only the sign of the difference is used, giving -1, 0 or 1, so newer items come
                // first.
                return o1.getOrderTime() - o2.getOrderTime() > 0 ? -1 : (o1.getOrderTime() - o2.getOrderTime() < 0 ? 1 : 0);
            }
        });
        Collections.sort(readedList, new Comparator<MsgCenterResBean>() {
            @Override
            public int compare(MsgCenterResBean o1, MsgCenterResBean o2) {
                return o1.getOrderTime() - o2.getOrderTime() > 0 ? -1 : (o1.getOrderTime() - o2.getOrderTime() < 0 ? 1 : 0);

            }
        });
        msgList.addAll(unReadList);
        msgList.addAll(readedList);
        mView.onGetMsgCenterDataSuccess(msgList);
    }

    @Override
    public void setMsgAsReaded(boolean isTripMsg, String id) {
        // Only trip messages have a local row to update. The view is told only when a row with
        // this msgSn exists.
        if (isTripMsg) {
            MsgModel msgModel = new Select().from(MsgModel.class).
                    where(MsgModel_Table.msgSn.is(id)).querySingle();
            if (msgModel != null) {
                msgModel.isRead = true;
                msgModel.update();
                mView.onSetMsgAsReadedSuccess(true);
            }
        } else {
            ToastUtils.showShortToast("设为已读");
        }
    }

    @Override
    public void setMsgMutilAsRead(List<MsgCenterResBean> msgCenterResBeanList) {
        List<MsgCenterResBean> tripMsgList = new ArrayList<>();
        List<MsgCenterResBean> serverMsgList = new ArrayList<>();
        List<MsgCenterResBean> weatherMsgList = new ArrayList<>();
        // Items are grouped by pushKey. "message_trip" and "message_weather" are local rows, and
        // the five alarm keys are server messages. Null or unrecognised keys are ignored.
        for (int i = 0; i < msgCenterResBeanList.size(); i++) {
            String pushKey = msgCenterResBeanList.get(i).getPushKey();
            if (pushKey != null) {
                if (pushKey.equals("message_trip")) {
                    tripMsgList.add(msgCenterResBeanList.get(i));
                } else if (pushKey.equals("OutArea") ||
                        pushKey.equals("SOCLowAlarm") ||
                        pushKey.equals("OpenIllegal") ||
                        pushKey.equals("vehMaintenanceRemind") ||
                        pushKey.equals("CollisionSignalStatusAlaram")) {
                    serverMsgList.add(msgCenterResBeanList.get(i));
                } else if (pushKey.equals("message_weather")) {
                    weatherMsgList.add(msgCenterResBeanList.get(i));
                }
            }
        }
        List<String> msgIdList = new ArrayList<>();
        for (int i = 0; i < serverMsgList.size(); i++) {
            String msgId = serverMsgList.get(i).getId();
            msgIdList.add(msgId);
        }
        // Server alarm ids are sent first, and local rows are marked only after the server answers
        // true. On a false answer no view callback is made. If only server messages were selected,
        // success is reported straight away, because there are no local rows to update.
        if (msgIdList.size() > 0) {
            MsgReadReqBean msgReadReqBean = new MsgReadReqBean();
            msgReadReqBean.setIds(msgIdList);
            mNetRepository.setReadAlarmMessage(((MsgCenterPageFragment) mView).getContext(), UserManager.getInstance().getNevUserId(), msgReadReqBean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data) {
                        if (tripMsgList.size() > 0 || weatherMsgList.size() > 0) {
                            setLocalMsgListAsRead(tripMsgList, weatherMsgList);
                        } else {
                            mView.onSetMutilMsgAsReadSuccess(true);
                        }
                    }
                }
            });
        } else {
            setLocalMsgListAsRead(tripMsgList, weatherMsgList);
        }
    }

    /**
     * 遍历设为已读本地消息
     *
     * @param tripMsgList 行程消息list
     * @param weatherMsgList 天气预警消息list
     */
    private void setLocalMsgListAsRead(List<MsgCenterResBean> tripMsgList, List<MsgCenterResBean> weatherMsgList) {
        int count = 0;
        for (int i = 0; i < tripMsgList.size(); i++) {
            MsgModel msgModel = new Select().from(MsgModel.class).
                    where(MsgModel_Table.msgSn.is(tripMsgList.get(i).getId())).querySingle();
            if (msgModel != null) {
                count++;
                msgModel.isRead = true;
                msgModel.update();
            }
        }
        for (int i = 0; i < weatherMsgList.size(); i++) {
            WeatherAlertModel weatherAlertModel = new Select().from(WeatherAlertModel.class)
                    .where(WeatherAlertModel_Table.msgId.is(weatherMsgList.get(i).getId())).querySingle();
            if (weatherAlertModel != null) {
                count++;
                weatherAlertModel.isRead = true;
                weatherAlertModel.update();
            }
        }
        // This reports true only when every trip and weather id matched a local row. Two empty
        // lists give 0 == 0, which is true.
        mView.onSetMutilMsgAsReadSuccess(count == tripMsgList.size() + weatherMsgList.size());
    }

    @Override
    public void deleteMsg(final boolean isTripMsg, String id) {
        // Trip rows are deleted outright. The view is told only when a matching row was found.
        if (isTripMsg) {
            MsgModel msgModel = new Select().from(MsgModel.class).
                    where(MsgModel_Table.msgSn.is(id)).querySingle();
            if (msgModel != null) {
                msgModel.delete();
                mView.onDeleteMsgSuccess(true);
            }
        } else {
            ToastUtils.showShortToast("删除");
        }
    }

    @Override
    public void mutilDeleteMsg(List<MsgCenterResBean> msgCenterResBeanList) {
        List<MsgCenterResBean> tripMsgList = new ArrayList<>();
        List<MsgCenterResBean> serverMsgList = new ArrayList<>();
        List<MsgCenterResBean> weatherMsgList = new ArrayList<>();

        // The grouping matches setMsgMutilAsRead. Null or unrecognised keys are dropped.
        for (int i = 0; i < msgCenterResBeanList.size(); i++) {
            String pushKey = msgCenterResBeanList.get(i).getPushKey();
            if (pushKey != null) {
                if (pushKey.equals("message_trip")) {
                    tripMsgList.add(msgCenterResBeanList.get(i));
                } else if (pushKey.equals("OutArea") ||
                        pushKey.equals("SOCLowAlarm") ||
                        pushKey.equals("OpenIllegal") ||
                        pushKey.equals("vehMaintenanceRemind") ||
                        pushKey.equals("CollisionSignalStatusAlaram")) {
                    serverMsgList.add(msgCenterResBeanList.get(i));
                } else if (pushKey.equals("message_weather")) {
                    weatherMsgList.add(msgCenterResBeanList.get(i));
                }
            }
        }

        List<String> msgIdList = new ArrayList<>();
        for (int i = 0; i < serverMsgList.size(); i++) {
            String msgId = serverMsgList.get(i).getId();
            msgIdList.add(msgId);
        }
        if (msgIdList.size() > 0) {
            MsgDeleteReqBean msgDeleteReqBean = new MsgDeleteReqBean();
            msgDeleteReqBean.setIds(msgIdList);
            // Local rows are deleted only after the server confirms with true.
            mNetRepository.deleteAlarmMessage(((MsgCenterPageFragment) mView).getContext(), UserManager.getInstance().getNevUserId(), msgDeleteReqBean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data) {
                        deleteLocalMsg(tripMsgList, weatherMsgList);
                    }
                }
            });
        } else {
            deleteLocalMsg(tripMsgList, weatherMsgList);
        }
    }

    /**
     * 循环删除本地消息
     *
     * @param tripMsgList    行程消息list
     * @param weatherMsgList 天气预警消息list
     */
    private void deleteLocalMsg(List<MsgCenterResBean> tripMsgList, List<MsgCenterResBean> weatherMsgList) {
        // count starts at the number of local ids and drops once per row found. It ends as the
        // number of ids with no local row.
        int count = tripMsgList.size() + weatherMsgList.size();
        for (int i = tripMsgList.size() - 1; i >= 0; i--) {
            MsgModel msgModel = new Select().from(MsgModel.class).
                    where(MsgModel_Table.msgSn.is(tripMsgList.get(i).getId())).querySingle();
            if (msgModel != null) {
                count--;
                msgModel.delete();
            }
        }
        for (int i = weatherMsgList.size() - 1; i >= 0; i--) {
            WeatherAlertModel weatherAlertModel = new Select().from(WeatherAlertModel.class)
                    .where(WeatherAlertModel_Table.msgId.is(weatherMsgList.get(i).getId())).querySingle();
            if (weatherAlertModel != null) {
                count--;
                // Weather alerts are soft-deleted by a flag and kept in the table. getTipsData and
                // getMsgReadData skip rows with that flag. Trip rows are removed outright.
                weatherAlertModel.setDelete(true);
                weatherAlertModel.update();
            }
        }
        mView.onMutilDeleteMsgSuccess(count == 0);
    }

    @Override
    public void setMsgAsUnReaded(final MsgCenterResBean msgCenterResBean) {
        // getPushKey() must not be null here, because equals is called on it directly. An
        // unrecognised key gives no view callback.
        if (msgCenterResBean.getPushKey().equals("message_trip")) {
            MsgModel msgModel = new Select().from(MsgModel.class).
                    where(MsgModel_Table.msgSn.is(msgCenterResBean.getId())).querySingle();
            if (msgModel != null) {
                msgModel.isRead = false;
                msgModel.update();
                mView.onSetMsgAsUnReadedSuccess(true);
            }
        } else if (msgCenterResBean.getPushKey().equals("OutArea") ||
                msgCenterResBean.getPushKey().equals("SOCLowAlarm") ||
                msgCenterResBean.getPushKey().equals("OpenIllegal") ||
                msgCenterResBean.getPushKey().equals("vehMaintenanceRemind") ||
                msgCenterResBean.getPushKey().equals("CollisionSignalStatusAlaram")) {
            // Alarm messages have no local row, so the server call alone changes their state.
            mNetRepository.setUnReadAlarmMessage(((MsgCenterPageFragment) mView).getContext(), UserManager.getInstance().getNevUserId(), msgCenterResBean.getId(), new OnNextListener<Boolean>() {
                        @Override
                        public void onNext(Boolean data) {
                            if (data) {
                                mView.onSetMsgAsUnReadedSuccess(true);
                            }
                        }
                    }
            );
        } else if(msgCenterResBean.getPushKey().equals("message_weather")){
            WeatherAlertModel weatherAlertModel = new Select().from(WeatherAlertModel.class)
                    .where(WeatherAlertModel_Table.msgId.is(msgCenterResBean.getId())).querySingle();
            if (weatherAlertModel!=null){
                weatherAlertModel.isRead = false;
                weatherAlertModel.update();
                mView.onSetMsgAsUnReadedSuccess(true);
            }
        }
    }
}
