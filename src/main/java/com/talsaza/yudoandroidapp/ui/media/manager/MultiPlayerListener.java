package com.talsaza.yudoandroidapp.ui.media.manager;

/**
 * Listener used to notify classes changes in the media
 *
 */
public interface MultiPlayerListener {

    /**
     * Init Success
     */
    void onMultiPlayerInitSuccessful();

    /**
     * Start to prepare
     */
    void onMultiPlayerStartToPrepare();

    /**
     * New media model play changed
     *
     * @param multiMediaPlayModel
     */
    void onMultiPlayerNewModelPlay(MultiMediaPlayModel multiMediaPlayModel);

    /**
     * Some media track is resumed
     */
    void onMultiPlayerPlayResume();

    /**
     * Media play mode changed
     */
    void onMultiPlayerPlayModeChanged();

    /**
     * Media occurs error
     */
    void onMultiPlayerError();

    /**
     * Progress changed will all notify this callback
     *
     * @param curProgress
     * @param maxProgress
     */
    void onMultiPlayerMediaProgressChanged(int curProgress, int maxProgress);

    /**
     * Pause the media
     */
    void onMultiPlayerPlayPause();

}
