/*
 * Relays UI events between screens through one shared instance: a receiver registers a listener
 * for an event kind, and any caller fires that event through the matching set method, which hands
 * its argument to whichever listener is current. Each kind has one slot, so a second registration
 * replaces the first rather than adding to it, and firing while a slot is empty does nothing. The
 * six kinds are independent; firing one never touches another kind's listener.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public class DcimActionEventManager {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static DcimActionEventManager sDcimActionEventManager;
    private DcimSelectModelListener mDcimSelectModelListener;
    private ICloudDcimSelectActionListener mICloudDcimSelectActionListener;
    private DrivingMediaSelectActionListener mDrivingMediaSelectActionListener;
    private ShortMediaSelectActionListener mShortMediaSelectActionListener;
    private DcimItemSelectModelListener mDcimItemSelectModelListener;
    private DcimDeleteListener mDcimDeleteListener;



    private DcimActionEventManager(){

    }

    public static DcimActionEventManager getInstance(){

        if (sDcimActionEventManager==null){
            sDcimActionEventManager = new DcimActionEventManager();
        }
        return sDcimActionEventManager;
    }


    /**
     * Overwrites the previous delete listener; registering null makes setDcimDelete a no-op until
     * a new one is registered.
     */
    public void registerDcimDeleteListener(DcimDeleteListener dcimDeleteListener){

        this.mDcimDeleteListener = dcimDeleteListener;
    }

    public void registerICloudDicmSelectActionListener(ICloudDcimSelectActionListener iCloudDcimSelectActionListener){
        this.mICloudDcimSelectActionListener = iCloudDcimSelectActionListener;
    }

    public void registerDrivingMediaSelectActionListener (DrivingMediaSelectActionListener drivingMediaSelectActionListener){
        this.mDrivingMediaSelectActionListener = drivingMediaSelectActionListener;
    }

    public void registerShortMediaSelectActionListener(ShortMediaSelectActionListener shortMediaSelectActionListener){
        this.mShortMediaSelectActionListener = shortMediaSelectActionListener;
    }

    public void registerDicmSelectModelListener(DcimSelectModelListener dcimSelectModelListener){
        this.mDcimSelectModelListener = dcimSelectModelListener;
    }

    public void registerDicmItemSelectModelListener(DcimItemSelectModelListener dcimItemSelectModelListener){
        this.mDcimItemSelectModelListener = dcimItemSelectModelListener;
    }


    /**
     * actionType passes through unchecked; its values are agreed between caller and listener.
     */
    public void setICloudDicmSelectAction(int actionType){
        if (mICloudDcimSelectActionListener!=null){

            mICloudDcimSelectActionListener.onICloudDicmSelectActionListener(actionType);
        }
    }


    public void setDrivingMediaSelectAction(int actionType){
        if (mDrivingMediaSelectActionListener!=null){

            mDrivingMediaSelectActionListener.onDrivingMediaSelectActionListener(actionType);
        }
    }

    public void setShortMediaSelectAction(int actionType){
        if (mShortMediaSelectActionListener!=null){

            mShortMediaSelectActionListener.onShortMediaSelectActionListener(actionType);
        }
    }

    /**
     * Despite the set prefix, this fires the event rather than storing a listener;
     * registerDicmSelectModelListener installs one.
     */
    public void setDicmSelectModelListener(boolean isSelect){

        if (mDcimSelectModelListener!=null){

            mDcimSelectModelListener.onDicmSelectModelListener(isSelect);
        }
    }

    public void setDicmItemSelectModelListener(boolean isSelect){

        if (mDcimItemSelectModelListener!=null){

            mDcimItemSelectModelListener.onDicmItemSelectModelListener(isSelect);
        }
    }

    /**
     * Forwards both ints in order; the listener interface names the first one cloudVideo.
     */
    public void setDcimDelete(int type, int selectPosition){
        if (mDcimDeleteListener!=null){
            mDcimDeleteListener.onDcimDelete(type, selectPosition);
        }
    }



}
