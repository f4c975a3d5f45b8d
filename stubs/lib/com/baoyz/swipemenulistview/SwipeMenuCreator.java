/** Stand-in for baoyz SwipeMenuListView's SwipeMenuCreator (not served by Maven Central): only the members this app calls. */
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a list row; called once for each row view the list creates, with the row's
 * view type set on the menu.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
