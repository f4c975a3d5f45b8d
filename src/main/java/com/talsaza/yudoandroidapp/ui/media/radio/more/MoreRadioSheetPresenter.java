/*
 * Fetches the radio tag list for the tag screen and hands it to the view. getMoreTagList passes
 * the view to the repository as an Activity, along with a callback. When data arrives, the
 * callback forwards the list unchanged to onPreGetMoreTagListSuccessful. The view given here must
 * therefore be an Activity.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more;

import android.app.Activity;

import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public class MoreRadioSheetPresenter implements MoreRadioSheetContract.Presenter {

    private MoreRadioSheetContract.View mView;
    private RadioRepository radioRepository;

    public MoreRadioSheetPresenter(MoreRadioSheetContract.View view, RadioRepository radioRepository) {

        this.mView = view;
        this.radioRepository = radioRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getMoreTagList() {

        // The cast throws ClassCastException unless the view is an Activity.
        radioRepository.getMoreRadioTagList((Activity) mView, new OnNextListener<List<Tag>>() {
            @Override
            public void onNext(List<Tag> data) {
                mView.onPreGetMoreTagListSuccessful(data);
            }
        });
    }
}
