/*
 * Turns the view's requests into NetRepository calls for the current user's community messages and
 * passes each reply back to the view. For every call the view is cast to Context, so the view must
 * be an Android Context such as the activity. Each request sends the user id from UserManager and
 * an OnNextListener. Replies are normalised: the view never receives a null Boolean, and a page
 * reply with no data or no list arrives as null. The presenter keeps no state beyond the view and
 * repository references.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.message;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityMsgResBean;
import com.talsaza.yudoandroidapp.ui.community.model.MineMsgDeleteReqBody;

public class MineMessagePresenter implements MineMessageContract.Presenter {

    private MineMessageContract.View mView;

    private NetRepository mNetRepository;

    public MineMessagePresenter(NetRepository netRepository, MineMessageContract.View mineMessageView) {
        this.mNetRepository = netRepository;
        this.mView = mineMessageView;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getCommunityMessageData(String currentPage, String pageNum) {

        mNetRepository.getCommunityMsgList((Context) mView,
                UserManager.getInstance().getNevUserId(),
                currentPage, pageNum,
                new OnNextListener<CommunityMsgResBean>() {
                    @Override
                    public void onNext(CommunityMsgResBean data) {
                        // Both a missing reply and a missing list become a single null. The
                        // activity treats this as the end of paging.
                        if (null == data || null == data.getList()) {
                            mView.onGetCommunityMessageDataSuccess(null);
                            return;
                        }
                        mView.onGetCommunityMessageDataSuccess(data);
                    }
                });
    }

    @Override
    public void readCommunityMessage(String msgId) {

        mNetRepository.setCommunityMsgRead((Context) mView,
                UserManager.getInstance().getNevUserId(),
                msgId, "1",
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (null == data) {
                            // A null reply counts as failure, so the activity leaves the row
                            // unread.
                            data = false;
                        }
                        mView.onReadCommunityMessageSuccess(data);
                    }
                });
    }

    @Override
    public void deleteCommunityMessage(MineMsgDeleteReqBody mineMsgDeleteReqBody) {

        mNetRepository.deleteCommunityMsg((Context) mView,
                UserManager.getInstance().getNevUserId(),
                mineMsgDeleteReqBody,
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (null == data) {
                            // A null reply counts as failure, so the activity keeps the row.
                            data = false;
                        }
                        mView.onDeleteCommunityMessageSuccess(data);
                    }
                });
    }
}
