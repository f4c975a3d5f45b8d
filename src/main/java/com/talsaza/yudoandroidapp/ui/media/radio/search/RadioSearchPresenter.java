/*
 * Loads hot search words through the radio repository and passes the list unchanged to the view's
 * callback. The repository call is the only one it makes, and initialize does nothing.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search;

import android.app.Activity;

import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;

import java.util.List;

public class RadioSearchPresenter implements RadioSearchContract.Presenter {
    private RadioSearchContract.View mView;
    private RadioRepository radioRepository;

    public RadioSearchPresenter(RadioSearchContract.View mView, RadioRepository radioRepository) {
        this.mView = mView;
        this.radioRepository = radioRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getHotSearchWords() {
        // The view is cast to Activity, so it must be one, as RadioSearchActivity is; any other
        // view throws ClassCastException here.
        radioRepository.getHotWordList((Activity) mView, 6, new OnNextListener<List<HotWord>>() {
            @Override
            public void onNext(List<HotWord> hotWords) {
                // Hands the list over without filtering; the view turns each entry into a tag.
                mView.onPreGetHotSearchWordsSuccessful(hotWords);
            }
        });
    }
}
