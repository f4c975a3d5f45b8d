/** Stand-in for the Umeng share SDK's ShareAction (not served by Maven Central): only the members this app calls. No share service is reachable here: sharing reports an error through the listener. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One share: content, target list, callbacks.
 * <p>
 * {@link #open()} shows a share board (a plain list dialog) with the display list. Picking an entry
 * goes to the ShareBoardlistener if one is set; otherwise the content is shared to that
 * platform with {@link #share()}. As no share service is available, share() reports onStart and
 * then onError through the UMShareListener (on the main thread).
 */
public class ShareAction {

    private final Activity mActivity;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private BaseMediaObject mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private ShareBoardlistener mBoardListener;
    /** The share whose board was opened last, as a person sees it (link, title, thumbnail). */
    private static ShareAction sOpened;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public BaseMediaObject getMedia() {
        return mMedia;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList.clear();
        if (list != null) {
            mDisplayList.addAll(Arrays.asList(list));
        }
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public static ShareAction opened() {
        return sOpened;
    }

    /**
     * Shows the share board listing the display list.
     */
    public void open() {
        if (mActivity == null || mActivity.isFinishing() || mDisplayList.isEmpty()) {
            return;
        }
        sOpened = this;
        final SHARE_MEDIA[] platforms = mDisplayList.toArray(new SHARE_MEDIA[0]);
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SHARE_MEDIA platform = platforms[which];
                        if (mBoardListener != null) {
                            mBoardListener.onclick(platform.toSnsPlatform(), platform);
                        } else {
                            setPlatform(platform);
                            share();
                        }
                    }
                })
                .show();
    }

    /**
     * Shares to the platform set with setPlatform. No share service is reachable, so the listener
     * gets onStart and then onError.
     */
    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new UnsupportedOperationException(
                        "sharing to " + platform + " is not available"));
            }
        });
    }
}
