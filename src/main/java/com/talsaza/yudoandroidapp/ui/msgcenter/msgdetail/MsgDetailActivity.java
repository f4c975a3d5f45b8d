/*
 * Shows one message passed in the Intent under message_detail. initView picks the title and body
 * by push key and fills the text views. initData then asks the presenter, which only calls back
 * onGetMsgDetailSuccess, an empty hook.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.msgdetail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.msgcenter.MsgUtils;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmUtils;

/**
 * 消息详情界面
 */
public class MsgDetailActivity extends BaseActivity implements MsgDetailContract.View {
    @BindView(R.id.tv_msg_detail_title)
    TextView tvMsgDetailTitle;
    @BindView(R.id.tv_msg_detail_time)
    TextView tvMsgDetailTime;
    @BindView(R.id.tv_msg_detail)
    TextView tvMsgDetail;
    //标题内容TextView
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    //声明消息详情界面的Presenter对象
    private MsgDetailPresenter mMsgDetailPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        //返回布局id
        return R.layout.activity_msg_info_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取传过来的数据
        MsgCenterResBean msgCenterEntity = (MsgCenterResBean) getIntent().getSerializableExtra("message_detail");
        //消息标题
        String msgTitle = "";
        //消息内容
        String msgContent = "";
        // The extra must be present with a non-null push key, since both are dereferenced here;
        // weather messages carry their own title, and every other key is turned into a title by
        // MsgUtils.parseMsgTitle.
        if (msgCenterEntity.getPushKey().equals("message_weather")) {
            msgTitle = msgCenterEntity.getTitle();
        } else {
            msgTitle = MsgUtils.parseMsgTitle(this, msgCenterEntity.getPushKey());
        }
        // Trip messages build a sentence from the formatted departure time, the content (empty
        // when null) and the title.
        if (msgCenterEntity.getPushKey().equals("message_trip")) {
            String orderTime = AlarmUtils.formatTipTime(msgCenterEntity.getStartTime());
            String content = msgCenterEntity.getContent();
            if (msgCenterEntity.getContent() == null) {
                content = "";
            }
            // With content A and title B this reads 您即将于, then the formatted start time, then
            // 出发去AB.
            msgContent = "您即将于" + orderTime + "出发去" + content + msgCenterEntity.getTitle();
        } else if (msgCenterEntity.getPushKey().equals("message_weather")) {
            msgContent = msgCenterEntity.getContent();
        } else {
            msgContent = msgCenterEntity.getContent();
        }
        //设置标题值
        tvBaseTitleTitle.setText(getString(R.string.msg_detail));
        tvMsgDetailTitle.setText(msgTitle);
        // The time line shows when the push was sent, not the trip start time.
        tvMsgDetailTime.setText(msgCenterEntity.getPushSentTime());
        tvMsgDetail.setText(msgContent);
    }

    @Override
    protected void initData() {
        //初始化MsgDetailPresenter
        mMsgDetailPresenter = new MsgDetailPresenter(this, mNetRepository);
        //初始化数据
        mMsgDetailPresenter.getMsgDetail();
    }

    /**
     * Does nothing; all text was set in initView, so this callback changes nothing on screen.
     */
    @Override
    public void onGetMsgDetailSuccess() {

    }


    /**
     * The title bar's back button closes the screen.
     */
    @OnClick(R.id.layout_base_title_back)
    public void onViewClicked() {
        finish();
    }
}
