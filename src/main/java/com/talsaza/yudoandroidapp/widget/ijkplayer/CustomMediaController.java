package com.talsaza.yudoandroidapp.widget.ijkplayer;

/**
 * The playback controller that {@link IMediaController} is bound to. Only the player contract is
 * named by the app (IMediaController.setMediaPlayer); no screen builds a controller, so the
 * contract has no member that anything calls.
 */
public class CustomMediaController {

    /**
     * The player a controller drives.
     */
    public interface MediaPlayerControl {
    }
}
