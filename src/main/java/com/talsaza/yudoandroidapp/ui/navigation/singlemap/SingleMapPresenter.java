/*
 * Presenter for the single map screen that stores the view and the map repository passed in by
 * SingleMapActivity; initialize does nothing.
 */
package com.talsaza.yudoandroidapp.ui.navigation.singlemap;

import com.talsaza.yudoandroidapp.data.remote.AMapRepository;

public class SingleMapPresenter implements SingleMapContract.Presenter {

    private SingleMapContract.View mView;
    private AMapRepository aMapRepository;

    public SingleMapPresenter(SingleMapContract.View view,AMapRepository aMapRepository) {
        this.aMapRepository = aMapRepository;
        this.mView = view;
    }

    @Override
    public void initialize() {

    }
}
