/** Stand-in for the vlc-video-list library's MediaListenerEvent (not served by Maven Central): only the members this app calls. */
package org.videolan.vlc.listener;

/**
 * Playback events of a video view.
 */
public interface MediaListenerEvent {

    /**
     * Buffering progress.
     *
     * @param what    MediaPlayer info code, or 0 for a buffering percentage update
     * @param percent buffered part in percent
     */
    void eventBuffing(int what, float percent);

    /** Playback of a new source is being prepared. */
    void eventPlayInit(boolean openClose);

    /** Playback stopped (by the app or because the media ended). */
    void eventStop(boolean isPlayError);

    /** Playback failed. */
    void eventError(int error, boolean show);

    /** Playback started. */
    void eventPlay(boolean isPlaying);
}
