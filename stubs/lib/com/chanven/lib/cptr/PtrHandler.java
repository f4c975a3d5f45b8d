/** Stand-in for Chanven CommonPullToRefresh's PtrHandler (not served by Maven Central): only the members this app calls. */
package com.chanven.lib.cptr;

import android.view.View;

/**
 * Decides whether a pull may start and is told when a refresh begins.
 */
public interface PtrHandler {

    /**
     * Asked when the user starts pulling down; returning false lets the content keep the gesture.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * Called once per refresh; the app ends it with {@link PtrFrameLayout#refreshComplete()}.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
