package com.talsaza.yudoandroidapp.videoplayer;

import android.content.Context;

public class VideoPlayerManager {

    public static VideoPlayerManager videoPlayViewManage;

    private VideoPlayer videoPlayView;

    private VideoPlayerManager() {
    }

    /**
     * Lazily creates the shared manager on the first call and returns that same instance
     * afterwards.
     */
    public static VideoPlayerManager getVideoPlayerManager() {
        if(videoPlayViewManage == null) {
            videoPlayViewManage = new VideoPlayerManager();
        }
        return videoPlayViewManage;
    }

    /**
     * The player is built for the caller's context and kept while later calls pass that same
     * context; another context gets a new player, so none stays bound to a finished Activity.
     */
    public VideoPlayer initialize(Context context) {
        if(videoPlayView == null || videoPlayView.getContext() != context) {
            videoPlayView = new VideoPlayer(context);
        }

        return videoPlayView;
    }
}
