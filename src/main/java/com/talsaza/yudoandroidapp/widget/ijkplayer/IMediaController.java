package com.talsaza.yudoandroidapp.widget.ijkplayer;

import android.view.View;

/**
 * Contract for an on-screen playback controller bound to a
 * CustomMediaController.MediaPlayerControl.
 */
public interface IMediaController
{

    void setMediaPlayer(CustomMediaController.MediaPlayerControl player);

    /**
     * Set the view that acts as the anchor for the control view. This can for example be a
     * VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    void setAnchorView(View view);

    /**
     * Enable or disable the controls.
     */
    void setEnabled(boolean enabled);

    /**
     * Show the controls on screen.
     */
    void show();

    void showOnce(View view);

    /**
     * Show the controls on screen. It will go away
     * automatically after 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds. Use 0 to show
     *                the controls until hide() is called.
     */
    void show(int timeout);

    /**
     * Remove the controller from the screen.
     */
    void hide();

    /**
     * Reflects the visibility that show and hide change.
     */
    boolean isShowing();
}
