/*
 * Contract for reading the lyrics found at a path into LrcRow objects.
 */
package com.talsaza.yudoandroidapp.widget.view.music.lrc;

import java.util.List;

/**
 * parser interface
 */
public interface ILrcParser {
    List<LrcRow> getLrcRows(String path);
}
