/*
 * Links the detail view to the network repository; getMsgDetail makes no request and reports
 * success to the view at once, and initialize does nothing.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.msgdetail;

import com.talsaza.yudoandroidapp.data.remote.NetRepository;

/**
 * 显示消息详情界面中逻辑处理
 */
public class MsgDetailPresenter implements MsgDetailContract.Presenter{
    //声明View对象
    private MsgDetailContract.View mView;
    //声明Model对象
    private NetRepository mNetRepository;

    /**
     * 构造函数，把Model层和View层和Presenter层联结起来
     * @param view
     * @param netRepository
     */
    public MsgDetailPresenter(MsgDetailContract.View view,NetRepository netRepository){
        this.mView = view;
        this.mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getMsgDetail() {
        // The callback runs on the caller's thread before getMsgDetail returns.
        mView.onGetMsgDetailSuccess();
    }
}
