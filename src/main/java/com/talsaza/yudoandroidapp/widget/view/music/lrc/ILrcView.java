/*
 * Contract for a lyrics view that takes rows, seeks to a playback position, resets and rescales
 * its text.
 */
package com.talsaza.yudoandroidapp.widget.view.music.lrc;

import java.util.List;

public interface ILrcView {

    void init();

    void setLrcRows(List<LrcRow> lrcRows);

    void seekTo(int progress, boolean smooth, boolean fromUser);

    void reset();

    void setLrcScalingFactor(float scalingFactor);
}
