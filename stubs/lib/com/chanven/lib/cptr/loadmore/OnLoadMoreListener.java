/** Stand-in for Chanven CommonPullToRefresh's OnLoadMoreListener (not served by Maven Central): only the members this app calls. */
package com.chanven.lib.cptr.loadmore;

/**
 * Told when the list reaches its end (or its footer is clicked) and more items should be loaded.
 * The app ends the load with {@code PtrFrameLayout.loadMoreComplete(boolean hasMore)}.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
