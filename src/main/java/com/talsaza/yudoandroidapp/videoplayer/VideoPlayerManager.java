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
     * Only the first call's context builds the player; later calls return it and ignore their
     * context.
     */
    public VideoPlayer initialize(Context context) {
        if(videoPlayView == null) {
            videoPlayView = new VideoPlayer(context);
        }

        return videoPlayView;
    }
}
