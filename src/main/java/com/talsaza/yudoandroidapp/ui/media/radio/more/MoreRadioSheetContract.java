/*
 * Defines the two sides of the tag screen: the presenter fetches the tag list, and the view
 * receives it.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public class MoreRadioSheetContract {

    interface View extends BaseView {

        void onPreGetMoreTagListSuccessful(List<Tag> tagList);
    }

    interface Presenter extends BasePresenter {

        void getMoreTagList();
    }
}
