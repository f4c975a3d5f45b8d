/** Stand-in for the Umeng share SDK's ShareBoardlistener (not served by Maven Central): only the members this app calls. */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Told which entry the user picked on the share board, instead of sharing right away.
 */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
