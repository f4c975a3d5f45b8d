/*
 * Gives screens a quick music-control bar and a blocking "changing track" dialog, both driven by
 * music events from the default EventBus. In initView it subscribes to the bus and looks up the
 * container that the subclass names. It then builds the dialog, adds a MediaControlFragment into
 * that container, and shows the container only if MultiMediaManager has a last-heard model.
 * Incoming MusicPlayEvents then show or dismiss the dialog, reveal the container, and let
 * subclasses react through dispatchMusicUpdateEvent. The subscription made in initView is undone
 * in onDestroy.
 */
package com.talsaza.yudoandroidapp.base.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaPlayModel;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicPlayEvent;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.quickcontrol.MediaControlFragment;
import com.talsaza.yudoandroidapp.widget.dialog.CommonMusicLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMusicActivity extends BaseActivity {
    protected MediaControlFragment mQuickControlFragment;
    protected FragmentTransaction mFragmentTransaction;
    protected LinearLayout mMediaControlBgLayout;
    protected CommonMusicLoadingDialog mChangeProgressDialog;
    @Override protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without that, the default bus would keep
        // delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        // The same id is both the layout whose visibility this class toggles and the fragment's
        // container, so hiding it hides the control fragment too.
        mMediaControlBgLayout = (LinearLayout) this.findViewById(getMediaControlContainerId());
        mChangeProgressDialog = new CommonMusicLoadingDialog(this,getString(R.string.music_common_music_changing));
        // Back cannot close it; only dismissChangingDialog does, after a type 1, 3 or 5 event.
        mChangeProgressDialog.setCancelable(false);
        initQuickControlFragment(getMediaControlContainerId());
        // Runs after the fragment is added, so the fragment exists even when the container starts
        // out GONE.
        needShowQuickControlFragment();
    }

    /**
     * Must name a LinearLayout in the content view; any other view type makes the cast in initView
     * throw.
     */
    protected abstract int getMediaControlContainerId();

    /**
     * Creates and adds a new fragment on each call, so calling it twice puts two instances in the
     * container.
     */
    protected void initQuickControlFragment(int containId){
        mQuickControlFragment = MediaControlFragment.newInstance();
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Allows the add even after the activity's state has been saved, at the cost that it may
        // not survive a state restore.
        mFragmentTransaction.add(containId,mQuickControlFragment).commitAllowingStateLoss();
    }
    /**
     * Visible only when the manager reports a last-heard model; with null the bar stays GONE until
     * a type 5 event reveals it.
     */
    protected void needShowQuickControlFragment(){
        MultiMediaPlayModel fragmentModel = MultiMediaManager.getInstance().getLastHearingModel();
        if(fragmentModel != null){
            mMediaControlBgLayout.setVisibility(View.VISIBLE);
        }else {
            mMediaControlBgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Type 2 shows the dialog; types 1, 3 and 5 dismiss it, and type 5 also reveals the bar and
     * calls the subclass hook; any other type is ignored.
     */
    @Subscribe public void onReceiveMusicUpdateEvent(MusicPlayEvent musicPlayEvent){
        switch (musicPlayEvent.getEventType()) {
            case 1:
                dismissChangingDialog();
                break;
            case 2:
                mChangeProgressDialog.show();
                break;
            case 5:
                dismissChangingDialog();
                showMediaControlLayout();
                dispatchMusicUpdateEvent();
                break;
            case 3:
                dismissChangingDialog();
                break;
        }
    }

    /**
     * Empty by default; subclasses override it to refresh their own views, and it is called only
     * for type 5 events, after the bar is visible.
     */
    protected void dispatchMusicUpdateEvent() {
    }

    protected void dismissChangingDialog(){
        // The null check covers events arriving before initView builds the dialog; isShowing
        // avoids dismissing a dialog that is not open.
        if(mChangeProgressDialog!=null&&mChangeProgressDialog.isShowing()){
            mChangeProgressDialog.dismiss();
        }
    }

    private void showMediaControlLayout() {
        if(mMediaControlBgLayout.getVisibility()!=View.VISIBLE){
            mMediaControlBgLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is handled while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
