/*
 * Pairs the search screen with its presenter: getHotSearchWords loads hot words and hands them
 * back through the view's callback.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;

import java.util.List;

public class RadioSearchContract {
    interface View extends BaseView {
        void onPreGetHotSearchWordsSuccessful(List<HotWord> hotWordList);
    }

    interface Presenter extends BasePresenter {
        void getHotSearchWords();
    }
}
