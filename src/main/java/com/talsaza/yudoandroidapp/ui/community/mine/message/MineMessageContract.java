/*
 * Defines the two sides of the message screen: the presenter accepts page, read and delete
 * requests, and the view receives each result through a matching callback. Page number and page
 * size are passed as strings.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.message;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.community.model.CommunityMsgResBean;
import com.talsaza.yudoandroidapp.ui.community.model.MineMsgDeleteReqBody;

public class MineMessageContract {
    public interface Presenter extends BasePresenter {

        public void getCommunityMessageData(String currentPage, String pageNum);

        public void readCommunityMessage(String msgId);

        public void deleteCommunityMessage(MineMsgDeleteReqBody mineMsgDeleteReqBody);
    }

    public interface View extends BaseView {

        /**
         * Receives null when the reply carried no data or no list.
         */
        public void onGetCommunityMessageDataSuccess(CommunityMsgResBean communityMsgResBean);

        public void onReadCommunityMessageSuccess(boolean isSuccess);

        public void onDeleteCommunityMessageSuccess(boolean isSuccess);
    }
}
